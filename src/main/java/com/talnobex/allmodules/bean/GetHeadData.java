/*
 * Carries one slot's config from the ad server: the list of ad sources plus slot-wide settings.
 * AdDispatcherManager reads getSdk() and tries the sources strictly in list order, one at a time,
 * so the list order is the waterfall order. A null or empty list makes a round end at once with
 * finished(false). Every field has a plain getter and setter with no checks.
 */
package com.talnobex.allmodules.bean;

import java.util.List;

/**
 * A slot's config from the ad server: its sources in waterfall order and the slot's settings.
 */
public class GetHeadData {
    /**
     * Sources in waterfall order. Earlier entries are always tried first, and a later one runs
     * only after an earlier one times out, throws, or asks for the next.
     */
    private List<SdkBean> sdk;
    /**
     * Extra per-platform settings held as SDKThirdConfigBean entries.
     */
    private SdkThirdConfig sdkThirdConfig;
    /**
     * The slot's optimization settings.
     */
    private Optimization optimization;
    private String realmName;
    private Bundles bundles;
    /**
     * An int setting for banners; it reads 0 when the config leaves it out.
     */
    private int bannerRft;

    public List<SdkBean> getSdk() {
        return sdk;
    }

    public void setSdk(List<SdkBean> sdk) {
        this.sdk = sdk;
    }

    public SdkThirdConfig getSdkThirdConfig() {
        return sdkThirdConfig;
    }

    public void setSdkThirdConfig(SdkThirdConfig sdkThirdConfig) {
        this.sdkThirdConfig = sdkThirdConfig;
    }

    public Optimization getOptimization() {
        return optimization;
    }

    public void setOptimization(Optimization optimization) {
        this.optimization = optimization;
    }

    public String getRealmName() {
        return realmName;
    }

    public void setRealmName(String realmName) {
        this.realmName = realmName;
    }

    public Bundles getBundles() {
        return bundles;
    }

    public void setBundles(Bundles bundles) {
        this.bundles = bundles;
    }

    public int getBannerRft() {
        return bannerRft;
    }

    public void setBannerRft(int bannerRft) {
        this.bannerRft = bannerRft;
    }

    /**
     * One source in the waterfall: which platform serves it, the slot on that platform, and the
     * app registered there.
     */
    public static class SdkBean {
        /**
         * Identifies the platform by a numeric id and a class type string.
         */
        private Platform platform;
        /**
         * The slot on the third-party platform; its id is what that platform's SDK is asked to
         * load.
         */
        private Adslot adslot;
        /**
         * The app id registered on the third-party platform.
         */
        private App app;
        private String v;

        public Platform getPlatform() {
            return platform;
        }

        public void setPlatform(Platform platform) {
            this.platform = platform;
        }

        public Adslot getAdslot() {
            return adslot;
        }

        public void setAdslot(Adslot adslot) {
            this.adslot = adslot;
        }

        public App getApp() {
            return app;
        }

        public void setApp(App app) {
            this.app = app;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * Numeric id plus a string naming the handling class type; both are passed through unchanged.
     */
    public static class Platform {
        private int id;
        private String classType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }
    }

    /**
     * The third party's slot id and a numeric slot type; unset values are null and 0.
     */
    public static class Adslot {
        private String thirdSlotId;
        private int adslotType;

        public String getThirdSlotId() {
            return thirdSlotId;
        }

        public void setThirdSlotId(String thirdSlotId) {
            this.thirdSlotId = thirdSlotId;
        }

        public int getAdslotType() {
            return adslotType;
        }

        public void setAdslotType(int adslotType) {
            this.adslotType = adslotType;
        }
    }

    public static class App {
        private String thirdAppId;

        public String getThirdAppId() {
            return thirdAppId;
        }

        public void setThirdAppId(String thirdAppId) {
            this.thirdAppId = thirdAppId;
        }
    }

    /**
     * Wrapper around the list of per-platform configs; the list may be null.
     */
    public static class SdkThirdConfig {
        private List<SDKThirdConfigBean> configs;

        public List<SDKThirdConfigBean> getConfigs() {
            return configs;
        }

        public void setConfigs(List<SDKThirdConfigBean> configs) {
            this.configs = configs;
        }
    }

    /**
     * Package names sent with the config, as a list that may be null.
     */
    public static class Bundles {
        private List<String> packageName;

        public List<String> getPackageName() {
            return packageName;
        }

        public void setPackageName(List<String> packageName) {
            this.packageName = packageName;
        }
    }
}
