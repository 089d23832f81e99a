package unnamed;

/**
 * Which tabs the live room offers. Chat, match detail and material follow the backend's switch configuration
 * ("switch_live_<name>" in the preferences, on unless set); private chat follows the room's private-chat switch,
 * which the room stores as "show_private_chat" with its page as "privateLink".
 */
public class LiveFeatures {

    public static boolean hasChat() {
        return SpUtil.getBoolean("switch_live_chat", true);
    }

    public static boolean hasMatchDetail() {
        return SpUtil.getBoolean("switch_live_matchDetail", true);
    }

    public static boolean hasMaterial() {
        return SpUtil.getBoolean("switch_live_material", true);
    }

    public static boolean hasPrivateChat() {
        return SpUtil.getBoolean("show_private_chat", false);
    }

    public static String getPrivateChatTarget() {
        return WebUrlProvider.getUrl();
    }
}
