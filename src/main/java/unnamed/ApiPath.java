package unnamed;

/** The URLs of the e-sports data endpoints: a path on the backend (HttpApi.getBaseUrl()). */
public class ApiPath {

    public static String buildUrl(String path) {
        return HttpApi.getBaseUrl() + path;
    }

    public static String getUrl(String path) {
        return buildUrl(path);
    }

    public static String resolve(String path) {
        return buildUrl(path);
    }

    /** The path as a request takes it (a request joins it to the base URL). */
    public static String getPath(String path) {
        return path;
    }
}
