/*
 * Gson shape of pending friend requests sent to the current user. Only the page's list is mapped;
 * pageNum, pageSize and total are skipped.
 */
package com.brivono.zhuizong.net.res;

import java.util.List;

/**
 * friend/queryFriendRequest 的 data：发给当前用户、尚未处理的好友请求。
 * {"pageInfo":{"pageNum":1,"pageSize":30,"total":n,
 *   "list":[{"id":"1","username":"申请人","toUsername":"当前用户","createTime":"yyyy-MM-dd HH:mm:ss"}]}}
 */
public class QueryFriendRequestRes {

    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {

        /**
         * Null if the JSON omits list. It holds only the one page the server returned.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Each item keeps the request id, the sender and the time. toUsername is not declared, so
         * Gson drops it.
         */
        public static class ListBean {
            /** 好友请求 id（数字字符串） */
            private String id;
            /** 发出请求的用户名（手机号） */
            private String username;
            /** 请求时间 yyyy-MM-dd HH:mm:ss */
            private String createTime;

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
