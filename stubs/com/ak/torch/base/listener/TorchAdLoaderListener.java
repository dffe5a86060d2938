// Stand-in for the 360 SDK: the answer to a load.
package com.ak.torch.base.listener;

public interface TorchAdLoaderListener<T> {
    void onAdLoadSuccess(T ads);

    void onAdLoadFailed(int errCode, String reason);
}
