/*
 * Lists membership products with name, description and a price prefixed by the yuan sign, and
 * marks one row as selected by its background.
 */
package com.brivono.zhuizong.ui.adapter;

import android.content.Context;

import com.brivono.zhuizong.R;
import com.brivono.zhuizong.net.res.ProductRes;

import java.util.List;

/**
 * 会员商品列表：名称、说明、价格；选中的商品换底色
 */
public class PayAdapter extends BaseListAdapter<ProductRes.ListBean> {

    /**
     * Starts at 0, so the first product is highlighted until setSelect is called.
     */
    private int select;

    public PayAdapter(List<ProductRes.ListBean> data, Context context) {
        super(R.layout.item_pay, data);
    }

    public void setSelect(int position) {
        this.select = position;
        // Rebinds every row, so the old row loses its highlight as the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ItemHolder holder, ProductRes.ListBean item, int position) {
        holder.setText(R.id.tv_product_name, item.getProductName());
        holder.setText(R.id.tv_product_desc, item.getProductDesc());
        holder.setText(R.id.tv_price, "¥" + item.getPrice());
        holder.itemView.setBackgroundResource(position == select ? R.drawable.bg_pay_selected : R.drawable.bg_pay_normal);
    }
}
