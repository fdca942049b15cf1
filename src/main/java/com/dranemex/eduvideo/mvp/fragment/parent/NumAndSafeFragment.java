/*
 * Shows the signed-in user's phone number and email on an account screen and sends taps to the
 * screens that change the phone, email or password. initView fills the two fields from the user
 * info held by ApplicationEx, and initData wires the click handlers. Updated values come back
 * either as an activity result or as event-bus messages, and both paths write into the same text
 * views.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.Unbinder;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

public class NumAndSafeFragment extends BaseFragment {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_clearAll)
    RoundTextView tvClearAll;
    @BindView(R.id.common_toolbar)
    RelativeLayout commonToolbar;
    Unbinder unbinder;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.ll_phonenum)
    LinearLayout llPhonenum;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.tv_psword)
    TextView tvPsword;
    @BindView(R.id.ll_psword)
    LinearLayout llPsword;

    @Override
    protected void initData() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigateUp();
            }
        });
        llPhonenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReplacePhonenumFragment.class);
                // Passes the code 160 and the phone text currently shown to the started screen;
                // its answer arrives in onActivityResult under request code 1.
                intent.putExtra("loginCode", 160);
                intent.putExtra("myphone", (String) tvPhonenum.getText());
                startActivityForResult(intent, 1);
            }
        });
        llEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(mView).navigate(R.id.myEmailFragment);
            }
        });
        llPsword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(mView).navigate(R.id.setPasswordFragment);
            }
        });

    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        tvTitle.setText("账号与安全");
        // Needs a logged-in user, because getUserInfo() and its PersonHeader are used without
        // checks.
        PersonHeader personHeader = ApplicationEx.getInstance().getUserInfo().getPersonHeader();
        tvEmail.setText(personHeader.getEmail());
        tvPhonenum.setText(personHeader.getMobail());
    }

    @Override
    protected void resumeInit(View mContentView, Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: this screen only reads cached user data and navigates.
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_numandsafe;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1 and 2 are handled the same way, and requestCode is not checked. The
        // number keeps its first three characters and everything from index 7 on, with four stars
        // between them: 12345678901 becomes 123****8901.
        if (resultCode == 1) {
            String phone = data.getExtras().getString("jgphone");
            String xphone = phone.substring(0, 3) + "****" + phone.substring(7);
            tvPhonenum.setText(xphone);
        } else if (resultCode == 2) {
            String phone = data.getExtras().getString("jgphone");
            String xphone = phone.substring(0, 3) + "****" + phone.substring(7);
            tvPhonenum.setText(xphone);
        }
    }

    @Override
    protected void onEventBus(EventBusMessage msg) {
        super.onEventBus(msg);
        int code = msg.getId();
        switch (code) {
            case 331:
                // Id 331 shows the phone text exactly as sent, with no masking.
                String message = (String) msg.getMessage();
                tvPhonenum.setText(message);
                break;
            case 333:
                String email = (String) msg.getMessage();
                String Xemail = email.substring(0, 3) + "****" + email.substring(7);
                tvEmail.setText(Xemail);
                break;
        }
    }

}
