/*
 * Binds friend entries into item_friend rows and shows only the friend's user name. Taps on the
 * location and path views go to the child-click listener, where the view id tells them apart.
 */
package com.brivono.zhuizong.ui.adapter;

import android.content.Context;

import com.brivono.zhuizong.R;
import com.brivono.zhuizong.net.res.QueryFriendRes;

import java.util.List;

/**
 * 好友列表：好友名、查看位置（tv_location）、查看轨迹（tv_path）
 */
public class FriendAdapter extends BaseListAdapter<QueryFriendRes.PageInfoBean.ListBean> {

    public FriendAdapter(List<QueryFriendRes.PageInfoBean.ListBean> data, Context context) {
        super(R.layout.item_friend, data, R.id.tv_location, R.id.tv_path);
    }

    @Override
    protected void convert(ItemHolder holder, QueryFriendRes.PageInfoBean.ListBean item, int position) {
        holder.setText(R.id.tv_name, item.getFriendUsername());
    }
}
