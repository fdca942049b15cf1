/*
 * Shows the user's profile fields as a list and lets the user edit each one in a picker or on
 * another page. Tapping a row stores that row's bean and index in the view model. For most type
 * codes it then posts to one of the view model's LiveData triggers, and the matching observer
 * loads data into a shared options picker or one of two date pickers and shows it. Each picker's
 * confirm callback writes a value and display text into the stored bean and posts refreshItem,
 * whose observer replaces that one adapter position. One options picker serves five kinds of
 * choice, so mPickerViewTag must be set before it is shown. The date pickers are built only when
 * loadOk fires.
 */
package com.dranemex.eduvideo.mine.view.setting.userInfo;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.databinding.ActivityUserinfoBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.mine.application.MineViewModelFactory;
import com.dranemex.eduvideo.mine.view.setting.account_safe.phone.UpdatePhoneActivity;
import com.dranemex.eduvideo.network.bean.ZyBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.EduBackBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewRegisterInfo;
import com.dranemex.eduvideo.network.bean.mine.user_info.WorkYearBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * All pickers write into viewModel.handleItemBean, so they act on whichever row was tapped last.
 */
public class UserInfoActivity extends BaseActivity<ActivityUserinfoBinding,UserInfoViewModel> {

    private OptionsPickerView mPickerView;
    private TimePickerView mTimePickerView;
    private TimePickerView mTimePickerView2;
    /**
     * Shared by both date pickers: it is created in initTimePicker1, replaced in initTimePicker2,
     * then reused by the birthday and graduation observers to preset the picker date.
     */
    private Calendar selectedDate;
    /**
     * Values for mPickerViewTag, which tells the shared options picker's callback how to read the
     * chosen indices.
     */
    private int mPickerViewTagSex = 0;
    private int mPickerViewTagLocal = 1;
    private int mPickerViewTagZy = 2;
    private int mPickerViewTagXl = 3;
    private int mPickerViewTagWY = 4;
    private int mPickerViewTag = mPickerViewTagSex;//0:性别选择器

    /**
     * Rebuilt with the same two entries each time the sex picker opens, so its indices match what
     * the callback reads.
     */
    private ArrayList<ZyBean> sexList = new ArrayList<>();
    private boolean isByTime = false;//是否为毕业时间选择器

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_userinfo;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public UserInfoViewModel initViewModel() {
        // The factory builds the view model with a UserInfoModel, and ViewModelProvider keeps the
        // same instance across configuration changes.
        MineViewModelFactory factory = MineViewModelFactory.getInstance(getApplication(),new UserInfoModel());
        return new ViewModelProvider(this,factory).get(UserInfoViewModel.class);
    }

