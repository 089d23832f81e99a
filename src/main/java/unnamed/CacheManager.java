/*
 * Singleton with two jobs: measuring and emptying cache folders recursively, and measuring and
 * emptying the preference files under the app's shared_prefs folder. Preference files are cleared
 * through SharedPreferences editors rather than deleted, so the files stay and in-memory copies
 * see the change.
 */
package unnamed;

import android.content.Context;


import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's caches: the size and clearing of the cache folders and of the preference files other than the
 * settings file ("sp_app", which holds the account). (The match lists' last answers are kept by MatchListFilter.)
 */
public class CacheManager {

    public static final CacheManager instance = new CacheManager();

    /**
     * Compared with file names, so it carries the .xml suffix.
     */
    private static final String SETTINGS_PREFS = "sp_app.xml";

    public static CacheManager getInstance() {
        return instance;
    }

    public long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an I/O error or a non-directory; that counts as zero.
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
            // Children are emptied first because File.delete fails on a non-empty directory.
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
            // Drops the four-character ".xml" suffix to get the preference name; commit writes
            // synchronously.
            context.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE).edit().clear().commit();
        }
    }

    private static List<File> cachePrefs(Context context) {
        List<File> files = new ArrayList<>();
        // Preference files live in shared_prefs under the app's data directory; a missing folder
        // gives an empty list.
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
        // Starts at -1 because the loop always divides at least once when size is 1024 or more;
        // 1536 becomes 1.5 with unit 0, giving 1.5KB.
        int unit = -1;
        // Stops at GB, so 2048 GB prints as 2048.0GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal separator whatever the device language.
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
