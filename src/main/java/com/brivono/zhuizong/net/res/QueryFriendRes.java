/*
 * Gson shape of the friend list page, reduced to each friend's username plus a path flag set on
 * the client.
 */
package com.brivono.zhuizong.net.res;

import java.util.List;

/**
 * friend/queryFriend 的 data：{"pageInfo":{"pageNum":1,"pageSize":30,"total":n,"list":[{"friendUsername":"..."}]}}。
 * ListBean 也会经 ARouter 的 SerializationService 转成 JSON 传给 ViewLocationActivity，
 * path（看轨迹还是看当前位置）随之保留。
 */
public class QueryFriendRes {

    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * path never comes from the server JSON, so Gson leaves it false until setPath is called.
         * As a plain field, it survives the JSON round trip when the item is passed through
         * routing.
         */
        public static class ListBean {
            /** 好友的用户名（手机号） */
            private String friendUsername;
            /** 客户端字段：true 查看轨迹，false 查看当前位置 */
            private boolean path;

            public String getFriendUsername() {
                return friendUsername;
            }

            public boolean isPath() {
                return path;
            }

            public void setPath(boolean path) {
                this.path = path;
            }
        }
    }
}
