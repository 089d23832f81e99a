package unnamed;

import com.google.gson.Gson;

/**
 * The app's configuration as the backend's settings leave it in the preferences: here the chat message check
 * (ImToken, stored as JSON under "im_token"; none when it was never set).
 */
public class AppConfig2 {

    private static final AppConfig2 INSTANCE = new AppConfig2();

    public static AppConfig2 getInstance() {
        return INSTANCE;
    }

    public ImToken getImToken() {
        String json = SpUtil.getString("im_token");
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ImToken.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
