/*
 * Wraps the two startActivityForResult calls of the avatar flow: the picker launched by pickImage
 * and the crop launched by start, each under its own request code. of, asSquare and start fill a
 * single Intent step by step, so the extras must be set before start. The caller's
 * onActivityResult then reads the output back with getOutput.
 */
package com.dranemex.eduvideo.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Picking a picture and cropping it for an avatar. pickImage opens the system picker (result code
 * REQUEST_PICK); of(source, output).asSquare().start(...) opens CropImageActivity (result code
 * REQUEST_CROP), which writes the cropped picture to output; getOutput reads that address back
 * from the result.
 */
public class Crop {
    public static final int REQUEST_PICK = 9162;
    public static final int REQUEST_CROP = 6709;
    /**
     * Extra keys that CropImageActivity reads back for the aspect ratio; asSquare sets both to 1,
     * which gives a centred square.
     */
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";

    private final Intent cropIntent;

    private Crop(Uri source, Uri destination) {
        cropIntent = new Intent();
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    public Crop asSquare() {
        cropIntent.putExtra(EXTRA_ASPECT_X, 1);
        cropIntent.putExtra(EXTRA_ASPECT_Y, 1);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(getIntent(context), REQUEST_CROP);
    }

    private Intent getIntent(Context context) {
        // Only the target class is set here. The same Intent is returned with its data and extras,
        // so start may be called again.
        cropIntent.setClass(context, CropImageActivity.class);
        return cropIntent;
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static void pickImage(Activity activity) {
        activity.startActivityForResult(getImagePicker(), REQUEST_PICK);
    }

    public static void pickImage(Context context, Fragment fragment) {
        fragment.startActivityForResult(getImagePicker(), REQUEST_PICK);
    }

    private static Intent getImagePicker() {
        // Offers any image type through the system content picker.
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }
}
