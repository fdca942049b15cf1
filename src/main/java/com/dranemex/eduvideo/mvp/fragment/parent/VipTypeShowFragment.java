/*
 * Shows the list of VIP plans in a RecyclerView, with a header giving the current membership
 * period when the arguments mark the user as a VIP. initData reads the VIP flag and the start and
 * end times from the arguments. initView sets the title and builds the list, and building the list
 * ends by requesting the plans from the server. The response appends the parsed plans to the list
 * behind the adapter and refreshes it. An event-bus message with id 202 navigates to the
 * payment-success destination.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.VipTypeEntity;
import com.dranemex.eduvideo.mvp.adapter.VipTypeShowAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * VIP类型列表
 */
public class VipTypeShowFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private View mHeaderView;

    /**
     * String values from the arguments; only the exact value "1" in mIsVip counts as VIP.
     */
    private String mIsVip;
    private String mStartTime;
    private String mEndTime;

    private TextView tvVipTime;

    /**
     * Backing list passed to the adapter; getVipList appends to it.
     */
    private List<VipTypeEntity> mList = new ArrayList<>();

    private VipTypeShowAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_viptype_show;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("VIP购买");
        initRecyclerView();
    }

    @Override
    public void onEventBus(EventBusMessage event) {
        // Any other event id is ignored here.
        if (event.getId() == 202) {
            Navigation.findNavController(view).navigate(R.id.action_vipTypeShowFragment_to_vipPaySucceededFragment);
            Navigation.findNavController(view).navigateUp();
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Absent keys give null; a null mIsVip hides the header, and null times would print as
        // null in the header text.
        mIsVip = bundle.getString("isVip");
        mStartTime = bundle.getString("startTime");
        mEndTime = bundle.getString("endTime");
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new VipTypeShowAdapter(this, R.layout.item_vip_type, mList);

        // Inflated without a parent; it appears above the items only when addHeaderView runs
        // below.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_header, null);
        tvVipTime = mHeaderView.findViewById(R.id.tv_vip_time);

        // Needs initData to have run first. For example, isVip "1" with times A and B adds a
        // header showing the period as A—B, while "0" or null adds no header.
        if (TextUtils.equals(mIsVip, "1")) {
            mHeaderView.setVisibility(View.VISIBLE);
            String time = String.format("会员有效期:　%s—%s", mStartTime, mEndTime);
            tvVipTime.setText(time);
            mAdapter.addHeaderView(mHeaderView);
        }

        recyclerview.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        // The request is sent after the adapter is attached, so a response has an adapter to
        // notify.
        getVipList();
    }

    //按钮点击监听
    @OnClick({R.id.tv_back})
    public void onClick() {
        Navigation.findNavController(view).navigateUp();
    }

    //获取会员套餐列表
    public void getVipList() {
        ParametersGet parameters = new ParametersGet(getString(R.string.passport_openapi) + "score/getVipList");
        HttpCallBack httpCallBack = new HttpCallBack<String>() {
            //请求成功
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws when errNo is absent or not numeric, and the catch below only
                    // logs that, so the list stays unchanged.
                    int errNo = jsonObject.getInt("errNo");
                    if (errNo == 0) {
                        List<VipTypeEntity> list = GsonUtil.jsonToList(jsonObject.getString("result"), VipTypeEntity.class);
                        if (list != null){
                            // Appends without clearing, so each successful call adds its plans
                            // after those already shown.
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // optString gives an empty string when msg is absent, and that empty text
                        // is then toasted as is.
                        String msg = jsonObject.optString("msg");
                        showToast(msg);
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        };
        DranemexHttp.Get(getContext(), parameters, httpCallBack);
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }
}
