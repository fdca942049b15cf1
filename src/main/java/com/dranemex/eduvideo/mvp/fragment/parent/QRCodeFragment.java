/*
 * Runs a camera QR-code scanner inside this screen and acts on the decoded text. initView hides
 * the main tab bar and places a fresh scanner child fragment, whose decode callback sorts results:
 * a detail-page link has its query parameters parsed and sent to the presenter, any other site
 * link goes to DranemexUrlRegex, and other text gives an error toast. If the camera fails to
 * start, a toast appears and the screen closes after a delay; scanAgain replaces the scanner with
 * a new one.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.QRCodeContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.QRCodePresenterImpl;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.UrlUtils;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.Map;

/**
 * Desc: 扫描二维码页面
 */
public class QRCodeFragment extends BaseFragment<QRCodeContract.Presenter> implements QRCodeContract.View {

    private CaptureFragment captureFragment;
    private Handler handler;
    private MainActivity mainActivity;
    @BindView(R.id.btn_scan_again)
    Button btnScanAgain;
    @BindView(R.id.tv_back)
    TextView tvBack;

    @Override
    protected int getLayoutId() {
        return R.layout.camera;
    }

    @Override
    protected void initView(View mRoot, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();

        // The tab bar is hidden so the camera preview is not covered while scanning.
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }

        //设置CaptureeFragment解码监听，获取扫码结果回调
        scanQRCode();
    }

    @Override
    public void onResume() {
        super.onResume();

        // With the sliding panel collapsed, its visible height is set to 90 dp, converted to
        // pixels for the device.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 90));
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        // Drops any pending messages on this handler before the fragment goes away.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected QRCodeContract.Presenter getPresenter() {
        // The presenter gets the activity in its first two arguments and this fragment as its
        // view.
        return new QRCodePresenterImpl(getActivity(), getActivity() ,this);
    }

    //设置CaptureeFragment解码监听，获取扫码结果回调
    public void scanQRCode() {
        // Returns early so no child transaction is started on a detached fragment.
        if (isDetached())
            return;
        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // Replacing, rather than adding, means a rescan swaps out the previous scanner; allowing
        // state loss lets the commit go through even after state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commitAllowingStateLoss();

        captureFragment.setCameraInitCallBack(new CaptureFragment.CameraInitCallBack() {
            @Override
            public void callBack(Exception e) {
                // A non-null exception means the camera could not start; the scan screen then
                // closes itself after the delay set in autoCloseUI.
                if (e != null) {
                    showToast("请在设置里面设置开启相机权限");
                    autoCloseUI();
                    Log.e("TAG", "callBack: ", e);
                }
            }
        });
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // An empty decode result is ignored with no message.
            if (result.length() > 0) {
                if (result.startsWith("https://bbs.eduportal.example/detail/qrcodeinfo")) {//查看二维码详情
                    Map<String, String> map = UrlUtils.urlParser(result);
                    mPresenter.getData(map);
                } else if (result.matches("(http|https)://(m\\.)?([a-z0-9]+)\\.eduportal\\.example([/?#].*)?")) {//各种站内抓取
                    try {
                        // Failures while handling a site link are only printed; the user sees no
                        // message.
                        new DranemexUrlRegex(getContext(), QRCodeFragment.this).doUrlType(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(-1, "二维码错误");
                }
            }
        }

        @Override
        public void onAnalyzeFailed() {
            showToast(-1, "啊哦，识别二维码出错了，请重试");
        }
    };

    @OnClick(R.id.tv_back)
    public void onClick() {
        Navigation.findNavController(view).navigateUp();
    }

    /**
     * 点击重新扫描二维码
     */
    @Override
    public void scanAgain() {
        scanQRCode();
    }

    /**
     * 自动关闭报错界面
     */
    @Override
    public void autoCloseUI() {
        // Hands a delay of 3000 to the base class's delayed close.
        delayFinish(3000);
    }

    @Override
    public void cancelAutoCloseUI() {
        // Clears messages on the base class's handler, which is the one delayFinish is expected to
        // use, cancelling a pending close.
        super.handler.removeCallbacksAndMessages(null);
    }
}
