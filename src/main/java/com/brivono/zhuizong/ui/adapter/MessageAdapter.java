/*
 * Fills item_message rows from friend-request entries: the requester's name followed by a fixed
 * request sentence, and the creation time exactly as the server sent it. Taps on tv_comfirm reach
 * the child-click listener with the row position.
 */
package com.brivono.zhuizong.ui.adapter;

import android.content.Context;

import com.brivono.zhuizong.R;
import com.brivono.zhuizong.net.res.QueryFriendRequestRes;

import java.util.List;

/**
 * 好友申请列表：申请人、申请时间、处理（tv_comfirm）
 */
public class MessageAdapter extends BaseListAdapter<QueryFriendRequestRes.PageInfoBean.ListBean> {

    public MessageAdapter(List<QueryFriendRequestRes.PageInfoBean.ListBean> data, Context context) {
        super(R.layout.item_message, data, R.id.tv_comfirm);
    }

    @Override
    protected void convert(ItemHolder holder, QueryFriendRequestRes.PageInfoBean.ListBean item, int position) {
        holder.setText(R.id.tv_name, item.getUsername() + " 请求添加您为好友");
        holder.setText(R.id.tv_time, item.getCreateTime());
    }
}
