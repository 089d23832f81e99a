package unnamed;

/** The URL of a backend path. */
public class ApiHost {

    public static String url(String path) {
        return HttpApi.getBaseUrl() + path;
    }
}
