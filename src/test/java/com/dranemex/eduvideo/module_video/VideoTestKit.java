package com.dranemex.eduvideo.module_video;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dranemex.eduvideo.mine.AccountTestKit;
import com.dranemex.eduvideo.module_video.view.cc.view.CCVideoView;

import apistub.ApiStandIn;

/**
 * What the video tests share: a signed-in start, the player a screen holds, the rows of a list and
 * the stand-in's video data.
 */
public final class VideoTestKit {
    private VideoTestKit() {
    }

    /** Starts the stand-in and signs in (zhangsan, uid 10001, bought lesson 1001 but not 1002). */
    public static void signedIn(String name) {
        platformCrypto();
        AccountTestKit.start();
        AccountTestKit.loginWithPassword(name, "abc12345");
    }

    /**
     * The app decrypts the CC values with AES/CBC/PKCS7Padding, which Android's platform provides
     * (its BouncyCastle provider) and this JVM host does not; the same provider from android-all
     * is put in place, as on a device.
     */
    public static void platformCrypto() {
        if (java.security.Security.getProvider("BC") == null) {
            java.security.Security.addProvider(new com.android.internal.org.bouncycastle.jce.provider.BouncyCastleProvider());
        }
    }

    /** The first view of that type in the tree, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the player view the screen builds and for it to play. */
    public static CCVideoView playing(View root) {
        CCVideoView[] player = new CCVideoView[1];
        AccountTestKit.waitFor("the player to play", () -> {
            player[0] = find(root, CCVideoView.class);
            return player[0] != null && player[0].isPrepared && player[0].player.isPlaying();
        });
        return player[0];
    }

    /** Lets the screen's short delays pass (it shows its content 100 ms after loading), lays the list out and returns its row. */
    public static View row(RecyclerView list, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        AccountTestKit.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static JsonObject data() {
        return ApiStandIn.start().json("video.json");
    }

    /** A copy of the stand-in's array under the key of the object under name, e.g. collects/10001. */
    public static JsonArray stored(String name, String key) {
        JsonObject data = data();
        synchronized (data) {
            JsonElement e = data.getAsJsonObject(name).get(key);
            return e == null ? new JsonArray() : e.getAsJsonArray().deepCopy();
        }
    }

    public static void idleMain() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
