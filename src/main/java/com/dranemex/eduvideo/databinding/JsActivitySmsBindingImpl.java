/*
 * Builds the js_activity_sms binding. A static table maps four view ids to slots 1 through 4,
 * mapBindings walks the inflated tree into a five-slot array with the root in slot 0, and the
 * private constructor passes those slots to the parent's view fields. One dirty bit set by
 * invalidateAll drives the rebind cycle, and executeBindings only clears it because no view
 * property is computed from the model.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class JsActivitySmsBindingImpl extends JsActivitySmsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: web_view, for example,
        // lands in slot 2, which is cast to BridgeWebView and stored as webView.
        sViewsWithIds.put(R.id.smart_refresh, 1);
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.tv_test, 4);
    }

    public JsActivitySmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 5 covers slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private JsActivitySmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.github.lzyzsd.jsbridge.BridgeWebView) bindings[2]
            );
        // Removes the lookup tag from the root; setRootTag then marks root as belonging to this
        // binding.
        this.loadSir.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; invalidateAll narrows it
        // to 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id of viewModel
        if (4 == variableId) {
            // A variable that is not an OpenWebViewModel throws ClassCastException, while null
            // passes the cast.
            setViewModel((com.dranemex.eduvideo.module_js.view.sms.OpenWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.module_js.view.sms.OpenWebViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, since executeBindings reads nothing from the
        // model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After the reset, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
