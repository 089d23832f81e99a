/*
 * Process-wide singleton that caches two lists of WorldCupBean, each stored through SpUtil as a
 * JSON string under its own key. Getters load from storage on first access and keep the parsed
 * list in memory, and setters replace the in-memory list and write it back. The containsName
 * lookups only scan the in-memory fields, so they return null until the matching getter or setter
 * has filled them.
 */
package com.galvarel.app.base.baselib.api;

import android.text.TextUtils;

import com.galvarel.app.base.baselib.api.data.WorldCupBean;

import java.util.List;

import unnamed.JsonUtils2;
import unnamed.SpUtil;

public class WorldCupDataManager {
    private List<WorldCupBean> worldCupBeans;
    private List<WorldCupBean> worldCupBeanMaterials;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static WorldCupDataManager worldCupDataManager = new WorldCupDataManager();

    private WorldCupDataManager() {

    }

    public static WorldCupDataManager getInstance() {
        return worldCupDataManager;
    }

    public List<WorldCupBean> getWorldCupBeans() {
        // Null means not loaded yet; if the stored string is empty or fails to parse, the field
        // stays null and each later call reads storage again.
        if (worldCupBeans == null) {
            String worldCupDatas = SpUtil.get("WorldCupDatas");
            try {
                if (!TextUtils.isEmpty(worldCupDatas))
                    worldCupBeans = JsonUtils2.parseList(worldCupDatas, WorldCupBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return worldCupBeans;
    }

    public void setWorldCupBeans(List<WorldCupBean> worldCupBeans) {
        this.worldCupBeans = worldCupBeans;
        // The in-memory list is set before the write, so it still holds the new value if
        // persisting throws.
        try {
            SpUtil.put("WorldCupDatas", JsonUtils2.toJsonString(worldCupBeans));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<WorldCupBean> getWorldCupBeanMaterials() {
        // Same lazy load as getWorldCupBeans, under the materials key.
        if (worldCupBeanMaterials == null) {
            String worldCupDataMaterials = SpUtil.get("WorldCupDataMaterials");
            try {
                if (!TextUtils.isEmpty(worldCupDataMaterials))
                    worldCupBeanMaterials = JsonUtils2.parseList(worldCupDataMaterials, WorldCupBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return worldCupBeanMaterials;
    }

    public void setWorldCupBeanMaterials(List<WorldCupBean> worldCupBeanMaterials) {
        this.worldCupBeanMaterials = worldCupBeanMaterials;
        try {
            SpUtil.put("WorldCupDataMaterials", JsonUtils2.toJsonString(worldCupBeanMaterials));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first bean whose league name equals leagueName exactly, with case counting, or
     * null when none matches or the list is not loaded.
     */
    public WorldCupBean containsName(String leagueName) {
        if (worldCupBeans != null) {
            for (WorldCupBean worldCupBean : worldCupBeans) {
                if (worldCupBean.getLeagueName().equals(leagueName)) {
                    return worldCupBean;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup over the materials list, which is also only populated after its getter or setter
     * has run.
     */
    public WorldCupBean containsMaterialName(String leagueName) {
        if (worldCupBeanMaterials != null) {
            for (WorldCupBean worldCupBean : worldCupBeanMaterials) {
                if (worldCupBean.getLeagueName().equals(leagueName)) {
                    return worldCupBean;
                }
            }
        }
        return null;
    }
}
