/*
 * Declares an empty final class with no fields or methods.
 */
package com.lornenex.sporteducation.activitys;

public final class ActivityConstants {
}
