/*
 * Holds one in-house ad request as a mutable bean with a getter and setter per field. ApiAdLoader
 * gets one from RequestJson.getRequestJson, turns it into JSON with Gson and AES-encrypts that
 * text with the app token before posting it.
 */
package com.talnobex.allmodules.bean;

import java.util.List;

/**
 * The body of an in-house ad request.
 */
public class RequestBean {
    /**
     * Gson serializes these fields by their names, so each field name is a key in the request
     * JSON; renaming a field changes what the server receives.
     */
    private String token;
    private String appId;
    private String posId;
    private String extra;
    private String gameId;
    private String packageName;
    private String deviceModel;
    private String deviceBrand;
    /**
     * Unset ints stay 0 and are still written, while unset Strings stay null and the default Gson
     * used by ApiAdLoader leaves them out of the body.
     */
    private int osVersion;
    private int screenWidth;
    private int screenHeight;
    /**
     * Written as a JSON array of strings; a null list is left out of the body.
     */
    private List<String> installed;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public List<String> getInstalled() {
        return installed;
    }

    /**
     * The list is kept by reference, not copied, so later changes by the caller show up when the
     * bean is serialized.
     */
    public void setInstalled(List<String> installed) {
        this.installed = installed;
    }
}
