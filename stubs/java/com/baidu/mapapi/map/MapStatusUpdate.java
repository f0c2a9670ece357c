/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from the app's calls: the SDK is a
 * renderer with native code and is not served by any registry this build uses. This plain stand-in keeps
 * the state the app gives it (settings, overlays, map status) so the results can be read; it draws no
 * map tiles.
 */
package com.baidu.mapapi.map;

/** 地图状态的变更：变为给定的状态 */
public class MapStatusUpdate {

    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}
