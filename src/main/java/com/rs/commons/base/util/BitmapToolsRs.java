package com.rs.commons.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Bitmap conversions: drawable to bitmap, bitmap to PNG bytes or stream and back, base64 to bitmap,
 * downscaling.
 */
public class BitmapToolsRs {

    /** Side used for drawables without an intrinsic size (e.g. a plain colour). */
    private static final int DEFAULT_SIZE_PX = 96;

    /**
     * A BitmapDrawable gives its own bitmap; any other drawable is drawn at its intrinsic size.
     */
    public static Bitmap convertDrawableToBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_SIZE_PX;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_SIZE_PX;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * PNG bytes of the bitmap; null for a null bitmap.
     */
    public static byte[] convertBitmapToByteArray(Bitmap bitmap) {

        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Decodes image bytes; null for null or empty input or undecodable bytes.
     */
    public static Bitmap convertByteArrayToBitmap(byte[] bytes) {

        if (bytes == null || bytes.length == 0) {
            return null;
        }

        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The bitmap as a stream of PNG bytes.
     */
    public static InputStream convertBitmapToInputStream(Bitmap bitmap) {

        return new ByteArrayInputStream(convertBitmapToByteArray(bitmap));
    }

    /**
     * Decodes a base64 string of image bytes.
     */
    public static Bitmap convertBase64StringToBitmap(String base64) {

        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Scales the bitmap down, keeping its aspect ratio, so that its longer side is at most maxSize.
     * A bitmap that already fits is returned as it is.
     */
    public static Bitmap createScaledDownBitmap(Bitmap bitmap, int maxSize) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if (width <= maxSize && height <= maxSize) {
            return bitmap;
        }

        float ratio = Math.min((float) maxSize / width, (float) maxSize / height);
        int newWidth = Math.max(1, Math.round(width * ratio));
        int newHeight = Math.max(1, Math.round(height * ratio));

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
