/*
 * Fills the route map with the USER group's eleven routes: eight activities and three providers.
 * The three provider entries use the same classes and paths that the user provider index lists by
 * type name. A service can therefore be reached by path through this group or by type through that
 * index. Keys keep the uppercase group, while each RouteMeta stores the lowercased path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galvarel.app.user.ui.account.activity.AccountInviteActivity;
import com.galvarel.app.user.ui.account.activity.PersonalHomepageActivity;
import com.galvarel.app.user.ui.account.activity.RechargeConsumptionActivity;
import com.galvarel.app.user.ui.account.activity.UserAttentionActivity;
import com.galvarel.app.user.ui.account.activity.UserCollectionActivity;
import com.galvarel.app.user.ui.account.activity.WalletActivity;
import com.galvarel.app.user.ui.account.activity.WithdrawalActivityNews;
import com.galvarel.app.user.ui.login.LoginHelper;
import com.galvarel.app.user.ui.login.UserLoginActivity;
import com.galvarel.app.user.ui.presenter.UserProvider;
import unnamed.WalletJsInterface;

import java.util.Map;

public class ARouter$$Group$$USER implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/USER/AccountInviteActivity", RouteMeta.build(RouteType.ACTIVITY, AccountInviteActivity.class, "/user/accountinviteactivity", "user", null, -1, -2147483648));
    // A PROVIDER route: navigating to this path yields a LoginHelper instance rather than opening
    // a screen.
    atlas.put("/USER/LoginHelper", RouteMeta.build(RouteType.PROVIDER, LoginHelper.class, "/user/loginhelper", "user", null, -1, -2147483648));
    // The key LoginRegisterActivity leads to UserLoginActivity. UserCollectionList likewise
    // differs from its class name.
    atlas.put("/USER/LoginRegisterActivity", RouteMeta.build(RouteType.ACTIVITY, UserLoginActivity.class, "/user/loginregisteractivity", "user", null, -1, -2147483648));
    atlas.put("/USER/PersonalHomepageActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalHomepageActivity.class, "/user/personalhomepageactivity", "user", null, -1, -2147483648));
    atlas.put("/USER/RechargeConsumptionActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeConsumptionActivity.class, "/user/rechargeconsumptionactivity", "user", null, -1, -2147483648));
    atlas.put("/USER/UserAttentionActivity", RouteMeta.build(RouteType.ACTIVITY, UserAttentionActivity.class, "/user/userattentionactivity", "user", null, -1, -2147483648));
    atlas.put("/USER/UserCollectionList", RouteMeta.build(RouteType.ACTIVITY, UserCollectionActivity.class, "/user/usercollectionlist", "user", null, -1, -2147483648));
    atlas.put("/USER/WalletActivity", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/user/walletactivity", "user", null, -1, -2147483648));
    atlas.put("/USER/WalletJsInterface", RouteMeta.build(RouteType.PROVIDER, WalletJsInterface.class, "/user/walletjsinterface", "user", null, -1, -2147483648));
    atlas.put("/USER/WithdrawalActivityNews", RouteMeta.build(RouteType.ACTIVITY, WithdrawalActivityNews.class, "/user/withdrawalactivitynews", "user", null, -1, -2147483648));
    // The path segment info_http_api_provider points at UserProvider here. The news provider index
    // uses the same segment under INFORMATION for a different class, so only the group prefix
    // tells the two apart.
    atlas.put("/USER/info_http_api_provider", RouteMeta.build(RouteType.PROVIDER, UserProvider.class, "/user/info_http_api_provider", "user", null, -1, -2147483648));
  }
}
