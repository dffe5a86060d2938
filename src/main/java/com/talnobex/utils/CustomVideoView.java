package com.talnobex.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The ad's VideoView. It keeps the player it prepared, so the ad can be muted or not.
 */
public class CustomVideoView extends VideoView {
    private MediaPlayer mediaPlayer;

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                if (listener != null) {
                    listener.onPrepared(mp);
                }
            }
        });
    }

    /** Does nothing before the video is prepared. */
    public void setMute(boolean mute) {
        if (mediaPlayer != null) {
            float volume = mute ? 0 : 1;
            mediaPlayer.setVolume(volume, volume);
        }
    }
}
