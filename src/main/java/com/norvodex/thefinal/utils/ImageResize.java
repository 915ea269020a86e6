/*
 * Decodes an image file in two passes. A bounds-only read picks a power-of-two sample rate, then
 * the smaller decode is scaled down to fit the box if it still exceeds it.
 */
package com.norvodex.thefinal.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads an image file scaled down to fit a given size, without decoding it whole first.
 */
public class ImageResize {

    /**
     * The image at path, scaled to fit within width x height with its aspect ratio kept; null
     * when the file cannot be decoded.
     */
    public static Bitmap generateBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }

        // The largest power of two that keeps the decoded image at least the asked size
        int inSampleSize = 1;
        // E.g. 4000 x 3000 into 1000 x 1000: halving once gives 2000 x 1500, both large enough;
        // halving again leaves 750 high, so inSampleSize stays 2.
        while ((options.outWidth / (inSampleSize * 2)) >= width && (options.outHeight / (inSampleSize * 2)) >= height) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }

        // Here min(0.5, 0.667) = 0.5 gives 1000 x 750; a scale of 1 or more means the image
        // already fits, and it is never enlarged.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        int newWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int newHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        // createScaledBitmap may return its input, so only a distinct source bitmap is recycled.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
