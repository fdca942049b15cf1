/*
 * Runs the avatar-and-sex step of registration: it binds the layout to UpdateAvatarViewModel,
 * requests the registration config on start and reacts to two view-model events. A sex event
 * recolours the two sex buttons. An avatar event opens a single-image gallery whose pick is
 * compressed with Luban and then uploaded through the view model. On a successful upload the
 * returned URL is stored and the avatar is marked chosen. Submitting is enabled once a sex is also
 * picked, and the image is shown from that URL.
 */
package com.dranemex.eduvideo.mine.view.register_process.updateAvatar;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.databinding.ActivityUpdateAvatarBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.library_base.utils.glide.GlideEngine;
import com.dranemex.eduvideo.mine.application.MineViewModelFactory;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.mine.UploadImageBean;
import com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * initContentView and initVariableId supply the layout and the binding variable through which the
 * layout reaches viewModel.
 */
public class UpdateAvatarActivity extends BaseActivity<ActivityUpdateAvatarBinding, UpdateAvatarViewModel> implements IUpdateAvatarContractView.IView{

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_update_avatar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(UpdateAvatarActivity.this, ContextCompat.getColor(this,R.color.base_F2F2F2), 0);
        getRegisterConfig();
        viewModel.setLoadSir(binding.loadSir);
    }

    @Override
    public UpdateAvatarViewModel initViewModel() {
        // The factory gets a new UpdateAvatarModel, and ViewModelProvider scopes the view model to
        // this activity so it survives configuration changes.
        MineViewModelFactory factory = MineViewModelFactory.getInstance(getApplication(), new UpdateAvatarModel());
        return new ViewModelProvider(this, factory).get(UpdateAvatarViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.mUi.isCheckedSex.observe(this,integer -> {
            // 0 turns the male button base_red and the female one white, and 1 does the reverse;
            // any other value leaves both colours as they were.
            if (integer == 0){
                //男
                binding.roundNan.getDelegate().setBackgroundColor(ContextCompat.getColor(this,R.color.base_red));
                binding.roundNv.getDelegate().setBackgroundColor(ContextCompat.getColor(this,R.color.white));
            }else if (integer==1){
                //女
                binding.roundNan.getDelegate().setBackgroundColor(ContextCompat.getColor(this,R.color.white));
                binding.roundNv.getDelegate().setBackgroundColor(ContextCompat.getColor(this,R.color.base_red));
            }
        });

        viewModel.mUi.chooseAvatar.observe(this, b -> {
            // Images only, no camera tile and at most one selection, so the result handled below
            // holds a single item.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .setMaxSelectNum(1)
                    .setCompressEngine(new CompressFileEngine() {
                        @Override
                        public void onStartCompress(Context context, ArrayList<Uri> arrayList, OnKeyValueResultCallbackListener call) {
                            // ignoreBy(100) makes Luban leave files under 100 KB uncompressed.
                            // Each result is handed back to the picker keyed by its source string.
                            Luban.with(context).load(arrayList).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String source, File compressFile) {
                                    if (call != null) {
                                        call.onCallback(source, compressFile.getAbsolutePath());
                                    }
                                }

                                @Override
                                public void onError(String source, Throwable e) {
                                    if (call != null) {
                                        // On error the source is reported with a null path instead
                                        // of a compressed one.
                                        call.onCallback(source, null);
                                    }
                                }
                            }).launch();
                        }
                    })
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            //处理结果
                            if (result != null) {
                                // With at most one selection, index 0 is the picked image.
                                LocalMedia media = result.get(0);
                                String path = null;
                                // When the media is marked compressed, only its compressed path is
                                // used; otherwise only its real path is used. An empty path leaves
                                // path null, and no upload is made.
                                if (media.isCompressed()) {
                                    if (!TextUtils.isEmpty(media.getCompressPath())) {
                                        path = media.getCompressPath();
                                    }
                                } else {
                                    if (!TextUtils.isEmpty((media.getRealPath()))) {
                                        path = media.getRealPath();
                                    }
                                }
                                if (path != null) {
                                    viewModel.updateAvatar(new File(path), new OkHttpCallBack<UploadImageBean>() {
                                        @Override
                                        public void onSuccess(UploadImageBean object) {
                                            viewModel.setAvatar(object.getUrl());

                                            // isChooseAva records the upload. Submit is enabled
                                            // here only if isCheckedSex already holds a choice
                                            // other than -1.
                                            viewModel.isChooseAva.set(true);
                                            if (viewModel.isCheckedSex.get() != -1){
                                                viewModel.mCanSubmit.set(true);
                                            }

                                            String stringUrl = object.getUrl();
                                            //成功后显示更新头像按钮
                                            viewModel.showUpdateAvatar.set(View.VISIBLE);
                                            Glide.with(UpdateAvatarActivity.this).load(stringUrl).into(binding.ivAvatar);
                                        }

                                        @Override
                                        public void onFail(int code, String msg) {
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        });
    }


    @Override
    public void getRegisterConfig() {
        viewModel.getRegisterConfig(new OkHttpCallBack<RegisterConfigBean.ResultBean>() {
            @Override
            public void onSuccess(RegisterConfigBean.ResultBean resultBean) {

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
}
