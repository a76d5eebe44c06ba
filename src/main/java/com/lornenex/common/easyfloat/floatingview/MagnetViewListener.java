package com.lornenex.common.easyfloat.floatingview;

/**
 * Events of the floating view: it was removed, or tapped.
 */
public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
