/*
 * Adds five provider entries to the providers index, each keyed by the fully qualified name of a
 * service type. A lookup by type therefore finds the implementation class. The key names sit in a
 * package tree different from the imported classes. Each RouteMeta also carries a /LIVE path and
 * the group LIVE written in uppercase, unlike the lowercased group field in the group route files.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import unnamed.AnchorApplyJsInterface;
import com.galvarel.app.live.anchor.provider.AnchorApplyProvider;
import unnamed.RegisterActivitiesJsInterface;
import com.galvarel.app.live.provider.LiveProviderImpl;
import com.galvarel.app.live.routerApi.AnchorDetailProvider;

import java.util.Map;

public class ARouter$$Providers$$md_live implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Both JS interface classes are registered under keys ending in JsProvider, so callers must
    // ask for that provider name, not the class.
    providers.put("com.galdanex.sports1.baselib.web.provider.AnchorApplyJsProvider", RouteMeta.build(RouteType.PROVIDER, AnchorApplyJsInterface.class, "/LIVE/AnchorApplyJsInterface", "LIVE", null, -1, -2147483648));
    providers.put("com.galdanex.sports1.routerApi.IAnchorApplyProvider", RouteMeta.build(RouteType.PROVIDER, AnchorApplyProvider.class, "/LIVE/AnchorApplyProvider", "LIVE", null, -1, -2147483648));
    providers.put("com.galdanex.sports1.baselib.web.provider.RegisterActivitiesJsProvider", RouteMeta.build(RouteType.PROVIDER, RegisterActivitiesJsInterface.class, "/LIVE/RegisterActivitiesJsInterface", "LIVE", null, -1, -2147483648));
    providers.put("com.galdanex.sports1.routerApi.IAnchorDetailProvider", RouteMeta.build(RouteType.PROVIDER, AnchorDetailProvider.class, "/LIVE/anchor_detail", "LIVE", null, -1, -2147483648));
    // The path ends in live_service rather than the class name, so a lookup by path must use
    // live_service.
    providers.put("com.galdanex.sports1.baselib.provider.ILiveProvider", RouteMeta.build(RouteType.PROVIDER, LiveProviderImpl.class, "/LIVE/live_service", "LIVE", null, -1, -2147483648));
  }
}
