package unnamed;

import java.util.HashMap;

/** A request class of the app; it lists its endpoints (none of its own yet) for the debug tools. */
public class LiveHttpApi2 extends HttpApi {

    /** Endpoint URL to label, for the debug tools. */
    public static HashMap<String, String> getApiMap() {
        return new HashMap<>();
    }
}
