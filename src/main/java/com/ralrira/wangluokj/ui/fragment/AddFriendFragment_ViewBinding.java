/*
 * Connects AddFriendFragment to its inflated layout. The constructor looks up four views into the
 * fragment's fields and routes clicks on three others to onViewClicked, and unbind undoes both.
 * The three clickable views are held in fields only so unbind can remove their listeners. unbind
 * may be called once; a second call throws.
 */
package com.ralrira.wangluokj.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrira.wangluokj.R;

public class AddFriendFragment_ViewBinding implements Unbinder {
  private AddFriendFragment target;

  private View view7f0901eb;

  private View view7f0901c3;

  private View view7f0900d9;

  public AddFriendFragment_ViewBinding(final AddFriendFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout mismatch fails here at bind time.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_location, "method 'onViewClicked'");
    view7f0901eb = view;
    // DebouncingOnClickListener drops further clicks until a re-enable step posted after the
    // previous click has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "method 'onViewClicked'");
    view7f0901c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_message, "method 'onViewClicked'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendFragment target = this.target;
    // target doubles as the bound flag: it is cleared before anything else, so a repeat call stops
    // at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.recyclerview = null;
    target.llEmptyData = null;
    target.tvAddress = null;

    // Removing the listeners keeps the views from calling back into a fragment whose fields are
    // now null.
    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
  }
}
