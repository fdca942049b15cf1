/*
 * Shows a list of specialties fetched by the presenter and lets the user pick one before finishing
 * registration. The phone number, username and password arrive in the intent. Tapping a row
 * records that row's specialty id and enables the finish button in the list footer, which passes
 * all four values to the presenter. Loading shows a dialog, and returnMessageData hides it and
 * then either fills the list or shows a tip that reloads when tapped.
 */
package com.dranemex.eduvideo.mvp.activity.register;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.adapter.RegisterSpecialtyChooseAdapter;
import com.dranemex.eduvideo.mvp.contract.RegisterSpecialtySelectContract;
import com.dranemex.eduvideo.mvp.presenter.impl.RegisterSpecialtySelectPresenterImp;

import java.util.ArrayList;
import java.util.List;

public class RegisterSpecialtySelectActivity extends BaseActivity<RegisterSpecialtySelectContract.Presenter> implements RegisterSpecialtySelectContract.View {
    @BindView(R.id.rv_specialty_select)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private RegisterSpecialtyChooseAdapter mAdapter;
    /**
     * Shared with the adapter, which was built on this same list, so addAll followed by
     * notifyDataSetChanged is how results reach the screen.
     */
    private List<SpecialtyChooseEntity> mList = new ArrayList<>();
    private Button mRegisterFinish;
    /**
     * Stays null until a row is tapped; the finish listener passes whatever it holds at click
     * time.
     */
    private String mSpecialtyId;
    private String mPhoneNum;
    private String mUsername;
    private String mPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_specialty_select;
    }

    @Override
    protected void initData() {
        tvTitle.setText("选择感兴趣的专业");
        Intent intent = getIntent();
        // Any of these extras may be null if the starting intent left it out; they are forwarded
        // to the presenter unchanged.
        mPhoneNum = intent.getStringExtra("phoneNum");
        mUsername = intent.getStringExtra("userName");
        mPassword = intent.getStringExtra("password");
    }

    @Override
    protected void initView() {
        initRecyclerView();

        getAllspecialty();

        initLisener();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RegisterSpecialtyChooseAdapter(mList);
        recyclerView.setAdapter(mAdapter);

        // The finish button lives in the list footer, so it scrolls with the rows and is shown or
        // hidden along with the load result.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footerview_register_specialty_select, null);
        mAdapter.addFooterView(footerView);
        mRegisterFinish = (Button) footerView.findViewById(R.id.btn_register_finish);
        footerView.findViewById(R.id.btn_register_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.specialtySelect(mPhoneNum,mUsername,mPassword,mSpecialtyId);
            }
        });

    }

    private void initLisener() {
        mAdapter.setOnItemClick(new RegisterSpecialtyChooseAdapter.OnItemClickListener() {
            @Override
            public void onClickListener(Object data, int position) {
                SpecialtyChooseEntity.DataBean bean = (SpecialtyChooseEntity.DataBean) data;
                mSpecialtyId = bean.getSpecialty_id();
                // Each tap overwrites the id, so the last row tapped is the one submitted.
                mRegisterFinish.setEnabled(true);
            }
        });
    }


    @Override
    protected RegisterSpecialtySelectContract.Presenter getPresenter() {
        return new RegisterSpecialtySelectPresenterImp(this, this, this);
    }


    @OnClick({R.id.tv_back,R.id.tv_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // The tip is visible only after a failed load, so tapping it retries the fetch.
            case R.id.tv_tip:
                getAllspecialty();
                break;
        }
    }


    public void getAllspecialty(){
        showLoadDialog();
        mPresenter.loadData();
    }


    @Override
    public void returnMessageData(boolean isSuccess, List<SpecialtyChooseEntity> page, String message) {
        hideLoadDialog();
        // The dialog is hidden first, and then nothing else runs once the activity is finishing,
        // so no view is updated on a closing screen.
        if (isFinishing()) {
            return;
        }
        if (isSuccess){
            // A successful response with a null list changes nothing: tip, rows and footer button
            // keep their state.
            if (page != null){
                tvTip.setVisibility(View.GONE);
                // Results are appended to the rows already held rather than replacing them.
                mList.addAll(page);
                mAdapter.notifyDataSetChanged();
                mRegisterFinish.setVisibility(View.VISIBLE);
            }
        }else{
            tvTip.setVisibility(View.VISIBLE);
            mRegisterFinish.setVisibility(View.GONE);
        }



    }


}
