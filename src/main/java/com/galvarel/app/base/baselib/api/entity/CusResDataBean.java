/*
 * Groups CusDataBean entries into 27 separate lists: one for each field a to z, plus one named
 * numberLeadList. Each list is exposed by a plain getter. Nothing in the class fills, sorts or
 * checks the lists. On a new instance every list is null, and any content comes from outside, so
 * callers must handle both null and empty lists. Serializing an instance also serializes the lists
 * it holds, so their runtime types must be serializable.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CusResDataBean implements Serializable {
    /**
     * Fields a through z and numberLeadList all have the same element type, but they are separate
     * fields with no array or map over them. Code that walks them must reach each one by name.
     */
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> a;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> b;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> c;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> d;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> e;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> f;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> g;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> h;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> i;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> j;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> k;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> l;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> m;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> n;
    /**
     * numberLeadList sits between n and o in declaration order, but it is an ordinary list like
     * the others. Its position has no effect on how the class behaves.
     */
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> numberLeadList;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> o;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> p;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> q;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> r;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> s;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> t;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> u;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> v;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> w;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> x;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> y;
    private List<com.galvarel.app.base.baselib.api.entity.CusDataBean> z;
    /**
     * Each getter returns the stored reference itself, not a copy. Changes made through the
     * returned list show up in this bean, and an unset field comes back as null rather than as an
     * empty list.
     */
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getA() {
        return a;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getB() {
        return b;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getC() {
        return c;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getD() {
        return d;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getE() {
        return e;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getF() {
        return f;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getG() {
        return g;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getH() {
        return h;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getI() {
        return i;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getJ() {
        return j;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getK() {
        return k;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getL() {
        return l;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getM() {
        return m;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getN() {
        return n;
    }
    /**
     * getNumberLeadList works like the letter getters. No getter merges the 27 lists, so a caller
     * that wants every entry must join them itself, in whatever order it chooses.
     */
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getNumberLeadList() {
        return numberLeadList;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getO() {
        return o;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getP() {
        return p;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getQ() {
        return q;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getR() {
        return r;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getS() {
        return s;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getT() {
        return t;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getU() {
        return u;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getV() {
        return v;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getW() {
        return w;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getX() {
        return x;
    }
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getY() {
        return y;
    }
    /**
     * getZ is the last of the 27 getters. Adding another list means adding both a field and a
     * getter, since nothing here looks lists up by name.
     */
    public List<com.galvarel.app.base.baselib.api.entity.CusDataBean> getZ() {
        return z;
    }
}
