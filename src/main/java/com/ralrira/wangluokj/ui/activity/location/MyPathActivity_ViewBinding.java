/*
 * Binds MyPathActivity's nine view fields and routes clicks on `iv_back`, `ll_select_data` and
 * `tv_gps` to the single `onViewClicked(View)`, which branches on the clicked id. Construction
 * must happen after the layout is set, since every lookup is required and throws if an id is
 * missing. `unbind` reverses this by nulling the fields and detaching the three listeners it kept.
 */
package com.ralrira.wangluokj.ui.activity.location;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrira.wangluokj.R;

public class MyPathActivity_ViewBinding implements Unbinder {
  private MyPathActivity target;

  private View view7f0900d6;

  private View view7f0900f8;

  private View view7f0901d2;

  public MyPathActivity_ViewBinding(MyPathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPathActivity_ViewBinding(final MyPathActivity target, View source) {
    this.target = target;

    View view;
    // `iv_back` is both a field and a click target, so it is found once, cast to the field type,
    // and also kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // `ll_select_data` follows the same pattern: it is stored as a field and also gets the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.ll_select_data, "field 'llSelectData' and method 'onViewClicked'");
    target.llSelectData = Utils.castView(view, R.id.ll_select_data, "field 'llSelectData'", LinearLayout.class);
    view7f0900f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.mPathRecycle = Utils.findRequiredViewAsType(source, R.id.rv_path, "field 'mPathRecycle'", RecyclerView.class);
    target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'mLocationLayout'", LinearLayout.class);
    target.mTaLayout = Utils.findRequiredViewAsType(source, R.id.ll_ta, "field 'mTaLayout'", LinearLayout.class);
    target.mTaAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_ta_address, "field 'mTaAddressTv'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    // `tv_gps` has no field in the activity. Only its view reference is kept so `unbind` can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_gps, "method 'onViewClicked'");
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPathActivity target = this.target;
    // Clearing `target` first makes a repeated `unbind` throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llSelectData = null;
    target.tvData = null;
    target.mPathRecycle = null;
    target.mLocationLayout = null;
    target.mTaLayout = null;
    target.mTaAddressTv = null;
    target.radioGroup = null;
    target.mAddressTv = null;

    // Each click view loses its listener, which holds the activity, before its reference is
    // dropped.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f0900f8.setOnClickListener(null);
    view7f0900f8 = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
  }
}
