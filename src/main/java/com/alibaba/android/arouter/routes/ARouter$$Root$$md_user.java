package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Root table of module md_user: the route groups it holds. */
public class ARouter$$Root$$md_user implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("USER", ARouter$$Group$$USER.class);
    routes.put("USER$USER", ARouter$$Group$$USER$USER.class);
  }
}
