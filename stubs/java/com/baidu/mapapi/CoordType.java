/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from the app's calls: the SDK is a
 * renderer with native code and is not served by any registry this build uses. This plain stand-in keeps
 * the state the app gives it (settings, overlays, map status) so the results can be read; it draws no
 * map tiles.
 */
package com.baidu.mapapi;

/** 坐标类型：GCJ02 = 国测局坐标 */
public enum CoordType {
    GCJ02
}
