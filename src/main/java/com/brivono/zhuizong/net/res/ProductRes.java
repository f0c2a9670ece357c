/*
 * Gson shape of the product catalogue: a list of items with a string id, name, description and
 * numeric price.
 */
package com.brivono.zhuizong.net.res;

import java.util.List;

/**
 * product/queryProduct 的 data：{"list":[{"id":"1","productName":"...","productDesc":"...","price":19.9}]}。
 */
public class ProductRes {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String productName;
        private String productDesc;
        /**
         * A double cannot hold 19.9 exactly in binary, so round or format the price before showing
         * it or adding prices together.
         */
        private double price;

        public String getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public double getPrice() {
            return price;
        }
    }
}
