/*
 * Runs the app's background services under Robolectric against the local API server and checks
 * what each one fetches, reports or shows. The shadow application only records startService calls.
 * runStarted and nextStarted take a recorded intent and build the service with it, while
 * stepUntilStarted steps the main looper one task at a time until a later start appears. waitFor
 * sleeps and also advances the looper clock, so network answers posted to the main thread can
 * land. Each test begins as a guest and may sign in through OlderTestKit. Results are read from
 * the server's kept data, the app config, the download database, preferences or the home screen's
 * views.
 */
package com.dranemex.eduvideo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.db.DownloadDBManager;
import com.dranemex.eduvideo.entity.DownloadInfoPackageNewEntity;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.utils.SPUtilMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apistub.ApiStandIn;

import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.startHome;

/** The older version's services, run as the app starts them, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderServicesTest {
    private ApiStandIn api;
    private Application app;

    @Before
    public void setUp() {
        // api() resets the server's data whenever a new Application appears, so each test sees the
        // data files as given.
        api = OlderTestKit.api();
        app = ApplicationProvider.getApplicationContext();
        // a guest (the signed-in user is kept in a static cache across tests)
        ApplicationEx.getInstance().logout();
    }

    /** Runs the service that the app started last of this class, as the system would. */
    private <T extends Service> ServiceController<T> runStarted(Class<T> type) {
        // Runs create and then startCommand, with flags 0 and start id 1, in the order the system
        // uses. The service gets the very intent the app sent, extras included.
        return Robolectric.buildService(type, nextStarted(type)).create().startCommand(0, 1);
    }

    /** The next intent with which the app started a service of this class. */
    private Intent nextStarted(Class<? extends Service> type) {
        Intent started;
        // getNextStartedService removes intents as it returns them, so starts of other classes are
        // dropped here. The assertion fails if the queue runs out before an intent for this class
        // turns up.
        do {
            started = shadowOf(app).getNextStartedService();
            assertNotNull(type.getSimpleName() + " not started", started);
        } while (!type.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    /** Waits (up to 5 s) for the services' answers. */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Each of the up to 50 rounds sleeps 100 ms of real time for the HTTP threads, then moves
        // the looper clock 100 ms so posted and delayed tasks run. The final assertion carries
        // what as its message.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(what, done.getAsBoolean());
    }

    private JsonArray kept(String list) {
        // Lists the server has filled from the app's requests, for example "playReports".
        return api.json("old_service.json").getAsJsonArray(list);
    }

    @Test
    public void theSplashServiceGetsASessionAndTheNewVersionThatHomeOffers() throws Exception {
        // startHome makes the app start its launch services; their intents wait in the shadow
        // app's queue.
        startHome();
        runStarted(SplashService.class);
        // The server's answer sets the update flag and version 1.1.0.
        waitFor("version answered", () -> ApplicationEx.getInstance().getAppConfig().isNeedUpdate());
        assertEquals("1.1.0", ApplicationEx.getInstance().getAppConfig().getNewVersion());
        String session = ApplicationEx.getInstance().getAppConfig().getZlSessionID();
        // The session must be one that the server handed out and recorded under "sessions".
        assertTrue(api.json("old_service.json").getAsJsonObject("sessions").has(session));
        // it starts the clean-up of the cached lessons too
        runStarted(DelCacheVideoService.class);

        // the next time home opens, it offers the update
        Robolectric.buildActivity(MainActivity.class).setup();
        // The second MainActivity shows the update dialog, whose message comes from the config
        // filled in above.
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新版本1.1.0：离线课程更稳定，修复已知问题",
                ((android.widget.TextView) update.findViewById(R.id.dialog_message)).getText().toString());
    }

    @Test
    public void theLocalServiceKeepsTheRemoteServiceRunning() throws Exception {
        startHome();
        // Binds to RemoteService receive the binder of a created RemoteService, so LocalService's
        // bindService connects in process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteService.class),
                Robolectric.buildService(RemoteService.class).create().get().onBind(null));
        Intent started = nextStarted(LocalService.class);
        Robolectric.buildService(LocalService.class, started).create().get().onStartCommand(started, 0, 1);
        // Two starts of RemoteService must appear. Each call drains the queue up to and including
        // the start it finds.
        stepUntilStarted(RemoteService.class);
        stepUntilStarted(RemoteService.class);
        // connected, it keeps its one connection and binds no more (the looper is stepped: idling would not end if it did)
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Exactly one of the app's bound connections may be a class nested in LocalService.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().stream()
                .filter(c -> c.getClass().getEnclosingClass() == LocalService.class).count());
    }

    @Test
    public void theLocalServiceGoesForegroundWithANotificationTheSystemTakes() throws Exception {
        startHome();
        // Only create is run; the foreground notification must already be in place after it.
        LocalService service = Robolectric.buildService(LocalService.class, nextStarted(LocalService.class)).create().get();
        // the system refuses a foreground notification without a small icon
        assertNotNull(shadowOf(service).getLastForegroundNotification().getSmallIcon());
    }

    /** Steps the main looper a task at a time (other tasks, e.g. home's answers, may come first) until a service of this class is started. */
    private void stepUntilStarted(Class<? extends Service> type) {
        // Runs up to 100 tasks. After each task it drains every started intent and returns at the
        // first one for this class; intents of other classes are lost.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            for (Intent s = shadowOf(app).getNextStartedService(); s != null; s = shadowOf(app).getNextStartedService()) {
                if (type.getName().equals(s.getComponent().getClassName())) {
                    return;
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    @Test
    public void theMessageServiceShowsTheUnreadCountOnHome() throws Exception {
        MainActivity main = startHome();
        // The unread-count badge on home.
        View count = main.findViewById(R.id.tv_message_num);
        // a guest: no count
        ServiceController<MessageService> guest = runStarted(MessageService.class);
        settle();
        assertFalse(count.isShown());
        // Destroyed before signing in, so only one MessageService is alive for the signed-in
        // check.
        guest.destroy();

        OlderTestKit.signIn();
        // Built without an intent and only created; the count must appear without any start
        // command.
        ServiceController<MessageService> service = Robolectric.buildService(MessageService.class).create();
        waitFor("count shown", count::isShown);
        // 2 unread messages and 1 unread notice of the user
        assertEquals("3", ((android.widget.TextView) count).getText().toString());
        service.destroy();
    }

    @Test
    public void cachedLessonsAreKeptOrDroppedAsTheServerSays() throws Exception {
        OlderTestKit.signIn();
        String[] lessons = {"301", "999"};
        for (String id : lessons) {
            DownloadInfoPackageNewEntity cached = new DownloadInfoPackageNewEntity();
            // The primary key is the user id followed by the lesson id, one row per lesson.
            cached.setPrimarykey(OlderTestKit.UID + id);
            cached.setUid(OlderTestKit.UID);
            cached.setLesson_id(id);
            cached.setString1("1600000000000");
            cached.setExpiration_time("1650000000000");
            DownloadDBManager.saveLessonDownloadPackageInfo(cached);
        }
        // startService queues the intent that runStarted then takes.
        app.startService(new Intent(app, DelCacheVideoService.class));
        runStarted(DelCacheVideoService.class);
        waitFor("lesson 999 dropped", () -> DownloadDBManager.getAllLessonDownloadPackages(OlderTestKit.UID).size() == 1);
        List<DownloadInfoPackageNewEntity> left = DownloadDBManager.getAllLessonDownloadPackages(OlderTestKit.UID);
        assertEquals("301", left.get(0).getLesson_id());
        // The stored expiration time is replaced by the value the server sends for the lesson it
        // keeps.
        assertEquals("1924963200000", left.get(0).getExpiration_time());
    }

    @Test
    public void playsAndLearningTimeAreReported() throws Exception {
        // A seek report whose last argument comes back as endTime "70".
        MediaPlayReportService.reportSeek(app, "101", "5", "10", "70");
        runStarted(MediaPlayReportService.class);
        waitFor("seek reported", () -> kept("playReports").size() == 1);
        JsonObject seek = kept("playReports").get(0).getAsJsonObject();
        assertEquals("seek", seek.get("action").getAsString());
        assertEquals("70", seek.get("endTime").getAsString());

        // a guest's learning time is not reported
        MediaPlayReportService.reportUserLessonTime(app, "101", "5", "实务精讲", "第一讲", 12);
        runStarted(MediaPlayReportService.class);
        settle();
        // The guest's call leaves no record on the server.
        assertEquals(0, kept("lessonTimes").size());

        // a signed-in user's stored time goes out when home opens, and is then dropped
        OlderTestKit.signIn();
        Map<String, String> pending = new HashMap<>();
        // Times waiting to be sent are keyed lessonId_partId and stored under "userId" plus the
        // user id; this one holds front_min "20".
        pending.put("101_5", "{\"lesson_id\":\"101\",\"lesson_name\":\"实务精讲\",\"part_id\":\"5\",\"part_name\":\"第一讲\",\"front_min\":\"20\",\"from_type\":\"1\"}");
        SPUtilMap.putHashMapData(app, "userId" + OlderTestKit.UID, pending);
        // Opening home sends the stored time and then empties that map.
        startHome();
        waitFor("stored time reported", () -> kept("lessonTimes").size() == 1);
        assertEquals(20, kept("lessonTimes").get(0).getAsJsonObject().get("front_min").getAsInt());
        waitFor("stored time dropped", () -> SPUtilMap.getHashMapData(app, "userId" + OlderTestKit.UID).isEmpty());
    }
}
