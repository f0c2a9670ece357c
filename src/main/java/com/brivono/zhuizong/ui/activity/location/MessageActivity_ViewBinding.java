/*
 * Wires MessageActivity's `content` FrameLayout and the `iv_back` click handler when constructed,
 * and releases both in `unbind`. The one-argument constructor looks up views in the activity
 * window's decor view. `findRequired*` throws if an id is absent under `source`.
 */
package com.brivono.zhuizong.ui.activity.location;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivono.zhuizong.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View view7f0900d6;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // `unbind` works once: it nulls `target` before clearing the fields, so a second call fails
    // here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    // The listener is removed so the view no longer holds the anonymous class, which references
    // the activity.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
  }
}
