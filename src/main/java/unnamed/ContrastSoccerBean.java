/*
 * Holds football statistics for one match, each one a StatPair of boxed home and away values. Any
 * pair may be null when the server sends no such statistic, and either value inside a pair may be
 * null too. Callers must check both levels before reading numbers.
 */
package unnamed;

/** Football match statistics, each as a home/away pair (goals, corners, cards, passes ...). */
public class ContrastSoccerBean {
    private StatPair goal;
    /**
     * A separate field from freeKicks, each with its own getter.
     */
    private StatPair free;
    private StatPair diff;
    private StatPair corners;
    private StatPair yellowCard;
    private StatPair goalKicks;
    private StatPair shootOnGoal;
    private StatPair possession;
    private StatPair bigChances;
    private StatPair freeKicks;
    private StatPair throwIns;
    private StatPair fouls;
    private StatPair passes;
    private StatPair successfulPasses;
    private StatPair crosses;
    private StatPair successfulCrosses;
    private StatPair longBalls;
    private StatPair successfulLongBalls;
    private StatPair aerialsWon;
    private StatPair clearances;
    /**
     * Five numbered slots, firstStat to fifthStat, read exactly like the named statistics. Their
     * getters are the only way to reach them.
     */
    private StatPair firstStat;
    private StatPair secondStat;
    private StatPair thirdStat;
    private StatPair fourthStat;
    private StatPair fifthStat;

    public StatPair getGoal() {
        return goal;
    }

    public StatPair getFree() {
        return free;
    }

    public StatPair getDiff() {
        return diff;
    }

    public StatPair getCorners() {
        return corners;
    }

    public StatPair getYellowCard() {
        return yellowCard;
    }

    public StatPair getGoalKicks() {
        return goalKicks;
    }

    public StatPair getShootOnGoal() {
        return shootOnGoal;
    }

    public StatPair getPossession() {
        return possession;
    }

    public StatPair getBigChances() {
        return bigChances;
    }

    public StatPair getFreeKicks() {
        return freeKicks;
    }

    public StatPair getThrowIns() {
        return throwIns;
    }

    public StatPair getFouls() {
        return fouls;
    }

    public StatPair getPasses() {
        return passes;
    }

    public StatPair getSuccessfulPasses() {
        return successfulPasses;
    }

    public StatPair getCrosses() {
        return crosses;
    }

    public StatPair getSuccessfulCrosses() {
        return successfulCrosses;
    }

    public StatPair getLongBalls() {
        return longBalls;
    }

    public StatPair getSuccessfulLongBalls() {
        return successfulLongBalls;
    }

    public StatPair getAerialsWon() {
        return aerialsWon;
    }

    public StatPair getClearances() {
        return clearances;
    }

    public StatPair getFirstStat() {
        return firstStat;
    }

    public StatPair getSecondStat() {
        return secondStat;
    }

    public StatPair getThirdStat() {
        return thirdStat;
    }

    public StatPair getFourthStat() {
        return fourthStat;
    }

    public StatPair getFifthStat() {
        return fifthStat;
    }

    /** One statistic: home and away value, either may be absent. */
    public static class StatPair {
        /**
         * Integer rather than int, so a missing value stays null and is not taken as 0. For
         * example, with home 3 and away null, "int a = pair.getAway();" throws a
         * NullPointerException on unboxing, so test for null first.
         */
        private Integer home;
        private Integer away;

        public Integer getHome() {
            return home;
        }

        public Integer getAway() {
            return away;
        }
    }
}
