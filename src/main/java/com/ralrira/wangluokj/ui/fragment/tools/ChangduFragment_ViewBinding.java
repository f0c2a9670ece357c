/*
 * Wires ChangduFragment's five input fields and routes clicks from its five convert buttons and
 * the back view to one onClick, which branches on view id. The constructor stores each clicked
 * view in a field so unbind can later remove its listener. Fields and listeners are released in
 * the order they were bound.
 */
package com.ralrira.wangluokj.ui.fragment.tools;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrira.wangluokj.R;

public class ChangduFragment_ViewBinding implements Unbinder {
  private ChangduFragment target;

  /**
   * These fields belong to this class only: here view7f080142 holds the tv_change_fm view, while
   * the other two bindings use that name for their submit view.
   */
  private View view7f080144;

  private View view7f080146;

  private View view7f080142;

  private View view7f080145;

  private View view7f080143;

  private View view7f0800ab;

  public ChangduFragment_ViewBinding(final ChangduFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time when an id is missing or the view is not an
    // EditText, naming the field in the message, so a layout change shows up here.
    target.mKmEd = Utils.findRequiredViewAsType(source, R.id.ed_km, "field 'mKmEd'", EditText.class);
    target.mmEd = Utils.findRequiredViewAsType(source, R.id.ed_m, "field 'mmEd'", EditText.class);
    target.mfmEd = Utils.findRequiredViewAsType(source, R.id.ed_fm, "field 'mfmEd'", EditText.class);
    target.mlmEd = Utils.findRequiredViewAsType(source, R.id.ed_lm, "field 'mlmEd'", EditText.class);
    target.mhmEd = Utils.findRequiredViewAsType(source, R.id.ed_hm, "field 'mhmEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change_km, "method 'onClick'");
    view7f080144 = view;
    // The debouncing listener drops a click that arrives before the main thread has finished with
    // the previous one, so a double tap on a convert button runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_m, "method 'onClick'");
    view7f080146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_fm, "method 'onClick'");
    view7f080142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_lm, "method 'onClick'");
    view7f080145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_hm, "method 'onClick'");
    view7f080143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0800ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangduFragment target = this.target;
    // target is nulled first, so a second unbind throws IllegalStateException instead of reaching
    // the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the fragment's fields and the listeners are cleared, these views no longer refer to
    // the fragment.
    target.mKmEd = null;
    target.mmEd = null;
    target.mfmEd = null;
    target.mlmEd = null;
    target.mhmEd = null;

    view7f080144.setOnClickListener(null);
    view7f080144 = null;
    view7f080146.setOnClickListener(null);
    view7f080146 = null;
    view7f080142.setOnClickListener(null);
    view7f080142 = null;
    view7f080145.setOnClickListener(null);
    view7f080145 = null;
    view7f080143.setOnClickListener(null);
    view7f080143 = null;
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
  }
}
