/*
 * Gson shape of a city charge lookup. Only configAddress.isCharge is mapped, and either level is
 * null when its key is absent.
 */
package com.brivono.zhuizong.net.res;

/**
 * config/findConfigAddress 的 data：{"configAddress":{"cityName":"...","isCharge":"1"}}，
 * isCharge 为 "0" 表示该城市免费。
 */
public class IsCityFreeRes {

    private ConfigAddressBean configAddress;

    public ConfigAddressBean getConfigAddress() {
        return configAddress;
    }

    public static class ConfigAddressBean {
        private String isCharge;

        public String getIsCharge() {
            return isCharge;
        }
    }
}
