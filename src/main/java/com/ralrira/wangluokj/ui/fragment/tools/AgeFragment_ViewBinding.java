/*
 * Wires AgeFragment's views: the constructor fills mTimeTv and routes clicks on the back,
 * date-select and submit views to AgeFragment.onClick, which tells them apart by id, and unbind
 * undoes all of it. Each clicked view is kept in a field so unbind can remove its listener.
 */
package com.ralrira.wangluokj.ui.fragment.tools;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrira.wangluokj.R;

public class AgeFragment_ViewBinding implements Unbinder {
  private AgeFragment target;

  private View view7f0800ab;

  private View view7f0800af;

  private View view7f080142;

  public AgeFragment_ViewBinding(final AgeFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when source lacks the id, so a layout without one of these
    // ids fails at bind time, not on a click.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0800ab = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // with the previous one, so a double tap runs onClick once.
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
    AgeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;

    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
    view7f0800af.setOnClickListener(null);
    view7f0800af = null;
    view7f080142.setOnClickListener(null);
    view7f080142 = null;
  }
}
