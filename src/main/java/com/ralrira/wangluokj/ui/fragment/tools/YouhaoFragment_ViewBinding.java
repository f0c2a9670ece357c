/*
 * Connects YouhaoFragment to its inflated layout. The constructor stores the three text fields
 * found by id in the fragment. It gives the back and submit views listeners that forward to the
 * fragment's onClick. unbind clears the fields and listeners and throws if it runs a second time.
 */
package com.ralrira.wangluokj.ui.fragment.tools;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrira.wangluokj.R;

public class YouhaoFragment_ViewBinding implements Unbinder {
  private YouhaoFragment target;

  /**
   * The back view is kept so that unbind can remove its listener.
   */
  private View view7f080240;

  /**
   * The submit view is kept for the same reason.
   */
  private View view7f0802e3;

  public YouhaoFragment_ViewBinding(final YouhaoFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing from the layout or the view is not an EditText.
    target.edGongli = Utils.findRequiredViewAsType(source, R.id.ed_gongli, "field 'edGongli'", EditText.class);
    target.edGongshen = Utils.findRequiredViewAsType(source, R.id.ed_gongshen, "field 'edGongshen'", EditText.class);
    target.edJine = Utils.findRequiredViewAsType(source, R.id.ed_jine, "field 'edJine'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f080240 = view;
    // The debouncing listener ignores clicks that arrive in quick succession before passing one to
    // onClick.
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
    YouhaoFragment target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edGongli = null;
    target.edGongshen = null;
    target.edJine = null;

    // Removing the listeners means the views no longer hold a reference to the fragment.
    view7f080240.setOnClickListener(null);
    view7f080240 = null;
    view7f0802e3.setOnClickListener(null);
    view7f0802e3 = null;
  }
}
