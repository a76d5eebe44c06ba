package com.lornenex.common.superplayer;

/**
 * Constants of the super player.
 */
public class SuperPlayerDef {

    /**
     * How the player is shown: in its place on the page, full screen, or as a small floating
     * window.
     */
    public enum PlayerMode {
        WINDOW,
        FULLSCREEN,
        FLOAT
    }
}
