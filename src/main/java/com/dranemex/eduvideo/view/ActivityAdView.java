/*
 * Shows a promotional image in a dialog, at most once per stamp from TimeUtil.getTimesmorning, and
 * only while the current time lies between the entity's start and end times. showActivityView
 * checks the time window, then compares today's stamp with the one stored in shared preferences
 * and saves the new stamp. It then inflates the view through initView and shows it in an
 * AlertDialog. The image is loaded by Glide. Tapping it dismisses the dialog and passes the entity
 * to the registered listener, while the close icon only dismisses. The Activity is held through a
 * WeakReference.
 */
package com.dranemex.eduvideo.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MainAdEntity;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.TimeUtil;

import java.lang.ref.WeakReference;

public class ActivityAdView implements View.OnClickListener {
    private WeakReference<Activity> weakReference;
    private View view;
    private ImageView icActivity;
    private ImageView icClose;
    AlertDialog alertDialog;
    private MainAdEntity mainAdEntity;
    private onClickListener onClickListener;
    /**
     * Shared-preferences key under which the last shown stamp is stored.
     */
    private String SP_TODAYTIME="sp_toadytime";

    public ActivityAdView(Activity activity, MainAdEntity mainAdEntity) {
        this.weakReference = new WeakReference<>(activity);
        this.mainAdEntity = mainAdEntity;


    }

    public void showActivityView() {

        // Both bounds are inclusive: a current time equal to start or end still shows the dialog.
        // Long.parseLong throws NumberFormatException if either time string is not a number.
        if (TimeUtil.getCurrentTime() < Long.parseLong(mainAdEntity.getStart_time())
                || TimeUtil.getCurrentTime() > Long.parseLong(mainAdEntity.getEnd_time())) {
            //不在时间范围
            return;
        }
        String todaytime=String.valueOf(TimeUtil.getTimesmorning());

        String lasttiem= SharePreferencesUtils.getString(weakReference.get(),SP_TODAYTIME);



        // TextUtils.equals treats two nulls as equal and one null as unequal, so on the first run
        // (nothing stored) the dialog is shown.
        if(TextUtils.equals(todaytime,lasttiem)){
            return;
        }else{
            //更新下 时间
            SharePreferencesUtils.putString(weakReference.get(),SP_TODAYTIME,todaytime);
        }

        // initView must run before the builder, because it assigns the view that setView uses.
        initView();

        alertDialog = new AlertDialog.Builder(weakReference.get(), R.style.ActivityAppDialogTheme).setView(view, 0, 0, 0, 0)
                .create();

        alertDialog.show();

    }


    public void initView() {
        view = LayoutInflater.from(weakReference.get()).inflate(R.layout.layout_activity_view, null);

        icClose = (ImageView) view.findViewById(R.id.iv_close);
        icActivity = (ImageView) view.findViewById(R.id.iv_activity);

        icActivity.setOnClickListener(this);
        icClose.setOnClickListener(this);

        Point point = DensityUtil.getDisplaySize(weakReference.get());
        // The image is 80% of the display width: a 1080-pixel-wide screen gives 864.
        final int width = (int) (point.x * 0.8);

        icActivity.getLayoutParams().width = width;

        Glide.with(weakReference.get()).asBitmap().load(mainAdEntity.getInfo_url()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ViewGroup.LayoutParams layoutParams = icActivity.getLayoutParams();

                // Keeps the bitmap's aspect ratio, multiplying before the integer division. For
                // example, width 864 with a 600x400 bitmap gives 864*400/600 = 576.
                layoutParams.height = width * resource.getHeight() / resource.getWidth();
                icActivity.setImageBitmap(resource);

                // The close icon is made visible only once the bitmap has arrived.
                icClose.setVisibility(View.VISIBLE);
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity:
                // alertDialog is set in showActivityView before the dialog holding these views is
                // shown.
                alertDialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onContentClick(mainAdEntity);
                }
                break;

            case R.id.iv_close:
                alertDialog.dismiss();
                break;

        }

    }

    public void setOnClickListener(ActivityAdView.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onContentClick(MainAdEntity mainAdEntity);
    }

}
