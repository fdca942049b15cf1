package com.dranemex.eduvideo.mvp.fragment.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;

import android.os.Looper;
import android.view.ViewGroup;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.PdfViewFragment;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import apistub.ApiStandIn;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

/** Materials from MyCenterFragment: the collected material posts, the downloads, and a PDF opened from the stand-in. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class OlderMaterialsTest {

    @Test
    public void collectedMaterialsDownloadsAndAPdfFromTheStandIn() throws Exception {
        ApiStandIn api = OlderTestKit.api();
        OlderTestKit.signIn();
        MainActivity main = startHome();
        ViewGroup tabs = (ViewGroup) main.tablayout.getChildAt(0);
        tabs.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_my_data).performClick();
        assertNotNull(waitForText(main, "资料收藏"));
        assertNotNull(waitForText(main, "一建实务高频考点汇总（附资料）"));

        main.findViewById(R.id.tv_back).performClick();
        settle();
        tabs.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_xiazai).performClick();
        assertNotNull(waitForText(main, "您还没有下载资料"));
        main.findViewById(R.id.tv_back).performClick();
        settle();
        tabs.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_shangchuan).performClick();
        assertNotNull(waitForText(main, "施工组织设计范本.doc"));
        assertNotNull(waitForText(main, "356KB"));

        // a material PDF, opened as the lesson catalogue opens one: downloaded from the stand-in and shown
        String url = api.baseUrl() + "old/files/kaodian.pdf";
        main.navHostFragment.getNavController().navigate(R.id.pdfViewFragment, PdfViewFragment.newIntent("一建实务高频考点.pdf", url, 0));
        assertNotNull(waitForText(main, "一建实务高频考点.pdf"));
        for (int i = 0; i < 20 && SharePreferencesUtils.getLocalUrl(main, url).isEmpty(); i++) {
            settle();
        }
        File local = new File(SharePreferencesUtils.getLocalUrl(main, url));
        assertTrue(local.length() > 0);
        assertTrue(new String(java.nio.file.Files.readAllBytes(local.toPath())).startsWith("%PDF"));
        ViewGroup root = main.findViewById(R.id.root);
        assertEquals(RemotePDFViewPager.class, root.getChildAt(0).getClass());
    }
}
