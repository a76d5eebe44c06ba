/*
 * Stores one listener of an empty callback interface, and nothing here ever invokes it.
 */
package com.lornenex.sporteducation.otherpage;

public class ListviewPage {

    OnListShowListener listener;
    public void setOnListShowListener(OnListShowListener listener) {
        this.listener = listener;
    }
    
    public  interface OnListShowListener {
    
    }
}
