/*
 * Stand-in for wandersnail's ClearEditText (cn.wandersnail.widget.textview), written from the app's calls
 * because no package registry serves that library. The app inflates it from a layout and reads getText(),
 * so it is a plain edit field with the two constructors layout inflation needs.
 */
package cn.wandersnail.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
