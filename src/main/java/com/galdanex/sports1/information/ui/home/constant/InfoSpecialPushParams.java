/*
 * Declares an empty annotation whose SOURCE retention drops it from class files.
 */
package com.galdanex.sports1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InfoSpecialPushParams {
}
