package unnamed;

/**
 * Reads the phone-stream room's play address like a live room's and gives a definition's URL.
 */
public class PlayUrlParser extends NormalLiveVideoManager {

    public String getUrlByDefinition(String definition) {
        return getUrl(definition);
    }
}
