/*
 * Immutable holder of one login flag, set at construction and read through getLoggedIn.
 */
package com.lornenex.sporteducation.eventbuss;

public class LoginStateChange {
  private boolean bool;

  public LoginStateChange(boolean b) {
    bool = b;
  }

  public boolean getLoggedIn() {
    return bool;
  }
}
