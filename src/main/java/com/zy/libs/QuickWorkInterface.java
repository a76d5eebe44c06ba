package com.zy.libs;

/**
 * Marker interface with no methods for the quick-work base activity and fragment.
 */
public interface QuickWorkInterface {
}
