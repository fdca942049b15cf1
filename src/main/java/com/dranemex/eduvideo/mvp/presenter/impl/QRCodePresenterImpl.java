/*
 * Turns the fields read from a scanned QR code into a POST to the bbs open API and shows the
 * outcome in a dialog. getData hands the key-value map to requestData, which copies the four known
 * keys into a QRCodeScanEntity. It then encrypts the ids with RsaUtil, adds the app user's id and,
 * when a Device is configured, its device id, and sends the request while a loading dialog is on
 * screen. The reply's errNo picks the dialog's title and text. scanResultShow builds that dialog,
 * and its close button decides what comes next: leaving the screen after success, or a new scan
 * after failure. Network errors skip the dialog and go straight to a toast and a rescan.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.app.Activity;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;

import androidx.navigation.Navigation;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Device;
import com.dranemex.eduvideo.entity.QRCodeScanEntity;
import com.dranemex.eduvideo.mvp.contract.QRCodeContract;
import com.dranemex.eduvideo.mvp.fragment.parent.QRCodeFragment;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.common.utils.RsaUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码扫码
 */

public class QRCodePresenterImpl extends BasePresenterImpl<QRCodeContract.View> implements QRCodeContract.Presenter {

    private Activity mActivity;
    /**
     * Holds the most recently shown result dialog so its close listener can dismiss it; each call
     * to scanResultShow replaces it.
     */
    private AlertDialog mAlertDialog;

    public QRCodePresenterImpl(Activity mActivity, Context mContext, QRCodeContract.View mView) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getData(Map<String, String> map) {
        requestData(map);
    }

    public void requestData(Map<String, String> map) {


        QRCodeScanEntity qrCodeScanEntity=new QRCodeScanEntity();

        // Keys other than these four are ignored. A key absent from the map leaves the matching
        // entity field unset.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            switch (entry.getKey()) {
                case "tid":
                    qrCodeScanEntity.setTid(entry.getValue());
                    break;
                case "socketid":
                    qrCodeScanEntity.setSocketid(entry.getValue());
                    break;
                case "pc_uid":
                    qrCodeScanEntity.setPc_uid(entry.getValue());
                    break;
                case "qrcode_time":
                    qrCodeScanEntity.setQRCodeTime(entry.getValue());
                    break;
            }
        }

        mView.showLoadDialog();
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.bbs_openapi) + "thread/downloadByAppScanCode");
        // tid, pc_uid and the app's own uid pass through RsaUtil.encryptByPublic; socketid and
        // qrcode_time are sent as read from the code.
        parametersPost.addParameter("tid",RsaUtil.encryptByPublic(qrCodeScanEntity.getTid()));
        parametersPost.addParameter("socketid",qrCodeScanEntity.getSocketid());
        parametersPost.addParameter("pc_uid",RsaUtil.encryptByPublic(qrCodeScanEntity.getPc_uid()));
        parametersPost.addParameter("app_uid",RsaUtil.encryptByPublic(ApplicationEx.getInstance().getUid()));
        parametersPost.addParameter("qrcode_time",qrCodeScanEntity.getQRCodeTime());
        Device device = ApplicationEx.getInstance().getAppConfig().getDevice();
        // unique_id is only sent when the app config has a Device.
        if (device!=null){
            parametersPost.addParameter("unique_id", device.getDeviceId());
        }
        // As in cancelFavroite, Post takes the action name and a key string resource along with
        // the parameters.
        DranemexHttp.Post(mContext, "downloadByAppScanCode", mContext.getString(R.string.secrectKey_posting), parametersPost, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when errNo is absent, so such a reply takes the success
                    // branch. Codes not listed here show a failure dialog.
                    switch (jsonObject.optInt("errNo")) {
                        case -1://查询参数有误
                            scanResultShow(1, "查询参数有误", "");
                            break;
                        case -2://电脑端未登录
                            scanResultShow(1, "扫码失败", "电脑端未登录");
                            break;
                        case -3://App未登录
                            scanResultShow(1, "扫码失败", "App未登录");
                            break;
                        case -4://当前账号与电脑端账号不一致
                            scanResultShow(1, "扫码失败", "当前账号与电脑端账号不一致");
                            break;
                        case -5://今日免费下载次数已用完
                            scanResultShow(1, "扫码失败", "今日免费下载次数已用完");
                            break;
                        case -6://二维码已过期,请重新扫描
                            scanResultShow(1, "二维码已过期,请重新扫描", "");
                            break;
                        case 0://成功
                            scanResultShow(0, "扫码成功", "请在电脑端查看资料");
                            // After a success dialog, the view is asked to close itself
                            // automatically; tapping the dialog's close button first cancels that
                            // and navigates up instead.
                            mView.autoCloseUI();
                            break;
                        default:
                            scanResultShow(1, "扫码失败", "");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON shows the same generic failure dialog as an
                    // unknown code.
                    scanResultShow(1, "扫码失败", "");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(mContext.getString(R.string.net_error));
                mView.hideLoadDialog();
                // On a network failure no result dialog is shown; the loading dialog is hidden and
                // the view is told to scan again.
                mView.scanAgain();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.hideLoadDialog();
            }
        });
    }

    /**
     * 扫码结果展示（成功 失败）
     *
     * @param type    0 成功，1 失败
     * @param title   标题
     * @param content 内容
     */
    private void scanResultShow(int type, String title, String content) {
        // type must be 0 or 1 as in the calls above. Any other value gives a dialog whose close
        // button only dismisses it and keeps the layout's own icon.
        mAlertDialog = new AlertDialog.Builder(mContext).setContentView(R.layout.layout_qrcode_scan_hint)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_content, content)
                .setOnClickLisenter(R.id.iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (type) {
                            case 0://成功
                                // Navigating up needs the fragment's root View, so both mView and
                                // getView() are checked. The cast requires the view to be a
                                // QRCodeFragment.
                                if (mView != null && ((QRCodeFragment) mView).getView() != null) {
                                    mView.cancelAutoCloseUI();
                                    Navigation.findNavController(((QRCodeFragment) mView).getView()).navigateUp();
                                }
                                break;
                            case 1://失败
                                mView.scanAgain();
                                break;
                        }
                        // Runs after either branch, so the close button closes the dialog in both
                        // cases.
                        mAlertDialog.dismiss();
                    }
                }).show();
        // The close icon is set after the dialog is shown, to the success or failure drawable by
        // type. If the lookup returns null, the layout's default icon stays.
        View view = mAlertDialog.getView(R.id.iv_close);
        if (view != null) {
            switch (type) {
                case 0://成功
                    view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_scan_success));
                    break;
                case 1://失败
                    view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_scan_failure));
                    break;
            }
        }
    }

}
