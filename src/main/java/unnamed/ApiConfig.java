package unnamed;

/** Where the backend is: the host that paths are joined to. */
public class ApiConfig {

    private static final ApiConfig INSTANCE = new ApiConfig();

    public static ApiConfig getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        return HttpApi.getBaseUrl();
    }
}
