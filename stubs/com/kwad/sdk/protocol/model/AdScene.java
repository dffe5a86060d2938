// Stand-in for the kuaishou SDK: a request for one placement (posId).
package com.kwad.sdk.protocol.model;

public class AdScene {
    public final long posId;

    public AdScene(long posId) {
        this.posId = posId;
    }
}
