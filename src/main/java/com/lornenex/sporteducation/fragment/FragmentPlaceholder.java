/*
 * Declares an empty final class with no members or behavior.
 */
package com.lornenex.sporteducation.fragment;

public final class FragmentPlaceholder {
}
