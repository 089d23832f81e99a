/*
 * Holds one CS log entry: its text and an int type id.
 */
package com.galvarel.app.match.model.cs;

public class CsLogData {
    private String content;
    private int typeId;


    public int getTypeId() {
        return typeId;
    }

    public String getContent() {
        return content;
    }
}
