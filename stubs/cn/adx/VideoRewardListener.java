// Stand-in for the xianguo SDK: events of a reward video.
package cn.adx;

public interface VideoRewardListener {
    void onLoadSuccess();

    void onLoadFail();

    void onAdClick();

    void onAdClosed();

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlaySkip();
}
