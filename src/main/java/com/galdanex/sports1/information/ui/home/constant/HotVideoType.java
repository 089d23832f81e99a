/*
 * Empty annotation with SOURCE retention, invisible at runtime and in class files.
 */
package com.galdanex.sports1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HotVideoType {
}
