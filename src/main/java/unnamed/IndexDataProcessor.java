package unnamed;

import com.galvarel.app.base.score.data.MatchIndex;

import java.util.List;

/** Prepares the odds rows of one index kind: which rows are companies, and the rows the table shows. */
public interface IndexDataProcessor {
    /** The company rows of a table (no summary rows, no empty rows). */
    List<MatchIndex> filter(List<MatchIndex> rows);

    /** Hands the rows to show to the callback on the main thread. */
    void process(List<MatchIndex> rows, MainThreadCallback<List<MatchIndex>> callback);
}
