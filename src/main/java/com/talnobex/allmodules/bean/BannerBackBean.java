package com.talnobex.allmodules.bean;

/**
 * The backdrop the app gives a banner slot: an image and where a click on it leads.
 */
public class BannerBackBean {
    private String imageBackdropUrl;
    private String imageBackdropClickUrl;

    public String getImageBackdropUrl() {
        return imageBackdropUrl;
    }

    public void setImageBackdropUrl(String imageBackdropUrl) {
        this.imageBackdropUrl = imageBackdropUrl;
    }

    public String getImageBackdropClickUrl() {
        return imageBackdropClickUrl;
    }

    public void setImageBackdropClickUrl(String imageBackdropClickUrl) {
        this.imageBackdropClickUrl = imageBackdropClickUrl;
    }
}
