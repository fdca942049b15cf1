/*
 * Shows one gift's details and drives the host activity's shared exchange button. initData reads
 * the user info from the arguments, initView finds the views and asks the presenter for the gift
 * named by "gift_id", and the presenter answers through showView. showView fills the views,
 * decides whether the button is enabled and what it says, and makes it open the submit screen with
 * the gift and user info. The button belongs to MainActivity and outlives this screen, so
 * onDestroyView hides it and removes its listener.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GiftEntity;
import com.dranemex.eduvideo.entity.GiftUserInfo;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.GiftDetailContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.GiftDetailPresenterImpl;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

/**
 * 礼品详情: a gift (arguments gift_id and user_info, the user's points). The host's exchange button
 * below it opens the submit screen when the user may exchange it: allowed, in stock, enough points,
 * and a VIP gift only for a VIP.
 */
public class GiftDetailFragment extends BaseFragment<GiftDetailContract.Presenter> implements GiftDetailContract.View {
    private TextView tvTitle;
    private ImageView ivThumb;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvStock;
    private TextView tvContent;
    /**
     * May be null; showView then treats the user as having a balance of 0 and not being allowed to
     * exchange.
     */
    private GiftUserInfo mUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_detail;
    }

    @Override
    protected GiftDetailContract.Presenter getPresenter() {
        return new GiftDetailPresenterImpl(getContext(), this);
    }

    @Override
    protected void initData() {
        // Needs arguments to be set, or getArguments() returns null and this call throws; a
        // missing "user_info" entry only leaves the field null.
        mUserInfo = (GiftUserInfo) getArguments().getSerializable("user_info");
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle = view.findViewById(R.id.tv_title);
        ivThumb = view.findViewById(R.id.iv_thumb);
        tvName = view.findViewById(R.id.tv_gift_name);
        tvPrice = view.findViewById(R.id.tv_price);
        tvStock = view.findViewById(R.id.tv_stock);
        tvContent = view.findViewById(R.id.tv_content);
        tvTitle.setText(getString(R.string.giftDetailFragment));
        view.findViewById(R.id.tv_back).setOnClickListener(v -> Navigation.findNavController(view).navigateUp());
        // Runs after every view field is set, because the reply comes back through showView, which
        // writes to those fields.
        mPresenter.getGiftData(getArguments().getInt("gift_id"));
    }

    @Override
    public void showView(GiftEntity giftEntity) {
        // The view fields are set only in initView, so a reply that arrives before then is
        // dropped.
        if (tvName == null) {
            return;
        }
        ZLImageLoader.getInstance().displayImage(getContext(), giftEntity.getImg(), ivThumb);
        tvName.setText(giftEntity.getName());
        tvPrice.setText(giftEntity.getPrice() + "积分");
        tvStock.setText("库存：" + giftEntity.getStock());
        // Null content becomes "" so that Html.fromHtml always gets a string.
        tvContent.setText(Html.fromHtml(giftEntity.getContent() == null ? "" : giftEntity.getContent()));

        int balance = mUserInfo == null ? 0 : mUserInfo.getBalance();
        // Puts the balance on the gift itself, so the submit screen gets it with the "gift"
        // argument.
        giftEntity.setBalance(balance);
        // The first rule that matches sets the label, and the button is enabled only when none
        // match. For example, a user who is not allowed and a gift with stock 0 shows 暂不能兑换, not
        // 已兑完. With a balance of 150 and a price of "200.5", priceOf gives 200, so the label is
        // 积分不足.
        String refusal = null;
        if (mUserInfo == null || !mUserInfo.isAllow()) {
            refusal = "暂不能兑换";
        } else if (giftEntity.getStock() <= 0) {
            refusal = "已兑完";
        } else if (giftEntity.isVip() && !mUserInfo.isVip()) {
            refusal = "VIP专享";
        } else if (balance < priceOf(giftEntity)) {
            refusal = "积分不足";
        }
        // Assumes the host is MainActivity; the cast fails under any other activity.
        android.widget.Button exchange = ((MainActivity) getActivity()).btn_exchange;
        exchange.setVisibility(View.VISIBLE);
        exchange.setEnabled(refusal == null);
        exchange.setText(refusal == null ? "立即兑换" : refusal);
        // The listener captures this giftEntity, and a later showView call replaces it.
        exchange.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("gift", giftEntity);
            bundle.putSerializable("user_info", mUserInfo);
            Navigation.findNavController(view).navigate(R.id.giftSubmitFragment, bundle);
        });
    }

    /**
     * The price is a string, parsed as a float and cut toward zero, so "99.9" gives 99. Null or
     * unparsable text gives 0, which a balance of 0 or more always covers.
     */
    private static int priceOf(GiftEntity gift) {
        try {
            return (int) Float.parseFloat(gift.getPrice());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Without this, the shared button would stay visible on the next screen and still navigate
     * with this gift.
     */
    @Override
    public void onDestroyView() {
        ((MainActivity) getActivity()).btn_exchange.setVisibility(View.GONE);
        ((MainActivity) getActivity()).btn_exchange.setOnClickListener(null);
        super.onDestroyView();
    }
}
