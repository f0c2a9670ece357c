/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from the app's calls: the SDK is a
 * renderer with native code and is not served by any registry this build uses. This plain stand-in keeps
 * the state the app gives it (settings, overlays, map status) so the results can be read; it draws no
 * map tiles.
 * MapView is a real view (a FrameLayout, so layouts inflate it) that owns one BaiduMap. It adds no child
 * views (no logo, no zoom buttons); the app's mapConfig() checks getChildAt(1) for null first.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** 替身没有缩放按钮，显示与否都无事可做 */
    public void showZoomControls(boolean show) {
    }

    /*
     * 与 Activity 生命周期同步的几个方法：替身不绘制瓦片、不在后台运行，状态都保存在 BaiduMap 对象里，
     * 暂停、恢复、保存状态都无事可做；销毁时释放所有覆盖物。
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
    }
}
