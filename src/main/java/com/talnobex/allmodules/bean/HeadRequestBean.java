/*
 * The body sent to request a slot's config, answered by GetHeadData. It identifies the caller by
 * token and sign, names the slot and its size, and describes the device with its model, OS version
 * and installed packages. Each field has a plain getter and setter; nothing is checked here.
 */
package com.talnobex.allmodules.bean;

import java.util.List;

/**
 * The body of a slot config request.
 */
public class HeadRequestBean {
    private String token;
    /**
     * Signature sent next to the token; it is built elsewhere and stored unchanged here.
     */
    private String sign;
    /**
     * The in-house slot id whose config is requested.
     */
    private String adslotId;
    /**
     * Requested slot width and height; 0 when unset.
     */
    private int width;
    private int height;
    private String packageName;
    private String deviceModel;
    /**
     * OS version as an int rather than a string.
     */
    private int osVersion;
    /**
     * Package names of installed apps; null when not gathered.
     */
    private List<String> installed;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAdslotId() {
        return adslotId;
    }

    public void setAdslotId(String adslotId) {
        this.adslotId = adslotId;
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

    public int getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    public List<String> getInstalled() {
        return installed;
    }

    public void setInstalled(List<String> installed) {
        this.installed = installed;
    }
}
