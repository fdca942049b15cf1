/*
 * Builds the personal profile screen: it asks MineViewModel for the user header, VIP card
 * collection, newbie tasks and menu tabs, then fills recycler views when the view model's UI
 * events fire. The visibility reported through setMenuVisibility is kept in mIsVisibleToUser,
 * which drives status-bar colours and whether onResume reloads VIP cards. Changing the avatar and
 * contacting support share one bottom sheet, and the isCallPhone flag decides whether its first
 * button opens the gallery or dials a number. When a permission is missing, a consent dialog is
 * shown first, and the choice it acts on is carried through MMKV. Picked or captured images go
 * through a Luban compression engine before they are previewed and passed to
 * viewModel.updateAvatar.
 */
package com.dranemex.eduvideo.mine.view.mine;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.bdtj.BuriedPointStatistics;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.views.RecyclerViewH;
import com.dranemex.eduvideo.databinding.MineFragmentMineBinding;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseFragment;
import com.dranemex.eduvideo.library_base.utils.GsonUtils;
import com.dranemex.eduvideo.library_base.utils.MaterialDialogUtils;
import com.dranemex.eduvideo.library_base.utils.glide.GlideEngine;
import com.dranemex.eduvideo.mine.application.MineViewModelFactory;
import com.dranemex.eduvideo.mine.view.download.data.MyDataActivity;
import com.dranemex.eduvideo.mine.view.mine.adapter.MineAdapter;
import com.dranemex.eduvideo.mine.view.mine.adapter.MineRecyclerViewAdapter;
import com.dranemex.eduvideo.mine.view.mine.adapter.VipCardAdapter;
import com.dranemex.eduvideo.module_video.view.cc.live.CCLiveActivity;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.MineMenuBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.TabBeanNew;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * The generic arguments tie the fragment to MineFragmentMineBinding and MineViewModel. The
 * inherited binding and viewModel fields used throughout come from initContentView, initVariableId
 * and initViewModel at the bottom of the class.
 */
public class MineFragment extends BaseFragment<MineFragmentMineBinding, MineViewModel> {

    /**
     * Shared bottom sheet, created lazily by initBottomDialog and set to null in onDestroyView, so
     * the next avatar or call request builds a fresh one against the current activity.
     */
    private BottomSheetDialog mBottomDialog;
    /**
     * Inflated only while it is null, together with a new sheet; the three TextView fields below
     * are looked up from it at that moment.
     */
    private View mDialogView;
    /**
     * Its label is switched between the gallery text and the call text by the updateAvatar and
     * callPhone observers before each show.
     */
    private TextView mDialogTvPhoto;
    private TextView mDialogTvCancel;
    /**
     * Hidden in call mode, because that mode offers only one action.
     */
    private TextView mDialogTvCamera;
    /**
     * Set false by the updateAvatar event and true by the callPhone event. The photo button's
     * click handler and choosePic both read it, so it must be set before the sheet is shown.
     */
    private boolean isCallPhone = false;
    /**
     * Permission consent dialog, built on the first call to showPermissionDialog and reused
     * afterwards; later calls change only its content text.
     */
    private MaterialDialog dialog;
    /**
     * Last value passed to setMenuVisibility. It starts false, so an onResume that comes before
     * any visibility call sets the white status bar and skips the VIP reload.
     */
    private boolean mIsVisibleToUser;

