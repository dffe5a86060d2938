/*
 * Loads and shows a Sigmob rewarded video through the SDK's shared singletons and passes its
 * events on to an XAdRewardVideoListener. absReward starts the SDK with the app id and key,
 * installs a callback on the shared rewarded-video ad, builds a request for the placement and
 * starts loading it. rewardShow then checks that placement and shows the same request. So
 * rewardShow relies on absReward having run first, and both read the stored request and listener.
 * Preload, load and play errors are all reported to the listener as onNoAD.
 */
package com.talnobex.sigmob.factory;

import android.app.Activity;
import android.util.Log;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.talnobex.common.XAdRewardVideoListener;

//激励视频渲染
public class SigmobWMRewardVideoFactory {
    private Activity activity;
    /**
     * Logging is on by default, and no shown code turns it off.
     */
    private boolean show_log=true;
    /**
     * Set by absReward and read by rewardShow. It stays null until the first absReward call.
     */
    private WindRewardAdRequest rewardAdRequest;
    private XAdRewardVideoListener mWmRewardListener;

    public SigmobWMRewardVideoFactory(Activity activity){
        this.activity = activity;
    }

    public void absReward(final String appid, final String adid, final int adType, final String appKey, final XAdRewardVideoListener wmRewardListener) {
        try{
            LogUtil("absRewards"+appid+"--"+adid+"----"+adType+"--"+appKey);
            this.mWmRewardListener = wmRewardListener;
            String APP_ID = appid;//媒体id
            String APP_KEY = appKey;//媒体密钥

            WindAds ads = WindAds.sharedAds();
            // The SDK is started again with the given id and key on every absReward call.
            ads.startWithOptions(activity, new WindAdOptions(APP_ID, APP_KEY));

            WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
            // The callback goes on the SDK-wide singleton, so each absReward call replaces the
            // callback from any earlier call.
            rewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
                @Override
                public void onVideoAdPreLoadSuccess(String placementId) {
                    LogUtil("onVideoAdPreLoadSuccess"+"激励视频广告数据返回成功");

                }

                @Override
                public void onVideoAdPreLoadFail(String placementId) {
                    LogUtil("onVideoAdPreLoadFail"+"激励视频广告数据返回失败"+placementId);
                    // Some callbacks use the field and others use the captured parameter. Both
                    // point to the same object until absReward is called again.
                    mWmRewardListener.onNoAD("激励视频广告数据返回失败");

                }

                @Override
                public void onVideoAdLoadSuccess(String placementId) {
                    LogUtil("onVideoAdLoadSuccess"+"激励视频广告缓存加载成功"+placementId);

                    wmRewardListener.onAdLoad();
                }

                @Override
                public void onVideoAdPlayStart(String placementId) {
                    LogUtil("onVideoAdPlayStart"+"激励视频广告播放开始"+placementId);

                    wmRewardListener.onExposure();

                }

                @Override
                public void onVideoAdPlayEnd(String placementId) {
                    LogUtil("onVideoAdPlayEnd"+placementId);



                }

                @Override
                public void onVideoAdClicked(String placementId) {
                    LogUtil("onVideoAdClicked"+"激励视频广告CTA点击事件监听");
                    wmRewardListener.onClick();
                }

                @Override
                public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
                    // A full play gives onVideoComplete, then onRewarded with an empty string,
                    // then onAdClose. An early close gives only onAdClose.
                    if(windRewardInfo.isComplete()){
                        LogUtil("onVideoAdClosed"+"激励视频广告完整播放，给予奖励");
                        wmRewardListener.onVideoComplete();
                        wmRewardListener.onRewarded("");
                    }else{
                        LogUtil("onVideoAdClosed"+"激励视频广告关闭");

                    }

                    wmRewardListener.onAdClose();
                }

                @Override
                public void onVideoAdLoadError(WindAdError error, String placementId) {
                    LogUtil("onVideoAdLoadError"+"激励视频广告加载错误"+error.getMessage());
                    mWmRewardListener.onNoAD("激励视频广告加载错误");

                }

                @Override
                public void onVideoAdPlayError(WindAdError error, String placementId) {
                    LogUtil("onVideoAdPlayError"+"激励视频播放错误");
                    mWmRewardListener.onNoAD("激励视频播放错误");
                }
            });

            String placementId = adid;//广告位ID
            // Null user id and null options mean the request carries only the placement id.
            String userId = null;//用户ID
            String options = null;//自定义奖励信息（例如用户在各自媒体服务侧的信息，自定义激励值等，开发者自行设置）
            rewardAdRequest = new WindRewardAdRequest(placementId, userId, options);
            rewardedVideoAd.loadAd(rewardAdRequest);
        }catch (Throwable e){
            // Any throwable from SDK start, callback setup or the load request is reported to the
            // caller as no ad.
            LogUtil("Throwable--"+e.toString());
            wmRewardListener.onNoAD("暂无广告");

        }
    }
    public void rewardShow(){
        try{

            WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
            try{
                // If absReward never ran, rewardAdRequest is null here. The call then throws, and
                // the inner catch only logs it.
                if (rewardedVideoAd.isReady(rewardAdRequest.getPlacementId())) {
                    rewardedVideoAd.show(activity, rewardAdRequest);
                }else{
                    LogUtil("rewardShow---Ad not Ready ");
                    // Not-ready is reported through onNoAD, the same callback used for load
                    // failures.
                    mWmRewardListener.onNoAD("Ad not Ready");

                }

            }catch (Throwable throwable){
                LogUtil("rewardShow--e--"+throwable.getMessage());
            }



        }catch (Throwable e){
            LogUtil("rewardShow---"+e.toString());
        }
    }
    private void LogUtil(String msg){
        // Messages go to the Android debug log under a fixed tag.
        if(this.show_log){
            Log.d("SigmobWMRewards", msg);
        }
    }
}
