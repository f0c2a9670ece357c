/*
 * Gives list screens one RecyclerView adapter shape: a single item layout, a click callback for
 * the whole row and another for chosen child views. Subclasses pass the layout and child ids to
 * the constructor and fill each row in convert(). Click handlers are attached once per created
 * holder and look up the row's current position at click time.
 */
package com.brivono.zhuizong.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表适配器基类：一个条目布局、整条点击和指定子控件的点击
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.ItemHolder> {

    public interface OnItemClickListener {
        void onItemClick(BaseListAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseListAdapter adapter, View view, int position);
    }

    private final int layoutId;
    /**
     * Each id must exist in the item layout; otherwise findViewById returns null and attaching the
     * listener throws when a holder is created.
     */
    private final int[] childClickIds;
    /**
     * May be null; getItemCount treats that as an empty list.
     */
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    /**
     * @param childClickIds 点击时回调 OnItemChildClickListener 的子控件 id
     */
    public BaseListAdapter(int layoutId, List<T> data, int... childClickIds) {
        this.layoutId = layoutId;
        this.data = data;
        this.childClickIds = childClickIds;
    }

    public void setNewData(List<T> data) {
        // Keeps the given list itself and redraws every row, so later changes made to that list
        // show only after another notify call.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ItemHolder holder = new ItemHolder(view);
        // The listener fields are read at click time, so listeners set after rows exist still
        // receive clicks.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Uses the holder's position at click time rather than the one it was bound with,
                // so it stays right after rows move.
                onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
        for (int id : childClickIds) {
            view.findViewById(id).setOnClickListener(v -> {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(this, v, holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 把一条数据显示到条目上
     */
    protected abstract void convert(ItemHolder holder, T item, int position);

    public static class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The view with viewId must be a TextView, or the cast throws ClassCastException.
         */
        public void setText(int viewId, CharSequence text) {
            ((TextView) itemView.findViewById(viewId)).setText(text);
        }
    }
}