    @Override
    public void initData() {

        try {
            // The three indices are the option, city and district positions; single-level pickers
            // use only the first. A failure while building is reported to CrashReport, which
            // leaves mPickerView null, and every observer that opens it checks for null first.
            mPickerView = new OptionsPickerBuilder(this, (zyPIndex, localShi, localQu, v) -> {
                // 返回的分别是三个级别的选中位置
                Logger.v("选择器：" + zyPIndex + "-" + localShi + "-" + localQu);

                // For sex, the stored value is the id ("0" or "1") and the shown text is the name.
                if (mPickerViewTag == mPickerViewTagSex) {
                    if (viewModel.handleItemBean != null) {
                        ZyBean bean = sexList.get(zyPIndex);
                        if (bean != null) {
                            viewModel.handleItemBean.setValue(bean.getId());
                            viewModel.handleItemBean.setContent(bean.getName());
                        }
                    }

                } else if(mPickerViewTag == mPickerViewTagWY){
                    if (viewModel.handleItemBean != null) {
                        // Work years are read from the same list the workYear observer passed to
                        // setPicker, so the index lines up.
                        WorkYearBean bean = viewModel.mWkData.get().get(zyPIndex);
                        if (bean != null) {
                            viewModel.handleItemBean.setValue(bean.getValue());
                            viewModel.handleItemBean.setContent(bean.getLabel());
                        }
                    }
                    // Remembered so that the next opening preselects this entry.
                    viewModel.checkedWork = zyPIndex;
                } else if (mPickerViewTag == mPickerViewTagZy) {

                    // The major is written into the nested value1 object, not into value.
                    if (viewModel.mZyP!=null&&viewModel.mZyP.size()>0&&viewModel.mZyP.get(zyPIndex)!=null&&viewModel.handleItemBean != null) {
                        ZyBean bean = viewModel.mZyP.get(zyPIndex);
                        if(bean!=null) {
                            viewModel.handleItemBean.getValue1().setSpecialty(bean.getName());
                            viewModel.handleItemBean.getValue1().setSpecialty_id(bean.getId());
                            viewModel.handleItemBean.setContent(bean.getName());
                        }

                    }
                    // Saved even when nothing was written, so the next opening starts at this
                    // position.
                    viewModel.zyPIndex = zyPIndex;
                } else if (mPickerViewTag == mPickerViewTagXl) {
                    List<EduBackBean.ResultBean> edus = viewModel.mEduData.get();
                    // The bounds check stops a stale index from reading past a shorter education
                    // list.
                    if (edus!=null&&edus.size()>zyPIndex) {
                        EduBackBean.ResultBean bean = edus.get(zyPIndex);
                        viewModel.handleItemBean.setValue(bean.getId());
                        viewModel.handleItemBean.setContent(bean.getEducation());
                    }
                    viewModel.checkedEdu = zyPIndex;
                }
                else if (mPickerViewTag == mPickerViewTagLocal) {//省市县选择器
                    // Province, city and district are written step by step, so a partial choice
                    // still records the levels it has.
                    if (viewModel.handleItemBean != null && viewModel.handleItemBean.getValue1() != null) {
                        if (viewModel.mSheng.get(zyPIndex) != null) {
                            viewModel.handleItemBean.getValue1().setProvince_id(viewModel.mSheng.get(zyPIndex).getId());
                            viewModel.handleItemBean.getValue1().setProvince(viewModel.mSheng.get(zyPIndex).getName());
                        }
                        // City is written only when the province's city entry exists, the county
                        // list for that province is non-empty and the chosen city entry exists.
                        if ((viewModel.mCountryCityList.get(zyPIndex) != null) && (viewModel.countryCitySiteList.get(zyPIndex).size() > 0)
                                && viewModel.mCountryCityList.get(zyPIndex).get(localShi) != null) {
                            viewModel.handleItemBean.getValue1().setCity_id(viewModel.mCountryCityList.get(zyPIndex).get(localShi).getId());
                            viewModel.handleItemBean.getValue1().setCity(viewModel.mCountryCityList.get(zyPIndex).get(localShi).getName());
                        }
                        // The district is written, and the picker's display text built, only when
                        // all three levels resolve, e.g. "S C Q" from province S, city C and
                        // district Q.
                        if ((viewModel.countryCitySiteList.get(zyPIndex) != null)
                                && ((viewModel.countryCitySiteList.get(zyPIndex).size() > 0)
                                && ((viewModel.countryCitySiteList.get(zyPIndex).get(localShi) != null)
                                && (viewModel.countryCitySiteList.get(zyPIndex).get(localShi).size() > 0
                                && viewModel.countryCitySiteList.get(zyPIndex).get(localShi).get(localQu) != null)))) {

                            viewModel.handleItemBean.getValue1().setCounty(viewModel.countryCitySiteList.get(zyPIndex).get(localShi).get(localQu).getName());
                            viewModel.handleItemBean.getValue1().setCounty_id(viewModel.countryCitySiteList.get(zyPIndex).get(localShi).get(localQu).getId());
                            String sheng = viewModel.mSheng.get(zyPIndex).getName();
                            String shi = viewModel.mCountryCityList.get(zyPIndex).get(localShi).getName();
                            String qu = viewModel.countryCitySiteList.get(zyPIndex).get(localShi).get(localQu).getName();
                            viewModel.handleItemBean.setContent(sheng + " " + shi + " " + qu);
                            // These indices are saved only for a full three-level choice, and
                            // choose_loacal uses them to preselect the picker.
                            viewModel.localSheng = zyPIndex;
                            viewModel.localShi = localShi;
                            viewModel.localQu = localQu;
                        } else {
                            // Without a district, the county fields are cleared so that an earlier
                            // district does not remain under a new city.
                            if (viewModel.handleItemBean.getValue1() != null){
                                viewModel.handleItemBean.getValue1().setCounty( "" );
                                viewModel.handleItemBean.getValue1().setCounty_id( "" );
                            }

                        }
                    }

                }
                // Posted after every confirm, even when no field changed, so the row is always
                // redrawn from the bean.
                viewModel.mUi.refreshItem.setValue(true);

            }).setTitleSize(16).setContentTextSize(20)
                    .setCancelColor(Color.parseColor("#333333"))
                    .setSubmitColor(Color.parseColor("#ff001b"))
                    .setTitleBgColor(Color.parseColor("#ffffff"))
                    .isRestoreItem(true)
                    .setOutSideCancelable(true)
                    .build();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

        viewModel.setLoadSir(binding.loadSir);

        // Loads the profile, and the loadOk observer below fills the list from
        // viewModel.newRegisterInfo.
        viewModel.getRegisterUserInfo(null);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        binding.topbar.setOnClickTopBar(new TopBar.TopBarListener() {
            @Override
            public void onClickLeftButton() {
                finish();
            }

            @Override
            public void onClickRightButton() {

            }
        });

        // The date pickers are built here, after the data loads, so the birthday and graduation
        // observers cannot use them earlier.
        viewModel.mUi.loadOk.observe(this, aBoolean -> {
            initTimePicker1();
            initTimePicker2();
            mAdapter.setNewInstance(viewModel.newRegisterInfo.getResult());
        });

        // Replaces only the tapped position with the edited bean, not the whole list.
        viewModel.mUi.refreshItem.observe(this, aBoolean -> mAdapter.setData(viewModel.handleItemIndex, viewModel.handleItemBean));

        viewModel.mUi.choose_loacal.observe(this, bean ->{
            if (mPickerView != null) {
                mPickerViewTag = mPickerViewTagLocal;
                try {
                    // Saved indices are set before setPicker. If they throw, the catch block
                    // retries from the first entries and reports the saved indices with the user's
                    // specialty.
                    mPickerView.setSelectOptions(viewModel.localSheng, viewModel.localShi, viewModel.localQu);
                    // The picker opens only when all three levels of data have loaded.
                    if (viewModel.mSheng.size() > 0 && viewModel.mCountryCityList.size() > 0 && viewModel.countryCitySiteList.size() > 0) {
                        mPickerView.setPicker(viewModel.mSheng, viewModel.mCountryCityList, viewModel.countryCitySiteList);
                        mPickerView.show();
                    }
                } catch (Exception e) {
                    mPickerView.setSelectOptions(0, 0, 0);
                    if (viewModel.mSheng.size() > 0 && viewModel.mCountryCityList.size() > 0 && viewModel.countryCitySiteList.size() > 0) {
                        mPickerView.setPicker(viewModel.mSheng, viewModel.mCountryCityList, viewModel.countryCitySiteList);
                        mPickerView.show();
                    }
                    CrashReport.postCatchedException(new Exception(e.getMessage() + "---" + viewModel.localSheng + "---" + viewModel.localShi + "---" + viewModel.localQu + "---" + viewModel.UserData.get().getSpecialty()));
                }
            }
        });

        viewModel.mUi.choose_z_y.observe(this, bean -> {
            if (mPickerView != null) {
                mPickerViewTag = mPickerViewTagZy;
                try {
                    // A failure while preselecting is reported, and the picker still opens with
                    // the major list.
                    mPickerView.setSelectOptions(viewModel.zyPIndex);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
                mPickerView.setPicker(viewModel.mZyP);
                mPickerView.show();
            }
        });

        viewModel.mUi.choose_x_l.observe(this, bean -> {
            if (mPickerView != null) {
                // Preselects the last confirmed education index, which checkedEdu holds.
                mPickerView.setSelectOptions(viewModel.checkedEdu);
                mPickerViewTag = mPickerViewTagXl;
                mPickerView.setPicker(viewModel.mEduData.get());
                mPickerView.show();
            }
        });

        viewModel.mUi.choose_workYear.observe(this, bean -> {
            if (mPickerView != null) {
                mPickerView.setSelectOptions(viewModel.checkedWork);
                mPickerViewTag = mPickerViewTagWY;
                mPickerView.setPicker(viewModel.mWkData.get());
                mPickerView.show();
            }
        });

        viewModel.mUi.choose_sex.observe(this, bean -> {
            // Cleared first, so repeated openings do not stack duplicate entries.
            sexList.clear();
            for (int i = 0; i < 2; i++) {
                ZyBean sexBean = new ZyBean();
                if (i == 0) {
                    sexBean.setName("男");
                    sexBean.setId("0");

                } else {
                    sexBean.setId("1");
                    sexBean.setName("女");
                }

                sexList.add(sexBean);
            }

            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getValue())) {
                    String sexz = bean.getValue();
                    // Only "1" moves the selection to the second entry. Any other value leaves the
                    // picker where it was last set.
                    if ("1".equals(sexz)) {
                        mPickerView.setSelectOptions(1);
                    }
                }
            }

            if (mPickerView != null) {
                mPickerView.setPicker(sexList);
                mPickerViewTag = mPickerViewTagSex;
                mPickerView.show();
            }
        });

