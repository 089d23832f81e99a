package unnamed;

/** A score setting of a sport was changed (its preference key), posted on "key_setting_event_<sport>". */
public class OddsSettingEvent {
    private final String key;
    private final int sportType;

    public OddsSettingEvent(String key, int sportType) {
        this.key = key;
        this.sportType = sportType;
    }

    public String getKey() {
        return key;
    }

    public int getSportType() {
        return sportType;
    }
}
