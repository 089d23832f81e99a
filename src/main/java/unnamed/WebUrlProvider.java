package unnamed;

/**
 * The private-chat page of the live room, as the room's private-chat switch stored it ("privateLink").
 */
public class WebUrlProvider {

    public static String getUrl() {
        return SpUtil.getString("privateLink", "");
    }
}
