/*
 * Wraps a plain Dialog around the dialog_load layout and lets callers change its message through
 * setText.
 */
package com.brivono.zhuizong.ui.customerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.brivono.zhuizong.R;

/**
 * 加载中对话框：转圈加一行文字
 */
public class LoadDialog extends Dialog {

    private final TextView tvText;

    public LoadDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_load);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only outside touches are ignored; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
        tvText = findViewById(R.id.tv_load_text);
    }

    public void setText(String text) {
        tvText.setText(text);
    }
}
