/*
 * The body sent to report an ad event. It carries the request's identity (token, flag, request
 * type), the platform and space type that served it, the slot size, the SDK version, start and end
 * timestamps, any error message, and the host app's package name. Each field has a plain getter
 * and setter with no checks, so any field left unset goes out as null or 0.
 */
package com.talnobex.allmodules.bean;

/**
 * The body of an event report.
 */
public class HeadMediaRequestBean {
    /**
     * Session token for the report.
     */
    private String token;
    private String adFlag;
    /**
     * Request type, kept as a string and passed through unchanged.
     */
    private String reqType;
    /**
     * The serving platform, as a string, unlike the int id in GetHeadData.Platform.
     */
    private String platform;
    private String spaceType;
    /**
     * Slot width and height; 0 when unset.
     */
    private int width;
    private int height;
    private String sdkVersion;
    /**
     * Start and end times as longs. Their difference gives the duration, in whatever units the
     * caller used when setting them.
     */
    private long startTime;
    private long endTime;
    /**
     * The failure text for a report about an error; null when unset.
     */
    private String errorMsg;
    private String packageName;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAdFlag() {
        return adFlag;
    }

    public void setAdFlag(String adFlag) {
        this.adFlag = adFlag;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSpaceType() {
        return spaceType;
    }

    public void setSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
