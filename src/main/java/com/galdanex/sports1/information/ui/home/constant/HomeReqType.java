package com.galdanex.sports1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description：首页接口请求类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HomeReqType {
}
