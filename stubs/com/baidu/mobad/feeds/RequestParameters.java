// Stand-in for the baidu SDK: options of a feed request.
package com.baidu.mobad.feeds;

public class RequestParameters {

    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
