package com.dranemex.eduvideo.mvp.fragment.parent;

import static com.dranemex.eduvideo.mvp.OlderTestKit.find;
import static com.dranemex.eduvideo.mvp.OlderTestKit.settle;
import static com.dranemex.eduvideo.mvp.OlderTestKit.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.OlderTestKit;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.view.RecordButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStandIn;

/**
 * The older version's in-app private chat (ConversationFragment), reached as a user does: the home's
 * "my class" row → 班级同学 → a classmate's 私信.
 */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @Test
    public void aTextIsSentToAClassmateAndListedBack() throws Exception {
        ApiStandIn api = OlderTestKit.api();
        MainActivity main = openChat();
        assertNotNull(waitForText(main, "你好，资料收到了吗？")); // lihua's message, from the stand-in

        EditText input = main.ll_bottom_chat.findViewById(R.id.input);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND); // nothing typed
        settle();
        assertEquals("内容不能为空", toast());

        input.setText("收到了，谢谢");
        main.ll_bottom_chat.findViewById(R.id.send).performClick();
        settle();
        JsonArray messages = api.json("old_community.json").getAsJsonArray("messages");
        JsonObject sent = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals("收到了，谢谢", sent.get("content").getAsString());
        assertEquals("20001", sent.get("uid").getAsString());
        assertEquals("20002", sent.get("touid").getAsString());
        assertNotNull(waitForText(main, "收到了，谢谢"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aVoiceMessageIsRecordedSentAndListedBack() throws Exception {
        ApiStandIn api = OlderTestKit.api();
        MainActivity main = openChat();
        JsonArray messages = api.json("old_community.json").getAsJsonArray("messages");
        int before = messages.size();
        main.ll_bottom_chat.findViewById(R.id.iv_msg_jia).performClick();
        main.mll_toolbar.findViewById(R.id.iv_yuyin).performClick(); // 语音: the hold-to-talk button
        settle();
        RecordButton record = main.mll_toolbar.findViewById(R.id.rb_yuyin);
        assertTrue(record.isShown());

        // pressed and let go as soon as recording starts: too short, nothing is sent
        touch(record, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // a long press starts the recorder
        touch(record, MotionEvent.ACTION_UP);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "录音时间过短"));
        settle();
        settle();
        assertEquals(before, messages.size());

        // held for about three seconds: the recording goes up and the voice message is created
        touch(record, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        settle();
        settle();
        touch(record, MotionEvent.ACTION_UP);
        for (int i = 0; i < 20 && messages.size() == before; i++) {
            settle();
        }
        JsonObject voice = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals("2", voice.get("message_type").getAsString());
        int seconds = voice.get("video_time").getAsInt();
        assertTrue(seconds >= 2 && seconds <= 4);
        assertTrue(voice.get("content").getAsString().startsWith(api.baseUrl() + "upload/"));
        assertNotNull(waitForText(main, seconds + "\" "));
    }

    /** The older home → "my class" row → 班级同学 → lina's 私信: the chat with her. */
    private static MainActivity openChat() throws Exception {
        OlderTestKit.signIn();
        MainActivity main = OlderTestKit.startHome();
        ((View) waitForText(main, "一建冲刺训练营").getParent()).performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitForText(main, "班级同学").performClick();
        settle();
        View row = waitForText(main, "lina");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_msg).performClick();
        settle();
        Fragment shown = main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof ConversationFragment);
        return main;
    }

    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    /** The text of the latest toast, plain or with the app's icon layout. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof ViewGroup) {
            ViewGroup layout = (ViewGroup) toast.getView();
            return ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
