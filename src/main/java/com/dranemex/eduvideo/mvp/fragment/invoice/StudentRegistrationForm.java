/*
 * Fragment for a student registration form tied to one lesson. initView hides the system bottom UI
 * and the main activity's tab bar, binds the views, asks the presenter for the student's data
 * using the lesson id from the arguments, and then wires the click listeners. The presenter
 * answers through getStudentMsgSuccess, which pre-fills the form, maps stored ids back to display
 * names and loads the lists used by the option pickers. The pickers and the area dialog each set
 * both a visible label and a matching id field. commitStuRegFrom validates the visible text,
 * builds the request from those ids and the trimmed inputs, and hands it to the presenter, whose
 * callbacks show a toast and leave the page on success.
 */
package com.dranemex.eduvideo.mvp.fragment.invoice;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.invoice.bean.StudentMessageBean;
import com.dranemex.eduvideo.mvp.fragment.invoice.contract.StudentRegistrationFormContract;
import com.dranemex.eduvideo.mvp.fragment.invoice.presenter.StudentRegistrationFormPresenter;
import com.dranemex.eduvideo.utils.BottomUiMenuUtil;
import com.dranemex.eduvideo.utils.dialog.ZLAreaSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StudentRegistrationForm extends BaseFragment<StudentRegistrationFormContract.Presenter> implements StudentRegistrationFormContract.View<Object> {

    /**
     * Argument key for the lesson id that initPageData reads and passes to the presenter; callers
     * must put it into the fragment's arguments before the view is created.
     */
    public static final String KEY_LESSON_ID="lesson_id";
    /**
     * Host activity, cast in initView; this fragment therefore only works inside MainActivity.
     */
    private MainActivity mainActivity;

    private TextView mTvBack;
    /**
     *标题
     */
    private TextView mTvTitle;
    private RelativeLayout mCommonToolbar;
    private TextView mTvRight;
    private RoundTextView mTvClearAll;
    /**
     * 标注了*的为必填项
     */
    private TextView mTip;
    private ScrollView mScrollView;
    /**
     * 班级名称
     */
    private TextView mTvClassName;
    /**
     * 姓名
     */
    private EditText mEdiName;
    private RadioGroup mRadioGroup;
    /**
     * 男
     */
    private RadioButton mRadioMan;
    /**
     * 女
     */
    private RadioButton mRadioWoman;
    /**
     * 毕业学校
     */
    private EditText mEdiCompanyOrCollege;
    /**
     * 职位
     */
    private EditText mEdiZhiWei;
    /**
     * 职称
     */
    private TextView mEdiZhiCheng;
    /**
     * 选择职称
     */
    private TextView mTvChooseZhiCheng;
    /**
     * 工作年限
     */
    private TextView mEdiWorkYears;
    /**
     * 选择工作年限
     */
    private TextView mTvChooseWorkYears;
    /**
     * 专业
     */
    private TextView mEdiZhuanYe;
    /**
     * 选择专业
     */
    private TextView mTvChooseZhuanYe;
    /**
     * 身份证号
     */
    private EditText mEdiIdCardNumber;
    private TextView mTip2;
    /**
     * 手机号
     */
    private EditText mEdiTel;
    /**
     * 工作市区
     */
    private TextView mEdiWorkCity;
    /**
     * 选择市区
     */
    private TextView mTvChooseCity;
    /**
     * 详细地址
     */
    private EditText mEdiLocationDetail;
    /**
     * 提交信息
     */
    private Button mBnSaveStuRegFrom;

    private ZLAreaSelectDialog mChooseLocaltion;
    //选项选择
    private OptionsPickerView mChooseDialog;
    /**
     * Gender label kept by the radio group listener; it is "女" only while the woman button is
     * checked and "男" otherwise. The request itself reads the radio buttons, not this field.
     */
    private String mStuSex="男";
    /**
     * Selected title id as a string, set by the title picker or by the pre-fill lookup; sent as
     * "post_appellation".
     */
    private String mZhiChengId;
    /**
     * Selected work-years id as a string, set by its picker or by pre-fill; sent as "work_years".
     */
    private String mYearsId;
    /**
     * Selected specialty id, set by its picker or by pre-fill; sent as "specialty".
     */
    private String mZhuanYeId;
    /**
     * Province and city ids come from the area dialog or from the stored info and are sent as
     * "province_id" and "city_id".
     */
    private String mProvinceId;
    private String mCityId;
    /**
     * Last successful result from the presenter. Submission is skipped while this is null, so the
     * form can only be sent after the data request succeeds.
     */
    private StudentMessageBean.ResultBean studentMsg;
    /**
     * Picker sources, replaced with fresh copies on each successful load; they stay empty until
     * then, so a picker opened earlier has no items.
     */
    private List<StudentMessageBean.ResultBean.PostBean> pickDataZhiCheng = new ArrayList<>();
    private List<StudentMessageBean.ResultBean.YearsBean> pickDataWorkYears = new ArrayList<>();
    private List<StudentMessageBean.ResultBean.SpecialtyListBean> pickDataZhuanYe = new ArrayList<>();
    private String mCity;//选择的市
    private String mProvince;//选择的省
    /**
     * Reused request body, cleared before each submission so keys from an earlier attempt do not
     * carry over.
     */
    private Map<String, String> requestMap = new HashMap<>();
    /**
     * 获取实例
     */

    public static StudentRegistrationForm newInstance() {
        // The Bundle is created empty so that getArguments() is non-null later; the lesson id
        // still has to be added under KEY_LESSON_ID.
        StudentRegistrationForm frag = new StudentRegistrationForm();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
    @Override
    protected StudentRegistrationFormContract.Presenter getPresenter() {
        return new StudentRegistrationFormPresenter(getContext(),this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_registration_form;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Fullscreen-style setup: the bottom UI is hidden here and restored in onDestroyView.
        BottomUiMenuUtil.hideBottomUIMenu(getActivity());
        mainActivity= (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility()==View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        // Order matters: views must be bound before initPageData sets the title and before the
        // presenter's callback writes into them.
        initViews(view);
        initPageData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        // Undoes the hideBottomUIMenu call made in initView.
        BottomUiMenuUtil.showBottomUIMenu(getActivity());
        super.onDestroyView();
    }

    private void initListener() {
        mTvBack.setOnClickListener(mOnClickListener);
        mTvChooseCity.setOnClickListener(mOnClickListener);
        mTvChooseWorkYears.setOnClickListener(mOnClickListener);
        mTvChooseZhiCheng.setOnClickListener(mOnClickListener);
        mTvChooseZhuanYe.setOnClickListener(mOnClickListener);
        mBnSaveStuRegFrom.setOnClickListener(mOnClickListener);
        // Only tracks the label; an unchecked state (-1) also falls into the else branch and
        // yields "男".
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_woman) {
                    mStuSex = "女";
                } else {
                    //默认是男
                    mStuSex = "男";
                }
            }
        });
    }

    private void initPageData() {
        Bundle arguments = getArguments();
        String lessonId = arguments.getString(KEY_LESSON_ID);
        mTvTitle.setText("学员登记表");
        // The result arrives asynchronously in getStudentMsgSuccess or getStudentMsgError.
        mPresenter.getStudentMsg(lessonId);
    }

    /**
     * 按压事件
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    //返回键
                    onbackForward();
                    break;
                case R.id.tv_choose_city:
                    //城市选择
                    initChooseLocaltion();
                    break;
                case R.id.tv_choose_zhi_cheng:
                    //职称选择
                    initChooseDialog("选择职称", 1,pickDataZhiCheng, null, null);
                    break;
                case R.id.tv_choose_work_years:
                    //工作年限
                    initChooseDialog("工作年限", 2, null, pickDataWorkYears, null);
                    break;
                case R.id.tv_choose_zhuan_ye:
                    //专业选择
                    initChooseDialog("选择专业", 3, null, null, pickDataZhuanYe);
                    break;
                case R.id.bn_save_stu_reg_from:
                    //保存按钮
                    commitStuRegFrom();
                    break;

            }

        }
    };

    /**
     * 初始化城市选择
     */
    private void initChooseLocaltion() {
        // The area dialog is built once and reused, so its listener and any state it keeps survive
        // repeated opens.
        if (mChooseLocaltion == null) {
            mChooseLocaltion = new ZLAreaSelectDialog(getContext())
                    .setListener((province, city, provinceId, cityId) -> {
                        mProvince = province;
                        mCity = city;
                        mProvinceId = provinceId;
                        mCityId = cityId;
                        mEdiWorkCity.setText(mProvince+" "+mCity);
                    }).show();
        } else {
            mChooseLocaltion.show();
        }

    }

    /**
     * 初始化选项选择
     *
     * @param type 1 职称，2 工作年限，3 专业
     */
    private void initChooseDialog(String title, int type, List<StudentMessageBean.ResultBean.PostBean> arrayList, List<StudentMessageBean.ResultBean.YearsBean> arrayList1, List<StudentMessageBean.ResultBean.SpecialtyListBean> specialtyListBeans) {

        // A new picker is built on every open. Each type passes only its own list and leaves the
        // other two null, and the callback reads only the list for its type.
        mChooseDialog = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (type == 1) {
                    StudentMessageBean.ResultBean.PostBean postBean = arrayList.get(options1);
                    mEdiZhiCheng.setText(postBean.getName());
                    // The numeric id becomes a string by concatenation, e.g. id 7 is stored as
                    // "7", matching how the pre-fill compares ids.
                    mZhiChengId=postBean.getId()+"";
                } else if (type == 2) {
                    StudentMessageBean.ResultBean.YearsBean yearsBean = arrayList1.get(options1);
                    mEdiWorkYears.setText(yearsBean.getName());
                    mYearsId=yearsBean.getId()+"";
                } else if (type ==3){
                    StudentMessageBean.ResultBean.SpecialtyListBean specialtyListBean = specialtyListBeans.get(options1);
                    mEdiZhuanYe.setText(specialtyListBean.getSpecialty_name());
                    // The specialty id is taken as-is, without the string conversion used for the
                    // other two types.
                    mZhuanYeId=specialtyListBean.getSpecialty_id();
                }
            }
        }).setTitleSize(16)
                .setContentTextSize(18)
                .setTitleText(title)
                .setCancelColor(Color.parseColor("#ff001b"))
                .setSubmitColor(Color.parseColor("#ff001b"))
                .isRestoreItem(true)//切换时还原item索引
                .setOutSideCancelable(true)
                .build();
        // The picker gets the same list that the callback indexes, which keeps positions and beans
        // aligned.
        if (type == 1) {
            mChooseDialog.setPicker(arrayList);
        } else if (type == 2) {
            mChooseDialog.setPicker(arrayList1);
        } else if (type==3){
            mChooseDialog.setPicker(specialtyListBeans);
        }
        mChooseDialog.show();
    }

    private void commitStuRegFrom(){
        String stuClass = mTvClassName.getText().toString();
        String stuName = mEdiName.getText().toString();
        //默认性别存的是男
        String stuZhicheng = mEdiZhiCheng.getText().toString();
        String stuYears = mEdiWorkYears.getText().toString();
        String stuZy = mEdiZhuanYe.getText().toString();
        String stuIdcard = mEdiIdCardNumber.getText().toString();
        String stuTel = mEdiTel.getText().toString();
        String stuCity = mEdiWorkCity.getText().toString();
        String stuAddress = mEdiLocationDetail.getText().toString();
        String stuCompanyCollege = mEdiCompanyOrCollege.getText().toString();
        String stuZhiWei = mEdiZhiWei.getText().toString();

        // Validation checks the visible text of the required fields only. School and position are
        // read but not required, and mStuSex is always one of two labels, so that check never
        // fails.
        if (TextUtils.isEmpty(stuClass)||TextUtils.isEmpty(stuName) || TextUtils.isEmpty(stuZhicheng) || TextUtils.isEmpty(stuYears) || TextUtils.isEmpty(stuZy) || TextUtils.isEmpty(stuIdcard) || TextUtils.isEmpty(stuTel) || TextUtils.isEmpty(stuCity) || TextUtils.isEmpty(stuAddress) || TextUtils.isEmpty(mStuSex)){
            //参数验证失败
            showToast(-1, "\"* \"号标注的信息必填");
        }else {
            // The ids sent below come from the id fields, not from the displayed text, so they
            // reflect the last picker choice or the pre-filled value.
            if (studentMsg != null) {
                requestMap.clear();
                if (studentMsg.getInfo() != null) {
                    // student_id is sent only when the server returned existing info, so a form
                    // without earlier data omits it.
                    requestMap.put("student_id", studentMsg.getInfo().getStudent_id());
                }
                requestMap.put("name", mEdiName.getText().toString().trim());
                // "1" for man, "2" for woman; if neither button is checked, no "sex" key is sent.
                if (mRadioMan.isChecked()) {
                    requestMap.put("sex", "1");
                }
                if (mRadioWoman.isChecked()) {
                    requestMap.put("sex", "2");
                }
                requestMap.put("graduate_school", mEdiCompanyOrCollege.getText().toString().trim());
                requestMap.put("post_appellation", mZhiChengId);
                requestMap.put("specialty", mZhuanYeId);
                requestMap.put("work_years", mYearsId);
                requestMap.put("id_card", mEdiIdCardNumber.getText().toString().trim());
                requestMap.put("province_id", mProvinceId);
                requestMap.put("position", mEdiZhiWei.getText().toString().trim());
                requestMap.put("city_id", mCityId);
                requestMap.put("address", mEdiLocationDetail.getText().toString().trim());
                requestMap.put("phone", mEdiTel.getText().toString().trim());
                // The presenter reports back through commitStuRegFormSuccess or
                // commitStuRegFormError.
                mPresenter.commitStuRegForm(requestMap);
            }
        }


    }
    /**
     * 身份证验证
     */
    private boolean idCardNumber(String number) {
        String regularExpression = "^\\d{15}|^\\d{17}([0-9]|X|x)$";
        return isCorrect(regularExpression,number);
    }

    /**
     * 验证类方法
     * @param regularExpression 传入正则表达式
     * @param src 传入字符串
     */
    public boolean isCorrect(String regularExpression, String src){
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(src);
        return matcher.matches();
    }


    /**
     * The casts must match the widget types in fragment_student_registration_form, or binding
     * throws ClassCastException.
     */
    private void initViews(View view) {
        mTvBack = (TextView) view.findViewById(R.id.tv_back);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvRight = (TextView) view.findViewById(R.id.tv_right);
        mTvClearAll = (RoundTextView) view.findViewById(R.id.tv_clearAll);
        mTip = (TextView) view.findViewById(R.id.tip);
        mScrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        mTvClassName = (TextView) view.findViewById(R.id.tv_class_name);

        mEdiName = (EditText) view.findViewById(R.id.edi_name);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        mRadioMan = (RadioButton) view.findViewById(R.id.radio_man);
        mRadioWoman = (RadioButton) view.findViewById(R.id.radio_woman);
        mEdiCompanyOrCollege = (EditText) view.findViewById(R.id.edi_company_or_college);
        mEdiZhiWei = (EditText) view.findViewById(R.id.edi_zhi_wei);
        mEdiZhiCheng = (TextView) view.findViewById(R.id.edi_zhi_cheng);
        mTvChooseZhiCheng = (TextView) view.findViewById(R.id.tv_choose_zhi_cheng);
        mEdiWorkYears = (TextView) view.findViewById(R.id.edi_work_years);
        mTvChooseWorkYears = (TextView) view.findViewById(R.id.tv_choose_work_years);
        mEdiZhuanYe = (TextView) view.findViewById(R.id.edi_zhuan_ye);
        mTvChooseZhuanYe = (TextView) view.findViewById(R.id.tv_choose_zhuan_ye);
        mEdiIdCardNumber = (EditText) view.findViewById(R.id.edi_id_card_number);
        mTip2 = (TextView) view.findViewById(R.id.tip2);
        mEdiTel = (EditText) view.findViewById(R.id.edi_tel);
        mEdiWorkCity = (TextView) view.findViewById(R.id.edi_work_city);
        mTvChooseCity = (TextView) view.findViewById(R.id.tv_choose_city);
        mEdiLocationDetail = (EditText) view.findViewById(R.id.edi_location_detail);
        mBnSaveStuRegFrom = (Button) view.findViewById(R.id.bn_save_stu_reg_from);

    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void getStudentMsgSuccess(StudentMessageBean.ResultBean resultBean) {
        // A null result leaves the form empty and studentMsg null, which keeps submission blocked.
        if (resultBean != null) {
            studentMsg = resultBean;
            mTvClassName.setText(resultBean.getLesson_name());
            List<StudentMessageBean.ResultBean.PostBean> postBeans = resultBean.getPost();
            List<StudentMessageBean.ResultBean.SpecialtyListBean> specialtyListBeans = resultBean.getSpecialty_list();
            List<StudentMessageBean.ResultBean.YearsBean> yearsBeans = resultBean.getYears();
            if (resultBean.getInfo() != null) {
                mEdiName.setText(resultBean.getInfo().getName());
                // Only "男" selects the man button; any other non-null value selects woman.
                // Checking a button also fires the radio group listener, which updates mStuSex.
                if (resultBean.getInfo().getSex() != null) {
                    if ("男".equals(resultBean.getInfo().getSex())) {
                        mRadioMan.setChecked(true);
                    } else {
                        mRadioWoman.setChecked(true);
                    }
                }
                mEdiCompanyOrCollege.setText(resultBean.getInfo().getGraduate_school());
                mEdiZhiWei.setText(resultBean.getInfo().getPosition());
                mEdiIdCardNumber.setText(resultBean.getInfo().getId_card());
                mEdiTel.setText(resultBean.getInfo().getPhone());
                // The ids are taken only when both names are present, so the label and ids are set
                // together or not at all.
                if (!TextUtils.isEmpty(resultBean.getInfo().getProvince_name()) && !TextUtils.isEmpty(resultBean.getInfo().getCity_name())) {
                    mCityId=resultBean.getInfo().getCity_id();
                    mProvinceId=resultBean.getInfo().getProvince_id();
                    mEdiWorkCity.setText(resultBean.getInfo().getProvince_name() + " " + resultBean.getInfo().getCity_name());
                }
                mEdiLocationDetail.setText(resultBean.getInfo().getAddress());
            }
            // Maps the stored title id back to its name: ids are compared as strings, e.g. bean id
            // 5 matches stored "5", and the first match wins. If nothing matches, the label and id
            // stay as they were.
            if (postBeans!=null && resultBean.getInfo() != null){
                for (int i = 0; i < postBeans.size(); i++) {
                    if (String.valueOf(postBeans.get(i).getId()).equals(resultBean.getInfo().getPost_appellation())) {
                        mEdiZhiCheng.setText(postBeans.get(i).getName());
                        mZhiChengId=resultBean.getInfo().getPost_appellation();
                        break;
                    }
                }
            }
            // Same lookup for specialty, matching String.valueOf(specialty_id) against the stored
            // specialty.
            if (specialtyListBeans!=null && resultBean.getInfo() != null){
                for (int i = 0; i < specialtyListBeans.size(); i++) {
                    if (String.valueOf(specialtyListBeans.get(i).getSpecialty_id()).equals(resultBean.getInfo().getSpecialty())) {
                        mEdiZhuanYe.setText(specialtyListBeans.get(i).getSpecialty_name());
                        mZhuanYeId=resultBean.getInfo().getSpecialty();
                        break;
                    }
                }
            }
            // Same lookup for work years, matching the bean id against the stored work_years.
            if (yearsBeans!=null && resultBean.getInfo() != null){
                for (int i = 0; i < yearsBeans.size(); i++) {
                    if (String.valueOf(yearsBeans.get(i).getId()).equals(resultBean.getInfo().getWork_years())) {
                        mEdiWorkYears.setText(yearsBeans.get(i).getName());
                        mYearsId=resultBean.getInfo().getWork_years();
                        break;
                    }
                }
            }
            if (resultBean.getInfo() != null) {
                mEdiCompanyOrCollege.setText(resultBean.getInfo().getGraduate_school());

                mEdiCompanyOrCollege.setText(resultBean.getInfo().getGraduate_school());
            }
            // Each list is cleared before copying, so a repeat load replaces the options instead
            // of adding to them.
            pickDataZhiCheng.clear();
            if (postBeans != null) {
                pickDataZhiCheng.addAll(postBeans);
            }
            pickDataWorkYears.clear();
            if (yearsBeans != null) {
                pickDataWorkYears.addAll(yearsBeans);
            }
            pickDataZhuanYe.clear();
            if (specialtyListBeans != null) {
                pickDataZhuanYe.addAll(specialtyListBeans);
            }

        }
    }

    @Override
    public void getStudentMsgError(int code, String message) {
        // Load failure only shows the server message; the lists stay empty and submission stays
        // blocked.
        showToast(-1, message);
    }

    @Override
    public void commitStuRegFormSuccess(String data) {
        // A toast confirms success, then onbackForward leaves the form.
        showToast(1, "提交成功");
        onbackForward();
    }

    @Override
    public void commitStuRegFormError(int errorCode, String errorMsg) {
        // On failure the form stays open with its inputs, so the user can submit again.
        showToast(-1, errorMsg);
    }
}
