package unnamed;

/** Corner kicks of both teams, as pushed with a match. */
public class CornerKicks extends TeamScore {
    public CornerKicks(int host, int guest) {
        super(host, guest);
    }
}
