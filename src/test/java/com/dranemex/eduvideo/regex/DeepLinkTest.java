/*
 * Checks deep links against the running app under Robolectric. The package manager must resolve a
 * browsable VIEW link to MainActivity, and launching MainActivity with a link must show the tab it
 * names. Later links, delivered with newIntent, must move the nav graph to a destination whose
 * arguments carry the id from the link. A second test opens the in-app web page and feeds links to
 * its WebViewClient: the thread and group pages must open natively, and any other link must stay a
 * web page. Each link case pops back to its start destination before the next, so every check
 * starts from the same back stack.
 */
package com.dranemex.eduvideo.regex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.test.core.app.ApplicationProvider;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.VipFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.OtherBrowser;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import apistub.ApiStandIn;

import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.shownTab;

/**
 * Deep links of the older version: a tapped link opens MainActivity, whose MainFragment routes it
 * (MagicWindow) to its screen; links inside the older web page go by the link rules (webrule.txt).
 */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * Each link path is appended to this prefix; resolveActivity below finds MainActivity only if
     * an intent filter accepts links under it.
     */
    private static final String LINK = "https://m.edu-app.example/mlink/";
    private ApiStandIn api;

    @Before
    public void setUp() {
        // The server is kept so the second test can read back the requests it received.
        api = OlderTestKit.api();
    }

    private static Intent link(String path) {
        // With the browsable category added, resolution only matches filters that declare that
        // category too.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + path)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    @Test
    public void aTappedLinkOpensMainActivityAndItsScreen() throws Exception {
        ResolveInfo opens = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(link("home?type=3"), 0);
        assertEquals(MainActivity.class.getName(), opens.activityInfo.name);

        // setClass makes buildActivity launch MainActivity directly while the intent keeps the
        // link as its data.
        Intent home = link("home?type=3").setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = controller.get();
        settle();
        // The link home?type=3 must leave VipFragment as the shown tab.
        assertEquals(VipFragment.class, shownTab(main).getClass());

        // the running MainActivity (singleTask) gets the next links
        NavController nav = main.navHostFragment.getNavController();
        // Parallel arrays: entry i gives the link, the expected destination, the argument name and
        // its expected value. For example, "group?gid=7" must open groupDetailFragment with gid
        // "7". For the review link only lessonId is checked.
        String[] links = {"thread?tid=101", "group?gid=7", "review?lessonId=101&type=1&reviewId=9&da_id=5"};
        int[] opened = {R.id.browserPostFragment, R.id.groupDetailFragment, R.id.lesson_detail_new};
        String[] arg = {"tid", "gid", "lessonId"};
        String[] value = {"101", "7", "101"};
        for (int i = 0; i < links.length; i++) {
            // newIntent hands the link to the activity that is already running, as a second tap
            // would; idle then runs the navigation that this posts.
            controller.newIntent(link(links[i]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(links[i], opened[i], nav.getCurrentDestination().getId());
            assertEquals(value[i], nav.getCurrentBackStackEntry().getArguments().getString(arg[i]));
            // inclusive false keeps mainFragment itself, so the next link starts from home.
            nav.popBackStack(R.id.mainFragment, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void linksInTheWebPageGoByTheLinkRules() throws Exception {
        MainActivity main = OlderTestKit.startHome();
        NavController nav = main.navHostFragment.getNavController();
        Bundle page = new Bundle();
        page.putString("url", "https://m.edu-app.example/bbs/");
        nav.navigate(R.id.otherBrowser, page);
        settle();
        // The page must have fetched the rule file before the links below are tapped.
        assertTrue(api.calls().contains("GET /app/webrule.txt"));

        String[] links = {"https://m.edu-app.example/bbs/thread-55.html", "https://m.edu-app.example/bbs/group-8.html"};
        int[] opened = {R.id.browserPostFragment, R.id.groupDetailFragment};
        String[] arg = {"tid", "gid"};
        String[] value = {"55", "8"};
        // For example, thread-55.html must open browserPostFragment with tid "55".
        for (int i = 0; i < links.length; i++) {
            assertTrue(tapLink(main, links[i]));
            assertEquals(links[i], opened[i], nav.getCurrentDestination().getId());
            assertEquals(value[i], nav.getCurrentBackStackEntry().getArguments().getString(arg[i]));
            // Popping back leaves the web page as the primary fragment again, which tapLink needs.
            nav.popBackStack(R.id.otherBrowser, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // a link that no rule names stays a web page
        String other = "https://m.edu-app.example/help/about.html";
        // This link is also handled by the app, but it opens another otherBrowser carrying that
        // url instead of a native screen.
        assertTrue(tapLink(main, other));
        assertEquals(R.id.otherBrowser, nav.getCurrentDestination().getId());
        assertEquals(other, nav.getCurrentBackStackEntry().getArguments().getString("url"));
    }

    /** The shown web page's answer to a tap on a link in it (true: the app opens it itself). */
    private static boolean tapLink(MainActivity main, String url) {
        // The current destination is the nav host's primary navigation fragment; the cast fails if
        // that is not an OtherBrowser.
        OtherBrowser browser = (OtherBrowser) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        WebView web = browser.getView().findViewById(R.id.web_view);
        // Calls the client's override check directly, as the web view would on a tap; idle then
        // runs any navigation that this posts.
        boolean handled = web.getWebViewClient().shouldOverrideUrlLoading(web, url);
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }
}
