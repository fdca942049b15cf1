package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dranemex.eduvideo.entity.ImageItem;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One local photo of the gallery pager, zoomable and turned by its angle. A tap sends message -1
 * to the pager's handler (which shows or hides its bars); cancelWork() stops a load in progress.
 */
public class ImageItemDetailFragmentMsg extends Fragment {
    private Handler handler;
    private ImageItem item;
    private PhotoView image;

    public static ImageItemDetailFragmentMsg newInstance(Handler handler, ImageItem item) {
        ImageItemDetailFragmentMsg fragment = new ImageItemDetailFragmentMsg();
        fragment.handler = handler;
        fragment.item = item;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        image = new PhotoView(inflater.getContext());
        image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (handler != null) {
                    handler.sendEmptyMessage(-1);
                }
            }
        });
        if (item != null) {
            image.setRotation(item.getAngle());
            Glide.with(this).load(item.getPhotoPath()).into(image);
        }
        return image;
    }

    public void cancelWork() {
        if (image != null && getContext() != null) {
            Glide.with(this).clear(image);
        }
    }
}