    /**
     * Moves the view 20 px down and back. REVERSE with a repeat count of 5 gives six 600 ms passes
     * (0→20, 20→0, and so on), 3.6 s in total, ending at 0 so the card comes to rest in its
     * laid-out position.
     */
    private void startVipCardAnimator(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, 20);
        objectAnimator.setDuration(600);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(5);
        objectAnimator.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBar(mIsVisibleToUser);
        if (mIsVisibleToUser) {
            viewModel.getVipCardCollection();
        }
        String jsonUserInfo = MMKV.defaultMMKV().getString(BaseConfig.KeyConfig.KEY_USER_INFO, null);
        if (jsonUserInfo != null) {
            //json解析对象
            viewModel.mUserInfo = GsonUtils.fromLocalJson(jsonUserInfo, UserInfoBean.ResultBean.class);
            viewModel.data.set(viewModel.mUserInfo);
        }
    }

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        Logger.v("setMenuVisibility:" + isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        setStatusBar(isVisibleToUser);

        if (binding != null && isVisibleToUser) {
            //刷新头像
            //动效
            if (viewModel != null) {
                viewModel.loginUpdateUserHeader();
                viewModel.getVipCardCollection();
            }
            startVipCardAnimator(binding.ivVipCard);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBottomDialog != null) {
            mBottomDialog.dismiss();
            mBottomDialog.cancel();
            mBottomDialog = null;
            mDialogView = null;
        }
    }

    /**
     * Does nothing while viewModel is null, which can happen when setMenuVisibility runs before
     * the view model is created. When shown, the background follows isVip: the value 1 picks
     * base_color_7e6b5a and any other value picks base_color_2a292e.
     */
    private void setStatusBar(boolean shouldChangeStatusBar) {
        if (viewModel != null) {
            if (shouldChangeStatusBar) {
                //重新设置状态栏前景色是深色
                StatusBarUtil.setDarkMode(requireActivity());
                //按会员状态设置状态栏背景色
                if (viewModel.isVip.get() == 1) {
                    StatusBarUtil.setColor(requireActivity(), ContextCompat.getColor(requireActivity(), R.color.base_color_7e6b5a), 0);
                } else {
                    StatusBarUtil.setColor(requireActivity(), ContextCompat.getColor(requireActivity(), R.color.base_color_2a292e), 0);
                }
            } else {
                //重新设置状态栏前景色是浅色
                StatusBarUtil.setLightMode(requireActivity());
                //设置状态栏背景色为白色
                StatusBarUtil.setColor(requireActivity(), ContextCompat.getColor(requireActivity(), R.color.base_white), 0);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

        //测试直播入口
        binding.tvTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenParamsBean openParamsBean = new OpenParamsBean();
                openParamsBean.setUrl("?lesson_id=100008&wk_id=70705&live_id=15141");
                CCLiveActivity.open(getActivity(), openParamsBean);
            }
        });
        String title = getString(R.string.common_str_apk_version);
        // The version string resource is a format pattern that takes the app version name as its
        // single argument.
        binding.tvVisionCode.setText(String.format(title, AppUtils.getAppVersionName()));
        binding.smartRefresh.setEnableLoadMore(false);
        binding.smartRefresh.setOnRefreshListener(refreshLayout -> {
            viewModel.getUserHeader();
            viewModel.getVipCardCollection();
            viewModel.getNewbieTask();
            viewModel.getMenuTabData("3", "5");
        });
        // Built up front so the sheet normally exists before the first avatar or call event; the
        // observers still rebuild it if onDestroyView has cleared it.
        initBottomDialog();
        viewModel.getLink();
        viewModel.getNewbieTask();
        viewModel.getMenuTabData("3", "5");
        viewModel.getUserHeader();
        viewModel.getVipCardCollection();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //展示数据
        viewModel.mUi.menuDataLoadOk.observe(this, unused -> {
            // initPageTab runs synchronously while showContent is posted 100 ms later, so both
            // menu adapters are attached before the content state is switched in.
            ThreadUtils.runOnUiThreadDelayed(() -> viewModel.showContent(), 100);
            initPageTab();
        });
        // Every setVipCard event rebuilds the VIP carousel from the view model's current list.
        viewModel.mUi.setVipCard.observe(this, unused -> intVipCard());
        //设置头像
        viewModel.mUi.setAvatar.observe(this, unused ->
                Glide.with(MineFragment.this).load(viewModel.mAvatarUrl).into(binding.ivAvatar)
        );
        //更新头像
        viewModel.mUi.updateAvatar.observe(this, unused -> {
            isCallPhone = false;
            if (mBottomDialog == null) {
                initBottomDialog();
            }
            mDialogTvPhoto.setText("从相册选择");
            mDialogTvCamera.setVisibility(View.VISIBLE);
            mBottomDialog.show();
        });
        //联系客户
        viewModel.mUi.callPhone.observe(this, unused -> {
            if (mBottomDialog == null) {
                initBottomDialog();
            }
            isCallPhone = true;
            mDialogTvPhoto.setText(getString(R.string.mine_str_hu_jiao));
            mDialogTvCamera.setVisibility(View.GONE);
            mBottomDialog.show();
        });

        // Ends the refresh animation and recolours the refresh header with the same VIP rule that
        // setStatusBar uses.
        viewModel.mUi.refresh.observe(this, unused -> {
            binding.smartRefresh.finishRefresh();
            if (viewModel.isVip.get() == 1) {
                binding.smartRefresh.setPrimaryColors(ContextCompat.getColor(requireContext(), R.color.base_color_7e6b5a)
                        , ContextCompat.getColor(requireContext(), R.color.white));
            } else {
                binding.smartRefresh.setPrimaryColors(ContextCompat.getColor(requireContext(), R.color.base_color_2a292e)
                        , ContextCompat.getColor(requireContext(), R.color.white));
            }
        });
    }

    /**
     * 初始化弹窗
     */
    private void initBottomDialog() {
        if (getActivity() != null) {
            if (mBottomDialog == null) {
                mBottomDialog = new BottomSheetDialog(getActivity());
                if (mDialogView == null) {
                    mDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_bottom_sheet_item_layout, null);
                    mBottomDialog.setContentView(mDialogView);
                    mDialogTvCancel = mDialogView.findViewById(R.id.tv_cancel);
                    mDialogTvPhoto = mDialogView.findViewById(R.id.tv_photo);
                    mDialogTvCamera = mDialogView.findViewById(R.id.tv_camera);
                }
            }
            mDialogTvPhoto.setOnClickListener(v -> {
                //检查相册权限
                if (isCallPhone || PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    choosePic();
                } else {
                    //显示权限弹框
                    showPermissionDialog(false);
                }
            });
            mDialogTvCamera.setOnClickListener(v -> {
                if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                    chooseCamera();
                } else {
                    //显示权限弹框
                    showPermissionDialog(true);
                }
            });
            mDialogTvCancel.setOnClickListener(v -> mBottomDialog.dismiss());
        }
    }

    //显示权限弹框提示
    private TextView dialogContent;

    /**
     * The requested kind is written to MMKV and read back in the "agree" handler, because that
     * handler is created only on the first build. Example: the first call asks for the camera and
     * a later call asks for storage, so MMKV now holds false and agreeing opens the gallery.
     * Agreeing calls chooseCamera or choosePic directly; this fragment makes no permission request
     * of its own.
     */
    private void showPermissionDialog(boolean isRequestCameraPerssion) {
        MMKV.defaultMMKV().putBoolean("isRequestCameraPerssion", isRequestCameraPerssion);
        if (dialog == null) {
            String dialogStr = "拍照需要申请手机相机权限，用于添加、制作、上传、发布、分享、更换头像等场景";
            View materialDialogView = LinearLayout.inflate(getActivity(), R.layout.dialog_item_ok_cancle, null);
            dialog = MaterialDialogUtils.showCustomDialog(getActivity(), materialDialogView, true);
            TextView tvTitle = materialDialogView.findViewById(R.id.tv_title);
            if (!isRequestCameraPerssion) {
                dialogStr = "从存储空间/相册选取需要申请手机存储权限，用于在添加、制作、上传、发布、分享、下载、搜索、更换头像、应用更新等场景中读取和写入相册和文件内容";
            }
            tvTitle.setText("申请权限");
            dialogContent = materialDialogView.findViewById(R.id.tv_content);
            dialogContent.setText(dialogStr);
            TextView tvNo = materialDialogView.findViewById(R.id.tv_cancel);
            tvNo.setText("拒绝");
            tvNo.setOnClickListener(v -> {
                dialog.dismiss();
            });
            TextView tvYes = materialDialogView.findViewById(R.id.tv_ok);
            tvYes.setText("同意");
            tvYes.setOnClickListener(v -> {
                dialog.dismiss();
                boolean isCamera = MMKV.defaultMMKV().getBoolean("isRequestCameraPerssion", false);
                if (isCamera) {
                    chooseCamera();
                } else {
                    choosePic();
                }
            });
            dialog.show();
        } else {
            String dialogStr = "拍照需要申请手机相机权限，用于添加、制作、上传、发布、分享、更换头像等场景";
            if (!isRequestCameraPerssion) {
                dialogStr = "从存储空间/相册选取需要申请手机存储权限，用于在添加、制作、上传、发布、分享、下载、搜索、更换头像、应用更新等场景中读取和写入相册和文件内容";
            }
            dialogContent.setText(dialogStr);
            dialog.show();
        }
    }

    //从相册选取图片，或在联系客服模式下拨打电话
    private void choosePic() {
        // The sheet is dismissed first in both modes. In call mode the number goes to
        // PhoneUtils.dial and no picker opens.
        mBottomDialog.dismiss();
        if (isCallPhone) {
            PhoneUtils.dial("400-000-0000");
        } else {
            // The gallery picker allows one image and shows no camera tile. Luban leaves files
            // under 100 KB uncompressed. On success it maps each source to its compressed file
            // path; on error it reports null for that source.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .setMaxSelectNum(1)
                    .setCompressEngine(new CompressFileEngine() {
                        @Override
                        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                            Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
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
                            if (result != null) {
                                // Only the first item is used, matching the limit of one
                                // selection. The compressed path is preferred when the item is
                                // marked compressed, otherwise the real path. The image is
                                // previewed in the avatar view at once and then uploaded through
                                // viewModel.updateAvatar, and an empty path skips both steps.
                                LocalMedia localMedia = result.get(0);
                                if (localMedia.isCompressed()) {
                                    if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                                        Glide.with(requireActivity()).load(new File(localMedia.getCompressPath())).into(binding.ivAvatar);
                                        viewModel.updateAvatar(new File(localMedia.getCompressPath()));
                                    }
                                } else {
                                    // 原图地址
                                    if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                                        Glide.with(requireActivity()).load(new File(localMedia.getRealPath())).into(binding.ivAvatar);
                                        viewModel.updateAvatar(new File(localMedia.getRealPath()));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    // 拍照选取头像
    private void chooseCamera() {
        // Captures a photo with the same Luban setup as the gallery path.
        mBottomDialog.dismiss();
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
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
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null) {
                            // A result is handled only when the first item has a non-null real
                            // path. In the compressed branch only updateAvatar is called, with no
                            // local preview; the uncompressed branch previews the real path and
                            // then uploads it.
                            String path = result.get(0).getRealPath();
                            if (path != null) {
                                LocalMedia localMedia = result.get(0);
                                if (localMedia.isCompressed()) {
                                    //压缩后的资源走这里
                                    if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                                        viewModel.updateAvatar(new File(localMedia.getCompressPath()));
                                    }
                                } else {
                                    // 原图地址
                                    if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                                        Glide.with(requireActivity()).load(new File(path)).into(binding.ivAvatar);
                                        viewModel.updateAvatar(new File(localMedia.getRealPath()));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 菜单初始化和展示
     */
    private void initPageTab() {
        MineMenuBean mineMenuBean = viewModel.mMenuData.get();
        if (mineMenuBean != null) {
            List<TabBeanNew> headerList = mineMenuBean.getHeader();
            List<TabBeanNew> contentList = mineMenuBean.getContent();
            setAdapter(headerList, R.layout.mine_item_layout, binding.recyclerTop);
            setParentAdapter(contentList, R.layout.mine_item_parent_layout, binding.tabMenu);
        }
    }

    /**
     * Each call builds a new adapter and a new horizontal layout manager with page snapping. A
     * click looks the URL up in the view model's list at click time and opens it with
     * startJsActivity. Any exception is reported through doUpError under the tag "intVipCard"
     * rather than thrown.
     */
    private void intVipCard() {
        try {
            if (viewModel.mVipCollectionList.get() != null) {
                VipCardAdapter vipAdapter = new VipCardAdapter(R.layout.mine_item_vip_special);
                vipAdapter.setNewData(viewModel.mVipCollectionList.get().getList());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                PagerSnapHelper snapHelper = new PagerSnapHelper();
                binding.recyclerVipSpecial.setPagerSnapHelper(snapHelper);
                binding.recyclerVipSpecial.setLayoutManager(layoutManager);
                binding.recyclerVipSpecial.setAdapter(vipAdapter);
                vipAdapter.setOnItemClickListener((adapter, view, position) ->
                        viewModel.startJsActivity(viewModel.mVipCollectionList.get().getList().get(position).getUrl()));
            }
        } catch (Exception e) {
            AppInfoUtil.getInstance().doUpError(0, "intVipCard", e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 第一行tab list数据
     */
    private void setAdapter(List<TabBeanNew> headerList, int layoutId, RecyclerViewH recyclerView) {
        // A null or empty header list leaves the top row untouched.
        if (headerList == null || headerList.isEmpty()) {
            return;
        }
        // The grid's span count equals the number of header entries, so they share one row; for
        // example, four entries give four equal columns.
        MineAdapter mAdapter = new MineAdapter(layoutId);
        mAdapter.setNewData(headerList);
        recyclerView.setPagerSnapHelper(new PagerSnapHelper());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), headerList.size()));
        recyclerView.setAdapter(mAdapter);
        // Each of the first four positions sends its own statistics event code with the tab name
        // and a "from" parameter; later positions send none. Navigation then follows the numeric
        // type: 2 does nothing, 3 opens MyDataActivity, and any other number opens the entry's
        // URL. A non-numeric type throws NumberFormatException, which the catch prints.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                TabBeanNew tabBeanNew = (TabBeanNew) adapter.getData().get(position);
                switch (position) {
                    case 0: {
                        BuriedPointStatistics.get(getContext(), "10093", tabBeanNew.getName(),1).addParams("from", "我的页面").execute();
                        break;
                    }
                    case 1: {
                        BuriedPointStatistics.get(getContext(), "10095", tabBeanNew.getName(),1).addParams("from", "我的页面").execute();
                        break;
                    }
                    case 2: {
                        BuriedPointStatistics.get(getContext(), "10102", tabBeanNew.getName(),1).addParams("from", "我的页面").execute();
                        break;
                    }
                    case 3: {
                        BuriedPointStatistics.get(getContext(), "10103", tabBeanNew.getName(),1).addParams("from", "我的页面").execute();
                        break;
                    }

                    default:
                        break;
                }
                if (tabBeanNew != null && !TextUtils.isEmpty(tabBeanNew.getType())) {
                    switch (Integer.parseInt(tabBeanNew.getType())) {
                        case 2: {
                            break;
                        }


                        case 3: {
                            //我的数据
                            startActivity(MyDataActivity.class);
                            break;
                        }

                        default:
                            viewModel.startJsActivity(tabBeanNew.getUrl());
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 第二部分数据
     */
    private void setParentAdapter(List<TabBeanNew> list, int layoutId, RecyclerView recyclerView) {
        // Lays out the content entries with vertical scrolling disabled, so the list never scrolls
        // by itself and moves only with its parent container.
        MineRecyclerViewAdapter mineAdapter = new MineRecyclerViewAdapter(layoutId);
        mineAdapter.setNewData(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(mineAdapter);
    }

    @Override
    public int initVariableId() {
        return BR.mineViewModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.mine_fragment_mine;
    }

    @Override
    public MineViewModel initViewModel() {
        MineViewModelFactory factory = MineViewModelFactory
                .getInstance(requireActivity().getApplication(), new MineModel());
        return new ViewModelProvider(this, factory).get(MineViewModel.class);
    }
}
