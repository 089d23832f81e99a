package unnamed;

/** Whether the menu configuration asks for the guide pages; the configuration comes with the channel's menu (AdManager). */
public class GuideConfig {

    public static boolean isEnabled() {
        return AdManager.getInstance().isChannelConfigured();
    }
}
