package com.galvarel.app.base.common.data.bean;

/**
 * What a text checked for advertising is: a tip's text, or a post.
 */
public enum InspectionType {
    MATERIAL_COMMENT,
    CMS_POST
}
