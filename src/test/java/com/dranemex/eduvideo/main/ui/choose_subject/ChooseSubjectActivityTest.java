/*
 * Checks ChooseSubjectActivity for an account that has no subject. setUp finds the user zhangsan
 * in the login data ApiStandIn serves, saves a copy, blanks its category_id and specialty, and
 * signs in. openChoice then catches the screen the app starts and builds it. tearDown writes the
 * two saved fields back onto that same user object.
 */
package com.dranemex.eduvideo.main.ui.choose_subject;

import static com.dranemex.eduvideo.main.HomeTests.layout;
import static com.dranemex.eduvideo.main.HomeTests.signIn;
import static com.dranemex.eduvideo.main.HomeTests.text;
import static com.dranemex.eduvideo.main.HomeTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.CookieManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.main.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStandIn;
import apistub.routes.LoginRoutes;

@RunWith(RobolectricTestRunner.class)
public class ChooseSubjectActivityTest {
    /**
     * The user object inside the served data itself, not a copy: edits here change what the app's
     * requests read, and the app's writes show up here.
     */
    private JsonObject account;
    private JsonObject saved;

    /** Signs in with an account that has no subject yet: the app then opens the subject choice. */
    @Before
    public void setUp() {
        // The loop keeps the last user named zhangsan; if none matches, account stays null and
        // deepCopy below throws a NullPointerException.
        for (JsonElement user : ApiStandIn.start().json(LoginRoutes.DATA).getAsJsonArray("users")) {
            if ("zhangsan".equals(user.getAsJsonObject().get("username").getAsString())) {
                account = user.getAsJsonObject();
            }
        }
        saved = account.deepCopy();
        account.addProperty("category_id", "0");
        account.addProperty("specialty", "");
        signIn("zhangsan", "abc12345");
    }

    @After
    public void tearDown() {
        account.add("category_id", saved.get("category_id"));
        account.add("specialty", saved.get("specialty"));
    }

    private ChooseSubjectActivity openChoice() {
        Application app = ApplicationProvider.getApplicationContext();
        // The app starts the next screen from the Application once the login answer arrives, so
        // the wait peeks on the application's shadow and only then consumes the intent.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseSubjectActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChooseSubjectActivity.class, intent).setup().get();
    }

    @Test
    public void pickingASubjectStoresItOnTheAccountAndOpensHome() {
        ChooseSubjectActivity activity = openChoice();
        RecyclerView list = activity.binding.recyclerView;
        // The list is filled by a request that answers later; three is the number of subjects the
        // served data lists.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Without a layout pass the RecyclerView creates no rows, and text() would find nothing.
        layout(list);
        assertNotNull(text(list, "建筑"));
        text(list, "结构设计").performClick();

        // One click stores fid 201 and its name locally, sets a fid=201 cookie, starts
        // MainActivity and finishes the screen.
        assertEquals(201, AppOpenUtil.selectFid());
        assertEquals("结构设计", AppOpenUtil.selectFName());
        assertTrue(CookieManager.getInstance().getCookie("m.learning.example").contains("fid=201"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The first pick is kept on the account.
        waitUntil(() -> "201".equals(account.get("category_id").getAsString()));
        assertEquals("结构设计", account.get("specialty").getAsString());
    }

    @Test
    public void backWithoutASubjectAsksAgainWithOneItLeaves() {
        ChooseSubjectActivity activity = openChoice();
        activity.onBackPressed();
        // With no subject stored, the first back press only warns with a toast and keeps the
        // screen.
        assertNotNull(text(ShadowToast.getLatestToast().getView(), "未选择科目,再按一次关闭程序!"));
        assertFalse(activity.isFinishing());

        // Once a subject is stored, the next back press closes the screen.
        AppOpenUtil.insertOrUpdateFid(101);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
