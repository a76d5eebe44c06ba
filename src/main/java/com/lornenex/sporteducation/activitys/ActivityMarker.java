/*
 * Empty final class in the activitys package, with no members.
 */
package com.lornenex.sporteducation.activitys;

public final class ActivityMarker {
}
