/*
 * Declares an empty annotation that the compiler discards after compilation.
 */
package com.galdanex.sports1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FailStateConstant {
}
