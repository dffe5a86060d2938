/*
 * Adapts a rewarded video ad from the cn.adx library to the app's XGVideoListener. The constructor
 * only stores the activity and the ids. absReward initializes the ManageUtil singleton, builds a
 * ManageVideoAd whose callbacks forward each ad event to the listener, and starts the load.
 * rewardShow must come after absReward, because it plays the ad object built there.
 */
package com.talnobex.xg.factory;

import android.app.Activity;

import cn.adx.ManageUtil;
import cn.adx.ManageVideoAd;
import cn.adx.VideoRewardListener;

import com.talnobex.allmodules.helper.LogUtils;
import com.talnobex.common.XGVideoListener;

public class XGHelperFactory {
	private Activity mActivity;
	public int ssp_id=0;
	public int medium_id=0;
	public int Mads_id_video=0;
	private ManageVideoAd mManageVideoAd;
	private XGVideoListener listener;
	/**
	 * These flags are set to true and never cleared, so on one instance the load-failure, exposure
	 * and completion notices each reach a listener at most once, even across repeated absReward
	 * calls.
	 */
	private boolean isVideoLoadFail = false;
	private boolean isVideoCompleted = false;
	private boolean isVideoExposure = false;
	private String TAG = "XGHelperFactory";

	public XGHelperFactory(Activity act, int medium,
			int mads_id_video,
			int ssp_id,
			int mads_id_nat) {
		this.mActivity = act;
		this.ssp_id = ssp_id;
		this.medium_id = medium;
		this.Mads_id_video=mads_id_video;
		LogUtils.d(TAG, "Factor"+medium+"--"+mads_id_video+"--"+mads_id_nat+"----");
	}

	public void absReward(final XGVideoListener wmRewardListener) {
		try{
			this.listener = wmRewardListener;
			// The init result is only logged; the ad object is built and loaded whether or not
			// init succeeded.
			boolean isInit = ManageUtil.getSingleton().init(mActivity,ssp_id,medium_id,Mads_id_video);
			LogUtils.d(TAG,"mean---"+isInit);

			mManageVideoAd = new ManageVideoAd(mActivity,ssp_id,medium_id,Mads_id_video, new VideoRewardListener() {
				@Override
				public void onLoadSuccess() {
					LogUtils.d(TAG,"onLoadSuccess");
					wmRewardListener.onAdLoad();
				}

				@Override
				public void onLoadFail() {
					LogUtils.d(TAG,"onLoadFail");
					if (!isVideoLoadFail){
						isVideoLoadFail = true;
						wmRewardListener.onNoAD("请求数据失败");
					}
				}

				@Override
				public void onAdClick() {
					LogUtils.d(TAG,"onAdClick");
					wmRewardListener.onClick();
				}

				@Override
				public void onAdClosed() {
					LogUtils.d(TAG,"onAdClosed");
					wmRewardListener.onAdClose();
				}

				@Override
				public void onVideoPlayStart() {
					LogUtils.d(TAG,"onVideoPlayStart");
					// The reward is reported together with the exposure, when playback starts, not
					// when it completes.
					if (!isVideoExposure){
						isVideoExposure = true;
						wmRewardListener.onExposure();
						wmRewardListener.onRewarded("");
					}
				}

				@Override
				public void onVideoPlayComplete() {
					LogUtils.d(TAG,"onVideoPlayComplete");
					if (!isVideoCompleted){
						isVideoCompleted = true;
						wmRewardListener.onVideoComplete();
					}
				}

				@Override
				public void onVideoPlaySkip() {
					LogUtils.d(TAG,"onVideoPlaySkip");
					// Skip and completion share one flag, so the listener gets onVideoComplete
					// once, for whichever of the two comes first.
					if (!isVideoCompleted){
						isVideoCompleted = true;
						wmRewardListener.onVideoComplete();
					}
				}
			});

			mManageVideoAd.loadAD();
		}catch(Throwable e){
			LogUtils.d(TAG,"onVideoPlaySkip--"+e.toString());
			if(listener != null)
				listener.onNoAD("暂无广告");
		}
	}

	public void rewardShow(){
		try{
			LogUtils.d(TAG,"rewardShow");
			if (mManageVideoAd != null){
				LogUtils.d(TAG,"showVideoAd");
				boolean isReady= mManageVideoAd.isAdReady();
				boolean isShow=mManageVideoAd.hasShown();
				LogUtils.d(TAG,"isReady="+isReady+" hasShow="+isShow);
				// When the ad is not ready or was already shown, nothing is played and the
				// listener is not told.
				if(isReady && !isShow)
					mManageVideoAd.showAD();
			}else{
				LogUtils.d(TAG,"请重新加载广告");
				listener.onNoAD("请重新加载广告");
			}
		}catch (Throwable e){
			if(listener != null)
				listener.onNoAD("广告加载失败");
		}

	}
}
