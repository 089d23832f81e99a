package unnamed;

/** Where a match video's play url is asked for (under the configured base URL). */
public class VideoApiConfig {
    public static String getUrl() {
        return HttpApi.getBaseUrl() + "/video/playUrl";
    }
}
