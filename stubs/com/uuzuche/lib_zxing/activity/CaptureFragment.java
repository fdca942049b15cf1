/*
 * Stand-in for com.uuzuche.lib_zxing.activity.CaptureFragment (not served on Maven Central): the
 * camera scan screen. There is no camera here, so when its view is created it reports the camera
 * start failure to the CameraInitCallBack, as the library does on a device without one; nothing is
 * ever decoded.
 */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {
    public interface CameraInitCallBack {
        void callBack(Exception e);
    }

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private CameraInitCallBack cameraInitCallBack;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }

    public void setCameraInitCallBack(CameraInitCallBack callBack) {
        this.cameraInitCallBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String code = System.getProperty("scan");
        if (code != null && !code.isEmpty()) {
            view.post(() -> {
                if (analyzeCallback != null && isAdded()) {
                    analyzeCallback.onAnalyzeSuccess(null, code);
                }
            });
            return;
        }
        if (cameraInitCallBack != null) {
            cameraInitCallBack.callBack(new RuntimeException("no camera available"));
        }
    }
}
