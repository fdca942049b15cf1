/*
 * Builds the js_open_webview_layout binding. A static table assigns four view ids to slots 1
 * through 4, mapBindings fills a five-slot array with the RelativeLayout root in slot 0, and the
 * private constructor casts each slot into the matching parent field. invalidateAll sets a single
 * dirty bit and requests a rebind, and executeBindings clears that bit without touching any view
 * because nothing is computed from the model.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class JsOpenWebviewLayoutBindingImpl extends JsOpenWebviewLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smart_refresh, 1);
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        // iv_sign takes slot 4, which the constructor casts to ImageView and passes as ivSign.
        sViewsWithIds.put(R.id.iv_sign, 4);
    }

    public JsOpenWebviewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed, one for the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private JsOpenWebviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.github.lzyzsd.jsbridge.BridgeWebView) bindings[2]
            );
        // Removes the lookup tag from the root; setRootTag then links root to this binding.
        this.loadSir.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones field initializer with 0x2 and schedules the first
        // executeBindings.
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
            // A non-OpenWebViewModel value throws ClassCastException, while null is accepted.
            setViewModel((com.dranemex.eduvideo.module_js.view.webView.OpenWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.module_js.view.webView.OpenWebViewModel ViewModel) {
        // No dirty bit is set here, so assigning a model never triggers executeBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Once cleared, hasPendingBindings reports false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
