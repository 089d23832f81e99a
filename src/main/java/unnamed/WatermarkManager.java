package unnamed;

import androidx.annotation.Nullable;

/** Whether a playing match video shows the app's watermark; the player's screen listens for changes. */
public class WatermarkManager {
    public static final WatermarkManager INSTANCE = new WatermarkManager();

    private WatermarkListener listener;
    private boolean playing;
    private String waterMarkUrl;

    public void setListener(WatermarkListener listener) {
        this.listener = listener;
    }

    /** The watermark shows while the video plays. */
    public void setPlaying(boolean playing) {
        if (this.playing != playing) {
            this.playing = playing;
            if (listener != null) {
                listener.onWatermarkChanged(playing, waterMarkUrl);
            }
        }
    }

    public void release() {
        listener = null;
        playing = false;
    }

    public interface WatermarkListener {
        void onWatermarkChanged(boolean enabled, @Nullable String waterMarkUrl);
    }
}
