/*
 * Shows the result screen after a code redemption, driven by four string values read from
 * SharePreferencesUtils rather than by arguments or a presenter. initView reads them, hides the
 * study button and test text when "reddem" equals "1", and wires three buttons. Two buttons return
 * to myCouponFragment, and the study button opens the lesson detail screen with the stored product
 * values and then blanks all four keys.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.Unbinder;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.LessonDetailNewFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

public class RedeemCodeFragment extends BaseFragment {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    RoundTextView tvRight;
    @BindView(R.id.common_toolbar)
    RelativeLayout commonToolbar;
    @BindView(R.id.bt_back)
    Button btBack;
    @BindView(R.id.bt_study)
    Button btStudy;
    @BindView(R.id.tv_test)
    TextView tvTest;
    private String reddem;
    private String product_id;
    private String from_type;
    private String product_name;


    Unbinder unbinder;
    Unbinder unbinder1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reedmcode;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The four keys are cleared only by the study button, so leaving through either back
        // button keeps them for the next time this screen opens.
        reddem = SharePreferencesUtils.getString(getContext(), "reddem");
        product_id = SharePreferencesUtils.getString(getContext(), "product_id");
        from_type = SharePreferencesUtils.getString(getContext(), "from_type");
        product_name = SharePreferencesUtils.getString(getContext(), "product_name");
        // The constant is placed first so a null value simply fails the check instead of throwing.
        if ("1".equals(reddem)) {
            btStudy.setVisibility(View.GONE);
            tvTest.setVisibility(View.GONE);
        }
        tvTitle.setText("兑换码");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to myCouponFragment by destination id instead of calling navigateUp; the
                // bt_back listener below does the same.
                Navigation.findNavController(mView).navigate(R.id.myCouponFragment) ;
            }
        });
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(mView).navigate(R.id.myCouponFragment) ;
            }
        });
        btStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation arguments are built from the fields read in initView, before the
                // preferences are blanked below, so clearing them does not change this navigation.
                Navigation.findNavController(mView).navigate(R.id.lesson_detail_new,
                        LessonDetailNewFragment.newIntent(product_id,from_type,product_name)) ;
                SharePreferencesUtils.putString(getContext(), "reddem", "");
                SharePreferencesUtils.putString(getContext(), "product_id", "");
                SharePreferencesUtils.putString(getContext(), "from_type", "");
                SharePreferencesUtils.putString(getContext(), "product_name", "");
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used, and this screen makes no requests of its own.
        return null;
    }

    @Override
    protected void initData() {

    }
}
