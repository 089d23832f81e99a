/*
 * Declares an empty SOURCE-retained annotation, removed during compilation entirely.
 */
package com.galdanex.sports1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PublishIntentParam {
}
