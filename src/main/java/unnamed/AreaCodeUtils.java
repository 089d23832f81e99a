package unnamed;

import android.content.Context;

import com.galvarel.app.base.baselib.data.UserAreaNo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The dialling codes that the pickers offer, from the app's asset area_codes.json, and their index:
 * each area under the first letter of its name's pinyin (LetterSorter.letterOf).
 */
public class AreaCodeUtils {

    static final String ASSET = "area_codes.json";

    public static List<UserAreaNo> loadUserAreaNos(Context context) {
        try (Reader in = new InputStreamReader(context.getAssets().open(ASSET), StandardCharsets.UTF_8)) {
            List<UserAreaNo> list = new Gson().fromJson(in, new TypeToken<List<UserAreaNo>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (IOException e) {
            LogUtils.d("no " + ASSET + ": " + e);
            return new ArrayList<>();
        }
    }

    /** The index letters in order, each once. */
    public static List<String> buildIndexList(List<UserAreaNo> areaNos) {
        List<String> letters = new ArrayList<>();
        for (UserAreaNo areaNo : areaNos) {
            String letter = LetterSorter.letterOf(areaNo.getZhName());
            if (!letters.contains(letter)) {
                letters.add(letter);
            }
        }
        Collections.sort(letters);
        return letters;
    }

    /** The rows, ordered by letter then name. */
    public static List<AreaCodeItem> buildAreaCodeItems(List<UserAreaNo> areaNos) {
        List<AreaCodeItem> items = new ArrayList<>();
        for (UserAreaNo areaNo : areaNos) {
            items.add(new AreaCodeItem(areaNo, LetterSorter.letterOf(areaNo.getZhName())));
        }
        Collections.sort(items, (a, b) -> {
            int byLetter = a.getLetter().compareTo(b.getLetter());
            return byLetter != 0 ? byLetter : a.areaNo.getZhName().compareTo(b.areaNo.getZhName());
        });
        return items;
    }
}
