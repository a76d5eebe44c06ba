package com.lornenex.common.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

/**
 * The player that NewCseaVideoView plays with. The IJK native decoder is not part of this build,
 * so playback goes through the system MediaPlayer (DKPlayer's AndroidMediaPlayer).
 */
public class IjkPlayer extends AndroidMediaPlayer {

    public IjkPlayer(Context context) {
        super(context);
    }
}
