package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The headers that every request carries: the user's token and uid, and the app's identity. */
public class DefaultHeaderProvider {

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("token", UserManager.getToken());
        headers.put("uid", String.valueOf(UserManager.getUid()));
        headers.put("deviceId", ResourceUtils.getDeviceId());
        headers.put("channel", ResourceUtils.getChannel());
        headers.put("version", ResourceUtils.getVersionName());
        headers.put("platform", "android");
        return headers;
    }
}
