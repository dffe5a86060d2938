// Stand-in for the haoliang SDK: an ad request; only the code id matters here.
package com.touchxd.fusionsdk.model;

public class AdCode {
    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdCode adCode = new AdCode();

        public Builder setCodeId(String codeId) {
            adCode.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdCode build() {
            return adCode;
        }
    }
}
