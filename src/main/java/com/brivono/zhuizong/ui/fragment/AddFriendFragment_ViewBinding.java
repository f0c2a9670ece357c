/*
 * Connects AddFriendFragment to its inflated layout: the constructor finds each view by id in
 * source, casts it into the matching field of the fragment, and routes clicks on the contact, add
 * and share views to onViewClicked. unbind undoes this and may run only once, after which the
 * fragment's view fields are null.
 */
package com.brivono.zhuizong.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivono.zhuizong.R;

public class AddFriendFragment_ViewBinding implements Unbinder {
  private AddFriendFragment target;

  /**
   * Kept so unbind can remove the click listeners set in the constructor.
   */
  private View contactClickView;
  private View addFriendClickView;
  private View shapeAppClickView;

  public AddFriendFragment_ViewBinding(final AddFriendFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent, so a layout missing any of these views fails here at bind time.
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    contactClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-loop pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend' and method 'onViewClicked'");
    target.tvAddFriend = Utils.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
    addFriendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardAddFriend = Utils.findRequiredViewAsType(source, R.id.card_add_friend, "field 'cardAddFriend'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_shape_app, "field 'ivShapeApp' and method 'onViewClicked'");
    target.ivShapeApp = Utils.castView(view, R.id.iv_shape_app, "field 'ivShapeApp'", AppCompatImageView.class);
    shapeAppClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendFragment target = this.target;
    // A second call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContact = null;
    target.etPhone = null;
    target.tvAddFriend = null;
    target.cardAddFriend = null;
    target.ivShapeApp = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reach it.
    contactClickView.setOnClickListener(null);
    contactClickView = null;
    addFriendClickView.setOnClickListener(null);
    addFriendClickView = null;
    shapeAppClickView.setOnClickListener(null);
    shapeAppClickView = null;
  }
}
