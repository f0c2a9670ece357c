/*
 * Gson shape of the login result. userVo holds the token, a config block of 0/1 feature flags and
 * payment setup, a free-form string map, and the membership expiry. Keys with no declared field,
 * such as username, are skipped by Gson.
 */
package com.brivono.zhuizong.net.res;

import java.util.Map;

/**
 * user/login 的 data。整个对象以 JSON 存在 SharedPreferences 的 "logininfo" 里，再由 APPConfig 读回。
 * {"userVo":{"username":"...","token":"...",
 *   "config":{"isCharge":1,"isAlipay":1,"isWchat":1,"wxAppid":"...","kfqq":"..."},
 *   "map":{"isPayPrompt":"1"},
 *   "productFeature":{"expireTime":0}}}
 */
public class LoginRes {

    private UserVoBean userVo;

    public UserVoBean getUserVo() {
        return userVo;
    }

    public static class UserVoBean {

        private String token;
        private ConfigBean config;
        /**
         * Untyped extras as string pairs, e.g. isPayPrompt maps to "1"; a missing key returns null
         * from get.
         */
        private Map<String, String> map;
        private ProductFeatureBean productFeature;

        public String getToken() {
            return token;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public Map<String, String> getMap() {
            return map;
        }

        public ProductFeatureBean getProductFeature() {
            return productFeature;
        }

        /**
         * The flags are ints, so a key missing from the JSON reads as 0, the same as an explicit
         * off; wxAppid and kfqq stay null instead.
         */
        public static class ConfigBean {
            /** 1 表示收费 */
            private int isCharge;
            /** 1 表示可用支付宝 */
            private int isAlipay;
            /** 1 表示可用微信支付 */
            private int isWchat;
            private String wxAppid;
            private String kfqq;

            public int getIsCharge() {
                return isCharge;
            }

            public int getIsAlipay() {
                return isAlipay;
            }

            public int getIsWchat() {
                return isWchat;
            }

            public String getWxAppid() {
                return wxAppid;
            }

            public String getKfqq() {
                return kfqq;
            }
        }

        /**
         * A missing key leaves expireTime at 0, which is indistinguishable from "never purchased".
         */
        public static class ProductFeatureBean {
            /** 会员到期时间（毫秒），0 表示没有购买 */
            private long expireTime;

            public long getExpireTime() {
                return expireTime;
            }
        }
    }
}
