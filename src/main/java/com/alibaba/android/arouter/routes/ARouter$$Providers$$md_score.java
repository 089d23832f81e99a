/*
 * Indexes the match and setting providers by their type names, so a lookup by type returns these
 * implementation classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.galvarel.app.score.component.provider.MatchProviderImpl;
import com.galvarel.app.score.component.provider.SettingProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$md_score implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Uses the same classes and paths as the MATCH group entries. Here the group is written MATCH,
    // while that group file stores match. A type lookup matches only the key string.
    providers.put("com.galdanex.sports1.baselib.provider.IMatchProvider", RouteMeta.build(RouteType.PROVIDER, MatchProviderImpl.class, "/MATCH/match_service", "MATCH", null, -1, -2147483648));
    providers.put("com.galdanex.sports1.baselib.provider.ISettingProvider", RouteMeta.build(RouteType.PROVIDER, SettingProviderImpl.class, "/MATCH/setting", "MATCH", null, -1, -2147483648));
  }
}
