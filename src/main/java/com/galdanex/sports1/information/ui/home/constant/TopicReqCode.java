/*
 * Member-less SOURCE-retained annotation; compiled classes and reflection never see it.
 */
package com.galdanex.sports1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TopicReqCode {
}
