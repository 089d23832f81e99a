package unnamed;

/** Handed a result that is already at hand (MatchHttpApi.queryOddsBook). */
public interface ResultAction<T> {

    void call(T result);
}
