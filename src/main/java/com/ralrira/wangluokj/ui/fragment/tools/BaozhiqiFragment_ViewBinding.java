/*
 * Wires BaozhiqiFragment's two labels and routes clicks from four views (back, production date,
 * shelf life, submit) to its onClick, which tells them apart by view id. unbind nulls the labels
 * and removes each listener, so these views no longer hold the fragment.
 */
package com.ralrira.wangluokj.ui.fragment.tools;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrira.wangluokj.R;

public class BaozhiqiFragment_ViewBinding implements Unbinder {
  private BaozhiqiFragment target;

  private View view7f0800ab;

  private View view7f0800af;

  private View view7f0800ac;

  private View view7f080142;

  public BaozhiqiFragment_ViewBinding(final BaozhiqiFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if source lacks the id or, for the labels, if the view is
    // not a TextView.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mEndTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0800ab = view;
    // Every listener forwards to the same onClick; DebouncingOnClickListener drops a click that
    // arrives before the main thread has finished with the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time_select, "method 'onClick'");
    view7f0800af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end_select, "method 'onClick'");
    view7f0800ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onClick'");
    view7f080142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaozhiqiFragment target = this.target;
    // Nulling target before anything else makes a repeated unbind fail with this exception instead
    // of calling methods on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mEndTimeTv = null;

    // Listeners are removed in the order they were set, each followed by clearing its field.
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
    view7f0800af.setOnClickListener(null);
    view7f0800af = null;
    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
    view7f080142.setOnClickListener(null);
    view7f080142 = null;
  }
}
