/*
 * Holds at most one VideoView, made new for each play and put either into a list item's player
 * container or into the page's single player view. A list page passes its RecyclerView through any
 * attach variant, then play(position) gets the item's url through PlayInfo and finds the item's
 * view holder. A single-player page calls the three-argument attach, then play(url, ...). startIn
 * always releases the current player first, and autoPlay, shared by both paths, decides whether
 * loading also starts playback.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.bean.PlayInfo;

/**
 * Plays the video of one list item at a time, in the item's player container (R.id.player_container),
 * reading the item's url through a PlayInfo; or, on a page with one player view, a given url. It
 * tells which item plays (PlayPositionListener) and where playback is, so a list can resume it.
 */
public class VideoPlayPresenter2 {

    public interface PlayPositionListener {
        void onPositionChanged(int position);
    }

    /**
     * Null when built with the no-argument constructor; play(position) then does nothing.
     */
    private final PlayInfo playInfo;
    private RecyclerView recyclerView;
    private ViewGroup playerHolder;
    /**
     * The only live player; release removes it from its parent and sets it back to null.
     */
    private VideoView videoView;
    private PlayPositionListener playPositionListener;
    private boolean autoPlay = true;

    public VideoPlayPresenter2() {
        this(null);
    }

    public VideoPlayPresenter2(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    /**
     * Only the RecyclerView is kept; the activity is not stored.
     */
    public void attach(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void init(Activity activity, RecyclerView recyclerView) {
        attach(activity, recyclerView);
    }

    public void bind(Activity activity, RecyclerView recyclerView) {
        attach(activity, recyclerView);
    }

    public void bindRecyclerView(Activity activity, RecyclerView recyclerView) {
        attach(activity, recyclerView);
    }

    /** A page with one player view: the video plays in that view. */
    public void attach(Activity activity, View playerView, boolean autoPlay) {
        // A player view that is not a ViewGroup leaves playerHolder null, so play(url, ...) then
        // does nothing.
        this.playerHolder = playerView instanceof ViewGroup ? (ViewGroup) playerView : null;
        this.autoPlay = autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlayPositionListener(PlayPositionListener playPositionListener) {
        this.playPositionListener = playPositionListener;
    }

    /** Plays the item at position in its player container. */
    public void play(int position) {
        // The list path needs a RecyclerView with a BaseQuickAdapter and a PlayInfo; if any is
        // missing, the call does nothing.
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter) || playInfo == null) {
            return;
        }
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        // The position counts data items only, so it is checked against the data size and not the
        // adapter's item count.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        String url = playInfo.getVideoUrl(adapter.getData().get(position));
        // Adapter positions include header rows, so the header count is added: with one header,
        // data item 0 sits at adapter position 1. An item that is not laid out has no holder, so
        // nothing plays.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount());
        View container = holder == null ? null : holder.itemView.findViewById(R.id.player_container);
        // If the url is empty or the container is missing, the current player is left untouched,
        // because release has not run yet.
        if (TextUtils.isEmpty(url) || !(container instanceof ViewGroup)) {
            return;
        }
        startIn((ViewGroup) container, url);
        // The listener is told only after a player was actually put in place.
        if (playPositionListener != null) {
            playPositionListener.onPositionChanged(position);
        }
    }

    public void playAt(int position) {
        play(position);
    }

    public void playItem(int position) {
        play(position);
    }

    /** Plays a url in the page's player view. */
    public void play(String url, String title, String thumbUrl) {
        if (playerHolder != null && !TextUtils.isEmpty(url)) {
            startIn(playerHolder, url);
        }
    }

    private void startIn(ViewGroup container, String url) {
        // Releasing first keeps a single VideoView, so starting one item stops and removes the one
        // before it.
        release();
        videoView = new VideoView(container.getContext());
        // The player fills the container.
        container.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setVideoURI(Uri.parse(url));
        // With autoPlay off, the source is only loaded; resume starts it later.
        if (autoPlay) {
            videoView.start();
        }
    }

    public void seekTo(int position, long millis) {
        // The item is set up again before the seek. If play returns early, videoView may still be
        // an older player, or null, in which case no seek happens.
        play(position);
        if (videoView != null) {
            // VideoView takes int milliseconds, so millis is narrowed.
            videoView.seekTo((int) millis);
        }
    }

    public void resumeAt(int position, long millis) {
        seekTo(position, millis);
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void resume() {
        if (videoView != null) {
            videoView.start();
        }
    }

    public void release() {
        if (videoView != null) {
            videoView.stopPlayback();
            // Removing the view from its container leaves the item's container free for the next
            // player.
            if (videoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            videoView = null;
        }
    }

    /** Where playback is, in milliseconds. */
    public long getPlayPosition() {
        return getCurrentPosition();
    }

    public long getCurrentPosition() {
        // Returns 0 when no player exists, for example before the first play or after release.
        return videoView == null ? 0 : videoView.getCurrentPosition();
    }
}
