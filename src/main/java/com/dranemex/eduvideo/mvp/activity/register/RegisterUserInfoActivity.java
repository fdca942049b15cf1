/*
 * Collects a username and password for a new account and passes them to the presenter, along with
 * the phone number from the intent. Two watchers keep one flag per field, and the next button is
 * enabled only when both are set; editing the username also hides the name-taken notice. When the
 * presenter reports the name as taken through showNameExist, the notice appears along with a popup
 * of alternative names under the divider. Picking a name from the popup fills the username field,
 * and the popup is dismissed on destroy.
 */
package com.dranemex.eduvideo.mvp.activity.register;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.mvp.contract.RegisterUserInfoContract;
import com.dranemex.eduvideo.mvp.presenter.impl.RegisterUserInfoPresenterImp;
import com.dranemex.eduvideo.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/*填写用户名和密码*/
public class RegisterUserInfoActivity extends BaseActivity<RegisterUserInfoContract.Presenter>
        implements RegisterUserInfoContract.View {

    @BindView(R.id.edit_username)
    AutoCompleteTextView etUsername;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name_exist)
    TextView tvNameExist;
    @BindView(R.id.view_divider)
    View viewDivider;
    /**
     * Holds only the most recent suggestion popup; the row click handlers read this field, so they
     * dismiss whichever popup is current.
     */
    private PopupWindow popupWindow;
    /**
     * May be null if the intent lacked the extra; it is forwarded as is.
     */
    private String mPhoneNum;
    private boolean mUsernameEnable = false;
    private boolean mPwdEnable = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_user_info;
    }

    @Override
    protected void initData() {
        mPhoneNum = getIntent().getStringExtra("phoneNum");
        // Both flags start false, so the next button begins disabled.
        changeNextBtnState();
        nextBtnListener();
    }


    @Override
    protected void initView() {
        tvTitle.setText("创建账户");
    }

    @Override
    protected RegisterUserInfoContract.Presenter getPresenter() {
        return new RegisterUserInfoPresenterImp(this, this, this);
    }


    private void nextBtnListener() {
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Whitespace-only names do not count: "  " trims to length 0 and keeps the button
                // disabled.
                mUsernameEnable = s.toString().trim().length() > 0;
                changeNextBtnState();
                // Any edit hides the taken-name notice, including the edit made when a suggestion
                // is chosen.
                tvNameExist.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The password check is not trimmed, so a password of only spaces enables the
                // button, and after the trim in onClick it reaches the presenter as an empty
                // string.
                mPwdEnable = s.length() > 0;
                changeNextBtnState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void changeNextBtnState() {
        btnNext.setEnabled(mUsernameEnable && mPwdEnable);
    }


    @OnClick({R.id.tv_back, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_next:
                // Both values are trimmed, as is the username's enable check.
                String username = etUsername.getText().toString().trim();
                String password = etPwd.getText().toString().trim();
                mPresenter.nextStep(username, password,mPhoneNum);
                break;
        }
    }

    @Override
    public void showNameExist(ArrayList<String> list) {
        // The notice stays visible until the next username edit.
        tvNameExist.setVisibility(View.VISIBLE);
        showNewNamePopupWindow(list);
    }

    private void showNewNamePopupWindow(List<String> list) {
        // A new window is built on every call. The earlier one is dismissed first, and the field
        // then points to the newest one.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Full width and content height; with outside touch enabled, a tap outside can close it.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_login_new_name, null);
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()).setDividerSpace(1.0).setDivider(R.color.white_ea));
        QuickAdapter adapter = new QuickAdapter<String>(R.layout.item_login_new_name, list) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                helper.setText(R.id.tv_new_name, item);
                helper.getView(R.id.tv_new_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup closes first, and then setText fires the username watcher,
                        // which hides the notice and re-evaluates the next button.
                        popupWindow.dismiss();
                        etUsername.setText(item);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        popupWindow.setContentView(popView);
        // Anchored below the divider view, so the list drops down under the input area.
        popupWindow.showAsDropDown(viewDivider);


    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the popup is closed before the activity's window goes away.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
