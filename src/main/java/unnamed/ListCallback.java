package unnamed;

import java.util.List;

/** Told a list loaded by MatchHttpApi, or its failure. */
public interface ListCallback<T> extends ResultCallback<List<T>> {
}
