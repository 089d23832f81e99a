package unnamed;

import android.text.TextUtils;

import com.galvarel.app.base.common.data.bean.RangeL;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The play URLs of a live stream by definition ("原画质", "超清", "高清", "标清"), read from the room's play address
 * by the subclass, and the choice among them: a named definition gives its URL, "自动" the best definition that
 * the measured network speed (bytes per second) carries. The current URL is the one the server named as default,
 * else the original quality, else the first.
 */
public abstract class LiveVideoManager {

    public static final String AUTO = "自动";
    public static final String ORIGINAL = "原画质";
    private static final String[] ORDER = {"原画质", "超清", "高清", "标清"};
    private static final long[] MIN_SPEED = {600_000L, 400_000L, 200_000L, 0L};

    protected final Map<String, String> urls = new LinkedHashMap<>();
    private String defaultUrl;
    private long speed = Long.MAX_VALUE;

    protected abstract void parse(String playAddr, Map<String, String> into);

    public void setPlayAddr(String playAddr) {
        urls.clear();
        if (!TextUtils.isEmpty(playAddr)) {
            parse(playAddr.trim(), urls);
        }
    }

    public void parsePlayAddr(String playAddr) {
        setPlayAddr(playAddr);
    }

    public void setDefaultUrl(String url) {
        defaultUrl = url;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public String getUrl(String definition) {
        if (AUTO.equals(definition)) {
            for (int i = 0; i < ORDER.length; i++) {
                String url = urls.get(ORDER[i]);
                if (!TextUtils.isEmpty(url) && speed >= MIN_SPEED[i]) {
                    return url;
                }
            }
            return getCurrentUrl();
        }
        return urls.get(definition);
    }

    public String getUrlByQuality(String quality) {
        return getUrl(quality);
    }

    public String getCurrentUrl() {
        if (!TextUtils.isEmpty(defaultUrl)) {
            return defaultUrl;
        }
        String original = urls.get(ORIGINAL);
        if (!TextUtils.isEmpty(original)) {
            return original;
        }
        return urls.isEmpty() ? null : urls.values().iterator().next();
    }

    public String getPlayUrl() {
        return getCurrentUrl();
    }

    /** The definition that plays this URL; "原画质" for a URL the address does not list. */
    public String getDefinitionName(String url) {
        for (Map.Entry<String, String> e : urls.entrySet()) {
            if (e.getValue() != null && e.getValue().equals(url)) {
                return e.getKey();
            }
        }
        return ORIGINAL;
    }

    /** The definitions on offer, best first, then "自动" when there is more than one. */
    public List<String> getResolutionList() {
        List<String> list = new ArrayList<>();
        for (String name : ORDER) {
            if (!TextUtils.isEmpty(urls.get(name))) {
                list.add(name);
            }
        }
        for (String name : urls.keySet()) {
            if (!list.contains(name)) {
                list.add(name);
            }
        }
        if (list.size() > 1) {
            list.add(AUTO);
        }
        return list;
    }

    /** The network speeds (bytes per second) a definition needs: x at least; null for "自动" or an unknown name. */
    public static RangeL getRange(String definition) {
        for (int i = 0; i < ORDER.length; i++) {
            if (ORDER[i].equals(definition)) {
                return new RangeL(MIN_SPEED[i], i == 0 ? Long.MAX_VALUE : MIN_SPEED[i - 1]);
            }
        }
        return null;
    }
}
