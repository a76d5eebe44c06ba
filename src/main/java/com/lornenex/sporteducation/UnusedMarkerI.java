/*
 * Declares an empty final class that has no fields or methods.
 */
package com.lornenex.sporteducation;

public final class UnusedMarkerI {
}
