package unnamed;

/**
 * Which sports the anchors' match tabs offer, from the backend's switch configuration kept in the preferences under
 * "switch_sport_<name>". A sport the configuration never set is offered.
 */
public class SportTypeConfig {

    public static boolean isFootballEnabled() {
        return SpUtil.getBoolean("switch_sport_football", true);
    }

    public static boolean isBasketballEnabled() {
        return SpUtil.getBoolean("switch_sport_basketball", true);
    }

    public static boolean isTennisEnabled() {
        return SpUtil.getBoolean("switch_sport_tennis", true);
    }

    public static boolean isBaseballEnabled() {
        return SpUtil.getBoolean("switch_sport_baseball", true);
    }
}
