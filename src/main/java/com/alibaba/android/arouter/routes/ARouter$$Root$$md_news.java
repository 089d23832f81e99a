package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Root table of module md_news: the route groups it holds. */
public class ARouter$$Root$$md_news implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    RouteTables.putGroup(routes, "INFORMATION");
    RouteTables.putGroup(routes, "MATERIAL");
    RouteTables.putGroup(routes, "LIVEzone");
  }
}
