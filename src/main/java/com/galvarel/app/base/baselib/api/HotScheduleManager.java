/*
 * Keeps the user's selected hot-schedule MatchLib entries in a static list backed by JSON stored
 * through SpUtil. getSelectCacheList fills the list from storage on first use and
 * getSelectCacheIds maps it to tournament id strings; saveSelectCache replaces the list and writes
 * it back. saveAllHotSchedule stores a full list under a second key on a background executor.
 */
package com.galvarel.app.base.baselib.api;

import android.text.TextUtils;

import com.galvarel.app.base.baselib.widget.drag.MatchLib;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BackgroundExecutor;
import unnamed.JsonUtils2;
import unnamed.SpUtil;

public class HotScheduleManager {

    /**
     * Returned as is by getSelectCacheList, so callers share this list and any change they make to
     * it changes the cache.
     */
    private static List<MatchLib> dataListCache = new ArrayList<>();

    public static List<String> getSelectCacheIds() {
        List<MatchLib> list = getSelectCacheList();
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (MatchLib matchLib : list) {
                ids.add(String.valueOf(matchLib.getTournamentId()));
            }
        }
        return ids;
    }

    public static List<MatchLib> getSelectCacheList() {
        // A non-empty cache is served without reading storage; an empty one is reread on each
        // call, and stays empty when the stored string is empty or fails to parse.
        if (dataListCache != null && dataListCache.size() > 0) return dataListCache;
        if (dataListCache == null) dataListCache = new ArrayList<>();
        String saveList = SpUtil.getString("SCORE_HOT_SCHEDULE_SELECT");
        System.out.println("cacheStr--get:" + saveList);
        if (TextUtils.isEmpty(saveList)) return dataListCache;

        try {
            List<MatchLib> list = JsonUtils2.parseList(saveList, MatchLib.class);

            dataListCache.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataListCache;
    }

    public static synchronized void saveAllHotSchedule(List<MatchLib> list) {
        // Null or empty input returns early, leaving the stored full list unchanged.
        if (list == null || list.isEmpty()) return;
        BackgroundExecutor.getInstance().execute(() -> {
            try {
                SpUtil.putString("SCORE_HOT_SCHEDULE_SELECT_ALL", JsonUtils2.toJson(list));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static synchronized void saveSelectCache(List<MatchLib> list) {
        // Null or empty input returns early, so the saved selection cannot be emptied through this
        // method.
        if (list == null || list.isEmpty()) return;
        // The copy means later changes to the caller's list reach neither the cache nor the stored
        // JSON.
        CopyOnWriteArrayList<MatchLib> cacheList = new CopyOnWriteArrayList<>(list);
        dataListCache.clear();
        dataListCache.addAll(cacheList);
        try {
            String saveList = JsonUtils2.toJson(cacheList);
            SpUtil.putString("SCORE_HOT_SCHEDULE_SELECT", saveList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
