/*
 * Holds the etag and part number of one uploaded part. Both are kept as strings, unlike
 * DepartFile's int part number.
 */
package com.galvarel.app.news.information.ui.community.bean;

public class UpLoadPartBean {
    private String etag;
    private String partNumber;

    public String getEtag() {
        return etag;
    }

    public String getPartNumber() {
        return partNumber;
    }
}
