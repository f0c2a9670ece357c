/*
 * Connects DianfeiFragment to its inflated layout. The constructor looks up two text fields and
 * two text views by id and stores them in the fragment's fields. It then gives four clickable
 * views listeners that all forward to the fragment's onClick. unbind undoes all of this and can
 * run only once for each binding.
 */
package com.ralrira.wangluokj.ui.fragment.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrira.wangluokj.R;

public class DianfeiFragment_ViewBinding implements Unbinder {
  private DianfeiFragment target;

  /**
   * Each clicked view is kept so that unbind can remove its listener later.
   */
  private View view7f080240;

  private View view7f080244;

  private View view7f080242;

  private View view7f0802e3;

  public DianfeiFragment_ViewBinding(final DianfeiFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing from the layout or the view is not of the given type.
    target.edDianfei = Utils.findRequiredViewAsType(source, R.id.ed_dianjia, "field 'edDianfei'", EditText.class);
    target.edGonglv = Utils.findRequiredViewAsType(source, R.id.ed_gonglv, "field 'edGonglv'", EditText.class);
    target.mDayTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_day, "field 'mDayTimeTv'", TextView.class);
    target.mMouthTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_mouth, "field 'mMouthTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f080240 = view;
    // Butter Knife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time_select, "method 'onClick'");
    view7f080244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end_select, "method 'onClick'");
    view7f080242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onClick'");
    view7f0802e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DianfeiFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call is detected by the check above.
    this.target = null;

    target.edDianfei = null;
    target.edGonglv = null;
    target.mDayTimeTv = null;
    target.mMouthTimeTv = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view7f080240.setOnClickListener(null);
    view7f080240 = null;
    view7f080244.setOnClickListener(null);
    view7f080244 = null;
    view7f080242.setOnClickListener(null);
    view7f080242 = null;
    view7f0802e3.setOnClickListener(null);
    view7f0802e3 = null;
  }
}
