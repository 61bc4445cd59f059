package com.rs.commons.base.comm.image;

import android.graphics.Bitmap;

import com.rs.commons.base.data.BaseResponse;

/**
 * Result of ImageDownloadHelper.getBitmapFromUrl: the downloaded bitmap on success.
 */
public class ImageDownloadResponse extends BaseResponse {

    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
