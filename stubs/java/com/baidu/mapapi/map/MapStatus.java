/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from the app's calls: the SDK is a
 * renderer with native code and is not served by any registry this build uses. This plain stand-in keeps
 * the state the app gives it (settings, overlays, map status) so the results can be read; it draws no
 * map tiles.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** 地图状态：中心点与缩放级别 */
public class MapStatus {

    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
