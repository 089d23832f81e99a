/*
 * Serializable request body wrapping one raw ArrayList. Because the list is raw, it accepts any
 * element type with no compile-time check, and the getter returns the list itself.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ComitBookReqBody implements Serializable {
    private ArrayList comitBookList;
    public ArrayList getComitBookList() {
        return comitBookList;
    }
    public void setComitBookList(ArrayList comitBookList) {
        this.comitBookList = comitBookList;
    }
}
