package com.galvarel.app.base.common.data.bean;

import java.util.List;

/** A page of a list answer: the items, and the total count and pages. */
public class ResponseListBean<T> {
    public List<T> list;
    public int totalCount;
    public int totalPage;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
