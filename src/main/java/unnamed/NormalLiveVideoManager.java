package unnamed;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * An anchor's stream: its play address is a JSON object of definition name to URL, e.g.
 * {"原画质":"https://…/o.m3u8","高清":"https://…/h.m3u8"}; a bare URL stands for the original quality.
 */
public class NormalLiveVideoManager extends LiveVideoManager {

    @Override
    protected void parse(String playAddr, Map<String, String> into) {
        if (!playAddr.startsWith("{")) {
            into.put(ORIGINAL, playAddr);
            return;
        }
        try {
            JSONObject json = new JSONObject(playAddr);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String url = json.optString(key, "");
                if (!url.isEmpty()) {
                    into.put(key, url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
