package unnamed;

import java.util.Map;

/**
 * A relayed ("robot") stream: its play address is one URL, played as the original quality; several URLs may come
 * separated by commas, the first being the original and the next ones lower definitions.
 */
public class RobotLiveVideoManager extends LiveVideoManager {

    private static final String[] NAMES = {"原画质", "高清", "标清"};

    @Override
    protected void parse(String playAddr, Map<String, String> into) {
        String[] parts = playAddr.split(",");
        for (int i = 0; i < parts.length && i < NAMES.length; i++) {
            if (!parts[i].trim().isEmpty()) {
                into.put(NAMES[i], parts[i].trim());
            }
        }
    }
}
