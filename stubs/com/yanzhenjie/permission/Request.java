/*
 * Stand-in for com.yanzhenjie.permission (AndPermission 1.x). Central's 1.1.2 is built on the
 * support library (its Fragment overloads name android.support.v4.app.Fragment), which this app
 * does not have, so it can't be called with the androidx screens. A permission request: permissions already granted are answered at once; otherwise the
 * system is asked (through a headless fragment of the screen) and its answer is passed on. The
 * answer goes to a PermissionListener, or to the callback's @PermissionYes/@PermissionNo method
 * for the request code.
 */
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Request {
    private static final String TAG = "com.yanzhenjie.permission.request";
    private final Context context;
    private final FragmentManager fragmentManager;
    private int requestCode;
    private String[] permissions = new String[0];
    private Object callback;

    Request(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Request callback(Object callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty() || fragmentManager == null) {
            final List<String> deniedNow = denied;
            new Handler(Looper.getMainLooper()).post(() -> answer(deniedNow));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(denied.toArray(new String[0]), requestCode & 0xffff);
    }

    void answer(List<String> denied) {
        List<String> granted = new ArrayList<>(Arrays.asList(permissions));
        granted.removeAll(denied);
        if (callback instanceof PermissionListener) {
            if (denied.isEmpty()) {
                ((PermissionListener) callback).onSucceed(requestCode, granted);
            } else {
                ((PermissionListener) callback).onFailed(requestCode, denied);
            }
            return;
        }
        if (callback == null) {
            return;
        }
        for (Method method : callback.getClass().getMethods()) {
            PermissionYes yes = method.getAnnotation(PermissionYes.class);
            PermissionNo no = method.getAnnotation(PermissionNo.class);
            try {
                if (denied.isEmpty() && yes != null && yes.value() == requestCode) {
                    method.invoke(callback, granted);
                } else if (!denied.isEmpty() && no != null && no.value() == requestCode) {
                    method.invoke(callback, denied);
                }
            } catch (Exception e) {
                throw new IllegalStateException("permission callback failed: " + method, e);
            }
        }
    }

    /** Asks the system and hands its answer back to the request. */
    public static class RequestFragment extends Fragment {
        Request request;

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] asked, @NonNull int[] results) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(asked[i]);
                }
            }
            if (request != null) {
                request.answer(denied);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
