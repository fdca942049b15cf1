/*
 * Activity base that adds a title bar and loading layout to the content and forwards model
 * callbacks to overridable no-op methods. setContentView sets the content, builds the plugin
 * helper from the title and loading providers, then looks up the back, title and right buttons.
 * The title and button setters work only after those views were found, and onDestroy drops the
 * references again. Back and right clicks go through onBackClick and onRightClick, so subclasses
 * change them by overriding.
 */
package com.dranemex.eduvideo.mvpbase;

import android.annotation.SuppressLint;
import androidx.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvpbase.plugin.IPluginLoadViewProvider;
import com.dranemex.eduvideo.mvpbase.plugin.IPluginViewProvider;
import com.dranemex.eduvideo.mvpbase.plugin.PluginHelper;
import com.dranemex.eduvideo.mvpbase.widget.IModelCallback;

import org.json.JSONException;

public abstract class BaseMvpActivity<P extends BaseMvpPresenter> extends BaseActivity<P> implements IModelCallback {

    private PluginHelper mPluginHelper;

    private TextView mBack;
    private TextView mTitle;
    protected TextView mRight;

    /**
     * The plugin helper is created only here, so onDestroy removes it only if this has run.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        mPluginHelper = new PluginHelper(this);
        mPluginHelper.setupTitleLayout(getTitleLayout());
        mPluginHelper.setupLoadingLayout(getLoadingLayout());
        // The toolbar lookups run after content and plugin setup; if R.id.common_toolbar is absent
        // the fields stay null and every title or button setter does nothing.
        initToolbar();
        initLoading();
    }

    /**
     * Override to change the title layout given to the plugin helper; the default is
     * include_layout_top.
     */
    protected IPluginViewProvider getTitleLayout() {
        return new IPluginViewProvider() {
            @Override
            public int getLayoutId() {
                return R.layout.include_layout_top;
            }
        };
    }

    /**
     * The default provider returns 0 for both layout id and top margin; override to supply a real
     * loading layout.
     */
    protected IPluginLoadViewProvider getLoadingLayout() {
        return new IPluginLoadViewProvider() {
            @Override
            public int getLayoutId() {
                return 0;
            }

            @Override
            public int getLoadViewMarginTopPx() {
                return 0;
            }
        };
    }

    @SuppressLint("WrongViewCast")
    private void initToolbar() {
        // Without a toolbar view, none of the three buttons is looked up.
        if (findViewById(R.id.common_toolbar) == null) return;
        // The catch covers a view with one of these ids that is not a TextView; fields assigned
        // before the failing cast keep their values.
        try {
            mBack = (TextView) findViewById(R.id.tv_back);
            mTitle = (TextView) findViewById(R.id.tv_title);
            mRight = (TextView) findViewById(R.id.tv_right);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mBack != null) {
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }

        if (mRight != null) {
            mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }
    }

    /**
     * No-op: no loading view is wired here.
     */
    private void initLoading() {
    }

    /**
     * Ignored when no toolbar title was found.
     */
    public void setTitle(String title) {
        if (mTitle == null) return;
        mTitle.setText(title);
    }

    public void setBackText(String text) {
        if (mBack == null) return;
        mBack.setText(text);
    }

    public void setBackImage(int res) {
        setBackImage(res, Gravity.START);
    }

    /**
     * Puts the drawable in the slot for position and clears the other three, e.g. Gravity.END
     * fills only the right slot. A value matching none of TOP, BOTTOM, START or END, Gravity.LEFT
     * included, leaves all four at 0 and removes every drawable.
     */
    public void setBackImage(int res, int position) {
        if (mBack == null) return;
        int left = 0, top = 0, right = 0, bottom = 0;
        if (position == Gravity.TOP) {
            top = res;
        } else if (position == Gravity.BOTTOM) {
            bottom = res;
        } else if (position == Gravity.START) {
            left = res;
        } else if (position == Gravity.END) {
            right = res;
        }
        mBack.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setRightText(String text) {
        if (mRight == null) return;
        mRight.setText(text);
    }

    public void setRightImage(int res) {
        setRightImage(res, Gravity.START);
    }

    /**
     * Same slot mapping as setBackImage, applied to the right button.
     */
    public void setRightImage(int res, int position) {
        if (mRight == null) return;
        int left = 0, top = 0, right = 0, bottom = 0;
        if (position == Gravity.TOP) {
            top = res;
        } else if (position == Gravity.BOTTOM) {
            bottom = res;
        } else if (position == Gravity.START) {
            left = res;
        } else if (position == Gravity.END) {
            right = res;
        }
        mRight.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }


    /**
     * Finishes the activity by default; override for other back behavior.
     */
    public void onBackClick() {
        finish();
    }

    /**
     * No-op by default.
     */
    public void onRightClick() {

    }

    /**
     * These model callbacks are empty so subclasses override only what they need;
     * BaseMvpListActivity calls through to the success and failure ones.
     */
    @Override
    public void onLoadStart(int action, Object... object) {

    }

    @Override
    public void onLoadSuccess(int action, String data, Object... object) throws JSONException {

    }

    @Override
    public void onLoadFail(int action, Throwable error, Object... object) {

    }

    @Override
    public void onLoadFinish(int action, Object... object) {

    }

    /**
     * Empty hooks; nothing here shows or hides a loading view.
     */
    public void showLoading() {

    }

    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPluginHelper != null) mPluginHelper.remove();
        // With the references dropped, toolbar setters called after destroy return early instead
        // of touching views.
        mBack = null;
        mTitle = null;
        mRight = null;
    }
}
