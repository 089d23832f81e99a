/*
 * Team stats held two ways: public int fields read directly, and private fields read through
 * getters. The Integer fields are null when absent while int fields read 0, so only for the
 * Integer ones does a missing value differ from a real zero.
 */
package unnamed;

/**
 * Basketball team statistics of a match (MatchHttpApi.getBasketballTeamStat), host and guest: shots and made shots,
 * three-pointers, two-pointers and free throws (attempts and made), rebounds, assists, steals, blocks, turnovers,
 * possession, timeouts (pause) and the score.
 */
public class BasketballTeamStat {
    /**
     * These public fields have no getters; callers read them directly, and an absent count reads
     * as 0.
     */
    public int hostShots;
    public int guestShots;
    public int hostShotsMade;
    public int guestShotsMade;
    public int hostThreePointsMade;
    public int guestThreePointsMade;
    public int hostFreeThrowsMade;
    public int guestFreeThrowsMade;
    public int hostAssists;
    public int guestAssists;
    public int hostBlocks;
    public int guestBlocks;
    public int hostDefensiveRebounds;
    public int guestDefensiveRebounds;
    public int hostOffensiveRebounds;
    public int guestOffensiveRebounds;
    public int hostRebounds;
    public int guestRebounds;
    public int hostSteals;
    public int guestSteals;
    public int hostTurnovers;
    public int guestTurnovers;
    public int hostPossessionRate;
    public int guestPossessionRate;
    public int hostPossession;
    public int guestPossession;
    public int hostFieldGoals;
    public int guestFieldGoals;
    /**
     * The two scores are public yet also have getters; both paths read the same field.
     */
    public Integer hostScore;
    public Integer guestScore;
    /**
     * Boxed Integer: null when absent, so auto-unboxing in a caller throws NullPointerException
     * unless it checks first.
     */
    private Integer hostThreePoints;
    private Integer guestThreePoints;
    private Integer hostFreeThrows;
    private Integer guestFreeThrows;
    private Integer hostPause;
    private Integer guestPause;
    /**
     * Plain int: an absent value reads 0 and cannot be told apart from a real zero.
     */
    private int hostThreePointers;
    private int guestThreePointers;
    private int hostTwoPointers;
    private int guestTwoPointers;
    private int hostFreeThrowAttempts;
    private int guestFreeThrowAttempts;

    public Integer getHostThreePoints() {
        return hostThreePoints;
    }

    public Integer getGuestThreePoints() {
        return guestThreePoints;
    }

    public Integer getHostFreeThrows() {
        return hostFreeThrows;
    }

    public Integer getGuestFreeThrows() {
        return guestFreeThrows;
    }

    public Integer getHostPause() {
        return hostPause;
    }

    public Integer getGuestPause() {
        return guestPause;
    }

    public int getHostThreePointers() {
        return hostThreePointers;
    }

    public int getGuestThreePointers() {
        return guestThreePointers;
    }

    public int getHostTwoPointers() {
        return hostTwoPointers;
    }

    public int getGuestTwoPointers() {
        return guestTwoPointers;
    }

    public int getHostFreeThrowAttempts() {
        return hostFreeThrowAttempts;
    }

    public int getGuestFreeThrowAttempts() {
        return guestFreeThrowAttempts;
    }

    public Integer getHostScore() {
        return hostScore;
    }

    public Integer getGuestScore() {
        return guestScore;
    }
}
