package unnamed;

/** A pushed football score of one match with its half-time and full-time score and the corner kicks. */
public class BallScoreEvent extends ScoreEvent {
    private TeamScore halfScore;
    private TeamScore fullScore;
    private TeamScore cornerKicks;

    public TeamScore getHalfScore() {
        return halfScore;
    }

    public TeamScore getFullScore() {
        return fullScore;
    }

    public TeamScore getCornerKicks() {
        return cornerKicks;
    }
}
