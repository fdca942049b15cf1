/*
 * Shows the user's coupons under two tabs and redeems an entered exchange code. initView hides the
 * host activity's tab bar and places the two child list fragments in a fixed order. It shows the
 * first one in fl_container and links tab positions and list scroll state to those fragments,
 * while initData sets up the toolbar and buttons. A redeem posts the code to the exchangeCode
 * endpoint, and the reply's product_type picks a destination screen, with details handed over
 * through shared preferences.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Build;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.Unbinder;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.TabEntity;
import com.dranemex.eduvideo.manager.FragmentManagerHelper;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyAllCouponFragment extends BaseFragment {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    RoundTextView tvRight;
    @BindView(R.id.common_toolbar)
    RelativeLayout commonToolbar;
    @BindView(R.id.iv_lipin)
    ImageView ivLipin;
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.ctl_tablayout)
    CommonTabLayout tablayout;
    Unbinder unbinder;
    @BindView(R.id.abl_appbar)
    AppBarLayout appBarLayout;
    private FragmentManagerHelper mFMHelper;

    /**
     * Index 0 holds MyCouponFragment and index 1 OverTimeFragment; tab positions and the casts in
     * initAppBarStatus rely on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private MainActivity mainActivity;

    /**
     * Tab labels in display order; their count and order must match fragments, because a tab
     * position is used directly as a fragment index.
     */
    private String[] mTabTitles = {"可使用","已过期"};

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allcoupon;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        // The cast means this fragment must be hosted by MainActivity, whose own tablayout is
        // hidden while this screen shows.
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        // initFragments must fill the list before the helper adds index 0 and before initTab and
        // initAppBarStatus read it.
        initFragments();
        mFMHelper = new FragmentManagerHelper(getChildFragmentManager(), R.id.fl_container);
        mFMHelper.add(fragments.get(0));
        initTab();
        initAppBarStatus();
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The status bar is set to white here and again in onResume, so returning to this screen
        // restores it.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white), 0);
        tvTitle.setText("我的优惠券");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving stores couponback as 1, then navigates to the main fragment rather than
                // popping the stack.
                SharePreferencesUtils.putString(getContext(), "couponback", "1");
                Navigation.findNavController(mView).navigate(R.id.mainFragment);
            }
        });
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mEdcode = edtCode.getText().toString();
                // An empty field shows a toast instead of sending a request; any non-empty text,
                // including only spaces, is sent.
                if (!TextUtils.isEmpty(mEdcode)) {
                    initCommit(mEdcode);
                } else {
                    showToast(0, "兑换码不能为空");
                }


            }
        });
    }

    private void initCommit(final String mEdcode) {


        // The request carries the user id, the code and type 2. It is sent with the endpoint name
        // and the secrectKey string resource.
        ParametersPost parameters = new ParametersPost(getString(R.string.edu_api) + "exchangeCode");
        parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameters.addParameter("code", mEdcode);
        parameters.addParameter("type", 2);
        DranemexHttp.Post(getContext(), "exchangeCode", getString(R.string.secrectKey), parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject object = new JSONObject(t);
                    // optInt returns 0 when errNo is absent, so a reply without it is handled as
                    // success; any other value shows the expired-or-used toast.
                    if (object.optInt("errNo") == 0) {
                        // If result is missing, optJSONObject gives null and the next optString
                        // throws, which the catch turns into the failure toast.
                        JSONObject object1 = object.optJSONObject("result");
                        String productType = object1.optString("product_type");
                        String fromType = object1.optString("from_type");
                        String productId = object1.optString("product_id");
                        String productName = object1.optString("product_name");
                        // For product_type 1, opens the gift submit screen and saves the code and
                        // product id. For 2, opens the redeem-code screen with reddem set to 2 and
                        // the product fields saved. For 3, only shows a toast; any other value
                        // does nothing.
                        if ("1".equals(productType)) {
                            Navigation.findNavController(mView).navigate(R.id.giftSubmitFragment);
                            SharePreferencesUtils.putString(getContext(), "duihuan", mEdcode);
                            SharePreferencesUtils.putString(getContext(), "gis_id", productId);
                        } else if ("2".equals(productType)) {
                            Navigation.findNavController(mView).navigate(R.id.redeemcodeFragment);
                            SharePreferencesUtils.putString(getContext(), "reddem", "2");
                            SharePreferencesUtils.putString(getContext(), "product_id", productId);
                            SharePreferencesUtils.putString(getContext(), "from_type", fromType);
                            SharePreferencesUtils.putString(getContext(), "product_name", productName);
                        } else if ("3".equals(productType)) {
                            showToast("注考帮课程");
                        }
                    } else {
                        showToast("兑换码过期或已使用");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("兑换失败");
                }


            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 初始化fragment
     */
    private List<Fragment> initFragments() {
        fragments.add(MyCouponFragment.getInstance());
        fragments.add(OverTimeFragment.getInstance());
        return fragments;
    }

    /**
     * 初始化 tablayout
     */
    private void initTab() {
        for (int i = 0; i < mTabTitles.length; i++) {
            // One TabEntity per title, in the same order as fragments.
            tabEntities.add(new TabEntity(mTabTitles[i], 0, 0));
        }
        tablayout.setTabData(tabEntities);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The selected position indexes fragments directly, so 0 shows MyCouponFragment
                // and 1 OverTimeFragment; reselecting a tab does nothing.
                mFMHelper.replace(fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white), 0);
    }

    private void initAppBarStatus() {
        ((MyCouponFragment) fragments.get(0)).setRecyclerCanScrollLisenner(new MyCouponFragment.RecyclerCanScrollLisener() {
            /**
             * 是否可以滑动
             */
            @Override
            public void canScroll(boolean status) {
                // Each child list reports whether it can scroll. The app bar gets elevation 20
                // when the list can scroll and 0 when it cannot; before Lollipop, where
                // setElevation is unavailable, nothing changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (status) {
                        appBarLayout.setElevation(20);
                    } else {
                        appBarLayout.setElevation(0);
                    }
                }
            }
        });

        ((OverTimeFragment) fragments.get(1)).setRecyclerViewScrollerLisener(new OverTimeFragment.RecyclerViewScrollerLisener() {
            /**
             * 是否可以滑动
             */
            @Override
            public void canScroll(boolean status) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (status) {
                        appBarLayout.setElevation(20);
                    } else {
                        appBarLayout.setElevation(0);
                    }
                }
            }
        });

    }
}
