/*
 * Previews a PDF whose name, URL and size arrive as arguments built by newIntent. If shared
 * preferences already map the URL to a local file path, that file opens directly; otherwise a
 * remote pager downloads it with the ZLID login cookie while a 0–100 progress dialog shows, and on
 * success stores the URL-to-path mapping so later visits open the local copy. Network and I/O
 * failures show a toast, while any other failure hands the file to DownloadManager and navigates
 * to myDataFileFragment. Adapters are closed when the view is destroyed.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.filedownload.DownloadManager;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.FileMimeType;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLException;

import org.xutils.ex.DbException;
import org.xutils.http.cookie.DbCookieStore;

/**
 * pdf文件预览界面
 */
public class PdfViewFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Filled from arguments by initData; mPdfUrl is also the key for the cached local path.
     */
    private String mPdfName;
    private String mPdfUrl;
    private long   mPdfSize;
    private String mLocalUrl;

    /**
     * Only one of the two pagers is created per view: pdfViewPager for a cached file,
     * remotePdfViewPager otherwise.
     */
    private PDFViewPager pdfViewPager;
    private RemotePDFViewPager remotePdfViewPager;
    private PDFPagerAdapter remotePdfAdapter;

    /**
     * Created lazily on the first progress callback.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.root)
    LinearLayout root;



    public static Bundle newIntent(String pdfName,String pdfUrl,long pdfSize){
        Bundle bundle = new Bundle();
        bundle.putString("pdf_name",pdfName);
        bundle.putString("pdf_url",pdfUrl);
        bundle.putLong("pdf_size",pdfSize);

        return bundle;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pdfview;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        tvTitle.setText(mPdfName);
        // Relies on mPdfName and mPdfUrl already set by initData; an empty lookup result means no
        // cached copy, so the remote path is taken.
        mLocalUrl =  SharePreferencesUtils.getLocalUrl(getContext(),mPdfUrl);

        if(!TextUtils.isEmpty(mLocalUrl)){
            initPdfViewPager();
        }else {
            initRemotePdfViewPager();
        }

    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    /**
     * 初始化文件
     */
    private void initPdfViewPager(){
        pdfViewPager = new PDFViewPager(getContext(),mLocalUrl);
        root.addView(pdfViewPager,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 在线预览
     */
    private void initRemotePdfViewPager(){
        // 下载时带上登录cookie
        String cookie = getCookieString();
        remotePdfViewPager = new RemotePDFViewPager(getContext(), mPdfUrl, cookie,
                new DownloadFile.Listener() {
            @Override
            public void onSuccess(String url, String filePath) {
                // Each callback returns early once getView() is null, so a download that ends
                // after the view is gone touches no views.
                if(getView() == null){
                    return;
                }
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // The pager joins root only after the file is downloaded, and the URL-to-path
                // entry written here is what initView checks on the next visit.
                remotePdfAdapter = new PDFPagerAdapter(getContext(),filePath);
                remotePdfViewPager.setAdapter(remotePdfAdapter);
                root.addView(remotePdfViewPager,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                SharePreferencesUtils.putLocalUrl(getContext(),url,filePath);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                if(getView() == null){
                    return;
                }
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Both exception types are IOException subclasses, so they must be tested before
                // the general IOException branch or they would get the file-error toast.
                if(e instanceof UnknownHostException || e instanceof SSLException){
                    showToast("网络错误");
                }else if(e instanceof IOException){
                    showToast("加载文件错误");
                }else{
                    downloadPdf();

                }
            }

            @Override
            public void onProgressUpdate(int progress, int total) {
                if(getView() == null){
                    return;
                }
                if(progressDialog == null){
                    initProgressDialog();
                }
                // Casting to long before multiplying keeps progress*100 from overflowing int:
                // 30,000,000 * 100 would exceed Integer.MAX_VALUE. With progress 512 of 2048 the
                // dialog shows 25.
                int prog = (int) ((long) progress * 100 / total);
                progressDialog.setProgress(prog);
            }
        });

    }

    // 拼接ZLID cookie
    private String getCookieString(){
        // Appends "name=value;" for each stored cookie named ZLID and skips all others; with none
        // the result is an empty string.
        StringBuilder sb = new StringBuilder();
        List<HttpCookie> cookies = DbCookieStore.INSTANCE.getCookies();
        if (!cookies.isEmpty()) {
            for (HttpCookie cookie : cookies) {

                if ("ZLID".equals(cookie.getName())) {
                    sb.append(cookie.getName()).append("=").append(cookie.getValue()).append(";");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 下载
     */
    private void downloadPdf(){
        // If DownloadManager already knows this URL, no new download starts and the user goes
        // straight to myDataFileFragment.
        if (!DownloadManager.getInstance().isalreadyDownload(mPdfUrl)) {
            try {
                // The target file name joins mPdfUrl.hashCode(), which can be negative, with a
                // suffix derived from mPdfName. A DbException skips the navigation and leaves the
                // user here.
                DownloadManager.getInstance().startDownload(mPdfUrl,
                        "PDFFile",
                        FileUtils.getSDCardPath() + "/zhulongfiles/downloadfiles/PDFFile" + mPdfUrl.hashCode() + FileMimeType.getFileSuffixName(mPdfName),
                        true,
                        false,
                        null,
                        mPdfUrl,
                        mPdfName,
                        mPdfSize);
                Navigation.findNavController(mView).navigate(R.id.myDataFileFragment);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }else {
            Navigation.findNavController(mView).navigate(R.id.myDataFileFragment);
        }
    }

    private void initProgressDialog(){
        // Any exception while building or showing the dialog is only logged; max 100 matches the
        // percentage from onProgressUpdate.
        try{
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("正在加载文件");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }catch(Exception e){
            LogUtil.v("加载框出错");
        }
    }

    @Override
    protected void initData() {
        // Without arguments the three fields keep their defaults, null and 0.
        if(getArguments() != null){
            mPdfName = getArguments().getString("pdf_name");
            mPdfUrl  = getArguments().getString("pdf_url");
            mPdfSize = getArguments().getLong("pdf_size");
        }
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view){
        if(view.getId() == R.id.tv_back){
            Navigation.findNavController(view).navigateUp();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls close() on whichever adapter exists; the remote adapter is only set if a download
        // succeeded.
        if(pdfViewPager != null && pdfViewPager.getAdapter() != null){
            ((PDFPagerAdapter) pdfViewPager.getAdapter()).close();
        }
        if(remotePdfAdapter != null){
            remotePdfAdapter.close();
        }
    }

}
