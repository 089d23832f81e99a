package unnamed;

/**
 * One choice of the chat mute wheel: a duration in minutes (Integer.MAX_VALUE is "forever").
 */
public class MuteTimeItem {

    private final int minutes;

    public MuteTimeItem(int minutes) {
        this.minutes = minutes;
    }
}
