/*
 * Fills the route map with two PROVIDER routes of the MATCH group, keyed by uppercase path, while
 * each RouteMeta stores the lowercased path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galvarel.app.score.component.provider.MatchProviderImpl;
import com.galvarel.app.score.component.provider.SettingProviderImpl;

import java.util.Map;

public class ARouter$$Group$$MATCH implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both entries use priority -1 and an extra value of Integer.MIN_VALUE, the same as every
    // entry in these route files.
    atlas.put("/MATCH/match_service", RouteMeta.build(RouteType.PROVIDER, MatchProviderImpl.class, "/match/match_service", "match", null, -1, -2147483648));
    atlas.put("/MATCH/setting", RouteMeta.build(RouteType.PROVIDER, SettingProviderImpl.class, "/match/setting", "match", null, -1, -2147483648));
  }
}
