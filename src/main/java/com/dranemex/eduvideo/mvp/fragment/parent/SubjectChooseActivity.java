/*
 * Shows a list of specialties to pick from, first from a JSON copy cached in shared preferences
 * and then from the presenter's load, which reports back through returnMessageData. A boolean
 * extra set by newIntent decides what a tap does. In edit mode the chosen DataBean is posted on
 * EventBus with id 300 and the screen closes. Otherwise the choice is saved to shared preferences,
 * then MainActivity is started on first login or an id-200 message is posted when the specialty
 * changed, and first_login is cleared. editSubject is read in initData and used by initEvent, so
 * it must be set before initView runs.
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
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.SpecialtyChooseAdapter;
import com.dranemex.eduvideo.mvp.presenter.SubjectChoosePresenter;
import com.dranemex.eduvideo.mvp.presenter.impl.SubjectChoosePresenterImpl;
import com.dranemex.eduvideo.mvp.viewInterface.ISubjectChooseFragment;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 选择兴趣、专业
 */
public class SubjectChooseActivity extends BaseActivity<SubjectChoosePresenter> implements ISubjectChooseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rv_subject_choose)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Builds the launch intent; passing true for editSubject selects edit mode, where a pick is
     * handed back by event instead of being saved.
     */
    public static Intent newIntent(Context context, boolean editSubject) {
        Intent intent = new Intent(context, SubjectChooseActivity.class);
        intent.putExtra("edit_subject", editSubject);
        return intent;
    }


    private boolean editSubject;//判断是否是为编辑专业而打开的该界面

    /**
     * Created once and never reassigned, because initRecyclerView builds the adapter from this
     * very instance.
     */
    private List<SpecialtyChooseEntity> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_choose;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) {//如果没有内容，则直接返回
            return;
        }

        // A missing extra defaults to false, which is the normal choose-and-save mode.
        editSubject = getIntent().getBooleanExtra("edit_subject", false);
    }

    @Override
    protected void initView() {
        // initRecyclerView must run before initEvent, which sets the click listener on mAdapter,
        // and before getAllspecialty, whose fillData calls notifyDataSetChanged on it; in any
        // other order mAdapter would still be null.
        initTitleBar();
        initRecyclerView();
        initEvent();
        getAllspecialty();
    }

    private SpecialtyChooseAdapter mAdapter;

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SpecialtyChooseAdapter(getContext(), mList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {
        if (editSubject) {//编辑专业时，将选中的专业通过消息发送出去

            mAdapter.setmOnitemClick(new SpecialtyChooseAdapter.OnItemClickListener() {
                @Override
                public void onClickListener(Object obj, int position) {
                    SpecialtyChooseEntity.DataBean bean = (SpecialtyChooseEntity.DataBean) obj;
                    // Sends the tapped item as an EventBusMessage with id 300; nothing is written
                    // to shared preferences in this mode.
                    EventBus.getDefault().post(new EventBusMessage<SpecialtyChooseEntity.DataBean>(300, bean));
                    finish();
                }
            });

        } else {

            mAdapter.setmOnitemClick(new SpecialtyChooseAdapter.OnItemClickListener() {
                @Override
                public void onClickListener(Object obj, int o) {
                    SpecialtyChooseEntity.DataBean bean = (SpecialtyChooseEntity.DataBean) obj;
                    BuriedPointStatistics.get(getContext(), "10002", "切换专业成功量", 1).execute();

                    // Read before the puts below, so it still holds the previously saved id for
                    // the change check further down.
                    String last_subject_id = SharePreferencesUtils.getString(getBaseContext(), "subject_id");

                    SharePreferencesUtils.putString(getBaseContext(), "subject_id", bean.getSpecialty_id());
                    SharePreferencesUtils.putString(getBaseContext(), "subject_name", bean.getSpecialty_name());
                    SharePreferencesUtils.putString(getBaseContext(), "fid", bean.getFid() + "");

                    // first_login defaults to true when it was never saved, so a fresh install
                    // goes on to MainActivity, which also gets any jump_url extra this screen was
                    // started with.
                    if (SharePreferencesUtils.getBoolean(getContext(), "first_login", true)) {
                        Intent intent = new Intent(getContext(), MainActivity.class);

                        if (getIntent() != null) {
                            intent.putExtra("jump_url", getIntent().getStringExtra("jump_url"));
                        }

                        startActivity(intent);
                    } else if (!bean.getSpecialty_id().equals(last_subject_id)) {//判断专业是否发生变化

                        // Reached only when this is not the first login and the id differs. equals
                        // is called on the bean's id, so a null last_subject_id (never saved) just
                        // compares unequal. The message carries the raw tapped object under id
                        // 200.
                        EventBusMessage<Object> eventBusMessage = new EventBusMessage<>();
                        eventBusMessage.setId(200);
                        eventBusMessage.setMessage(obj);
                        EventBus.getDefault().post(eventBusMessage);
                    }


                    // Cleared after either branch. From then on the back button shows, and a later
                    // pick takes the change-check path.
                    SharePreferencesUtils.putBoolean(getBaseContext(), "first_login", false);
                    finish();
                }
            });


        }
    }

    /**
     * 初始化toolbar
     */
    public void initTitleBar() {
        // Uses the same first_login flag and default as the click handler: while nothing is saved
        // the user has no way back and must pick a specialty.
        if (SharePreferencesUtils.getBoolean(getBaseContext(), "first_login", true))
            tvBack.setVisibility(View.GONE);//首次登录时隐藏返回按钮

        tvTitle.setText(getString(R.string.subjectChooseFragment));
    }

    @Override
    protected SubjectChoosePresenter getPresenter() {
        return new SubjectChoosePresenterImpl(getContext(), this);
    }


    @OnClick({R.id.tv_back, R.id.tv_tip})
    public void onClick(View view) {

        // tv_tip is the error tip that fillData shows on failure, so tapping it retries the whole
        // load, cache read included.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_tip:
                getAllspecialty();
                break;
            default:
                break;
        }
    }


    /**
     * 先显示缓存数据，再通过网络请求获取数据
     */
    public void getAllspecialty() {
        // When cached JSON exists under SUBJECT_JSON it is shown at once as a successful result.
        // The loading dialog appears only when there is nothing to show.
        String jsonCache = SharePreferencesUtils.getString(getContext(), "SUBJECT_JSON");

        if (!TextUtils.isEmpty(jsonCache)) {
            fillData(true, GsonUtil.jsonToList(jsonCache, SpecialtyChooseEntity.class));
        } else {
            showLoadDialog();
        }

        // The request runs in both cases; the flag tells the presenter whether the cache was
        // empty.
        mPresenter.loadData(TextUtils.isEmpty(jsonCache));
    }

    @Override
    public void returnMessageData(boolean messageSuccess, List<SpecialtyChooseEntity> list, String message) {
        // Hides the dialog even when the cache path never showed it.
        hideLoadDialog();
        fillData(messageSuccess, list);
    }

    public void fillData(boolean messageSuccess, List<SpecialtyChooseEntity> list) {
        // A result that arrives after the screen has started finishing is dropped, so no views are
        // touched.
        if (isFinishing()) {
            return;
        }

        if (messageSuccess) {
            // A successful but null list leaves the current rows and tip as they are, while an
            // empty list clears the rows.
            if (list != null) {
                tvTip.setVisibility(View.GONE);
                // mList is the list the adapter was built with, so replacing its contents and
                // notifying refreshes the rows.
                mList.clear();
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        } else if (tvTip != null) {
            // On failure the current rows stay, so cached rows can be visible together with the
            // retry tip.
            tvTip.setVisibility(View.VISIBLE);
        }
    }


    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_message)
    TextView dialogMessage;
    @BindView(R.id.privacy_ok)
    Button privacyOk;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
}
