/*
 * Converts between Bitmap and byte arrays for the note database, and shrinks bitmaps either while
 * decoding, by sample size, or afterwards, to fit a maximum side length.
 */
package com.alvevia.drawingnotes.Ultis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class ImageConvetByte {
    public static final String TAG = "ImageConvetByte";

    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public static Bitmap getBitmap(byte[] bytes) {
        // A null blob, such as an empty background column, yields a null bitmap instead of an
        // exception.
        if( bytes == null){
            return null;
        }else {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    public static Bitmap kichThuoc2(byte[] image, int scale) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // scale is the inSampleSize: with 4, each side is divided by 4, so 1200 x 800 decodes to
        // 300 x 200.
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeByteArray(image, 0, image.length, options);
        return bitmap;
    }

    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        if (image == null) {
            Log.e(TAG, "getResizedBitmap: image null " );
            return image;
        }else {
            int width = image.getWidth();
            int height = image.getHeight();
            float bitmapRatio = (float) width / (float) height;
            // Scales the longer side to maxSize and keeps the ratio. 1200 x 800 with maxSize 600
            // gives ratio 1.5 and a 600 x 400 result, while 800 x 1200 gives 400 x 600. Images
            // already within maxSize are returned unchanged.
            if (width > maxSize || height > maxSize) {
                if (bitmapRatio > 1) {
                    width = maxSize;
                    height = (int) (width / bitmapRatio);
                } else {
                    height = maxSize;
                    width = (int) (height * bitmapRatio);
                }
                return Bitmap.createScaledBitmap(image, width, height, true);
            } else {
                return image;
            }
        }

    }


}
