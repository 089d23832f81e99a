package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Root table of module md_score: the route groups it holds. */
public class ARouter$$Root$$md_score implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("SCORE", ARouter$$Group$$SCORE.class);
    routes.put("MATCH", ARouter$$Group$$MATCH.class);
    routes.put("E_LIVE", ARouter$$Group$$E_LIVE.class);
  }
}
