/*
 * Shows and edits the profile of the user held by ApplicationEx (avatar, gender, user name,
 * specialty and province/city), and hands the edited values to EditProfilePresenterImpl when the
 * user saves. initView hides the host MainActivity's tab bar. It then fills the form from the
 * cached PersonHeader and from the "subject_name1"/"subject_id1" preferences, and attaches a fling
 * detector to relative_diqu. New specialty and location choices arrive through onEventBus, which
 * updates the shown text and the ids that onClickSave sends. Leaving by back, by a horizontal
 * fling or by event 263 first writes a specialty name and id to those preferences, then navigates
 * up.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.entity.SelectedCityEntity;
import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.EditProfileContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.EditProfilePresenterImpl;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.UploadAvatarUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

/**
 * 编辑个人信息
 */
public class EditProfileFragment extends BaseFragment<EditProfilePresenterImpl> implements View.OnTouchListener, EditProfileContract.View {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;
    @BindView(R.id.ll_username)
    LinearLayout llUsername;
    @BindView(R.id.edit_username)
    EditText editUsername;
    @BindView(R.id.ll_specialty)
    LinearLayout llSpecialty;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.Relative_diqu)
    RelativeLayout relative_diqu;
    @BindView(R.id.tv_specialty)
    TextView tvSpecialty;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * The ids sent by onClickSave. initInfo seeds them from PersonHeader, and the payloads of
     * events 300 and 301 replace them.
     */
    private String mCityId;
    private String mProvinceId;
    private String mSpecialtyId;
    /**
     * Gender flag sent on save. It starts true only when PersonHeader's gender is "0", and the two
     * gender icons then toggle it.
     */
    private boolean isMan;
    //选择的学科id
    private String mSubjectId;
    //选择的学科名称
    private String mSubjectName;
    /**
     * Host activity, cast in initView. It is used to hide the tab bar and to hold the
     * UploadAvatarUtil created by the avatar click.
     */
    public MainActivity mainActivity;

    //专业选择实体类
    private SpecialtyChooseEntity.DataBean specialty;
    /**
     * Built in initLeftRight and fed every touch on relative_diqu through onTouch.
     */
    private GestureDetector mGestureDetector;

    /**
     * Because the minimum velocity is 0, any fling that travels more than 20 px horizontally with
     * nonzero horizontal speed counts. For example, a drag from x=100 to x=75 gives diff1=25,
     * which is greater than 20, so it counts as right-to-left.
     */
    private static final int FLING_MIN_DISTANCE = 20;
    private static final int FLING_MIN_VELOCITY = 0;
    private RoundTextView tvClearAll;
    private TextView tvMan, tvMoman;
    private RelativeLayout commonToolbar;

    @Override
    protected EditProfilePresenterImpl getPresenter() {
        return new EditProfilePresenterImpl(getContext(), this);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        //因为编辑个人信息时，底部导航栏需要隐藏
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        tvTitle.setText("编辑个人信息");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        initInfo();
        loadAvatar();
        initLeftRight();
    }

    /**
     * A swipe in either direction over relative_diqu does the same as the back text: it puts
     * mSubjectName back into the specialty text, stores it with mSubjectId, and navigates up.
     */
    private void initLeftRight(){
        GestureDetector.SimpleOnGestureListener simpleOnGestureListener=new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.e("<--滑动测试-->","开始滑动");
                float diff1 = e1.getX() - e2.getX();
                float diff2 = e2.getX() - e1.getX();
                if (diff1 > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                    //从右向左滑动
                    if (tvSpecialty != null) {
                        tvSpecialty.setText(mSubjectName);
                        SharePreferencesUtils.putString(getContext(), "subject_name1", tvSpecialty.getText().toString());
                        SharePreferencesUtils.putString(getContext(), "subject_id1", mSubjectId);
                        Navigation.findNavController(view).navigateUp();
                    }
                } else if (diff2 > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                    //从左向右滑动
                    if (tvSpecialty != null) {
                        tvSpecialty.setText(mSubjectName);
                        SharePreferencesUtils.putString(getContext(), "subject_name1", tvSpecialty.getText().toString());
                        SharePreferencesUtils.putString(getContext(), "subject_id1", mSubjectId);
                        Navigation.findNavController(view).navigateUp();
                    }
                }
                // Returning false leaves the fling unconsumed. Whatever the detector returns is
                // what onTouch passes back to the view.
                return false;
            }

        };
        mGestureDetector = new GestureDetector(getActivity(), simpleOnGestureListener);
        relative_diqu.setOnTouchListener(this);
        // Being long-clickable makes the layout consume ACTION_DOWN, so it keeps getting the move
        // and up events that the detector needs to see a fling.
        relative_diqu.setLongClickable(true);
    }

    @Override
    protected void initData() {
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new UploadAvatarUtil is created on every tap and stored on MainActivity;
                // onDestroy clears that reference.
                mainActivity.uploadAvatarUtil = new UploadAvatarUtil(mainActivity, ivAvatar);
                mainActivity.uploadAvatarUtil.uploadAvatar();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back reverts the specialty. The text and both preferences return to the name and
                // id loaded in initInfo, which also overwrites any id written by event 300.
                tvSpecialty.setText(mSubjectName);
                SharePreferencesUtils.putString(getContext(), "subject_name1", tvSpecialty.getText().toString());
                SharePreferencesUtils.putString(getContext(), "subject_id1", mSubjectId);
                Navigation.findNavController(v).navigateUp();
            }
        });
        llSpecialty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ProfessionalchoiceActivity.newIntent(getContext()));
            }
        });
        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(mView).navigate(R.id.editProvinceFragment);
            }
        });
    }

    public void initInfo() {
        // The specialty name and id come from preferences. The address, user name, gender and the
        // ids sent on save come from the cached PersonHeader.
        mSubjectName = SharePreferencesUtils.getString(getContext(), "subject_name1");
        mSubjectId = SharePreferencesUtils.getString(getContext(), "subject_id1");
        tvSpecialty.setText(mSubjectName);
        PersonHeader personHeader = ApplicationEx.getInstance().getUserInfo().getPersonHeader();
        // Joins province and city with one space. Java concatenation prints a null part as "null".
        tvAddress.setText(personHeader.getProvince() + " " + personHeader.getCity());
        editUsername.setText(ApplicationEx.getInstance().getUserName());
        // Only the string "0" selects man. Any other value, including null, shows woman.
        resetGenderImage("0".equals(personHeader.getGender()));
        mSpecialtyId = personHeader.getSpecialty_id();
        mProvinceId = personHeader.getProvince_id();
        mCityId = personHeader.getCity_id();
    }

    /**
     * 重置性别图像
     *
     * @param isMan
     */
    private void resetGenderImage(boolean isMan) {
        this.isMan = isMan;
        if (this.isMan) {
            ivMan.setImageResource(R.drawable.man);
            ivWoman.setImageResource(R.drawable.woman_no);
        } else {
            ivWoman.setImageResource(R.drawable.woman);
            ivMan.setImageResource(R.drawable.man_no);
        }
    }

    /**
     * 加载头像
     */
    private void loadAvatar() {
        ZLImageLoader.getInstance().displayImage(getActivity(), ApplicationEx.getInstance().getUserInfo().getPersonHeader().getAvatar(), ivAvatar, ZLImageLoader.getAvatarConfig());
    }

    //点击男生
    @OnClick(R.id.iv_man)
    public void onClickMan() {
        resetGenderImage(true);
    }

    //点击女生
    @OnClick(R.id.iv_woman)
    public void onClickWoman() {
        resetGenderImage(false);
    }

    //点击保存
    @OnClick(R.id.tv_right)
    public void onClickSave() {
        // Sends the current text of the field, not the cached user name, together with the ids
        // from initInfo or from the latest events.
        String username = editUsername.getText().toString();
        mPresenter.commit(username, mSpecialtyId, mProvinceId, mCityId, isMan);
    }

    @Override
    public void onEventBus(EventBusMessage message) {
        switch (message.getId()) {
            case 300:
                //专业
                specialty = (SpecialtyChooseEntity.DataBean) message.getMessage();
                tvSpecialty.setText(specialty.getSpecialty_name());
                mSpecialtyId = specialty.getSpecialty_id();
                SharePreferencesUtils.putString(getContext(), "subject_id1", mSpecialtyId);
                break;
            case 301:
                //更新城市名称
                SelectedCityEntity selectedCity = (SelectedCityEntity) message.getMessage();
                ApplicationEx.getInstance().getUserInfo().getPersonHeader().setCity(selectedCity.getCityName());
                ApplicationEx.getInstance().getUserInfo().getPersonHeader().setProvince(selectedCity.getProvinceName());
                ApplicationEx.getInstance().getUserInfo().getPersonHeader().setCity_id(selectedCity.getCityId());
                ApplicationEx.getInstance().getUserInfo().getPersonHeader().setProvince_id(selectedCity.getProvinceId());
                tvAddress.setText(selectedCity.getProvinceName() + " " + selectedCity.getCityName());
                mProvinceId = selectedCity.getProvinceId();
                mCityId = selectedCity.getCityId();
                break;
            case 263:
                // Unlike back, case 263 keeps the newly shown specialty name and mSpecialtyId
                // before navigating up.
                SharePreferencesUtils.putString(getContext(), "subject_name1", tvSpecialty.getText().toString());
                SharePreferencesUtils.putString(getContext(), "subject_id1", mSpecialtyId);
                Navigation.findNavController(mView).navigateUp();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Takes focus off the user name field whenever the screen pauses.
        if (editUsername.hasFocus()) {
            editUsername.clearFocus();
        }
        Log.e("返回", "onpause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("返回", "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the activity's reference to the UploadAvatarUtil made for this screen's avatar
        // view.
        if (mainActivity.uploadAvatarUtil != null) mainActivity.uploadAvatarUtil = null;
        Log.e("返回", "onDestroy");
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

}
