// Stand-in for the 360 SDK: the ad space a loader requests.
package com.ak.torch.shell.base;

public class TorchAdSpace {
    private final String adSpaceId;

    public TorchAdSpace(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public void setAdNum(int num) {
    }

    public String getAdSpaceId() {
        return adSpaceId;
    }
}
