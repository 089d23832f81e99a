package unnamed;

/** A tennis score taken from a dispatched match push (same fields as a pushed score). */
public class BallScoreDispatchBean extends BallScoreBean {
    public BallScoreDispatchBean(int hostScore, int guestScore, int hostCurrentDisk, int guestCurrentDisk,
                                 String hostGameScore, String guestGameScore, int matchId, int side, int matchStatusCode) {
        super(hostScore, guestScore, hostCurrentDisk, guestCurrentDisk, hostGameScore, guestGameScore, matchId, side,
                matchStatusCode);
    }
}
