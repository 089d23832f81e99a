/*
 * Maps two service type names to their implementation classes in the providers index. Asking the
 * router for either type then resolves to the class given here. Both entries sit under the
 * uppercase INFORMATION group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.galvarel.app.news.information.ui.community.presenter.InfoHttpAPIProvider;
import com.galvarel.app.news.information.ui.community.presenter.ReportProvider;

import java.util.Map;

public class ARouter$$Providers$$md_news implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.galdanex.sports1.routerApi.IInfoHttpAPIProvider", RouteMeta.build(RouteType.PROVIDER, InfoHttpAPIProvider.class, "/INFORMATION/info_http_api_provider", "INFORMATION", null, -1, -2147483648));
    // Key and class differ in prefix: the name IReportProvider resolves to ReportProvider.
    providers.put("com.galdanex.sports1.routerApi.IReportProvider", RouteMeta.build(RouteType.PROVIDER, ReportProvider.class, "/INFORMATION/ireport_provider", "INFORMATION", null, -1, -2147483648));
  }
}
