package com.lornenex.sporteducation;

/**
 * Declares no members, so it provides no binding field ids.
 */
public class BR {
}
