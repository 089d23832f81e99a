package com.galvarel.app.base.baselib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One page of a paged list: its rows, its number (from 1) and how many pages there are. */
public class PageResponse<T> implements Serializable {
    private List<T> list;
    private int pageNum;
    private int totalPage;

    public List<T> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
