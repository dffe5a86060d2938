/*
 * Plays a one-off entrance animation on a view, chosen by a numeric type, using the platform's
 * tween animations.
 */
package com.talnobex.allmodules.animations;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The banner's entrance animations: 1 fade in, 2 grow from the centre, 3 turn in, 4 slide in from
 * the left, 5 drop in from the top. Any other type shows the view without one.
 */
public class AnimationManager {
    public static void startAnimation(View view, int type) {
        Animation animation;
        switch (type) {
            case 1:
                animation = new AlphaAnimation(0f, 1f);
                break;
            case 2:
                // Scales both axes from 0 to full size, pivoting on the view's centre (0.5 of its
                // own width and height).
                animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                break;
            case 3:
                // Starts a quarter turn counter-clockwise from rest (-90 degrees) and rotates back
                // to 0 around the view's centre.
                animation = new RotateAnimation(-90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                break;
            case 4:
                // An X offset of -1 relative to itself starts the view one full view width to the
                // left of its place.
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                break;
            case 5:
                // A Y offset of -1 starts the view one full view height above its place.
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
                break;
            default:
                // Unknown types return before any animation is built, so the view is left as it
                // is.
                return;
        }
        // Every type lasts 800 ms. Each animation ends at the view's normal state, so no
        // fill-after is needed.
        animation.setDuration(800);
        view.startAnimation(animation);
    }
}
