/*
 * Empty marker annotation; SOURCE retention means reflection can never see it.
 */
package com.galdanex.sports1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IndexJumpTypeConstant {
}
