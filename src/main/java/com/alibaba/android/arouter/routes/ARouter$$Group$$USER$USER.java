/*
 * Registers one FRAGMENT route, AccountFragment, under a group named USER$USER that is separate
 * from USER. The dollar sign stays in the key, the stored path and the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galvarel.app.user.ui.account.AccountFragment;

import java.util.Map;

public class ARouter$$Group$$USER$USER implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/USER$USER/AccountFragment", RouteMeta.build(RouteType.FRAGMENT, AccountFragment.class, "/user$user/accountfragment", "user$user", null, -1, -2147483648));
  }
}