        viewModel.mUi.choose_birthday.observe(this, bean -> {
            if (bean != null) {
                try {
                    String s = bean.getValue();
                    if (!TextUtils.isEmpty(s)) {
                        // Expects a "yyyy-MM-dd" value, e.g. "1990-05-20" gives year 1990,
                        // Calendar month 4 (months count from 0) and day 20. Values with fewer
                        // than three parts leave the picker date unchanged.
                        String[] birthday = s.split("-");
                        if (birthday.length > 2) {
                            int year = Integer.parseInt(birthday[0]);
                            int month = Integer.parseInt(birthday[1]) - 1;
                            int day = Integer.parseInt(birthday[2]);

                            selectedDate.set(year, month, day);
                            mTimePickerView.setDate(selectedDate);
                        }
                    }
                } catch (Exception e) {
                    // A parse or date-setting failure is reported, and the picker still opens.
                    CrashReport.postCatchedException(e);
                }
            }

            if (mTimePickerView != null) {
                isByTime = false;
                mTimePickerView.show();
            }
        });

        viewModel.mUi.choose_by_time.observe(this, bean -> {
            try {
                if (bean != null && !TextUtils.isEmpty(bean.getValue())) {
                    String s = bean.getValue();
                    String[] birthday = s.split("年");
                    // The value looks like "2015年", so splitting on "年" leaves "2015" first. Only
                    // the year column is shown, so the month and day given here do not appear.
                    selectedDate.set(Integer.parseInt(birthday[0]), 11, 0);
                    mTimePickerView2.setDate(selectedDate);
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }

            if (mTimePickerView2 != null) {
                isByTime = true;
                mTimePickerView2.show();
            }
        });

        mAdapter = new UserInfoAdapter(R.layout.item_userinfo);
        // Change animations are turned off so that refreshItem's single-row setData redraws the
        // row in place without a cross-fade.
        final RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        binding.recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int handleItemIndex) {
                // The cast runs only after the type check, so foreign data items are ignored.
                if (adapter.getData().get(handleItemIndex) instanceof NewRegisterInfo.ResultEntity) {
                    NewRegisterInfo.ResultEntity bean = (NewRegisterInfo.ResultEntity) adapter.getData().get(handleItemIndex);
                    viewModel.handleItemBean = bean;
                    viewModel.handleItemIndex = handleItemIndex;

                    // Type codes choose the editor. Code "7" opens the phone page instead of a
                    // picker, and any unlisted code opens the generic text editor.
                    switch (bean.getType()) {
                        case "2"://性别
                            viewModel.mUi.choose_sex.setValue(bean);
                            break;
                        case "3"://生日
                            viewModel.mUi.choose_birthday.setValue(bean);
                            break;
                        case "10"://专业
                            viewModel.mUi.choose_z_y.setValue(bean);
                            break;
                        case "7":
                            startActivity(UpdatePhoneActivity.class);
                            break;
                        case "11"://现在学历
                            viewModel.mUi.choose_x_l.setValue(bean);
                            break;
                        case "12"://毕业时间
                            viewModel.mUi.choose_by_time.setValue(bean);
                            break;
                        case "13"://工作年限
                            viewModel.mUi.choose_workYear.setValue(bean);
                            break;
                        case "6"://籍贯
                            viewModel.mUi.choose_loacal.setValue(bean);
                            break;
                        default:
                            // The generic editor gets the field's remark and current content.
                            viewModel.startEdiPage("public",bean.getFields_remark(),bean.getContent());
                            break;
                    }

                }

            }
        });

    }


    private void  initTimePicker1(){

        Date nowData = new Date(System.currentTimeMillis());

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy ");
        // The pattern's trailing space goes into the string, and Double.parseDouble ignores
        // surrounding whitespace, so e.g. "03 " for the month gives 3.
        int year = (int)Double.parseDouble(formatter.format(nowData));

        SimpleDateFormat formatter2 = new SimpleDateFormat("MM ");
        int month = (int)Double.parseDouble(formatter2.format(nowData));

        SimpleDateFormat formatter3 = new SimpleDateFormat("dd ");
        int day = (int)Double.parseDouble(formatter3.format(nowData));
        //时间选择器
        selectedDate = Calendar.getInstance();
        // Opens at the range's start date until the birthday observer resets it from the row's
        // value.
        selectedDate.set(1900,0,1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900,0,1);
        Calendar endDate = Calendar.getInstance();
        // Today's month minus one, because Calendar months count from 0, so the birthday picker
        // cannot go past today.
        endDate.set(year,month-1, day);

        mTimePickerView = new TimePickerBuilder(this, (date, v) -> {//选中事件回调

            // Stored as "yyyy-MM-dd", the same format the birthday observer splits on "-".
            String s = TimeUtils.date2String(date, "yyyy-MM-dd");

            viewModel.handleItemBean.setValue(s);
            viewModel.handleItemBean.setContent(s);
            viewModel.mUi.refreshItem.setValue(true);

        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年","月","日","","","")
                .setTitleSize(16)
                .setContentTextSize(20)
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#ff001b"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setOutSideCancelable(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDate(selectedDate)
                .setTextXOffset(0,0,0,40,0,-40)
                .setRangDate(startDate,endDate)
                .setDecorView(null)
                .build();
    }

    private void  initTimePicker2(){
        Date nowData = new Date(System.currentTimeMillis());

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy ");
        int year = (int)Double.parseDouble(formatter.format(nowData));

        SimpleDateFormat formatter2 = new SimpleDateFormat("MM ");
        int month = (int)Double.parseDouble(formatter2.format(nowData));

        SimpleDateFormat formatter3 = new SimpleDateFormat("dd ");
        int day = (int)Double.parseDouble(formatter3.format(nowData));

        //时间选择器
        selectedDate = Calendar.getInstance();
        // This replaces the Calendar made in initTimePicker1, so later changes to selectedDate go
        // to this instance.
        selectedDate.set(1900,0,1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900,0,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year,month-1, day);

        mTimePickerView2 = new TimePickerBuilder(this, (date, v) -> {//选中事件回调

            // Only the year is kept, then "年" is added, giving the form the graduation observer
            // splits.
            String s = TimeUtils.date2String(date, "yyyy");

            viewModel.handleItemBean.setValue(s+"年");
            viewModel.handleItemBean.setContent(s+"年");
            viewModel.mUi.refreshItem.setValue(true);

        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年","月","日","","","")
                .setTitleSize(16)
                .setContentTextSize(20)
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#ff001b"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setOutSideCancelable(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDate(selectedDate)
                .setTextXOffset(0,0,0,40,0,-40)
                .setRangDate(startDate,endDate)
                .setDecorView(null)
                .build();
    }


    private UserInfoAdapter mAdapter;

}
