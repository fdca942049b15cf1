/*
 * Live-room view created only through Builder.onCreate, which sets the listener before init so the
 * player's first events can reach it. init puts a TextureView inside this view, hands its surface
 * to a DWLivePlayer once available, registers that player with the DWLive singleton and starts it.
 * The lifecycle methods then pause, restart and stop through DWLive rather than the player. The
 * video size is stored for getPlayerWidth and getPlayerHeight and turned into an orientation for
 * the listener.
 */
package com.dranemex.eduvideo.ccvideo.cclive;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.player.PlayerEvent;

/**
 * The live class player of the older screens: once the room is logged in (DWLive), it joins the
 * room's stream on its DWLivePlayer and shows it on its surface. The listener is told the
 * stream's orientation (0 landscape, 1 portrait) when its size is known, and whether the loading
 * cover can go (hideLoading(false) once playing).
 */
public class CCLiveVideoView extends FrameLayout {
    public interface OnCCLiveViewListener {
        void onOrientationLoadSuccess(int orientation);

        void hideLoading(boolean needLoading);
    }

    public FrameLayout mSurface_container;
    public TextureView surfaceView;
    private DWLivePlayer player;
    private OnCCLiveViewListener listener;
    private Fragment fragment;
    private boolean isFull;
    private int playerWidth;
    private int playerHeight;

    public CCLiveVideoView(Context context) {
        super(context);
    }

    public CCLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only Builder.onCreate calls this; a view made with the public constructors has no surface or
     * player, and isPlaying returns false for it.
     */
    private void init() {
        setBackgroundColor(0xFF000000);
        mSurface_container = new FrameLayout(getContext());
        surfaceView = new TextureView(getContext());
        // -1 is MATCH_PARENT, so the texture fills the container and the container fills this
        // view.
        mSurface_container.addView(surfaceView, new LayoutParams(-1, -1));
        addView(mSurface_container, new LayoutParams(-1, -1));
        player = new DWLivePlayer(getContext());
        surfaceView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // The player gets a Surface wrapping the texture only once the texture exists,
                // which happens after the view is attached.
                player.setSurface(new Surface(surfaceTexture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        player.setPlayerEventListener(new PlayerEvent() {
            @Override
            public void onPrepared() {
                // Playback starts as soon as the stream is prepared, and the listener is then told
                // the loading cover can go.
                player.start();
                if (listener != null) {
                    listener.hideLoading(false);
                }
            }

            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight) {
                playerWidth = videoWidth;
                playerHeight = videoHeight;
                if (listener != null) {
                    // Equal sides count as landscape: 1280x720 gives 0, 720x1280 gives 1, 720x720
                    // gives 0.
                    listener.onOrientationLoadSuccess(videoWidth >= videoHeight ? 0 : 1);
                }
            }

            @Override
            public void onError(int errorCode, DWLiveException e) {
                if (listener != null) {
                    // On an error the listener is told to keep its loading cover, the opposite of
                    // onPrepared.
                    listener.hideLoading(true);
                }
            }
        });
        // Only the context and this player are passed; DWLive then plays through this player,
        // which is why the methods below call DWLive.
        DWLive.getInstance().setDWLivePlayParams(null, getContext(), null, player);
        DWLive.getInstance().start();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getPlayerWidth() {
        return playerWidth;
    }

    public int getPlayerHeight() {
        return playerHeight;
    }

    /** Whether the player fills the screen. */
    public void setIsfull(boolean isFull) {
        this.isFull = isFull;
    }

    public void stopPlay() {
        DWLive.getInstance().pause();
    }

    public void reStartPlay() {
        DWLive.getInstance().start();
    }

    public void onResume() {
        // start is called only when the player is not already playing.
        if (player != null && !player.isPlaying()) {
            DWLive.getInstance().start();
        }
    }

    public void onPause() {
        DWLive.getInstance().pause();
    }

    public void onDestroy() {
        // The DWLive session stops before the player it uses is released.
        DWLive.getInstance().stop();
        if (player != null) {
            player.release();
        }
    }

    public static class Builder {
        private Context context;
        private Fragment fragment;
        private OnCCLiveViewListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setOnCCLiveViewListener(OnCCLiveViewListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Fields are copied before init so player callbacks already see the listener.
         */
        public CCLiveVideoView onCreate() {
            CCLiveVideoView view = new CCLiveVideoView(context);
            view.fragment = fragment;
            view.listener = listener;
            view.init();
            return view;
        }
    }
}
