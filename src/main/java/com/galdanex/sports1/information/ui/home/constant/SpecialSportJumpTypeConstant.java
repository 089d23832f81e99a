/*
 * Declares a member-less annotation discarded at compile time by SOURCE retention.
 */
package com.galdanex.sports1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SpecialSportJumpTypeConstant {
}
