/*
 * Prepares the news items of a live search result for display. getVisibleNews first drops items
 * whose category is turned off in IndexInfoConfig, then sets a shadow type (0 to 3) on every
 * remaining item for the list's grouped styling. Both steps change the list from LiveSearch in
 * place and return that same list. A fresh empty list is returned only when there is nothing to
 * show.
 */
package com.galdanex.sports1.common.vm;

import com.galdanex.sports1.baselib.data.live.data.entity.LiveSearch;
import com.galdanex.sports1.config.index.IndexInfoConfig;
import com.galdanex.sports1.information.data.InfoNews;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 过滤并处理直播搜索中的资讯
 */
public class LiveSearchNewsHandler {
    /**
     * 排除不能显示的资讯
     */
    private List<InfoNews> filterByCategory(List<InfoNews> newsList) {
        // Removes items through the iterator so the caller's list shrinks in place. Null items are
        // kept; any exception during the loop is only printed, and the list is returned as far as
        // it has been filtered.
        try {
            Iterator<InfoNews> iterator = newsList.iterator();
            while (iterator.hasNext()) {
                InfoNews news = iterator.next();
                if (news == null) {
                    continue;
                }
                if (!isCategoryEnabled(news)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newsList;

    }


    /**
     * 设置阴影类型
     */
    private List<InfoNews> applyShadowTypes(List<InfoNews> newsList) {
        // Requires every non-null item to have a non-null user. Trace for isEditor flags 0,0,0:
        // items become 1, 2, then 2 turned into 3 as the tail, giving 1,2,3. For flags 0,0,1: 1,
        // 2, then 1 with the previous 2 changed to 3; the tail becomes 0 and the editor rule keeps
        // 0, giving 1,3,0.
        InfoNews prev = null;
        int lastIndex = newsList.size() - 1;
        // Trailing nulls are skipped so the tail rule hits the last real item; if every item is
        // null, lastIndex ends at -1 and no item is touched.
        while (lastIndex >= 0 && newsList.get(lastIndex) == null) {
            lastIndex--;
        }
        for (int i = 0; i < newsList.size(); i++) {
            InfoNews current = newsList.get(i);
            if (current == null) {
                continue;
            }

            // 处理每个新闻项的阴影类型
            if (prev == null) {
                // 第一个项目
                current.setShadowType(1);
            } else {
                // 检查是否与前一项的编辑标记相同
                if (!(current.getUser().getIsEditor() == prev.getUser().getIsEditor())) {
                    current.setShadowType(1);
                    // 更新前一项的阴影
                    if (prev.getShadowType() == 2) {
                        prev.setShadowType(3);
                    } else if (prev.getShadowType() == 1) {
                        prev.setShadowType(0);
                    }
                } else {
                    current.setShadowType(2);
                }
            }

            // 处理最后一个项目
            if (i == lastIndex) {
                // The test reads prev's type after any change made above. A single item, or a
                // previous item that is already 0 or 3, makes the last item standalone (0);
                // otherwise it closes the run with 3.
                if (prev == null || (prev.getShadowType() != 1 && prev.getShadowType() != 2)) {
                    current.setShadowType(0);
                } else {
                    current.setShadowType(3);
                }
            }
            // An item whose editor flag is 1 is always forced to 0, after all other rules, and the
            // next item then compares against that 0.
            if (current.getUser().getIsEditor() == 1) {
                current.setShadowType(0);
            }
            prev = current;
        }
        return newsList;
    }

    /**
     * 按分类判断资讯是否可显示
     */
    private boolean isCategoryEnabled(InfoNews infoNews) {
        // Only these ten category names are checked against IndexInfoConfig; any other name,
        // including null, returns true, so unknown categories are always shown.
        String infoTagName = infoNews.getCategoryName();
        if ("英超".equals(infoTagName)) {
            return IndexInfoConfig.showPremierLeague();
        } else if ("意甲".equals(infoTagName)) {
            return IndexInfoConfig.showSerieA();
        } else if ("德甲".equals(infoTagName)) {
            return IndexInfoConfig.showBundesliga();
        } else if ("法甲".equals(infoTagName)) {
            return IndexInfoConfig.showLigue1();
        } else if ("国内".equals(infoTagName)) {
            return IndexInfoConfig.showDomestic();
        } else if ("西甲".equals(infoTagName)) {
            return IndexInfoConfig.showLaLiga();
        } else if ("国际".equals(infoTagName)) {
            return IndexInfoConfig.showInternational();
        } else if ("篮球".equals(infoTagName)) {
            return IndexInfoConfig.showBasketball();
        } else if ("有料".equals(infoTagName)) {
            return IndexInfoConfig.showYouliao();
        } else if ("精选".equals(infoTagName)) {
            return IndexInfoConfig.showFeatured();
        }

        return true;
    }

    /**
     * 获取可显示的资讯
     */
    public List<InfoNews> getVisibleNews(LiveSearch liveSearch) {

        // A null LiveSearch, a null or empty list, or a list emptied by filtering all give a new
        // empty ArrayList; otherwise the caller gets the LiveSearch's own list, now changed.
        if (liveSearch != null) {
            List<InfoNews> newsList = liveSearch.getNewsList();
            if (newsList != null && newsList.size() > 0) {
                newsList = filterByCategory(newsList);

                //设置阴影和头尾
                if (newsList.size() > 0) {
                    return applyShadowTypes(newsList);
                }
            }
        }
        return new ArrayList<>();
    }
}
