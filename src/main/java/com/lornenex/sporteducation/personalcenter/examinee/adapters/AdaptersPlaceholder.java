/*
 * Declares an empty final class with no members or behavior.
 */
package com.lornenex.sporteducation.personalcenter.examinee.adapters;

public final class AdaptersPlaceholder {
}
