/*
 * Wires EvaluateAnswerFragment's annotated fields and click handler to the views under a root
 * View. The constructor looks up each id in source, casts the view and assigns the field. For
 * tv_back and tv_try_again it also installs a debouncing listener that forwards to target.onClick.
 * unbind reverses this by nulling every field and detaching both listeners, and it may be called
 * only once per binding.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;
import com.dranemex.eduvideo.view.SemicircleView;

public class EvaluateAnswerFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; being null afterwards is how a second unbind is detected.
     */
    private EvaluateAnswerFragment target;

    /**
     * Keeps the two clickable views so unbind can detach their listeners after the fragment's
     * fields have been nulled.
     */
    private View view2131297679;
    private View view2131298111;

    @UiThread
    public EvaluateAnswerFragment_ViewBinding(final EvaluateAnswerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source lacks the id; the description string names the field
        // and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view2131297679 = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession before
        // forwarding to the fragment's onClick(View), which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType combines lookup and cast, throwing if the view is missing or of
        // the wrong class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvHeadline = Utils.findRequiredViewAsType(source, R.id.tv_headline, "field 'tvHeadline'", TextView.class);
        target.semicircleView = Utils.findRequiredViewAsType(source, R.id.semi_circle_view, "field 'semicircleView'", SemicircleView.class);
        target.tvRateValue = Utils.findRequiredViewAsType(source, R.id.tv_rate_value, "field 'tvRateValue'", TextView.class);
        target.tvRateTip = Utils.findRequiredViewAsType(source, R.id.tv_rate_tip, "field 'tvRateTip'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvResultTime = Utils.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tvResultTime'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.tvResultHh = Utils.findRequiredViewAsType(source, R.id.tv_result_hh, "field 'tvResultHh'", TextView.class);
        target.tvMeanTime = Utils.findRequiredViewAsType(source, R.id.tv_mean_time, "field 'tvMeanTime'", TextView.class);
        target.tvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'tvMean'", TextView.class);
        target.tvMeanHh = Utils.findRequiredViewAsType(source, R.id.tv_mean_hh, "field 'tvMeanHh'", TextView.class);
        // yellow_bg and divider_gray are bound as plain View, so no cast is needed.
        target.yellowBg = Utils.findRequiredView(source, R.id.yellow_bg, "field 'yellowBg'");
        target.dividerGray = Utils.findRequiredView(source, R.id.divider_gray, "field 'dividerGray'");
        target.resultContainer = Utils.findRequiredViewAsType(source, R.id.result_container, "field 'resultContainer'", AutoLineFeedLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_try_again, "field 'tvTryAgain' and method 'onClick'");
        target.tvTryAgain = Utils.castView(view, R.id.tv_try_again, "field 'tvTryAgain'", TextView.class);
        view2131298111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_checkt_parsing gets no listener here; the fragment sets its click handling while it
        // builds the result tiles.
        target.tvChecktParsing = Utils.findRequiredViewAsType(source, R.id.tv_checkt_parsing, "field 'tvChecktParsing'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateAnswerFragment target = this.target;
        // Guards against a second unbind: the first call clears target, so a repeat call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvTitle = null;
        target.tvHeadline = null;
        target.semicircleView = null;
        target.tvRateValue = null;
        target.tvRateTip = null;
        target.tvTotal = null;
        target.tvResultTime = null;
        target.tvResult = null;
        target.tvResultHh = null;
        target.tvMeanTime = null;
        target.tvMean = null;
        target.tvMeanHh = null;
        target.yellowBg = null;
        target.dividerGray = null;
        target.resultContainer = null;
        target.tvTryAgain = null;
        target.tvChecktParsing = null;

        // Listeners are removed through the stored views, not the target's fields, because those
        // fields were just nulled.
        view2131297679.setOnClickListener(null);
        view2131297679 = null;
        view2131298111.setOnClickListener(null);
        view2131298111 = null;
    }
}
