package com.dranemex.eduvideo.mvp.fragment.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static com.dranemex.eduvideo.mvp.fragment.LessonDetailTest.tap;

import android.os.Looper;
import android.view.ViewGroup;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.filedownload.DownloadInfo;
import com.dranemex.eduvideo.filedownload.DownloadManager;
import com.dranemex.eduvideo.filedownload.DownloadState;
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

/** Materials: the collected material posts, an upload's attachment downloaded and listed, and a lesson's 教材 PDF opened from the stand-in. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class OlderMaterialsTest {

    @Test
    public void collectedMaterialsDownloadsAndAPdfFromTheStandIn() throws Exception {
        ApiStandIn api = OlderTestKit.api();
        OlderTestKit.signIn();
        MainActivity main = startHome();
        // The tab layout's first child holds the tab views: index 4 opens the page with the data
        // rows, and index 0 opens the home.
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
        // Before any download, the download list shows its empty text.
        assertNotNull(waitForText(main, "您还没有下载资料"));
        main.findViewById(R.id.tv_back).performClick();
        settle();
        tabs.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_shangchuan).performClick();
        assertNotNull(waitForText(main, "施工组织设计范本.doc"));
        assertNotNull(waitForText(main, "356KB"));

        // an upload opens as a 资料 post; its attachment downloads from the stand-in, and 我的下载 lists it
        tap(main, "施工组织设计范本.doc");
        tap(main, "下载附件");
        // Polls for up to 20 settles and stops as soon as the record tagged 71014 has finished
        // with a non-empty file.
        for (int i = 0; i < 20 && !downloaded("71014"); i++) {
            settle();
        }
        assertTrue(downloaded("71014"));
        // After the download the app is on myDataFileFragment, which lists the file.
        assertEquals(R.id.myDataFileFragment, main.navHostFragment.getNavController().getCurrentDestination().getId());
        assertNotNull(waitForText(main, "施工组织设计范本.doc"));
        // Pops back to mainFragment while keeping it, so the tab layout can be used again.
        main.navHostFragment.getNavController().popBackStack(R.id.mainFragment, false);
        settle();
        tabs.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_xiazai).performClick();
        assertNotNull(waitForText(main, "施工组织设计范本.doc"));
        main.navHostFragment.getNavController().popBackStack(R.id.mainFragment, false);
        settle();

        // the 教材 in the catalogue of the user's class (bought lesson 301): the PDF downloaded from the stand-in and shown
        tabs.getChildAt(0).performClick();
        OlderTestKit.pullHomeDown(main);
        tap(main, "一建冲刺训练营"); // the home's "my class" row
        tap(main, "课表");
        tap(main, "教材"); // its chapter opens
        tap(main, "建设工程法规讲义.pdf");
        assertNotNull(waitForText(main, "建设工程法规讲义.pdf"));
        // The PDF screen must be the nav host's primary fragment.
        assertTrue(main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() instanceof PdfViewFragment);
        String url = api.baseUrl() + "old/files/fagui.pdf";
        // An empty local path means the file is not stored yet; the test polls for up to 20
        // settles.
        for (int i = 0; i < 20 && SharePreferencesUtils.getLocalUrl(main, url).isEmpty(); i++) {
            settle();
        }
        File local = new File(SharePreferencesUtils.getLocalUrl(main, url));
        assertTrue(local.length() > 0);
        // A PDF file begins with the %PDF header, so this checks that the stored bytes are the
        // document itself.
        assertTrue(new String(java.nio.file.Files.readAllBytes(local.toPath())).startsWith("%PDF"));
        ViewGroup root = main.findViewById(R.id.root);
        // Once the file is loaded, the root's first child is the RemotePDFViewPager that shows the
        // pages.
        assertEquals(RemotePDFViewPager.class, root.getChildAt(0).getClass());
    }

    /** The attachment (tag: tid and aid) that the download manager fetched into its file. */
    private static boolean downloaded(String tag) {
        // Returns on the first record whose tid matches and whose state is FINISHED, and is true
        // only if its saved file has bytes; when there is no such record the result is false.
        for (DownloadInfo info : DownloadManager.getInstance().getDownloadInfoList()) {
            if (tag.equals(info.getTid()) && info.getState() == DownloadState.FINISHED) {
                return new File(info.getFileSavePath()).length() > 0;
            }
        }
        return false;
    }
}
