/*
 * Screen for sharing a piece of text, optionally with an image and a link, through the
 * ShareToZLWeiBoContract presenter. Callers build its arguments with one of the newIntent
 * overloads. initData copies those arguments into fields, and initView shows the chosen image and
 * pre-fills the editable text. The share button passes the stored values to the presenter when the
 * user is logged in; otherwise it opens LoginActivity.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.contract.ShareToZLWeiBoContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.ShareToZLWeiBoPresenterImpl;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class ShareToZLWeiBoFragment extends BaseFragment<ShareToZLWeiBoContract.Presenter> implements ShareToZLWeiBoContract.View{

    @BindView(R.id.iv_share_image)
    ImageView ivShareImage;
    @BindView(R.id.tv_content)
    EditText tvContent;
    /**
     * The image actually shown: the URL when one was given, else the local path, else null.
     */
    private String mImage;
    private String mImageUrl;
    private String mUrl;
    private String mText;
    private String mImagePath;


    /**
     * Builds the argument bundle without an image path; its keys must match the ones initData
     * reads.
     */
    public static Bundle newIntent(Context context, String content, String imageUrl, String shareUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title", content);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("url", shareUrl);
        return bundle;
    }

    /**
     * Uses the same keys as the shorter overload, plus imagePath for an image stored as a local
     * file.
     */
    public static Bundle newIntent(Context context, String content, String imageUrl, String imagePath, String shareUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title", content);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("imagePath", imagePath);
        bundle.putString("url", shareUrl);
        return bundle;
    }


    @Override
    protected void initData() {
        // Requires the fragment to have arguments. A key missing from the bundle yields null, and
        // initView treats null the same as an empty string.
        mImageUrl = getArguments().getString("imageUrl");
        mImagePath = getArguments().getString("imagePath");
        mUrl = getArguments().getString("url");
        mText = getArguments().getString("title");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //处理图片显示
        if(!TextUtils.isEmpty(mImageUrl)) {
            mImage = mImageUrl;
            ZLImageLoader.getInstance().displayImage(getContext(),mImage,ivShareImage);
        } else if(!TextUtils.isEmpty(mImagePath)) {
            mImage = mImagePath;
            ZLImageLoader.getInstance().displayImage(getContext(),"file://" + mImage, ivShareImage);
        } else {
            ivShareImage.setVisibility(View.GONE);
        }
        tvContent.setText(mText);
        // Puts the cursor after the pre-filled text, for example at index 12 for a 12-character
        // message.
        tvContent.setSelection(tvContent.getText().length());
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }

    @Override
    protected ShareToZLWeiBoContract.Presenter getPresenter() {
        return new ShareToZLWeiBoPresenterImpl(getContext(),this);
    }

    @OnClick({R.id.back, R.id.share})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.back:
                // Pops back to the previous destination in the navigation graph.
                Navigation.findNavController(this.view).navigateUp();
                break;
            case R.id.share:
                // When not logged in, this opens the login screen and leaves this screen in place,
                // so sharing needs another tap after login.
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // Sends both the original image URL, which may be null, and the resolved
                    // mImage, which holds the local path when no URL was given.
                    mPresenter.sendweiboForMobile(mImageUrl, mImage, mText, mUrl);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_to_zlwei_bo;
    }

}
