package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the DKPlayer fork's video view (DKVideoView). There is no decoder here: the view holds its URL and
 * headers and moves through the play states as it is asked (start: preparing, prepared, playing; pause; resume;
 * release: idle; a start without a URL: error), telling its state listeners and its controller each time. Full screen
 * is a player state only; the view is not moved.
 */
public class DKVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private final List<OnStateChangeListener> stateListeners = new ArrayList<>();
    private String url;
    private Map<String, String> headers;
    private PlayerFactory playerFactory;
    private BaseVideoController videoController;
    private int currentPlayState = STATE_IDLE;
    private int currentPlayerState = PLAYER_NORMAL;
    private boolean mute;
    private ImageView videoBgView;
    private View mask;

    public DKVideoView(Context context) {
        super(context);
    }

    public DKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DKVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The image shown behind the (never decoded) video, e.g. its cover. */
    public ImageView getVideoBgView() {
        if (videoBgView == null) {
            videoBgView = new ImageView(getContext());
            videoBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(videoBgView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return videoBgView;
    }

    /** Lays a view over the video (one at a time), e.g. a web page in place of the stream. */
    public void addMask(View view) {
        removeMask();
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        mask = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeMask() {
        if (mask != null) {
            removeView(mask);
            mask = null;
        }
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getmUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setPlayerFactory(PlayerFactory playerFactory) {
        // The factory is only stored and never used, unlike DKPlayer's video view, which builds
        // its media player with the factory set here.
        this.playerFactory = playerFactory;
    }

    public void setVideoController(BaseVideoController controller) {
        if (videoController != null) {
            removeView(videoController);
        }
        videoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            if (controller.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public BaseVideoController getVideoController() {
        return videoController;
    }

    public void start() {
        if (currentPlayState == STATE_PAUSED) {
            resume();
            return;
        }
        if (currentPlayState == STATE_PLAYING) {
            return;
        }
        if (url == null || url.isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        // The three states follow one another at once inside this call, whereas DKPlayer's video
        // view reaches prepared and playing later, from its media player's callbacks.
        setPlayState(STATE_PREPARING);
        setPlayState(STATE_PREPARED);
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (currentPlayState == STATE_PLAYING || currentPlayState == STATE_BUFFERING || currentPlayState == STATE_BUFFERED) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (currentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        if (currentPlayState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    /** Plays again from the start (no position is kept, so resetPosition changes nothing). */
    public void replay(boolean resetPosition) {
        setPlayState(STATE_IDLE);
        start();
    }

    public boolean isPlaying() {
        return currentPlayState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return currentPlayState;
    }

    public int getCurrentPlayerState() {
        return currentPlayerState;
    }

    public void setMute(boolean mute) {
        // Only the flag is kept and no volume changes, whereas DKPlayer's video view sets its
        // media player's volume to zero or back.
        this.mute = mute;
    }


    public boolean isFullScreen() {
        return currentPlayerState == PLAYER_FULL_SCREEN;
    }

    public void startFullScreen() {
        if (currentPlayerState != PLAYER_FULL_SCREEN) {
            setPlayerState(PLAYER_FULL_SCREEN);
        }
    }

    public void stopFullScreen() {
        if (currentPlayerState == PLAYER_FULL_SCREEN) {
            setPlayerState(PLAYER_NORMAL);
        }
    }

    /** Width and height of the video: nothing is decoded, so both are 0. */
    public int[] getVideoSize() {
        return new int[]{0, 0};
    }

    public int getBufferedPercentage() {
        // The answer here is always 0, whereas DKPlayer's video view reports how much of the
        // stream its media player has buffered.
        return 0;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListeners.clear();
        if (listener != null) {
            stateListeners.add(listener);
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        if (listener != null) {
            stateListeners.add(listener);
        }
    }

    protected void setPlayState(int playState) {
        currentPlayState = playState;
        if (videoController != null) {
            videoController.setPlayState(playState);
        }
        for (OnStateChangeListener listener : new ArrayList<>(stateListeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    protected void setPlayerState(int playerState) {
        currentPlayerState = playerState;
        if (videoController != null) {
            videoController.setPlayerState(playerState);
        }
        for (OnStateChangeListener listener : new ArrayList<>(stateListeners)) {
            listener.onPlayerStateChanged(playerState);
        }
    }
}
