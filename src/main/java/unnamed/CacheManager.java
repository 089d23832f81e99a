package unnamed;

import android.content.Context;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's caches: the size and clearing of the cache folders and of the preference files other than the
 * settings file ("sp_app", which holds the account), and the last answer of the match list that the score list
 * shows again before the next request (uncoming, then finished, then unknown matches, each as a match row).
 */
public class CacheManager {

    public static final CacheManager instance = new CacheManager();

    private static final String SETTINGS_PREFS = "sp_app.xml";

    private volatile List<MatchItem2> cachedList;
    private volatile long cacheTime;

    public static CacheManager getInstance() {
        return instance;
    }

    public void saveResponse(MatchScheduleTodayResponse response, RefreshType refreshType) {
        List<MatchItem2> list = new ArrayList<>();
        if (response != null) {
            add(list, response.uncoming, 0);
            add(list, response.finished, 1);
            add(list, response.unknown, 2);
        }
        cachedList = list;
        cacheTime = System.currentTimeMillis();
    }

    private static void add(List<MatchItem2> list, List<MatchScheduleListItemBean> matches, int dataType) {
        if (matches == null) {
            return;
        }
        for (MatchScheduleListItemBean match : matches) {
            list.add(new MatchScheduleScoreBean(match, 1, dataType));
        }
    }

    public List<MatchItem2> getCachedList() {
        return cachedList;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** Deletes what the folder holds; the folder itself stays. */
    public void clearFiles(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clearFiles(child);
            }
            child.delete();
        }
    }

    public long getPrefsSize(Context context) {
        long size = 0;
        for (File file : cachePrefs(context)) {
            size += file.length();
        }
        return size;
    }

    public void clearPrefs(Context context) {
        for (File file : cachePrefs(context)) {
            String name = file.getName();
            context.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE).edit().clear().commit();
        }
    }

    private static List<File> cachePrefs(Context context) {
        List<File> files = new ArrayList<>();
        File[] all = new File(context.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        if (all != null) {
            for (File file : all) {
                if (file.getName().endsWith(".xml") && !SETTINGS_PREFS.equals(file.getName())) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    /** 0B, 12.3KB, 4.5MB, 1.2GB */
    public String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
