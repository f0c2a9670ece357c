/*
 * Connects MineFragment to its layout. Five text views are found, stored in the fragment and given
 * click listeners that all call onViewClicked(View), while the switch is only looked up and
 * stored. The clicked views are also kept here so unbind can detach their listeners. unbind then
 * clears the fragment's fields and its own, and throws if the bindings were already cleared.
 */
package com.brivono.zhuizong.ui.fragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivono.zhuizong.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private MineFragment target;

  private View view2131296717;

  private View view2131296697;

  private View view2131296714;

  private View view2131296695;

  private View view2131296692;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each view is found as required and then cast. A missing id, or a view that is not a
    // TextView, makes binding fail with an exception that names the field.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view2131296717 = view;
    // Debounced: rapid repeat taps are dropped, so a double tap does not open two dialogs or start
    // two update checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_app, "field 'tvShareApp' and method 'onViewClicked'");
    target.tvShareApp = Utils.castView(view, R.id.tv_share_app, "field 'tvShareApp'", TextView.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "field 'tvFeedBack' and method 'onViewClicked'");
    target.tvFeedBack = Utils.castView(view, R.id.tv_feed_back, "field 'tvFeedBack'", TextView.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch has no click binding; the fragment sets its change listener in initView.
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", Switch.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvKefu = null;
    target.tvShareApp = null;
    target.tvFeedBack = null;
    target.tvCheck = null;
    target.cbCheck = null;

    // Removing the listeners stops the views from referring to the fragment captured by the
    // anonymous listeners.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
  }
}
