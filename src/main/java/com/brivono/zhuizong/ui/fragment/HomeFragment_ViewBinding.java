/*
 * Wires a HomeFragment to its inflated layout. The constructor looks up the map view, four
 * clickable views and an empty-map container in the source view, and writes them into the
 * fragment's fields. Clicks on the four clickable views go to the fragment's onViewClicked(View).
 * Those views are also kept here so that unbind can detach their listeners. unbind must run once,
 * after the constructor, and it empties both the fragment's fields and this object's own
 * references.
 */
package com.brivono.zhuizong.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brivono.zhuizong.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners, one field for each view
   * that gets a click handler.
   */
  private View view2131296473;

  private View view2131296563;

  private View view2131296606;

  private View view2131296607;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout without one of these ids, or with a view of another
    // type, makes binding fail here rather than leave a null field.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ll_friend, "field 'llFriend' and method 'onViewClicked'");
    target.llFriend = Utils.castView(view, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    view2131296473 = view;
    // All four listeners pass the clicked view through, so the fragment's single onViewClicked
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_message, "field 'icMessage' and method 'onViewClicked'");
    target.icMessage = Utils.castView(view, R.id.ic_message, "field 'icMessage'", AppCompatImageView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_location, "field 'ivMainLocation' and method 'onViewClicked'");
    target.ivMainLocation = Utils.castView(view, R.id.iv_main_location, "field 'ivMainLocation'", AppCompatImageView.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_path, "field 'ivMainPath' and method 'onViewClicked'");
    target.ivMainPath = Utils.castView(view, R.id.iv_main_path, "field 'ivMainPath'", AppCompatImageView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMapNo = Utils.findRequiredViewAsType(source, R.id.ll_map_no, "field 'llMapNo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapView = null;
    target.llFriend = null;
    target.icMessage = null;
    target.ivMainLocation = null;
    target.ivMainPath = null;
    target.llMapNo = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the fragment.
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
