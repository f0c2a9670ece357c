/*
 * Stand-in for Kongzue Dialog V2's CustomDialog (com.kongzue.dialog.v2), written from the app's calls
 * because no package registry serves that library (and its public sources name the bind callback
 * BindView, not OnBindView as the app does). It inflates the given layout into a real android.app.Dialog
 * with a transparent window, shows it and hands the dialog and the inflated root view to the callback.
 */
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class CustomDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private final Dialog dialog;

    private CustomDialog(Context context, int layoutId, OnBindView onBindView) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 以一个 FrameLayout 为父布局来解析，保留布局根节点自己的 LayoutParams（宽高、边距）
        View rootView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        dialog.setContentView(rootView, rootView.getLayoutParams());
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (onBindView != null) {
            onBindView.onBind(this, rootView);
        }
    }

    public static CustomDialog show(Context context, int layoutId, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog(context, layoutId, onBindView);
        customDialog.dialog.show();
        return customDialog;
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
