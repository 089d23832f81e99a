/*
 * Fetches the odds index for one match, groups each book's entries into four lists, and publishes
 * them; separately, it fetches one book's entries for a header. loadData sends the match id and
 * user id to getIndex. Its mapper runs parse, which reads the raw JSON, optionally remaps type
 * ids, and merges each entry into a list chosen by type id through one of the two mergeData
 * overloads. The mapper then rewrites the slash values of type 1 and 121 entries with
 * YaPanTransformation and shares the map through the static IndexDetailActivity.map before the
 * callback posts it to indexData. getBookDataById runs independently and feeds headerMatchIndex.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.score.data.CompanyMatchOdd;
import com.galvarel.app.base.score.data.MatchIndex;
import com.galvarel.app.base.score.utils.YaPanTransformation;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.activity.IndexDetailActivity;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.ListMapper;
import unnamed.ResourceUtils;
import unnamed.UserManager;

public class IndexVM extends BaseViewModel {
    /**
     * These are the keys of the map built by parse: "001" holds type 1/121 entries, "002" type
     * 2/128, "003" type 3/122 and "009" type 9/130.
     */
    public static final String KEY_RANG_QIU = "001";
    public static final String KEY_OU_ZHI = "002";
    public static final String KEY_DA_XIAO = "003";
    public static final String KEY_JIAO_QIU = "009";
    MatchHttpApi api = new MatchHttpApi();
    /**
     * Carries either the grouped map or an error code and message; loadData posts every outcome
     * here, including a null mapper result turned into a failure.
     */
    public MutableLiveData<ApiResult<Map<String, List<MatchIndex>>>> indexData = new MutableLiveData<>();
    /**
     * Holds at most two entries from getBookDataById: the type 1/121 entry first, then the type
     * 3/122 entry, each only if the response has one.
     */
    public MutableLiveData<List<MatchIndex>> headerMatchIndex = new MutableLiveData<>();

    public IndexVM(@NonNull Application application) {
        super(application);
    }

    /**
     * A uid of 0 is sent as an empty string, and any other value as its decimal text.
     */
    private String getUserId() {
        long userId = UserManager.getUid();
        return userId == 0 ? "" : String.valueOf(userId);
    }

    /**
     * Keeps only the first entry per book for one type id. An entry whose type differs from typeId
     * is dropped, and one whose bookId already appears in the list is ignored, so a later
     * duplicate from the same book never replaces the earlier one.
     */
    private void mergeData(List<MatchIndex> matchIndexs, MatchIndex index, String typeId) {
        if (index != null && !index.getTypeId().equals(typeId)) {
            return;
        }
        boolean isExist = false;
        for (MatchIndex matchIndex : matchIndexs) {
            if (index.getBookId().equals(matchIndex.getBookId()) && index.getTypeId().equals(typeId)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            matchIndexs.add(index);
        }
    }

    /**
     * Merges two type ids for the same book into one list element: typeId1 carries the opening
     * values (the fields ending in 0) and typeId2 the current ones. If the book is already listed,
     * the matching set of fields is copied onto the stored element and nothing is added. Otherwise
     * the incoming entry itself is added. Example with "1" and "121": a 121 entry arriving first
     * is stored with dashes for its opening values, and a later type 1 entry for that book
     * overwrites those dashes.
     */
    private void mergeData(List<MatchIndex> matchIndexs, MatchIndex index, String typeId1, String typeId2) {
        try {
            MatchIndex indexData = null;
            for (MatchIndex matchIndex : matchIndexs) {
                if (index.getBookId().equals(matchIndex.getBookId())) {
                    indexData = matchIndex;
                    break;
                }
            }
            if (indexData != null) {
                //更新初盘数据
                if (typeId1.equals(index.getTypeId())) {
                    indexData.setValue0ForType1(index.getValue0ForType1());
                    indexData.setValue0ForType2(index.getValue0ForType2());
                    indexData.setValue0ForTypeX(index.getValue0ForTypeX());

                    indexData.setOvalue0(index.getOvalue0());
                    indexData.setOvalue0Slash(index.getOvalue0Slash());
                    indexData.setOvalue0Num(index.getOvalue0Num());
                }

                //更新即时赔率
                if (typeId2.equals(index.getTypeId())) {
                    indexData.setValueForType1(index.getValueForType1());
                    indexData.setValueForType2(index.getValueForType2());
                    indexData.setValueForTypeX(index.getValueForTypeX());

                    indexData.setOvalueNum(index.getOvalueNum());
                    indexData.setOvalueSlash(index.getOvalueSlash());
                }
                if ("1".equals(indexData.getTypeId()) ||
                        "2".equals(indexData.getTypeId()) ||
                        "3".equals(indexData.getTypeId()) ||
                        "9".equals(indexData.getTypeId())) {

                } else {
                    index.setValue0ForType1("-");
                    index.setValue0ForType2("-");
                    index.setValue0ForTypeX("-");

                    index.setOvalue0Slash("-");
                    index.setOvalue0Num("-");
                    index.setOvalue0("-");
                }
            } else {
                // For a new book, an entry of a secondary type (anything but 1, 2, 3 or 9) shows
                // "-" for its opening values unless a later primary entry for the same book fills
                // them.
                if (index != null) {
                    if ("1".equals(index.getTypeId()) ||
                            "2".equals(index.getTypeId()) ||
                            "3".equals(index.getTypeId()) ||
                            "9".equals(index.getTypeId())) {

                    } else {
                        index.setValue0ForType1("-");
                        index.setValue0ForType2("-");
                        index.setValue0ForTypeX("-");

                        index.setOvalue0Slash("-");
                        index.setOvalue0Num("-");
                        index.setOvalue0("-");
                    }
                    matchIndexs.add(index);
                }
            }
        } catch (Exception e) {
            // Any exception is only printed, so the list keeps whatever was merged before it.
            e.printStackTrace();
        }
    }


    /**
     * Turns the raw index JSON into the four lists keyed by the KEY_ constants; the JSON is an
     * array of books, each with bookName, majorFlag, bookId and a coOddsWithMatchList array.
     * xinShu selects the two-type merge that pairs 1/121, 2/128, 3/122 and 9/130 per book;
     * otherwise only the base type of each pair survives. All four keys are always present, even
     * for empty or unparsable data, because the lists are put after the try block.
     */
    private Map<String, List<MatchIndex>> parse(String data, boolean xinShu, boolean fix) {
        Map<String, List<MatchIndex>> map = new HashMap<>();
        List<MatchIndex> list1 = new ArrayList<>();
        List<MatchIndex> list2 = new ArrayList<>();
        List<MatchIndex> list3 = new ArrayList<>();
        List<MatchIndex> list9 = new ArrayList<>();
        try {

            JSONArray jsonArray = new JSONArray(data);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object != null) {

                    String bookName = object.optString("bookName");
                    // getBoolean throws when majorFlag is missing or not a boolean; the catch then
                    // ends the whole parse, keeping earlier books and dropping the rest.
                    boolean majorFlag = object.getBoolean("majorFlag");
                    String bookId = object.optString("bookId");
                    JSONArray array = object.optJSONArray("coOddsWithMatchList");
                    if (array != null) {
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject jsonObject = array.getJSONObject(j);
                            if (jsonObject != null) {
                                String typeId = jsonObject.optString("typeId");
                                if (!TextUtils.isEmpty(typeId)) {
                                    // With fix, incoming ids are renamed to the ones grouped
                                    // below; for example, "13" becomes "1" and "132" becomes
                                    // "121". The rename is applied both to the local variable and
                                    // to the JSON object, so the Gson-built MatchIndex carries the
                                    // new id. Any id not in this table is skipped.
                                    if (fix) {//修正数据
                                        if (typeId.equals("12")) {
                                            jsonObject.put("typeId", "2");
                                            typeId = "2";
                                        } else if (typeId.equals("13")) {
                                            jsonObject.put("typeId", "1");
                                            typeId = "1";
                                        } else if (typeId.equals("14")) {
                                            jsonObject.put("typeId", "3");
                                            typeId = "3";
                                        } else if (typeId.equals("26")) {
                                            jsonObject.put("typeId", "9");
                                            typeId = "9";
                                        } else if (typeId.equals("132")) {
                                            jsonObject.put("typeId", "121");
                                            typeId = "121";
                                        } else if (typeId.equals("133")) {
                                            jsonObject.put("typeId", "128");
                                            typeId = "128";
                                        } else if (typeId.equals("134")) {
                                            jsonObject.put("typeId", "122");
                                            typeId = "122";
                                        } else if (typeId.equals("135")) {
                                            jsonObject.put("typeId", "130");
                                            typeId = "130";
                                        } else {
                                            continue;
                                        }
                                    } else {
                                        // Without fix, only ids already in the grouped set pass;
                                        // all others are skipped.
                                        if (!typeId.equals("1") && !typeId.equals("2") && !typeId.equals("3") && !typeId.equals("9") &&
                                                !typeId.equals("121") && !typeId.equals("122") && !typeId.equals("130") &&
                                                !typeId.equals("128") && !typeId.equals("121")) {
                                            continue;
                                        }
                                    }

                                    // Book-level fields live on the outer object, so they are
                                    // copied onto each entry after deserialization; mergeData
                                    // relies on bookId to recognise the same book.
                                    MatchIndex matchIndex = new Gson().fromJson(jsonObject.toString(), MatchIndex.class);
                                    if (matchIndex != null) {
                                        matchIndex.setBookId(bookId);
                                        matchIndex.setBookName(bookName);
                                        matchIndex.setMajorFlag(majorFlag);
                                        // Without xinShu, a 121 entry still reaches this branch,
                                        // but the single-type mergeData drops it because its type
                                        // is not "1".
                                        if ("1".equals(typeId) || "121".equals(typeId)) {
                                            if (xinShu) {
                                                mergeData(list1, matchIndex, "1", "121");
                                            } else {
                                                mergeData(list1, matchIndex, "1");
                                            }
                                        } else if ("2".equals(typeId) ||
                                                "128".equals(typeId)) {
                                            if (xinShu) {
                                                mergeData(list2, matchIndex, "2", "128");
                                            } else {
                                                mergeData(list2, matchIndex, "2");
                                            }
                                        } else if ("3".equals(typeId) || "122".equals(typeId)) {
                                            if (xinShu) {
                                                mergeData(list3, matchIndex, "3", "122");
                                            } else {
                                                mergeData(list3, matchIndex, "3");
                                            }
                                        } else if ("9".equals(typeId) || "130".equals(typeId)) {
                                            if (xinShu) {
                                                mergeData(list9, matchIndex, "9", "130");
                                            } else {
                                                mergeData(list9, matchIndex, "9");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put(KEY_RANG_QIU, list1);
        map.put(KEY_OU_ZHI, list2);
        map.put(KEY_DA_XIAO, list3);
        map.put(KEY_JIAO_QIU, list9);
        return map;
    }

    /**
     * Fetches one book's odds and publishes a short header list; failures are ignored, so
     * headerMatchIndex keeps its previous value.
     */
    public void getBookDataById(String matchId, String bookId) {
        this.api.getBookDataById(matchId, bookId, new ApiCallback<CompanyMatchOdd>(this) {
            @Override
            public void onFailed(int code, String error) {
            }

            @Override
            public void onSuccess(CompanyMatchOdd oddData) {
                if (oddData != null) {
                    List<MatchIndex> list = new ArrayList<>();
                    MatchIndex lugang = null;
                    MatchIndex jiaoqiu = null;
                    // There is no break, so if several entries fall in the same type pair, the
                    // last one in the response fills that slot.
                    for (int i = 0; i < oddData.coOddsWithMatchList.size(); i++) {
                        MatchIndex matchIndex = oddData.coOddsWithMatchList.get(i);
                        if (matchIndex.getTypeId().equals("1") || matchIndex.getTypeId().equals("121")) {
                            // Only the type 1/121 entry has its slash values rewritten, which
                            // matches the conversion loadData applies to the same types.
                            matchIndex.setOvalueSlash(YaPanTransformation.getValue(matchIndex.getOvalueSlash()));
                            matchIndex.setOvalue0Slash(YaPanTransformation.getValue(matchIndex.getOvalue0Slash()));
                            lugang = matchIndex;
                        }
                        if (matchIndex.getTypeId().equals("3") || matchIndex.getTypeId().equals("122")) {
                            jiaoqiu = matchIndex;
                        }
                    }
                    if (lugang != null) {
                        list.add(lugang);
                    }
                    if (jiaoqiu != null) {
                        list.add(jiaoqiu);
                    }
                    headerMatchIndex.setValue(list);
                }
            }
        });
    }

    /**
     * The getIndex mapper parses and converts the response, then the callback wraps the map in an
     * ApiResult on indexData. IndexDetailActivity.map receives the same map object, so the slash
     * conversion done after that assignment is visible through it too.
     */
    public void loadData(String matchId, boolean xinShu, boolean fix) {
        this.api.getIndex(matchId, getUserId(), new ListMapper<String, Map<String, List<MatchIndex>>>() {
            @Override
            public Map<String, List<MatchIndex>> apply(String origin) throws Exception {
                try {
                    Map<String, List<MatchIndex>> map = parse(origin, xinShu, fix);
                    IndexDetailActivity.map = map;
                    Set<String> set = map.keySet();
                    for (String key : set) {
                        for (int i = 0; i < map.get(key).size(); i++) {
                            MatchIndex matchIndex = map.get(key).get(i);
                            if (matchIndex.getTypeId().equals("1") || matchIndex.getTypeId().equals("121")) {
                                matchIndex.setOvalueSlash(YaPanTransformation.getValue(matchIndex.getOvalueSlash()));
                                matchIndex.setOvalue0Slash(YaPanTransformation.getValue(matchIndex.getOvalue0Slash()));
                            }
                        }
                    }
                    return map;
                } catch (Exception e) {
                    // Exceptions here are logged and turned into a null result, which onSuccess
                    // reports as a failure.
                    Logan.e(e);
                }
                return null;
            }
        }, new ApiCallback<Map<String, List<MatchIndex>>>(this) {
            @Override
            public void onSuccess(Map<String, List<MatchIndex>> data) {
                if (data != null) {
                    ApiResult<Map<String, List<MatchIndex>>> apiResult = new ApiResult<>();
                    apiResult.setData(data);
                    indexData.postValue(apiResult);
                } else {
                    // A null map is routed through onFailed with an empty message, which is then
                    // replaced by the generic network error string.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                ApiResult<Map<String, List<MatchIndex>>> result = new ApiResult<>();
                // An empty message falls back to the localized network-exception text; the error
                // code passes through unchanged.
                result.setError(errorCode, TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.score_net_exception_try_again) : msg);
                indexData.postValue(result);
            }
        });
    }
}
