package com.galvarel.app.news.information.ui.community.bean;

public class DepartFile {
    private String file;
    private String partNumber;

    public String getFile() {
        return file;
    }

    public String getPartNumber() {
        return partNumber;
    }
}
