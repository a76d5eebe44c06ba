/*
 * Declares an empty final class with no members or behavior.
 */
package com.lornenex.sporteducation.receiver;

public final class ReceiverPlaceholder {
}
