package unnamed;

/**
 * Video playing settings: the Referer that relayed streams need (the configured domain's referer).
 */
public class VideoConfig {

    private static final VideoConfig INSTANCE = new VideoConfig();

    public final String videoPlayUrl;

    private VideoConfig() {
        videoPlayUrl = AppConfig.getInstance().getReferer();
    }

    public static VideoConfig getInstance() {
        return INSTANCE;
    }
}
