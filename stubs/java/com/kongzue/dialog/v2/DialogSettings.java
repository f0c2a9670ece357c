/*
 * Stand-in for Kongzue Dialog V2's DialogSettings (com.kongzue.dialog.v2), written from the app's calls
 * because no package registry serves that library. The app sets the global style (0 = Material); the
 * stand-in dialogs are plain platform dialogs, which are already drawn in the platform's Material style,
 * so the value is only kept.
 */
package com.kongzue.dialog.v2;

public class DialogSettings {

    /** 全局对话框风格：0 = Material */
    public static int style = 0;
}
