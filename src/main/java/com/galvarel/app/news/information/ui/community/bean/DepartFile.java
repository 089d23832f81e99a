package com.galvarel.app.news.information.ui.community.bean;

import java.io.File;

/** One block of a file cut for a multipart upload: the block's file and its part number (from 1). */
public class DepartFile {
    private final File file;
    private final int partNumber;

    public DepartFile(File file, int partNumber) {
        this.file = file;
        this.partNumber = partNumber;
    }

    public File getFile() {
        return file;
    }

    public int getPartNumber() {
        return partNumber;
    }
}
