package unnamed;

/** The followed-matches tab of a sport was asked for, posted on "KEY_MATCH_ATTENTION_EVENT" (a MatchAttentionEvent without ids). */
public class AttentionClickEvent extends MatchAttentionEvent {

    public AttentionClickEvent(int sportType) {
        super(sportType);
    }
}
