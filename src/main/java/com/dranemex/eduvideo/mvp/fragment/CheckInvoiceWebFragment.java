/*
 * Shows an invoice PDF inside a web view. The invoice URL arrives in the arguments bundle and is
 * downloaded to external storage. The downloaded file is then opened in the pdf.js viewer bundled
 * in the app's assets. initData must run before initView, because initView reads the URL and the
 * title view that initData sets up. When no URL is present the fragment shows a toast and
 * navigates back instead of downloading. The download callback checks the web view for null
 * because onDestroy destroys and clears it, and a download can finish after that.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebSettings;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpProgressCallBack;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.view.RichWebView;

import org.xutils.common.Callback;

import java.io.File;

public class CheckInvoiceWebFragment extends BaseFragment {

    @BindView(R.id.web_view)
    RichWebView webView;

    private MainActivity mainActivity;
    private DranemexUrlRegex dranemexUrlRegex;
    /**
     * Last vertical scroll offset reported by the web view.
     */
    private int mScrollY;
    /**
     * Invoice URL read from the arguments; null or empty means there is nothing to show.
     */
    private String shequn_url;

    private TextView mTvBack;
    private TextView mTvTitle;

    /**
     * Builds only the arguments bundle for navigation, not the fragment; the key must match the
     * one read in initData.
     */
    public static Bundle newInstance(String invoiceUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("incoice_url", invoiceUrl);
        return bundle;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mainActivity = ((MainActivity) getActivity());
        // Hides the activity's main tab bar while the invoice is shown, and only touches it when
        // it is currently visible.
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        dranemexUrlRegex = new DranemexUrlRegex(getContext(), this);
        webView.getSettings().setUseWideViewPort(true);//关键点
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.setBackgroundColor(0);
        webView.getSettings().setSupportZoom(true);    //支持缩放，默认为true
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);    //隐藏原生缩放控件
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //  自适应
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // 允许 pdf.js 读取本地下载的发票文件
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        // File pages may read other file URLs through the setting above, but are not granted
        // access to content from other origins.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setMixedContentMode(0);
        // Stores the offset and forwards the scroll delta to the activity for hiding its bottom
        // bar; scrolling from y 100 to 160 passes 60, and scrolling back passes -60.
        webView.setCustomScrollChangedListener(new RichWebView.CustomScrollChanged() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                mScrollY = y;
                if(getActivity() instanceof MainActivity){
                    ((MainActivity) getActivity()).onScrollChangedHideBottom(y - oldy);
                }
            }
        });

        // isEmpty covers both null and an empty string, so a missing argument also takes the else
        // branch.
        if (!TextUtils.isEmpty(shequn_url)) {
            File sdPath = Environment.getExternalStorageDirectory();
            final String absolutePath = sdPath.getAbsolutePath() + "/示例发票/" + shequn_url.replaceAll("[^A-Za-z0-9._-]", "_") + "_fapiao.pdf";
            LogUtil.v("文件路路劲--->sdpath");
            // 下载发票
            DranemexHttp.DownLoadFile(shequn_url, absolutePath, new HttpProgressCallBack<File>() {
                @Override
                public void onStarted() {
                    LogUtil.v("下载：--->onStarted");
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    LogUtil.v("下载：--->onLoading");
                    showLoadDialog("正在下载");
                }

                @Override
                public void onSuccess(File result) {
                    LogUtil.v("下载：--->onSuccess--->" + result.getAbsolutePath());
                    hideLoadDialog();
                    // webView is null once onDestroy has run, and loading is then skipped.
                    if (webView != null) {
                        // The absolute path is passed as the viewer's file query parameter, which
                        // pdf.js reads to open the document; this relies on the file-URL access
                        // enabled above.
                        webView.loadUrl("file:///android_asset/pdf_js/web/viewer.html?file="+ result.getAbsolutePath());
                    }
                    super.onSuccess(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    showToast("查看发票失败");
                    onbackForward();
                    LogUtil.v("下载：--->onError--->" + ex.getMessage());
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    LogUtil.v("下载：--->onCancelled--->");
                }

                @Override
                public void onFinished() {
                    // onFinished also runs after an error or a cancel, where onSuccess never hid
                    // the dialog.
                    hideLoadDialog();
                }
            });

            Log.i("zturl", "是社群: " + shequn_url);
            // mTvTitle is found by initmView, so this only works once initData has run.
            mTvTitle.setText("查看发票");
        } else {
            showToast("暂无发票信息,请咨询客服");
            // With no invoice URL there is nothing to display, so the fragment leaves at once.
            Navigation.findNavController(mView).navigateUp();
        }
    }

    /**
     * Looks up the back and title views in the inflated root mView; initData's click listener and
     * initView both use them.
     */
    private void initmView() {
        mTvBack = (TextView) mView.findViewById(R.id.tv_back);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
    }

    @Override
    protected void initData() {
        initmView();
        Bundle shequnUrl = getArguments();
        // The key must match the one written by newInstance.
        shequn_url = shequnUrl.getString("incoice_url");
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(mView).navigateUp();
            }
        });
    }

    @Override
    public void onDestroy() {
        Log.i("uploadWebFragment", "onDestroy: ");
        // Destroying the web view and nulling the field lets a late download callback see that the
        // view is gone.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_webview;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; the download goes through DranemexHttp directly.
        return null;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }
}
