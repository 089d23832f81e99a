/*
 * Adds the MATERIAL group's two FRAGMENT routes to the route map. Lookups must use the uppercase
 * keys, because the path stored in each RouteMeta is lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galvarel.app.news.material.view.ui.home.MaterialHomeFragment;
import com.galvarel.app.news.material.view.ui.home.MaterialMatchNewFragment;

import java.util.Map;

public class ARouter$$Group$$MATERIAL implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/MATERIAL/MaterialFragment", RouteMeta.build(RouteType.FRAGMENT, MaterialHomeFragment.class, "/material/materialfragment", "material", null, -1, -2147483648));
    // The key says MaterialMatchFragment, but the class registered is MaterialMatchNewFragment, so
    // callers cannot derive the key from the class name.
    atlas.put("/MATERIAL/MaterialMatchFragment", RouteMeta.build(RouteType.FRAGMENT, MaterialMatchNewFragment.class, "/material/materialmatchfragment", "material", null, -1, -2147483648));
  }
}
