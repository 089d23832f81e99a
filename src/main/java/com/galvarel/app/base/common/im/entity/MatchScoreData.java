package com.galvarel.app.base.common.im.entity;

/** The score of a tennis match: the match score and the games of a set, host and guest. */
public class MatchScoreData {
    private Score score;
    // TennisMatchOutsFragment reads these under their own one-letter names; gson fills them from keys of the same name.
    private Serve h;
    private SetScore i;
    private SetScore j;
    private SetScore k;
    private SetScore l;
    private SetScore m;
    private SetScore n;
    private SetScore o;
    private SetScore p;
    private SetScore q;
    private SetScore r;

    public Score getScore() {
        return score;
    }

    public Serve h() {
        return h;
    }

    public SetScore i() {
        return i;
    }

    public SetScore j() {
        return j;
    }

    public SetScore k() {
        return k;
    }

    public SetScore l() {
        return l;
    }

    public SetScore m() {
        return m;
    }

    public SetScore n() {
        return n;
    }

    public SetScore o() {
        return o;
    }

    public SetScore p() {
        return p;
    }

    public SetScore q() {
        return q;
    }

    public SetScore r() {
        return r;
    }

    public static class Score {
        private int hostScore;
        private int guestScore;

        public int getHostScore() {
            return hostScore;
        }

        public int getGuestScore() {
            return guestScore;
        }
    }

    /** The serve marker: a() is 1 when the host serves, 0 when the guest does. */
    public static class Serve {
        private int a;

        public int a() {
            return a;
        }
    }

    /** One set: host and guest games. */
    public static class SetScore {
        private int hostScore;
        private int guestScore;

        public int b() {
            return hostScore;
        }

        public int c() {
            return guestScore;
        }

        public void d(int hostScore) {
            this.hostScore = hostScore;
        }

        public void e(int guestScore) {
            this.guestScore = guestScore;
        }
    }
}
