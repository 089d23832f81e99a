/*
 * Indexes the user module's three providers by type name, each pointing at a class and a /USER
 * path that also appear in the USER group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.galvarel.app.user.ui.login.LoginHelper;
import com.galvarel.app.user.ui.presenter.UserProvider;
import unnamed.WalletJsInterface;

import java.util.Map;

public class ARouter$$Providers$$md_user implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This key names a LoginHelper in a different package from the imported class, so a type
    // lookup has to use exactly this string.
    providers.put("com.galdanex.sports1.user.ui.login.LoginHelper", RouteMeta.build(RouteType.PROVIDER, LoginHelper.class, "/USER/LoginHelper", "USER", null, -1, -2147483648));
    providers.put("com.galdanex.sports1.baselib.web.provider.WalletJsProvider", RouteMeta.build(RouteType.PROVIDER, WalletJsInterface.class, "/USER/WalletJsInterface", "USER", null, -1, -2147483648));
    // The path /USER/info_http_api_provider matches the USER group key for UserProvider, so lookup
    // by path and lookup by type reach the same class.
    providers.put("com.galdanex.sports1.routerApi.IUserProvider", RouteMeta.build(RouteType.PROVIDER, UserProvider.class, "/USER/info_http_api_provider", "USER", null, -1, -2147483648));
  }
}
