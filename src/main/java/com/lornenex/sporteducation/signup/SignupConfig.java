/*
 * Declares an empty interface in the signup package, with no members.
 */
package com.lornenex.sporteducation.signup;

public interface SignupConfig {
}
