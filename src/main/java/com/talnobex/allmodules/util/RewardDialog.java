package com.talnobex.allmodules.util;

import android.content.Context;
import android.view.View;

import com.talnobex.common.XAdRewardVideoListener;

/**
 * The dialog screen of the in-house reward video and its end card.
 */
public class RewardDialog extends AdScreenDialog {
    private XAdRewardVideoListener listener;

    public RewardDialog(Context context, int styleId, View view, boolean isLanding, XAdRewardVideoListener listener) {
        super(context, styleId, view, isLanding);
        this.listener = listener;
    }

    @Override
    protected void onLandingCancel() {
        listener.onAdClose();
    }
}
