/*
 * Robolectric tests for the onboarding a new account goes through after its first code login. The
 * main test launches UpdateAvatarActivity directly, then follows each screen to the next with
 * next, from the avatar and sex step to the profile form and then the follow list, and checks the
 * saved account JSON at the end. Picker and picture-selector results are supplied by hand: the
 * selector's result listener is called directly and confirmPicker accepts each picker. The other
 * tests launch the profile and follow screens with a one-task config, and check that the profile
 * form refuses an empty name.
 */
package com.dranemex.eduvideo.mine.view.register_process;

import static com.dranemex.eduvideo.mine.AccountTestKit.click;
import static com.dranemex.eduvideo.mine.AccountTestKit.confirmPicker;
import static com.dranemex.eduvideo.mine.AccountTestKit.launch;
import static com.dranemex.eduvideo.mine.AccountTestKit.next;
import static com.dranemex.eduvideo.mine.AccountTestKit.started;
import static com.dranemex.eduvideo.mine.AccountTestKit.tap;
import static com.dranemex.eduvideo.mine.AccountTestKit.views;
import static com.dranemex.eduvideo.mine.AccountTestKit.waitFor;
import static com.dranemex.eduvideo.mine.AccountTestKit.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.main.ui.choose_subject.ChooseSubjectActivity;
import com.dranemex.eduvideo.main.ui.main.MainActivity;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.mine.view.register_process.attention.AttentionActivity;
import com.dranemex.eduvideo.mine.view.register_process.register_info.RegisterInfoActivity;
import com.dranemex.eduvideo.mine.view.register_process.updateAvatar.UpdateAvatarActivity;
import com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A new account (the first code login of a phone) is sent to the subject chooser, which
 * opens the onboarding: avatar and sex, then the profile, then the people to follow.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Before
    public void setUp() {
        AccountTestKit.start();
    }

    @After
    public void tearDown() {
        AccountTestKit.finish();
    }

    @Test
    public void aNewAccountUploadsAnAvatarFillsTheProfileAndFollowsTeachers() throws Exception {
        // The first code login of this phone creates the account and sends it to the subject
        // chooser with the boolean extra params set to true.
        AccountTestKit.loginWithCode("13600000004");
        Intent chooser = started(ChooseSubjectActivity.class);
        assertTrue(chooser.getBooleanExtra("params", false));
        String uid = AppOpenUtil.selectUserId();

        // What the subject chooser does with a pick during a registration.
        MMKV.defaultMMKV().putString(BaseConfig.KeyConfig.KEY_INTERSET_POINT, "{\"fid\":101,\"fname\":\"建筑设计\"}");
        UpdateAvatarActivity avatar = launch(UpdateAvatarActivity.class);
        // Choosing the sex by its text; the profile screen later receives this choice as the sex
        // extra "0".
        tap(avatar, "男");
        // The avatar tile (no id of its own) holds the avatar; a tap opens the picture selector.
        tap(avatar.binding.ivAvatar);
        // A small temporary file is all the upload needs; the selector result only carries its
        // path.
        File picture = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getAbsolutePath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The selector's result listener is called directly with a copy of the list, as a real
        // pick would, which starts the upload.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(picked));
        waitFor("the avatar upload", () -> avatar.viewModel.showUpdateAvatar.get() == View.VISIBLE);
        // The upload is asynchronous; the test waits until the account's avatar field is no longer
        // empty before submitting.
        waitFor("the avatar to be saved", () -> !AccountTestKit.account(uid).get("avatar").getAsString().isEmpty());
        tap(avatar, "提交");

        RegisterInfoActivity info = next(RegisterInfoActivity.class);
        assertEquals("0", info.getIntent().getStringExtra("sex"));
        // The region picker needs the province list, so the test waits for it to load before
        // opening the pickers.
        waitFor("the region list", () -> !info.viewModel.mSheng.isEmpty());
        // Both pickers are opened by tag and accepted as they stand; the province saved from them
        // is checked later as 北京市.
        click(info.binding.tvGoNext.getRootView().findViewWithTag("go_update_real_name"));
        confirmPicker();
        click(info.binding.tvGoNext.getRootView().findViewWithTag("go_update_local"));
        confirmPicker();
        // The form's inputs in layout order: name, school, major studied, company, certificate.
        List<EditText> inputs = views(info.binding.getRoot(), EditText.class);
        inputs.get(0).setText("周六");
        inputs.get(1).setText("城市建设学院");
        inputs.get(2).setText("给排水");
        // The first Button in the form submits the profile.
        click(views(info.binding.getRoot(), Button.class).get(0));

        AttentionActivity attention = next(AttentionActivity.class);
        RecyclerView list = attention.binding.recyclerAttention;
        waitFor("the follow list", () -> list.getAdapter().getItemCount() == 3);
        for (int i = 0; i < 2; i++) {
            // The list is measured and laid out again on each pass so that its child rows exist
            // before one is clicked.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            click(list.getChildAt(i).findViewById(R.id.tv_attention));
            // followed is copied into its own final local so the lambda can read the count for
            // this pass: 1, then 2.
            int followed = i + 1;
            waitFor("follow " + followed, () -> attention.viewModel.mAttentionNum.get() == followed);
        }
        // Two follows are enough to enable the submit button.
        assertTrue(attention.viewModel.isCanSubmit.get());
        click(attention.binding.btnSubmit);
        started(MainActivity.class);

        JsonObject account = AccountTestKit.account(uid);
        JsonObject profile = account.getAsJsonObject("profile");
        assertEquals("周六", profile.get("realname").getAsString());
        assertEquals("北京市", profile.get("province").getAsString());
        assertEquals("0", profile.get("gender").getAsString());
        assertEquals(2, account.getAsJsonArray("follows").size());
        // The follow score is granted after the home screen opens, so it is waited for separately.
        waitFor("the follow score", () -> AccountTestKit.account(uid).has("follow_score_given"));
    }

    @Test
    public void theProfileAndFollowStepsOpenWithAOneTaskConfig() {
        AccountTestKit.loginWithCode("13600000005");
        // A config holding only the avatar task, with need_count 1 and a score of 10, passed to
        // both screens as the config extra.
        RegisterConfigBean.ResultBean.TasklistBean task = new RegisterConfigBean.ResultBean.TasklistBean();
        task.setScore("10");
        task.setScoreName("上传头像");
        task.setNeed_count("1");
        RegisterConfigBean.ResultBean config = new RegisterConfigBean.ResultBean();
        config.setTasklist(new ArrayList<>(Collections.singletonList(task)));
        RegisterInfoActivity info = launch(RegisterInfoActivity.class,
                new Intent(AccountTestKit.context(), RegisterInfoActivity.class).putExtra("config", config));
        // With this config the profile screen opens and stays open.
        assertFalse(info.isFinishing());
        AttentionActivity attention = launch(AttentionActivity.class,
                new Intent(AccountTestKit.context(), AttentionActivity.class).putExtra("config", config));
        // The follow screen asks for zero follows when the config holds no follow task.
        assertEquals(0, attention.viewModel.mNeedAttentionNum.get());
    }

    @Test
    public void theProfileNeedsAName() {
        AccountTestKit.loginWithCode("13600000005");
        RegisterInfoActivity info = launch(RegisterInfoActivity.class);
        // Submitting the empty form is refused with the empty-name toast.
        click(views(info.binding.getRoot(), Button.class).get(0));
        waitForToast("用户名不能为空");
    }
}
