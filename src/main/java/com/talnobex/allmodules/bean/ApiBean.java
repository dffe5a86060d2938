/*
 * Holds the in-house ad server's reply as nested beans: respObj carries an error code and one ad,
 * and that ad in turn may carry a video. Each object level can be missing, so a reader has to
 * check respObj, then wxad, then video for null before going deeper. Every field has a plain
 * getter and setter and nothing is checked or converted. Unset int fields read 0 and unset strings
 * and lists read null, so absent values and zero values look the same here.
 */
package com.talnobex.allmodules.bean;

import java.util.List;

/**
 * The in-house ad server's answer to an ad request.
 */
public class ApiBean {
    /**
     * The reply's top-level object; null when the reply has none.
     */
    private RespObj respObj;

    public RespObj getRespObj() {
        return respObj;
    }

    public void setRespObj(RespObj respObj) {
        this.respObj = respObj;
    }

    public static class RespObj {
        /**
         * The server's status code for this reply. Its values are defined by the server, and 0 is
         * also what an unset field reads.
         */
        private int error_code;
        /**
         * The single ad in the reply; null when the server sent none.
         */
        private WxadBean wxad;

        public int getError_code() {
            return error_code;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }

        public WxadBean getWxad() {
            return wxad;
        }

        public void setWxad(WxadBean wxad) {
            this.wxad = wxad;
        }
    }

    /**
     * One ad: its creative, the app it promotes, where a click leads, and the tracking URL lists
     * for each event.
     */
    public static class WxadBean {
        /**
         * Text shown with the ad; any of the strings here may be null.
         */
        private String ad_title;
        private String brand_name;
        private String description;
        /**
         * Address of the main creative image.
         */
        private String image_src;
        /**
         * Creative height, with material_width as its width; both read 0 when the server gives no
         * size, so a caller dividing by them must check first.
         */
        private int material_height;
        private int material_width;
        private String icon_src;
        /**
         * Numeric code chosen by the server. This bean does not interpret it.
         */
        private int creative_type;
        /**
         * Another server-defined code, also passed through unchanged.
         */
        private int interaction_type;
        /**
         * Size of the promoted app, in the server's own units.
         */
        private int app_size;
        /**
         * Package name of the promoted app, for checks against installed apps.
         */
        private String app_package;
        private String landing_page_url;
        /**
         * Link that opens the app directly, as an alternative to landing_page_url.
         */
        private String deep_link;
        /**
         * Each tracking field is a list, so a single event can report to several URLs; any list
         * may be null or empty.
         */
        private List<String> win_notice_url;
        /**
         * URLs for the click event.
         */
        private List<String> click_url;
        /**
         * Lists for the download, downloaded and installed steps follow the same pattern.
         */
        private List<String> download_track_urls;
        private List<String> downloaded_track_urls;
        private List<String> installed_track_urls;
        /**
         * URLs chosen by whether the deep-link target app is missing or present.
         */
        private List<String> dp_app_uninstalled_urls;
        private List<String> dp_app_installed_urls;
        /**
         * URLs for a deep link that opened or failed to open.
         */
        private List<String> dp_success_track_urls;
        private List<String> dp_failed_track_urls;
        /**
         * Video part of the ad; null for ads without one.
         */
        private Video video;

        public String getAd_title() {
            return ad_title;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImage_src() {
            return image_src;
        }

        public void setImage_src(String image_src) {
            this.image_src = image_src;
        }

        public int getMaterial_height() {
            return material_height;
        }

        public void setMaterial_height(int material_height) {
            this.material_height = material_height;
        }

        public int getMaterial_width() {
            return material_width;
        }

        public void setMaterial_width(int material_width) {
            this.material_width = material_width;
        }

        public String getIcon_src() {
            return icon_src;
        }

        public void setIcon_src(String icon_src) {
            this.icon_src = icon_src;
        }

        public int getCreative_type() {
            return creative_type;
        }

        public void setCreative_type(int creative_type) {
            this.creative_type = creative_type;
        }

        public int getInteraction_type() {
            return interaction_type;
        }

        public void setInteraction_type(int interaction_type) {
            this.interaction_type = interaction_type;
        }

        public int getApp_size() {
            return app_size;
        }

        public void setApp_size(int app_size) {
            this.app_size = app_size;
        }

        public String getApp_package() {
            return app_package;
        }

        public void setApp_package(String app_package) {
            this.app_package = app_package;
        }

        public String getLanding_page_url() {
            return landing_page_url;
        }

        public void setLanding_page_url(String landing_page_url) {
            this.landing_page_url = landing_page_url;
        }

        public String getDeep_link() {
            return deep_link;
        }

        public void setDeep_link(String deep_link) {
            this.deep_link = deep_link;
        }

        public List<String> getWin_notice_url() {
            return win_notice_url;
        }

        public void setWin_notice_url(List<String> win_notice_url) {
            this.win_notice_url = win_notice_url;
        }

        public List<String> getClick_url() {
            return click_url;
        }

        public void setClick_url(List<String> click_url) {
            this.click_url = click_url;
        }

        public List<String> getDownload_track_urls() {
            return download_track_urls;
        }

        public void setDownload_track_urls(List<String> download_track_urls) {
            this.download_track_urls = download_track_urls;
        }

        public List<String> getDownloaded_track_urls() {
            return downloaded_track_urls;
        }

        public void setDownloaded_track_urls(List<String> downloaded_track_urls) {
            this.downloaded_track_urls = downloaded_track_urls;
        }

        public List<String> getInstalled_track_urls() {
            return installed_track_urls;
        }

        public void setInstalled_track_urls(List<String> installed_track_urls) {
            this.installed_track_urls = installed_track_urls;
        }

        public List<String> getDp_app_uninstalled_urls() {
            return dp_app_uninstalled_urls;
        }

        public void setDp_app_uninstalled_urls(List<String> dp_app_uninstalled_urls) {
            this.dp_app_uninstalled_urls = dp_app_uninstalled_urls;
        }

        public List<String> getDp_app_installed_urls() {
            return dp_app_installed_urls;
        }

        public void setDp_app_installed_urls(List<String> dp_app_installed_urls) {
            this.dp_app_installed_urls = dp_app_installed_urls;
        }

        public List<String> getDp_success_track_urls() {
            return dp_success_track_urls;
        }

        public void setDp_success_track_urls(List<String> dp_success_track_urls) {
            this.dp_success_track_urls = dp_success_track_urls;
        }

        public List<String> getDp_failed_track_urls() {
            return dp_failed_track_urls;
        }

        public void setDp_failed_track_urls(List<String> dp_failed_track_urls) {
            this.dp_failed_track_urls = dp_failed_track_urls;
        }

        public Video getVideo() {
            return video;
        }

        public void setVideo(Video video) {
            this.video = video;
        }
    }

    /**
     * The ad's video: a type code and where to fetch it.
     */
    public static class Video {
        /**
         * Server-defined code, passed through unchanged.
         */
        private int v_type;
        /**
         * Address of the video file.
         */
        private String v_url;

        public int getV_type() {
            return v_type;
        }

        public void setV_type(int v_type) {
            this.v_type = v_type;
        }

        public String getV_url() {
            return v_url;
        }

        public void setV_url(String v_url) {
            this.v_url = v_url;
        }
    }
}
