// Stand-in for the xunfei SDK: why a load failed.
package com.iflytek.voiceads.config;

public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getErrorDescription() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }
}
