/*
 * A screen where the user picks a specialty from a list, always shown with the cached copy first
 * and then refreshed from the presenter. On start it sets up the title bar, builds the list and
 * its click handler, and then calls getAllspecialty. That method shows the cached JSON under
 * "SUBJECT_JSON" if there is any, otherwise a loading dialog, and asks the presenter to load
 * either way. The presenter answers through returnMessageData, which feeds fillData. Tapping an
 * item stores its fid, posts an EventBus message with id 300 if the specialty differs from the
 * stored "subject_id1", clears "first_login" and closes the screen.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.adapter.ProfessionalChoiceAdapter;
import com.dranemex.eduvideo.mvp.adapter.SpecialtyChooseAdapter;
import com.dranemex.eduvideo.mvp.presenter.ProfessionalChoicePresenter;
import com.dranemex.eduvideo.mvp.presenter.impl.ProfessionalChoicePresenterImpl;
import com.dranemex.eduvideo.mvp.viewInterface.IProfessionalChoiceFragment;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选取专业
 */

public class ProfessionalchoiceActivity extends BaseActivity<ProfessionalChoicePresenter> implements IProfessionalChoiceFragment {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_subject_choose)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_message)
    TextView dialogMessage;
    @BindView(R.id.privacy_ok)
    Button privacyOk;

    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;

    /**
     * This one list instance is shared with the adapter, so fillData changes it in place with
     * clear and addAll instead of replacing it; a new list would not be seen by the adapter.
     */
    private List<SpecialtyChooseEntity> mList = new ArrayList<>();
    private ProfessionalChoiceAdapter mAdapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, ProfessionalchoiceActivity.class);
    }

    @Override
    protected void initData() {
        // No intent extras are read, so this only returns early and stores nothing.
        if (getIntent() == null) {
            return;
        }
    }

    @Override
    protected void initView() {
        // The order matters: initEvent sets the listener on mAdapter, which is null until
        // initRecyclerView creates it, and getAllspecialty may call fillData, which needs the
        // adapter.
        initTitleBar();
        initRecyclerView();
        initEvent();
        getAllspecialty();
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ProfessionalChoiceAdapter(getContext(), mList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {
        mAdapter.setmOnitemClick(new SpecialtyChooseAdapter.OnItemClickListener() {
            @Override
            public void onClickListener(Object obj, int position) {
                // The item is cast to DataBean, so the adapter must pass that type as obj or the
                // cast throws.
                SpecialtyChooseEntity.DataBean entity = (SpecialtyChooseEntity.DataBean) obj;
                BuriedPointStatistics.get(getContext(), "10002", "切换专业成功量", 1).execute();
                String subjectid = SharePreferencesUtils.getString(getBaseContext(),"subject_id1");
                //存储fid 如果点击的专业和本地专业不相同 则切换专业
                SharePreferencesUtils.putString(getBaseContext(), "fid1", entity.getFid()+"");
                if(!entity.getSpecialty_id().equals(subjectid)){
                    //切换专业
                    EventBusMessage eventMessage = new EventBusMessage();
                    // Subscribers tell this specialty switch apart by id 300, and the whole tapped
                    // DataBean goes along as the message body.
                    eventMessage.setId(300);
                    eventMessage.setMessage(obj);
                    EventBus.getDefault().post(eventMessage);
                }
                // After any pick the first-login flag is false, so initTitleBar will show the back
                // button the next time this screen opens.
                SharePreferencesUtils.putBoolean(getBaseContext(), "first_login", false);
                ProfessionalchoiceActivity.this.finish();
            }
        });
    }


    public void initTitleBar() {
        // The default is true, so while the flag has never been stored the back button stays
        // hidden and a new user can only leave by picking an item.
        if (SharePreferencesUtils.getBoolean(getBaseContext(), "first_login", true)) {
            tvBack.setVisibility(View.GONE);
        }
        tvTitle.setText(getString(R.string.subjectChooseFragment));
    }


    @Override
    protected ProfessionalChoicePresenter getPresenter() {
        return new ProfessionalChoicePresenterImpl(getContext(), this);
    }


    @OnClick({R.id.tv_back, R.id.tv_tip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                ProfessionalchoiceActivity.this.finish();
                break;
            case R.id.tv_tip:
                // tvTip is shown by fillData when a load fails, so tapping it runs the whole load
                // again.
                getAllspecialty();
                break;
            default:
                break;
        }
    }
    //Show cached specialties, then request them from the presenter
    public void getAllspecialty() {
        String jsonStr = SharePreferencesUtils.getString(getContext(), "SUBJECT_JSON");

        if (!TextUtils.isEmpty(jsonStr)) {
            // This local list shadows the field; fillData copies its items into the adapter's
            // list.
            List<SpecialtyChooseEntity> mList = GsonUtil.jsonToList(jsonStr, SpecialtyChooseEntity.class);
            fillData(true, mList);
        } else {
            showLoadDialog();
        }
        // The presenter is asked in both cases, and the argument is true only when there was no
        // cache, which is the case where the loading dialog was shown.
        mPresenter.loadData(TextUtils.isEmpty(jsonStr));
    }

    @Override
    public void returnMessageData(boolean status, List<SpecialtyChooseEntity> list, String message) {

        // The dialog is hidden on every reply, including when the cache was shown and no dialog
        // was opened.
        hideLoadDialog();
        fillData(status, list);
    }

    public void fillData(boolean status, List<SpecialtyChooseEntity> list) {
        // A reply can come after finish(), for example after an item was picked, so nothing is
        // touched then.
        if (isFinishing()) {
            return;
        }
        // With a true status and a null list, the current items and the tip stay as they were.
        // With a false status only the tip appears, and items already filled, such as cached ones,
        // stay visible.
        if (status) {
            if (list != null) {
                tvTip.setVisibility(View.GONE);
                mList.clear();
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (tvTip != null) {
                tvTip.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_professional_choice;
    }
}
