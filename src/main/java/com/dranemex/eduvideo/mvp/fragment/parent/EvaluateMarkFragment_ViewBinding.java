/*
 * Assigns EvaluateMarkFragment's seek bar, score text and image fields from a root view, looking
 * each up by id and casting it, and throws if any view is missing or of another type. unbind nulls
 * the three fields once; a second call throws IllegalStateException because target is already
 * cleared.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class EvaluateMarkFragment_ViewBinding implements Unbinder {
    private EvaluateMarkFragment target;

    @UiThread
    public EvaluateMarkFragment_ViewBinding(EvaluateMarkFragment target, View source) {
        this.target = target;

        // No listeners are set here; the fragment installs its own seek bar listener in initView.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.ivText = Utils.findRequiredViewAsType(source, R.id.iv_text, "field 'ivText'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateMarkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seekBar = null;
        target.tvText = null;
        target.ivText = null;
    }
}
