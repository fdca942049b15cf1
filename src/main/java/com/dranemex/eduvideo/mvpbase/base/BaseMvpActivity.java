/*
 * Wraps the activity's layout with a title bar on top and a loading overlay, then wires the
 * toolbar text views to back and right-click hooks. setContentView(int) lets the superclass
 * inflate the layout, hands the result to a PluginHelper that rebuilds the content view, inflates
 * the title and loading layouts from the two provider methods, and then looks up the toolbar
 * views. The title, back and right setters do nothing when their view was not found. onDestroy
 * releases the helper and drops the view references, and the model callbacks are empty defaults.
 */
package com.dranemex.eduvideo.mvpbase.base;

import android.annotation.SuppressLint;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvpbase.BaseMvpPresenter;
import com.dranemex.eduvideo.mvpbase.plugin.IPluginLoadViewProvider;
import com.dranemex.eduvideo.mvpbase.plugin.IPluginViewProvider;
import com.dranemex.eduvideo.mvpbase.plugin.PluginHelper;
import com.dranemex.eduvideo.mvpbase.widget.IModelCallback;

import org.json.JSONException;

public abstract class BaseMvpActivity<P extends BaseMvpPresenter> extends BaseActivity<P> implements IModelCallback {

    private PluginHelper mPluginHelper;
    protected TextView mRight;
    private TextView mTitle;
    private TextView mBack;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);

        // 生成切换View的插件
        mPluginHelper = new PluginHelper(this);
        // The title is set up before the loading layout, but both calls share the wrapper that the
        // first call builds around the layout just inflated.
        mPluginHelper.setupTitleLayout(getTitleLayout());
        mPluginHelper.setupLoadingLayout(getLoadingLayout());

        // Must come after setupTitleLayout, because the toolbar views may live in the title layout
        // and findViewById can only find them once it has been inflated.
        initToolbar();
        initLoading();
    }

    /**
     * 如果不指定title,那么返回 0.子类需要复写此方法
     */
    protected IPluginViewProvider getTitleLayout() {
        // By default every subclass gets include_layout_top as its title bar; a provider returning
        // 0, or a null provider, makes PluginHelper skip the title.
        return new IPluginViewProvider() {
            @Override
            public int getLayoutId() {
                return R.layout.include_layout_top;
            }
        };
    }

    /**
     * 如果不指定loading，那么返回 0.子类需要复写此方法
     */
    protected IPluginLoadViewProvider getLoadingLayout() {
        // Layout id 0 makes PluginHelper.checkError return true, so no loading view is inflated
        // unless a subclass returns a non-zero id; the margin becomes the loading frame's top
        // padding.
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
        // Without a common_toolbar view, mBack, mTitle and mRight stay null, so every setter below
        // returns at once and no click hooks are wired.
        if (this.findViewById(R.id.common_toolbar) == null) return;

        // A cast fails with ClassCastException if an id belongs to a view that is not a TextView;
        // the fields assigned before the failure keep their views and the rest stay null.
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
                public void onClick(View v) {
                    onBackClick();
                }
            });
        }

        if (mRight != null) {
            mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightClick();
                }
            });
        }
    }

    private void initLoading() {

    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    public void setTitle(String title) {
        if (mTitle == null) return;
        mTitle.setText(title);
    }

    public void setBackText(String text) {
        if (mBack == null) return;
        mBack.setText(text);
    }

    public void setBackImage(@DrawableRes int res) {
        // Defaults the drawable to the start side of the back view.
        this.setBackImage(res, Gravity.START);
    }

    public void setBackImage(@DrawableRes int res, int gravity) {
        if (mBack == null) return;

        // The four slots map to the left, top, right and bottom arguments of
        // setCompoundDrawablesWithIntrinsicBounds, and 0 means no drawable there. For example,
        // gravity END gives (0, 0, res, 0), and any other gravity clears all four.
        int x = 0, y = 0, z = 0, w = 0;
        if (gravity == Gravity.START) {
            x = res;
        } else if (gravity == Gravity.TOP) {
            y = res;
        } else if (gravity == Gravity.END) {
            z = res;
        } else if (gravity == Gravity.BOTTOM) {
            w = res;
        }
        mBack.setCompoundDrawablesWithIntrinsicBounds(x, y, z, w);
    }

    public void setRightText(String text) {
        if (mRight == null) return;
        mRight.setText(text);
    }

    public void setRightImage(@DrawableRes int res) {
        this.setRightImage(res, Gravity.START);
    }

    /**
     * Same mapping as setBackImage; setting one side always clears the other three.
     */
    public void setRightImage(@DrawableRes int res, int gravity) {
        if (mRight == null) return;

        int x = 0, y = 0, z = 0, w = 0;
        if (gravity == Gravity.START) {
            x = res;
        } else if (gravity == Gravity.TOP) {
            y = res;
        } else if (gravity == Gravity.END) {
            z = res;
        } else if (gravity == Gravity.BOTTOM) {
            w = res;
        }
        mRight.setCompoundDrawablesWithIntrinsicBounds(x, y, z, w);
    }

    /**
     * Subclasses override this to change what the back view does; the default closes the activity.
     */
    public void onBackClick() {
        finish();
    }

    public void onRightClick() {
    }

    /**
     * The IModelCallback methods are empty, so subclasses override only those they need.
     */
    @Override
    public void onLoadStart(int id, Object... params) {
    }

    @Override
    public void onLoadFinish(int id, Object... params) {
    }

    @Override
    public void onLoadSuccess(int id, String tag, Object... params) throws JSONException {

    }

    @Override
    public void onLoadFail(int id, Throwable e, Object... params) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPluginHelper is only created in setContentView(int), so it may be null here.
        if (mPluginHelper != null) mPluginHelper.remove();
        // Once destroyed, the setters find null views and do nothing.
        mBack = null;
        mTitle = null;
        mRight = null;
    }
}
