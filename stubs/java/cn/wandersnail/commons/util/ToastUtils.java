/*
 * Stand-in for wandersnail's ToastUtils (cn.wandersnail.commons.util), written from the app's calls
 * because no package registry serves that library. showShort shows a real short Toast. The library takes
 * its Context from its own application holder; the stand-in has none, so it finds the running
 * Application once through android.app.ActivityThread.currentApplication() by reflection (a hidden but
 * long-standing platform method; reflection keeps this compiling against the public SDK). It works on a
 * device and under Robolectric, which sets up ActivityThread with the test Application.
 */
package cn.wandersnail.commons.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Context context;

    public static void showShort(CharSequence text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    private static Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no running Application found", e);
            }
        }
        return context;
    }
}
