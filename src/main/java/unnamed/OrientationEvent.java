package unnamed;

/** A live match reached a new chapter (set, inning) that the score list pops up for its followers. */
public class OrientationEvent {
    public int matchId;
    public int chapterNum;
    public Chapter chapter;

    public int getId() {
        return matchId;
    }

    /** The chapter that was reached. */
    public static class Chapter {
        public int id;

        public int getId() {
            return id;
        }
    }
}
