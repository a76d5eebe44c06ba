package com.zy.libs.impls;

/**
 * Told by BehaviorChangeAlphaByDependencyTranslationY how far its dependency has moved up.
 */
public interface BehaviorChangeAlphaListener {
    /**
     * @param offY        upward translation of the dependency in px, never negative
     * @param alpha       offY as a share of the dependency's height, 0..1
     * @param checkHeight the dependency's measured height in px
     */
    void onChangeAlpha(float offY, float alpha, int checkHeight);
}
