/*
 * Robolectric tests for the personal-centre tab of the home screen. openPersonalCentre starts the
 * API, signs in, stores a fid, starts MainActivity through goMainPage, waits for the bottom menu
 * to fill, selects item 1000 and returns the fourth fragment. Server data arrives asynchronously,
 * so each test polls the fragment's binding and view model before it lays out the page and
 * searches it for text or tagged views.
 */
package com.dranemex.eduvideo.mine.view.mine;

import static com.dranemex.eduvideo.main.HomeTests.layout;
import static com.dranemex.eduvideo.main.HomeTests.signIn;
import static com.dranemex.eduvideo.main.HomeTests.text;
import static com.dranemex.eduvideo.main.HomeTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.main.ui.main.MainActivity;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.mine.view.download.data.MyDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void personalCentreShowsTheUserMenusCardsAndNewbieTask() {
        MineFragment mine = openPersonalCentre();
        // All of these fill in separately, so a single wait covers the two VIP cards, four top
        // entries, the visible newbie task and the hours value of 36.
        waitUntil(() -> mine.binding != null && mine.binding.recyclerVipSpecial.getAdapter() != null
                && mine.binding.recyclerVipSpecial.getAdapter().getItemCount() == 2
                && mine.binding.recyclerTop.getAdapter() != null
                && mine.binding.recyclerTop.getAdapter().getItemCount() == 4
                && mine.viewModel.mNewbieTaskVisible.get() == View.VISIBLE
                && mine.viewModel.data.get() != null && "36".equals(mine.viewModel.data.get().getHours()));

        // Pending data-binding changes are applied so the bound text is in the views before layout
        // and text search.
        mine.binding.executePendingBindings();
        View page = mine.binding.getRoot();
        layout(page);
        assertNotNull(text(page, "zhangsan"));
        // The hours value of 36 appears on the page with the minutes suffix.
        assertNotNull(text(page, "36分钟"));
        assertEquals("点此更换用户头像，立刻获得500学习币", mine.viewModel.mNewbieTaskContent.get());
        assertEquals(2, mine.binding.tabMenu.getAdapter().getItemCount());

        // "我的资料" among the server's menu rows, below the cards in the scrolled page, opens the
        // course materials.
        AccountTestKit.tap(text(mine.binding.tabMenu, "我的资料"));
        // started asserts that MyDataActivity was the activity started from the menu row.
        AccountTestKit.started(MyDataActivity.class);
    }

    @Test
    public void callingSupportDialsWithoutAskingForStorage() {
        Application app = ApplicationProvider.getApplicationContext();
        MineFragment mine = openPersonalCentre();
        waitUntil(() -> mine.binding != null);
        layout(mine.binding.getRoot());

        // 联系客服 opens the sheet; its first row is the call.
        AccountTestKit.tap(mine.binding.getRoot().findViewWithTag("goCallPhone"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView call = sheet.findViewById(R.id.tv_photo);
        assertEquals("呼叫 400-000-0000", call.getText().toString());
        call.performClick();
        // Running the main looper's queued work lets the click's posted work start the dialer.
        shadowOf(Looper.getMainLooper()).idle();

        Intent dial = shadowOf(app).getNextStartedActivity();
        // Other activities may have been started earlier, so started intents are skipped until one
        // with ACTION_DIAL; if none is found dial ends null and the next assertion fails.
        while (dial != null && !Intent.ACTION_DIAL.equals(dial.getAction())) {
            dial = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the dialer", dial);
        assertEquals("tel:400-000-0000", dial.getData().toString());
    }

    /** Signs zhangsan in, opens the home and its 我的 tab. */
    private static MineFragment openPersonalCentre() {
        ApiStandIn.start();
        Application app = ApplicationProvider.getApplicationContext();
        signIn("zhangsan", "abc12345");
        AppOpenUtil.insertOrUpdateFid(101);
        AppInfoUtil.getInstance().goMainPage(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The bottom menu fills asynchronously, and selecting item 1000 before its four entries
        // exist would not switch tabs.
        waitUntil(() -> home.binding.bottomView.getMenu().size() == 4);
        home.binding.bottomView.setSelectedItemId(1000);
        // The personal centre is the fourth fragment, index 3, in the view model's fragment list.
        return (MineFragment) home.viewModel.fragments.get(3);
    }
}
