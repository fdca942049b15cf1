/*
 * Shows the follow-suggestion step of registration: it reads the registration config from the
 * intent, loads a list of users, and lets the user follow them one at a time until a required
 * count is reached. The view model holds the list, the follow count and the required count. This
 * activity updates them from callbacks and refreshes the adapter, while the view model's
 * isCanSubmit flag gates the submit command.
 */
package com.dranemex.eduvideo.mine.view.register_process.attention;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jaeger.library.StatusBarUtil;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.databinding.ActivityRegisterAttentionBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.mine.application.MineViewModelFactory;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.mine.login.AttentionListBean;
import com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean;

import java.io.Serializable;
import java.util.List;

public class AttentionActivity extends BaseActivity<ActivityRegisterAttentionBinding, AttentionViewModel> implements IAttentionContractView.IView {

    /**
     * Created in initData and used by the click listener in initViewObservable, so it must exist
     * before listeners are attached.
     */
    private AttentionListAdapter mAttentionListAdapter;

    @Override
    public AttentionViewModel initViewModel() {
        AttentionModel model = new AttentionModel();
        MineViewModelFactory factory = MineViewModelFactory.getInstance(getApplication(), model);
        return new ViewModelProvider(this, factory).get(AttentionViewModel.class);
    }

    @Override
    public void initData() {
        viewModel.setLoadSir(binding.loadSir);
        if (getIntent() != null) {
            // The extra is cast straight to RegisterConfigBean.ResultBean; when it is absent, the
            // page data stays null and the required count stays 0.
            Serializable config = getIntent().getSerializableExtra("config");
            if (config != null) {
                RegisterConfigBean.ResultBean resultBean = (RegisterConfigBean.ResultBean) config;
                viewModel.mPageData.set(resultBean);
                if (resultBean.getTasklist() != null) {
                    if (resultBean.getTasklist().size() > 2) {
                        // The third task's need_count sets how many follows are required; with two
                        // or fewer tasks, or an empty value, the count stays 0.
                        String id = resultBean.getTasklist().get(2).getNeed_count();
                        if (!TextUtils.isEmpty(id)) {
                            viewModel.mNeedAttentionNum.set(Integer.parseInt(id));
                        }
                    }
                }
            }
        }

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.base_F2F2F2), 0);
        mAttentionListAdapter = new AttentionListAdapter(R.layout.item_attention_layout);
        binding.recyclerAttention.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerAttention.setAdapter(mAttentionListAdapter);
        // Requested after the adapter is attached, so the success callback can hand the loaded
        // list straight to it.
        getAttentionList();
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register_attention;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Only taps on the follow button reach the listener below.
        mAttentionListAdapter.addChildClickViewIds(R.id.tv_attention);
        mAttentionListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes viewModel.mAttentionData, the same list the adapter was given
                // on load, so the tapped row and the entry match.
                List<AttentionListBean.ResultBean.ListBean> list = viewModel.mAttentionData.get();
                AttentionListBean.ResultBean.ListBean listBean = list.get(position);
                if (listBean != null) {
                    // Only entries not yet followed send a request; tapping a row already marked
                    // followed does nothing.
                    if ("0".equals(listBean.getIs_follow())) {
                        viewModel.doAttention(list.get(position).getUid(), new OkHttpCallBack<OpenBean>() {
                            @Override
                            public void onSuccess(OpenBean data) {
                                listBean.setIs_follow("1");
                                viewModel.mAttentionNum.set(viewModel.mAttentionNum.get() + 1);
                                // Example: with 3 required, the third successful follow brings the
                                // count to 3 and enables submit; the flag is not cleared anywhere
                                // here.
                                if (viewModel.mAttentionNum.get() >= viewModel.mNeedAttentionNum.get()) {
                                    viewModel.isCanSubmit.set(true);
                                }
                                // Re-rendering the list redraws the tapped row's button as
                                // followed.
                                mAttentionListAdapter.setNewData(list);
                                mAttentionListAdapter.notifyDataSetChanged();

                            }

                            // The view model's doAttention shows failures itself and does not call
                            // this method.
                            @Override
                            public void onFail(int code, String msg) {
                            }
                        });
                    }

                }

            }
        });
    }

    @Override
    public void doAttention() {

    }

    @Override
    public void getAttentionList() {
        viewModel.getAttentionList(new OkHttpCallBack<AttentionListBean>() {
            @Override
            public void onSuccess(AttentionListBean data) {
                if (data.getResult() != null && data.getResult().getList() != null) {
                    // The required count is capped at the list length, so 5 required with only 3
                    // users becomes 3 and submit stays reachable.
                    if (viewModel.mNeedAttentionNum.get() > data.getResult().getList().size()) {
                        viewModel.mNeedAttentionNum.set(data.getResult().getList().size());
                    }
                    // The view model stores the list in mAttentionData before calling back, so
                    // this reads the freshly loaded list.
                    mAttentionListAdapter.setNewData(viewModel.mAttentionData.get());
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
}
