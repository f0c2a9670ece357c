/*
 * Binds ViewLocationActivity's views by id and routes clicks on iv_back, iv_location and
 * rl_select_data to its single onViewClicked handler. The constructor looks up each id under the
 * given root and fails at once through Utils if a view is missing or has the wrong type. It keeps
 * the clickable views so that unbind can detach their listeners. unbind clears every bound field
 * and listener and may run only once.
 */
package com.brivono.zhuizong.ui.activity.location;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brivono.zhuizong.R;

public class ViewLocationActivity_ViewBinding implements Unbinder {
  private ViewLocationActivity target;

  private View ivBackView;

  private View ivLocationView;

  private View rlSelectDataView;

  @UiThread
  public ViewLocationActivity_ViewBinding(ViewLocationActivity target) {
    // Without an explicit root, the window's whole decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewLocationActivity_ViewBinding(final ViewLocationActivity target, View source) {
    this.target = target;

    View view;
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view, so onViewClicked must
        // branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", AppCompatImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_data, "field 'rlSelectData' and method 'onViewClicked'");
    target.rlSelectData = Utils.castView(view, R.id.rl_select_data, "field 'rlSelectData'", RelativeLayout.class);
    rlSelectDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rbLocation = Utils.findRequiredViewAsType(source, R.id.rb_location, "field 'rbLocation'", RadioButton.class);
    target.rbPath = Utils.findRequiredViewAsType(source, R.id.rb_path, "field 'rbPath'", RadioButton.class);
    target.tvSelectData = Utils.findRequiredViewAsType(source, R.id.tv_select_data, "field 'tvSelectData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewLocationActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapView = null;
    target.ivBack = null;
    target.ivLocation = null;
    target.rlSelectData = null;
    target.radioGroup = null;
    target.rbLocation = null;
    target.rbPath = null;
    target.tvSelectData = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    rlSelectDataView.setOnClickListener(null);
    rlSelectDataView = null;
  }
}
