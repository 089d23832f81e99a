package unnamed;

/**
 * One choice of the chat mute wheel: a duration in minutes (Integer.MAX_VALUE is "forever").
 */
public class MuteTimeItem {

    private final int minutes;

    public MuteTimeItem(int minutes) {
        this.minutes = minutes;
    }

    public int getMinutes() {
        return minutes;
    }

    /** The wheel's text: 5分钟, 1小时, 2天, 永久 ... */
    @Override
    public String toString() {
        if (minutes == Integer.MAX_VALUE) {
            return "永久";
        }
        if (minutes % (24 * 60) == 0) {
            return minutes / (24 * 60) + "天";
        }
        return minutes % 60 == 0 ? minutes / 60 + "小时" : minutes + "分钟";
    }
}
