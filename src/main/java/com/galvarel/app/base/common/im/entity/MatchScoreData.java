package com.galvarel.app.base.common.im.entity;

/** The score of a tennis match: the match score and the games of a set, host and guest. */
public class MatchScoreData {
    private Score score;

    public Score getScore() {
        return score;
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
