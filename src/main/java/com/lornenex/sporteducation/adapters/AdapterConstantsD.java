/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.lornenex.sporteducation.adapters;

public final class AdapterConstantsD {
}
