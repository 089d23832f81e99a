package unnamed;

/** The followed-matches tab of a sport was asked for, posted on "KEY_MATCH_ATTENTION_EVENT". */
public class AttentionClickEvent {
    public final int sportType;

    public AttentionClickEvent(int sportType) {
        this.sportType = sportType;
    }
}
