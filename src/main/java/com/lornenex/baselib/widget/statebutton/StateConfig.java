/*
 * Declares a final class holding only an empty static Builder.
 */
package com.lornenex.baselib.widget.statebutton;

public final class StateConfig {



    public static class Builder {
    }




}
