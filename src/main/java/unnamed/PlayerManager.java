package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dueeeke.videoplayer.player.DKVideoView;
import com.galvarel.app.base.common.webview.MatchWebView;

/**
 * The floating window a match keeps playing in after its screen goes to the background: the screen hands over its
 * video player or animation view (vid names the stream), which is moved into a small window over other apps until
 * stop().
 */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    private View floatingView;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void attachFloat(String vid, DKVideoView videoView) {
        show(vid, videoView);
    }

    public void attachWebView(String vid, MatchWebView webView) {
        show(vid, webView);
    }

    private void show(String vid, View view) {
        stop();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                DensityUtils.dp2px(200), DensityUtils.dp2px(113),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager(view).addView(view, params);
        floatingView = view;
    }

    public boolean isPlaying() {
        return floatingView != null;
    }

    public boolean isShowing() {
        return isPlaying();
    }

    public void showVideo(String vid, DKVideoView videoView) {
        attachFloat(vid, videoView);
    }

    public void showAnimation(String vid, MatchWebView webView) {
        attachWebView(vid, webView);
    }

    public void close() {
        stop();
    }

    /**
     * Closes the floating window and releases what played in it.
     */
    public void stop() {
        if (floatingView == null) {
            return;
        }
        View view = floatingView;
        floatingView = null;
        windowManager(view).removeView(view);
        if (view instanceof DKVideoView) {
            ((DKVideoView) view).release();
        }
    }

    private static WindowManager windowManager(View view) {
        return (WindowManager) view.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
