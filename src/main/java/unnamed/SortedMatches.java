package unnamed;

import java.util.List;

/** The followed matches as list rows, and their ids. */
public class SortedMatches {
    public List<MatchItem2> matches;
    public List<Integer> ids;
}
