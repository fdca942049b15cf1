/*
 * Final step of a gift exchange: shows the points left, taken from the "user_info" argument. Both
 * the title bar's back and the continue button go forward to the gift exchange list, with
 * giftSuccessBack set and the user info passed along. They do not pop back toward the submit
 * screen. This screen makes no requests, so it has no presenter.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GiftUserInfo;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

/**
 * 兑换成功: the points left after an exchange (argument user_info). Going on returns to the gift
 * list marked as coming from a finished exchange, whose back then leads to the user's page.
 */
public class GiftSuccessFragment extends BaseFragment<BasePresenter> {
    private GiftUserInfo mUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_success;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; nothing on this screen talks to the back end.
        return null;
    }

    @Override
    protected void initData() {
        // Needs arguments to be set; a missing entry leaves this null, and the balance then shows
        // as 0.
        mUserInfo = (GiftUserInfo) getArguments().getSerializable("user_info");
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tv_title)).setText("兑换成功");
        ((TextView) view.findViewById(R.id.tv_balance)).setText("剩余积分：" + (mUserInfo == null ? 0 : mUserInfo.getBalance()));
        // Navigates forward instead of using navigateUp, so leaving this screen never returns to
        // the submit screen that has already been used.
        View.OnClickListener toGifts = v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("giftSuccessBack", true);
            bundle.putSerializable("user_info", mUserInfo);
            Navigation.findNavController(view).navigate(R.id.giftExchangeFragment, bundle);
        };
        view.findViewById(R.id.tv_back).setOnClickListener(toGifts);
        view.findViewById(R.id.bt_continue).setOnClickListener(toGifts);
    }
}
