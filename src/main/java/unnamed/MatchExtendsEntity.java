package unnamed;

/** A match's extends: corners and half-time scores. */
public class MatchExtendsEntity {
    public int matchId;
    public int hostCorner;
    public int guestCorner;
    public int hostHalfScore;
    public int guestHalfScore;
}
