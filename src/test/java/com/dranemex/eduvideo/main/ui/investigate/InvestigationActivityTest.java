/*
 * Tests InvestigationActivity's score bars and emoji keys for a signed-in user. Each test signs in
 * against ApiStandIn, builds the screen, opens the emoji grid with the smiley and clicks grid
 * positions directly; the last position is backspace. An emoji enters the text box as its name
 * from EmojiUtil.expressionImgNames, so the checks compare the box's text with those names.
 */
package com.dranemex.eduvideo.main.ui.investigate;

import static com.dranemex.eduvideo.main.HomeTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.EmojiUtil;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import apistub.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class InvestigationActivityTest {

    /**
     * Reads the label inside the bar's indicator view, which is the score text the bar shows.
     */
    private static String score(IndicatorSeekBar bar) {
        return ((TextView) bar.getIndicator().getContentView().findViewById(R.id.tv_indicator)).getText().toString();
    }

    @Test
    public void barsShowTheirScoreAndEmojiKeysWriteAndEraseWholeNames() {
        ApiStandIn.start();
        signIn("zhangsan", "abc12345");
        InvestigationActivity activity = Robolectric.buildActivity(InvestigationActivity.class).setup().get();

        activity.binding.seekVideo.setProgress(7);
        assertEquals("7分", score(activity.binding.seekVideo));
        // The lowest score shown is 1.
        activity.binding.seekVideo.setProgress(0);
        assertEquals("1分", score(activity.binding.seekVideo));

        // The smiley opens the emoji keys.
        AccountTestKit.tap(activity.binding.ivXiaolian);
        // Advancing the main looper by 100 ms runs the work the smiley's tap queued, so the emoji
        // pager has its first page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The pager's first child is the first page's grid; the click positions below index into
        // it.
        GridView emoji = (GridView) activity.binding.facePager.getChildAt(0);
        // Clearing the box first makes the expected text exactly two names.
        activity.binding.ediContent.setText("");
        // Only a position and an id are passed, with no row view.
        emoji.performItemClick(null, 0, 0);
        emoji.performItemClick(null, 1, 1);
        String first = EmojiUtil.expressionImgNames[0];
        assertEquals(first + EmojiUtil.expressionImgNames[1], activity.binding.ediContent.getText().toString());
        // The last key is backspace: it takes off the last emoji name whole.
        emoji.performItemClick(null, EmojiUtil.expressionImgs.length - 1, 0);
        assertEquals(first, activity.binding.ediContent.getText().toString());
    }

    @Test
    public void backspaceWithTheCursorBeforeTextEndingInAnEmojiErasesOneCharacter() {
        ApiStandIn.start();
        signIn("zhangsan", "abc12345");
        InvestigationActivity activity = Robolectric.buildActivity(InvestigationActivity.class).setup().get();
        AccountTestKit.tap(activity.binding.ivXiaolian);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GridView emoji = (GridView) activity.binding.facePager.getChildAt(0);
        activity.binding.ediContent.setText("好");
        // The cursor sits after 好, so the emoji name goes after it.
        activity.binding.ediContent.setSelection(1);
        emoji.performItemClick(null, 0, 0);
        String first = EmojiUtil.expressionImgNames[0];
        assertEquals("好" + first, activity.binding.ediContent.getText().toString());
        // The user moves the cursor back behind 好 and presses backspace: only 好 goes.
        activity.binding.ediContent.setSelection(1);
        emoji.performItemClick(null, EmojiUtil.expressionImgs.length - 1, 0);
        // What is left is the emoji name alone: the one character before the cursor went, not the
        // name at the end.
        assertEquals(first, activity.binding.ediContent.getText().toString());
    }
}
