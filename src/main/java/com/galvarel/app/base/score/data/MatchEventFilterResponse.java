/*
 * Holds twenty-eight lists of MatchFilterDataLeagueBean: twenty-six named by single letters plus
 * hotTournamentList and tournamentList. Each getter returns its field directly, so a list missing
 * from the source stays null and callers must check it before iterating. The lists and their beans
 * are shared, not copied, so toggling selected or cache on a bean taken from one getter changes
 * what every other holder of this response sees.
 */
package com.galvarel.app.base.score.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchEventFilterResponse implements Serializable {
    /**
     * The single-letter lists share one element type with the two tournament lists, so a bean from
     * any list can be passed to code that handles another.
     */
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> a;
    /**
     * Every letter list, like this one, has only a getter, so its contents can change only through
     * the list that getter returns.
     */
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> b;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> c;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> d;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> e;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> f;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> g;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> h;
    /**
     * Declared between h and i; this placement changes nothing, since every list is read through
     * its own getter.
     */
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> hotTournamentList;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> i;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> j;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> k;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> l;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> m;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> n;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> o;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> p;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> q;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> r;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> s;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> t;
    /**
     * Like hotTournamentList, it sits among the letter fields and is reached from outside only
     * through its getter.
     */
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> tournamentList;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> u;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> v;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> w;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> x;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> y;
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> z;
    /**
     * Returns the stored list itself, and a null result means the field was absent, not that it is
     * empty.
     */
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getA() {
        return a;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getB() {
        return b;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getC() {
        return c;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getD() {
        return d;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getE() {
        return e;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getF() {
        return f;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getG() {
        return g;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getH() {
        return h;
    }
    /**
     * Read separately from the letter lists; nothing in this class stops a bean from being in this
     * list and in a letter list, or removes such duplicates.
     */
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getHotTournamentList() {
        return hotTournamentList;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getI() {
        return i;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getJ() {
        return j;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getK() {
        return k;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getL() {
        return l;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getM() {
        return m;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getN() {
        return n;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getO() {
        return o;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getP() {
        return p;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getQ() {
        return q;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getR() {
        return r;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getS() {
        return s;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getT() {
        return t;
    }
    /**
     * Same rules as the other getters: a shared list, null when absent.
     */
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getTournamentList() {
        return tournamentList;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getU() {
        return u;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getV() {
        return v;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getW() {
        return w;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getX() {
        return x;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getY() {
        return y;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getZ() {
        // This is the last of the twenty-six letter getters, so a caller walking them all also
        // needs getHotTournamentList and getTournamentList to cover every list.
        return z;
    }
}
