/*
 * Binds ResultActivity's two TextViews and its back-button click to a view hierarchy, and undoes
 * the binding on unbind. The constructor finds each view by id and throws if one is missing or has
 * the wrong type. unbind clears the references and the listener and may run only once.
 */
package com.ralrira.wangluokj.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrira.wangluokj.R;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  private View view2131296470;

  public ResultActivity_ViewBinding(ResultActivity target) {
    // This form binds against the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mResultTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The clicked view is kept so unbind can later remove its listener.
    view2131296470 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mResultTv = null;

    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
