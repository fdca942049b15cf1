/*
 * Checks the profile screen opened from settings. Its list is built from newRegisterInfo, and rows
 * lead to pickers, the edit page and the phone change by SMS code. clickRow finds a row by field
 * name in the view model's data, forces a layout, then clicks the RecyclerView child at the same
 * index. Other tests cover the shown work-year label, a required empty field blocking the save
 * request, a recreated screen reusing the view model, and a save after a failed load sending
 * nothing. Results are checked against account records and the ApiStandIn call log.
 */
package com.dranemex.eduvideo.mine.view.setting.userInfo;

import static com.dranemex.eduvideo.mine.AccountTestKit.click;
import static com.dranemex.eduvideo.mine.AccountTestKit.launch;
import static com.dranemex.eduvideo.mine.AccountTestKit.next;
import static com.dranemex.eduvideo.mine.AccountTestKit.passCaptcha;
import static com.dranemex.eduvideo.mine.AccountTestKit.smsCode;
import static com.dranemex.eduvideo.mine.AccountTestKit.waitFor;
import static com.dranemex.eduvideo.mine.AccountTestKit.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.mine.view.setting.SettingActivity;
import com.dranemex.eduvideo.mine.view.setting.account_safe.phone.UpdatePhoneActivity;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewRegisterInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Editing the profile from the settings: a text field through the edit page, then the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Before
    public void setUp() {
        AccountTestKit.start();
    }

    @After
    public void tearDown() {
        AccountTestKit.finish();
    }

    /** Clicks the row of the field, as the user taps it in the list. */
    private static void clickRow(UserInfoActivity info, String fieldName) {
        // The data index doubles as the child index, which only holds when rows are attached from
        // position 0 in order. The tall 1080 by 10000 px layout is meant to attach every row so
        // child i is row i.
        RecyclerView list = info.binding.recyclerView;
        List<NewRegisterInfo.ResultEntity> rows = info.viewModel.newRegisterInfo.getResult();
        for (int i = 0; i < rows.size(); i++) {
            if (fieldName.equals(rows.get(i).getFields_name())) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 10000);
                click(list.getChildAt(i));
                return;
            }
        }
        // Fails the test when no row carries that field name.
        throw new AssertionError("no row " + fieldName);
    }

    @Test
    public void editsAFieldSavesItAndChangesThePhone() {
        AccountTestKit.loginWithPassword("zhaoliu", "abc12345");
        SettingActivity setting = launch(SettingActivity.class);
        AccountTestKit.tap(setting, "个人资料");
        UserInfoActivity info = next(UserInfoActivity.class);
        // The adapter fills only after the profile loads, and clickRow needs those rows.
        waitFor("the profile", () -> info.binding.recyclerView.getAdapter().getItemCount() > 0);

        // The sex picker opens on the stored sex (zhaoliu's is 女).
        clickRow(info, "gender");
        // The first NumberPicker in the latest dialog is the sex wheel; the label at its current
        // value must be the stored sex.
        NumberPicker wheel = AccountTestKit.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).get(0);
        assertEquals("女", wheel.getDisplayedValues()[wheel.getValue()]);
        ShadowDialog.getLatestDialog().dismiss();

        clickRow(info, "company");
        EdiUserInfoActivity edit = next(EdiUserInfoActivity.class);
        // The edit page shows the field's label and its stored value before anything is typed.
        assertEquals("工作单位", ((TextView) edit.findViewById(R.id.tv_edi_name)).getText().toString());
        EditText content = edit.findViewById(R.id.edi_content);
        assertEquals("规划设计院", content.getText().toString());
        content.setText("新城建设计院");
        // The edit page's save returns the text to the list; the record is only checked after the
        // profile's go_save and its success toast.
        click(edit.findViewById(R.id.bth_save));
        click(info.binding.getRoot().findViewWithTag("go_save"));
        waitForToast("保存成功");
        // 10004 is the uid of zhaoliu's account record, also used for the mobile check below.
        assertEquals("新城建设计院", AccountTestKit.account("10004").getAsJsonObject("profile").get("company").getAsString());

        clickRow(info, "mobile");
        UpdatePhoneActivity phone = next(UpdatePhoneActivity.class);
        assertEquals("13500000004", phone.viewModel.mOldPhone.get());
        phone.binding.etPhone.setText("13500000014");
        click(phone.binding.btnSendCode);
        passCaptcha();
        String code = smsCode("13500000014");
        // Same wrong-code choice as elsewhere: 111111 if the issued code is 000000, else 000000.
        phone.binding.etCheckNum.setText(code.equals("000000") ? "111111" : "000000");
        click(phone.binding.btnSubmit);
        waitForToast("验证码错误");
        phone.binding.etCheckNum.setText(code);
        click(phone.binding.btnSubmit);
        waitFor("the screen to close", phone::isFinishing);
        // The new number must reach both the server record and the locally stored user info.
        assertEquals("13500000014", AccountTestKit.account("10004").get("mobile").getAsString());
        assertEquals("13500000014", AppOpenUtil.selectUserInfo().getMobile());
    }

    @Test
    public void showsTheStoredWorkYears() {
        AccountTestKit.loginWithPassword("zhangsan", "abc12345");
        SettingActivity setting = launch(SettingActivity.class);
        AccountTestKit.tap(setting, "个人资料");
        UserInfoActivity info = next(UserInfoActivity.class);
        waitFor("the profile", () -> info.binding.recyclerView.getAdapter().getItemCount() > 0);

        // zhangsan's stored work_year is "2".
        for (NewRegisterInfo.ResultEntity row : info.viewModel.newRegisterInfo.getResult()) {
            // The stored value "2" must be shown as the label 三年, not as the raw number.
            if ("work_year".equals(row.getFields_name())) {
                assertEquals("三年", row.getContent());
            }
        }
    }

    @Test
    public void aRequiredFieldLeftEmptyIsNotSaved() {
        apistub.ApiStandIn api = apistub.ApiStandIn.start();
        // intro is marked required in login.json's profile_fields before signing in, so the
        // profile loaded afterwards carries the flag.
        for (com.google.gson.JsonElement field : api.json("login.json").getAsJsonArray("profile_fields")) {
            if ("intro".equals(field.getAsJsonObject().get("fields_name").getAsString())) {
                field.getAsJsonObject().addProperty("required", "1"); // zhaoliu's intro is empty
            }
        }
        AccountTestKit.loginWithPassword("zhaoliu", "abc12345");
        SettingActivity setting = launch(SettingActivity.class);
        AccountTestKit.tap(setting, "个人资料");
        UserInfoActivity info = next(UserInfoActivity.class);
        waitFor("the profile", () -> info.binding.recyclerView.getAdapter().getItemCount() > 0);

        // Calls recorded before the click are skipped, so only requests the save makes are
        // searched for the newRegisInfo POST.
        int before = api.calls().size();
        click(info.binding.getRoot().findViewWithTag("go_save"));
        waitForToast("个人简介不能为空");
        List<String> calls = api.calls();
        assertFalse(calls.subList(before, calls.size()).contains("POST /ucenter/prod-api/personal/Myinfo/newRegisInfo"));
    }

    @Test
    public void aTurnOfTheScreenLoadsEachChoiceOnce() {
        AccountTestKit.loginWithPassword("zhangsan", "abc12345");
        SettingActivity setting = launch(SettingActivity.class);
        AccountTestKit.tap(setting, "个人资料");
        UserInfoActivity info = next(UserInfoActivity.class);
        waitFor("the profile", () -> info.binding.recyclerView.getAdapter().getItemCount() > 0);
        UserInfoViewModel model = info.viewModel;
        // The first load's object and major count are kept to compare after the screen is
        // recreated.
        NewRegisterInfo first = model.newRegisterInfo;
        int majors = model.mZyP.size();

        info.recreate(); // the view model outlives the turn, and the new screen loads again
        // A new object holding the 三年 row marks the second load as finished.
        waitFor("the second load", () -> model.newRegisterInfo != first
                && model.newRegisterInfo.getResult().stream().anyMatch(row -> "三年".equals(row.getContent())));
        // After loading twice the work-year choices must still number five and the majors their
        // first count, so a reload must not append to lists it already holds.
        assertEquals(5, model.mWkData.get().size());
        assertEquals(majors, model.mZyP.size());
    }

    @Test
    public void saveSendsNothingWhenTheProfileDidNotLoad() {
        apistub.ApiStandIn api = apistub.ApiStandIn.start();
        AccountTestKit.loginWithPassword("zhaoliu", "abc12345");
        SettingActivity setting = launch(SettingActivity.class);
        AccountTestKit.tap(setting, "个人资料");
        // The sessions are cleared after the tap but before next() picks up the profile screen, so
        // its load is refused with the toast below.
        api.json("login.json").getAsJsonObject("sessions").keySet().clear(); // the session ends at the server
        UserInfoActivity info = next(UserInfoActivity.class);
        waitForToast("请先登录");

        int before = api.calls().size();
        click(info.binding.getRoot().findViewWithTag("go_save"));
        // With nothing loaded, the save must send no newRegisInfo POST.
        assertFalse(api.calls().subList(before, api.calls().size()).contains("POST /ucenter/prod-api/personal/Myinfo/newRegisInfo"));
    }
}
