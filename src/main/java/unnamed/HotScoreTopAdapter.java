package unnamed;

import com.galvarel.app.base.baselib.api.entity.Bodan;

import java.util.List;

/** The two teams' most frequent scores: row 0 the host's, row 1 the guest's, one cell per score. */
public class HotScoreTopAdapter extends AnalysisTableAdapter<List<Bodan>> {

    public void setData(List<List<Bodan>> list) {
        replace(list);
    }

    @Override
    protected CharSequence[] cells(List<Bodan> row, int position) {
        CharSequence[] texts = new CharSequence[row == null ? 0 : row.size()];
        for (int i = 0; i < texts.length; i++) {
            Bodan b = row.get(i);
            texts[i] = b == null ? "-" : b.getScore() + "\n" + b.getNum();
        }
        return texts;
    }
}
