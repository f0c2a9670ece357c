/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from the app's calls: the SDK is a
 * renderer with native code and is not served by any registry this build uses. This plain stand-in keeps
 * the state the app gives it (settings, overlays, map status) so the results can be read; it draws no
 * map tiles.
 * fromResource decodes the app's drawable with the context that SDKInitializer.initialize stored.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        Bitmap bitmap = BitmapFactory.decodeResource(SDKInitializer.getContext().getResources(), resourceId);
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
