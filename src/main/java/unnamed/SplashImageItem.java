package unnamed;

import android.graphics.Bitmap;

/**
 * One launch picture or video of the stored launch list (SP_LAUNCH_IMG_LIST): type 1 a picture at
 * path, type 2 a video at videoUrl; shown while status is 1 between startTime and endTime. Jump
 * type 2 opens jumpUrl when tapped.
 */
public class SplashImageItem {

    private int type;
    private int status;
    private String path;
    private String videoUrl;
    private int jumpType;
    private String jumpUrl;
    private String startTime;
    private String endTime;
    private transient Bitmap image;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Bitmap getBitmap() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
