/*
 * Resizes a bitmap to an exact width and height through a scaling matrix.
 */
package com.brivono.zhuizong.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

    //把图片缩放到 newWidth x newHeight
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // Each axis scales on its own: 200×100 to 100×100 gives 0.5 and 1.0, so the aspect ratio
        // is not kept.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }
}
