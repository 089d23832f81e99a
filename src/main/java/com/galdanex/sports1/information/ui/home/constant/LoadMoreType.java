/*
 * Empty annotation with SOURCE retention; it never reaches compiled class files.
 */
package com.galdanex.sports1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoadMoreType {
}
