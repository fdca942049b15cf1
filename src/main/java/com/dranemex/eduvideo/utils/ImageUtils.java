package com.dranemex.eduvideo.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Picture helpers of the older screens: EXIF rotation, turning, scaling, saving as JPEG, and
 * telling the gallery about a new picture.
 */
public class ImageUtils {
    private ImageUtils() {
    }

    /** The rotation (0, 90, 180 or 270) recorded in a picture's EXIF data. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** The picture turned by degree; the same picture when degree is 0 or it is null. */
    public static Bitmap changeRotate(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void saveJPGE_After(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Turns the picture file by degree and saves it over itself. */
    public static void saveRotate(String path, int degree) {
        if (degree % 360 == 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        saveJPGE_After(changeRotate(bitmap, degree), path);
    }

    /**
     * Decodes a picture at most maxWidth wide (sampling down). isLandscape[0] tells whether the
     * picture is wider than high.
     */
    public static Bitmap revitionImageSize(String path, boolean scale, int maxWidth, boolean[] isLandscape) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            throw new IOException("not a picture: " + path);
        }
        if (isLandscape != null && isLandscape.length > 0) {
            isLandscape[0] = options.outWidth > options.outHeight;
        }
        int sample = 1;
        while (scale && maxWidth > 0 && options.outWidth / (sample * 2) >= maxWidth) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The picture scaled to width (keeping its ratio) when it is wider; else itself. */
    public static Bitmap zoomInImg(Bitmap bitmap, boolean filter, int width) {
        if (bitmap == null || width <= 0 || bitmap.getWidth() <= width) {
            return bitmap;
        }
        int height = bitmap.getHeight() * width / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /** The bitmap scaled to exactly width x height px. */
    public static Bitmap zoomImg(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static ByteArrayOutputStream bytesToInStream(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out;
    }

    /** Tells the media store about a new picture file so the gallery shows it. */
    public static void scanPhotos(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
