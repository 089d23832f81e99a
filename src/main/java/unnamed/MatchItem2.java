package unnamed;

/**
 * A row of a multi-type list (match lists, news, comments, collections ...): its type picks the row layout the
 * adapter registered for it.
 */
public interface MatchItem2 {
    int getItemType();
}
