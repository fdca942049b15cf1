/*
 * Robolectric tests that drive the course-materials download screen end to end against the API
 * that setUp starts, with a signed-in user. The material helper asks the API for an attachment's
 * download info and turns its first attachment into a MyDownFileBean, the way the web screen does.
 * The download helper opens MyDataActivity with that entry, catches the DownloadService start the
 * screen asks for, and runs the service by hand. One test follows a good archive through download,
 * unpacking, folder browsing and opening a file. The other points the URL at an unknown attachment
 * and checks how the failure is recorded in the row, the shared task map and the MMKV history.
 */
package com.dranemex.eduvideo.mine.view.download.data;

import static com.dranemex.eduvideo.main.HomeTests.layout;
import static com.dranemex.eduvideo.main.HomeTests.row;
import static com.dranemex.eduvideo.main.HomeTests.signIn;
import static com.dranemex.eduvideo.main.HomeTests.text;
import static com.dranemex.eduvideo.main.HomeTests.waitUntil;
import static com.dranemex.eduvideo.mine.AccountTestKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.download.MyDownFileBean;
import com.dranemex.eduvideo.common.download.service.DownloadService;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.mine.view.download.data.folder.FolderActivity;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.bean.DownInfoBean;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class MyDataActivityTest {
    /**
     * Application context, used both to start the screen and, through its Robolectric shadow, to
     * read back the activities and services that were started.
     */
    private Application app;

    @Before
    public void setUp() {
        // The API is started before signing in, so sign-in and every request the tests make later
        // have something to answer them.
        ApiStandIn.start();
        app = ApplicationProvider.getApplicationContext();
        signIn("zhangsan", "abc12345");
    }

    /** A material the web page asks for (by attachment id), made a download entry as the web screen does. */
    private MyDownFileBean material(String aid) {
        // The callback may run off the test thread, so the answer is passed back in an
        // AtomicReference and waitUntil polls until it is set.
        AtomicReference<DownInfoBean> answer = new AtomicReference<>();
        Map<String, String> param = new HashMap<>();
        param.put("aid", aid);
        param.put("app_sys", "2");
        RetrofitUtil.getInstance().getApiService().getDownInfo(param).compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<DownInfoBean>() {
                    @Override
                    public void onSuccess(DownInfoBean bean) {
                        answer.set(bean);
                    }

                    @Override
                    public void onFail(int code, String msg, String toast) {
                        // A refused request becomes an AssertionError carrying the server's
                        // message, instead of leaving answer unset.
                        throw new AssertionError(msg);
                    }
                });
        waitUntil(() -> answer.get() != null);
        // Only the first attachment is used; an empty attachment list would throw here.
        DownInfoBean.ResultBean.AttachmentsBean file = answer.get().getResult().getAttachments().get(0);
        MyDownFileBean bean = new MyDownFileBean();
        // The id built from tid and aid is the key the download bookkeeping uses, as the failure
        // test's checks on its own id show.
        bean.setId(file.getTid() + file.getAid());
        // A fresh entry shows the not-started text in place of a size and begins at status 0.
        bean.setTotalSize("未开始");
        bean.setFileName(file.getFilename());
        bean.setFileType(answer.get().getResult().getFiletype());
        bean.setStatus(0);
        bean.setUrl(file.getUrl());
        return bean;
    }

    /** Opens the materials screen with the entry and runs the download service it starts. */
    private MyDataActivity download(MyDownFileBean bean) {
        // open only starts an activity, so the screen is built from the intent captured from the
        // application.
        MyDataActivity.open(app, bean);
        MyDataActivity activity = Robolectric.buildActivity(MyDataActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Robolectric does not run started services, so the start intent is checked to target
        // DownloadService and then driven by hand with create and a single start command.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        return activity;
    }

    @Test
    public void materialArchiveIsDownloadedUnpackedAndListed() {
        MyDataActivity activity = download(material("304"));
        // The first row of the screen's list; the test polls this bean's status while the service
        // works.
        MyDownFileBean row = activity.viewModel.mFileList.get().get(0);
        // Status 4 is the state the test treats as a finished download before it taps the row.
        waitUntil(() -> row.getStatus() == 4);
        assertEquals("建筑识图资料包.rar", row.getFileName());

        // Tapping the finished archive unpacks it into a folder.
        RecyclerView list = activity.binding.recyclerView;
        // Laying out the list makes it create its row views; without this getChildAt(0) would
        // return null.
        layout(list);
        tap(list.getChildAt(0).findViewById(R.id.tv_download_name));
        // Unpacking does not finish before tap returns, so the test waits for the row's file type
        // to change to folder.
        waitUntil(() -> "folder".equals(row.getFileType()));

        // Tapping the folder browses what the archive held.
        layout(list);
        tap(list.getChildAt(0).findViewById(R.id.tv_download_name));
        // Tapping a folder row starts FolderActivity from the download screen, so the intent is
        // read from that activity's shadow.
        Intent folder = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), folder.getComponent().getClassName());
        FolderActivity browser = Robolectric.buildActivity(FolderActivity.class, folder).setup().get();
        RecyclerView files = browser.binding.recyclerView;
        layout(files);
        assertNotNull(text(files, "readme.txt"));
        // Clicking the row that holds the subfolder's name opens it; after a new layout the list
        // shows the ... entry and the two files inside.
        row(text(files, "drawings")).performClick();
        layout(files);
        assertNotNull(text(files, "..."));
        assertNotNull(text(files, "plan.txt"));
        assertNotNull(text(files, "section.txt"));

        // A file opens in another app through utilcode's file provider.
        tap(text(files, "plan.txt"));
        Intent view = shadowOf(browser).getNextStartedActivity();
        // The file is handed to another app through a content URI whose authority is utilcode's
        // file provider.
        assertEquals("com.dranemex.eduvideo.utilcode.fileprovider", view.getData().getAuthority());
    }

    @Test
    public void failedDownloadIsMarkedAndStopped() {
        MyDownFileBean missing = material("304");
        // Only the id and the aid in the URL are changed, so the rest of the entry stays valid and
        // the download fails on the unknown attachment.
        missing.setId("33999");
        missing.setUrl(missing.getUrl().replace("aid=304", "aid=999"));
        MyDataActivity activity = download(missing);
        MyDownFileBean row = activity.viewModel.mFileList.get().get(0);
        // Status 3 is what the row moves to once the download has failed.
        waitUntil(() -> row.getStatus() == 3);
        // The failed task must be removed from the shared task map, which is keyed by the entry
        // id.
        assertFalse(BaseConfig.DownLoadConfig.mDownloadTaskHashMap.containsKey("33999"));
        // After the failure the showZanTingAll flag is off.
        assertFalse(activity.viewModel.showZanTingAll.get());
        // The service keeps the entry as not finished (status 2), so a later start retries it.
        String saved = MMKV.defaultMMKV().getString(BaseConfig.DownLoadConfig.KEY_DOWN_FILE_HISTORY + "33999", "");
        // The saved string is the assertion message, so a failure prints the stored JSON.
        assertTrue(saved, saved.contains("\"status\":2"));
    }
}
