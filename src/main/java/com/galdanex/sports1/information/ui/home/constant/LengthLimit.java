/*
 * Declares an empty annotation discarded by the compiler, with no runtime effect.
 */
package com.galdanex.sports1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LengthLimit {
}
