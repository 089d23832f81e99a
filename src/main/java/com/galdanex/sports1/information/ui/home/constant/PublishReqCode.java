/*
 * Member-less annotation with SOURCE retention, unavailable to reflection at runtime.
 */
package com.galdanex.sports1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PublishReqCode {
}
