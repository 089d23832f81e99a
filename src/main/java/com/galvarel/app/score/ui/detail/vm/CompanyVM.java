/*
 * Loads, marks and saves lists of CusDataBean entries through MatchHttpApi, and publishes each
 * outcome as an ApiResult on one of three MutableLiveData fields. getCompany builds one flat list
 * grouped under '#' and then the letters A to Z. getMyBook and resetBook load another list and
 * keep a Gson deep copy of it in rawData, which hasChange later compares by bookId against the
 * edited list. Each loaded list passes through fixData, which sets every entry's ban flag from the
 * static books list. compare, getSelectedCount, sortDataList and saveCompany then work on the
 * lists the view holds.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.entity.ComitBookBean;
import com.galvarel.app.base.baselib.api.entity.ComitBookReqBody;
import com.galvarel.app.base.baselib.api.entity.CusDataBean;
import com.galvarel.app.base.baselib.api.entity.CusResDataBean;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.baserx.BaseRxRunner;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.score.utils.StringUtils;
import com.galvarel.app.score.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ApiResult;
import unnamed.ChannelCodec;
import unnamed.MainThreadCallback;
import unnamed.ResourceUtils;
import unnamed.SubThreadTask;

public class CompanyVM extends BaseViewModel {
    /**
     * Upper-cased names taken from StringChartEncrypt and filled once in the static block. fixData
     * also upper-cases each entry's cnName before looking it up here, so the match ignores case.
     */
    private static List<String> books;
    private MatchHttpApi httpApi;
    /**
     * Snapshot of the last list from getMyBook or resetBook, set asynchronously by copyData. It is
     * null after a failed load, which makes hasChange report true for any non-empty list.
     */
    private List<CusDataBean> rawData;

    static {
        ArrayList arrayList = new ArrayList();
        books = arrayList;
        arrayList.add(StringChartEncrypt.bet365.toUpperCase());
        books.add(StringChartEncrypt.wlxer.toUpperCase());
        books.add(StringChartEncrypt.aocai.toUpperCase());
        books.add(StringChartEncrypt.jinbaobo.toUpperCase());
        books.add(StringChartEncrypt.hg_hg.toUpperCase());
    }

    public CompanyVM(@NonNull Application application) {
        super(application);
        this.httpApi = new MatchHttpApi();
    }

    /**
     * Appends group to list and marks one middle entry with the group letter, so the letter label
     * is centred vertically in the group. Only the final entry gets isLast. A null or empty group
     * adds nothing and does not advance the letter.
     */
    private void addResData(String letter, List<CusDataBean> list, List<CusDataBean> group) {
        if (group == null || group.isEmpty()) {
            return;
        }
        int size = group.size();
        // Picks the upper middle entry when the size is even. Size 4 gives index 1, size 5 gives
        // index 2 and size 1 gives index 0.
        int labelIndex = size % 2 == 0 ? (size / 2) - 1 : (size - 1) / 2;
        for (int index = 0; index < size; index++) {
            CusDataBean cusDataBean = group.get(index);
            if (index == labelIndex) {
                cusDataBean.setHeadLetter(letter);
            } else {
                // Clearing the letter on every other entry leaves exactly one labelled entry per
                // group, even if a bean arrived with a letter already set.
                cusDataBean.setHeadLetter("");
            }
            cusDataBean.setLast(size - 1 == index);
            list.add(cusDataBean);
        }
    }

    // Keeps a deep copy of the loaded list so later edits can be detected.
    private void copyData(final List<CusDataBean> list) {
        // A null or empty list is stored as it is, at once, without the background copy.
        if (list == null || list.isEmpty()) {
            this.rawData = list;
            return;
        }
        // The copy runs off the main thread, and rawData is only replaced in the main-thread
        // callback. Until that callback arrives, hasChange still compares against the previous
        // snapshot.
        BaseRxRunner.execute(new SubThreadTask<List<CusDataBean>>() {
            @Override
            public List<CusDataBean> onSubThread() {
                List<CusDataBean> copy = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    // The JSON round trip creates new bean objects, so edits made to the shown
                    // list do not reach rawData. If the round trip throws, copy stays an empty
                    // list.
                    copy = gson.fromJson(gson.toJson(list), new TypeToken<List<CusDataBean>>() {}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return ChannelCodec.wrapList(copy);
            }
        }, new MainThreadCallback<List<CusDataBean>>() {
            @Override
            public void onMainThread(@NonNull List<CusDataBean> copied) {
                CompanyVM.this.rawData = copied;
            }
        });
    }

    /**
     * Sets ban on each non-null entry to whether its upper-cased cnName is in books. It changes
     * the beans in place, so callers run it before posting the list.
     */
    private static void fixData(List<CusDataBean> list) {
        if (list == null) {
            return;
        }
        for (CusDataBean cusDataBean : list) {
            if (cusDataBean != null) {
                cusDataBean.setBan(books.contains(cusDataBean.getCnName().toUpperCase()));
            }
        }
    }

    /**
     * Deep-copies one bean through a JSON round trip on a background thread and delivers the copy
     * to mainThreadCallback. A null bean returns without calling back. A failed copy delivers a
     * fresh empty CusDataBean rather than null.
     */
    public void cloneObject(final CusDataBean cusDataBean, MainThreadCallback<CusDataBean> mainThreadCallback) {
        if (cusDataBean == null) {
            return;
        }
        BaseRxRunner.execute(new SubThreadTask<CusDataBean>() {
            @Override
            public CusDataBean onSubThread() {
                CusDataBean result;
                try {
                    Gson gson = new Gson();
                    result = gson.fromJson(gson.toJson(cusDataBean), CusDataBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
                return result == null ? new CusDataBean() : result;
            }
        }, mainThreadCallback);
    }

    /**
     * Marks each non-null entry of list2 as selected when an entry with the same bookId exists in
     * list, and unselected otherwise. Each lookup goes through getIndexById, so the work grows
     * with the product of the two list sizes.
     */
    public void compare(List<CusDataBean> list, List<CusDataBean> list2) {
        if (list2 == null) {
            return;
        }
        for (CusDataBean cusDataBean : list2) {
            if (cusDataBean != null) {
                cusDataBean.setSelected(getIndexById(cusDataBean.getBookId(), list) > -1);
            }
        }
    }

    /**
     * Requests the full list and posts the outcome to companyData. A failure posts an error
     * result; a success posts the grouped list from getFormatData after fixData has run on it.
     */
    public void getCompany() {
        this.httpApi.getMoreCompany(new ApiCallback<CusResDataBean>(this) {
            @Override
            public void onFailed(int code, String msg) {
                ApiResult<List<CusDataBean>> apiResult = new ApiResult<>();
                if (TextUtils.isEmpty(msg)) {
                    // An empty server message is replaced with a localized retry text, so the
                    // error result carries text to show.
                    msg = ResourceUtils.getString(R.string.score_net_exception_try_again);
                }
                apiResult.setError(code, msg);
                CompanyVM.this.companyData.setValue(apiResult);
            }

            @Override
            public void onSuccess(CusResDataBean cusResDataBean) {
                List<CusDataBean> lmpFormatData = CompanyVM.this.getFormatData(cusResDataBean);
                CompanyVM.fixData(lmpFormatData);
                ApiResult<List<CusDataBean>> apiResult = new ApiResult<>();
                apiResult.setData(lmpFormatData);
                CompanyVM.this.companyData.setValue(apiResult);
            }
        });
    }

    /**
     * Concatenates the groups in a fixed order, '#' first and then A to Z, each through
     * addResData, so a letter with no entries adds nothing. cusResDataBean must not be null, since
     * every getter is called on it.
     */
    private List<CusDataBean> getFormatData(CusResDataBean cusResDataBean) {
        ArrayList arrayList = new ArrayList();
        addResData("#", arrayList, cusResDataBean.getNumberLeadList());
        addResData("A", arrayList, cusResDataBean.getA());
        addResData("B", arrayList, cusResDataBean.getB());
        addResData("C", arrayList, cusResDataBean.getC());
        addResData("D", arrayList, cusResDataBean.getD());
        addResData("E", arrayList, cusResDataBean.getE());
        addResData("F", arrayList, cusResDataBean.getF());
        addResData("G", arrayList, cusResDataBean.getG());
        addResData("H", arrayList, cusResDataBean.getH());
        addResData("I", arrayList, cusResDataBean.getI());
        addResData("J", arrayList, cusResDataBean.getJ());
        addResData("K", arrayList, cusResDataBean.getK());
        addResData("L", arrayList, cusResDataBean.getL());
        addResData("M", arrayList, cusResDataBean.getM());
        addResData("N", arrayList, cusResDataBean.getN());
        addResData("O", arrayList, cusResDataBean.getO());
        addResData("P", arrayList, cusResDataBean.getP());
        addResData("Q", arrayList, cusResDataBean.getQ());
        addResData("R", arrayList, cusResDataBean.getR());
        addResData("S", arrayList, cusResDataBean.getS());
        addResData("T", arrayList, cusResDataBean.getT());
        addResData("U", arrayList, cusResDataBean.getU());
        addResData("V", arrayList, cusResDataBean.getV());
        addResData("W", arrayList, cusResDataBean.getW());
        addResData("X", arrayList, cusResDataBean.getX());
        addResData("Y", arrayList, cusResDataBean.getY());
        addResData("Z", arrayList, cusResDataBean.getZ());
        return arrayList;
    }

    /**
     * Returns the index of the first non-null entry whose bookId equals bookId. It returns -1 when
     * nothing matches, when bookId is null or empty, or when list is null. For example, bookId "7"
     * in [null, {7}, {7}] gives 1.
     */
    public int getIndexById(String bookId, List<CusDataBean> list) {
        if (!TextUtils.isEmpty(bookId) && list != null) {
            for (int i = 0; i < list.size(); i++) {
                CusDataBean cusDataBean = list.get(i);
                if (cusDataBean != null && bookId.equals(cusDataBean.getBookId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Posts the loaded list to myBookData and refreshes rawData. A failure clears rawData through
     * copyData(null); a success snapshots the list after fixData has set the ban flags.
     */
    public void getMyBook() {
        this.httpApi.getMyBook(new ApiCallback<List<CusDataBean>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                ApiResult<List<CusDataBean>> apiResult = new ApiResult<>();
                if (TextUtils.isEmpty(msg)) {
                    msg = ResourceUtils.getString(R.string.score_net_exception_try_again);
                }
                apiResult.setError(code, msg);
                CompanyVM.this.myBookData.setValue(apiResult);
                // rawData becomes null, so any later non-empty list counts as changed.
                CompanyVM.this.copyData(null);
            }

            @Override
            public void onSuccess(List<CusDataBean> list) {
                CompanyVM.fixData(list);
                ApiResult<List<CusDataBean>> apiResult = new ApiResult<>();
                apiResult.setData(list);
                CompanyVM.this.myBookData.setValue(apiResult);
                CompanyVM.this.copyData(list);
            }
        });
    }

    /**
     * Counts the non-null entries whose selected flag is set; a null list gives 0.
     */
    public int getSelectedCount(List<CusDataBean> list) {
        if (list == null) {
            return 0;
        }
        int i = 0;
        for (CusDataBean cusDataBean : list) {
            if (cusDataBean != null && cusDataBean.isSelected()) {
                i++;
            }
        }
        return i;
    }

    /**
     * Reports a change when the list is non-empty and rawData is null, has a different size, or
     * holds at some position a non-null entry with a non-empty bookId that differs from the
     * non-null entry at the same position in list. Null entries on either side are skipped, as are
     * rawData entries with an empty bookId. A null or empty list gives false. Only order and ids
     * are compared, not flags such as top.
     */
    public boolean hasChange(List<CusDataBean> list) {
        if (list != null && !list.isEmpty()) {
            if (this.rawData == null) {
                return true;
            }
            if (!(this.rawData.size() == list.size())) {
                return true;
            }
            for (int i = 0; i < list.size(); i++) {
                CusDataBean cusDataBean = this.rawData.get(i);
                CusDataBean cusDataBean2 = list.get(i);
                if (!(cusDataBean == null || cusDataBean2 == null || TextUtils.isEmpty(cusDataBean.getBookId()) || cusDataBean.getBookId().equals(cusDataBean2.getBookId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Follows the same flow as getMyBook, except that a successful result carries extra set to
     * Boolean.TRUE, so myBookData observers can tell a reset result from a plain load.
     */
    public void resetBook() {
        this.httpApi.resetBook(new ApiCallback<List<CusDataBean>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                ApiResult<List<CusDataBean>> apiResult = new ApiResult<>();
                if (TextUtils.isEmpty(msg)) {
                    msg = ResourceUtils.getString(R.string.score_net_exception_try_again);
                }
                apiResult.setError(code, msg);
                CompanyVM.this.myBookData.setValue(apiResult);
                CompanyVM.this.copyData(null);
            }

            @Override
            public void onSuccess(List<CusDataBean> list) {
                CompanyVM.fixData(list);
                ApiResult<List<CusDataBean>> apiResult = new ApiResult<>();
                apiResult.setData(list);
                apiResult.setExtra(Boolean.TRUE);
                CompanyVM.this.myBookData.setValue(apiResult);
                CompanyVM.this.copyData(list);
            }
        });
    }

    /**
     * Sends the top, bookId, addTime and isDefault values of each entry, in list order, as one
     * ComitBookReqBody, and posts the outcome to saveCompanyData. A null or empty list sends no
     * request and posts nothing. Entries must not be null.
     */
    public void saveCompany(List<CusDataBean> list) {
        if (list != null && list.size() != 0) {
            ComitBookReqBody comitBookReqBody = new ComitBookReqBody();
            ArrayList arrayList = new ArrayList();
            for (CusDataBean cusDataBean : list) {
                boolean isTop = cusDataBean.isTop();
                String bookId = cusDataBean.getBookId();
                ComitBookBean comitBookBean = new ComitBookBean();
                comitBookBean.setTop(isTop);
                // bookId passes through StringUtils.checkNull before it goes into the request.
                comitBookBean.setBookId(StringUtils.checkNull(bookId));
                comitBookBean.setAddTime(cusDataBean.getAddTime());
                comitBookBean.setIsDefault(cusDataBean.getIsDefault());
                arrayList.add(comitBookBean);
            }
            comitBookReqBody.setComitBookList(arrayList);
            this.httpApi.comitBook(comitBookReqBody, new ApiCallback<String>(this) {
                @Override
                public void onFailed(int code, String msg) {
                    ApiResult<String> apiResult = new ApiResult<>();
                    if (TextUtils.isEmpty(msg)) {
                        msg = ResourceUtils.getString(R.string.score_net_exception_try_again);
                    }
                    apiResult.setError(code, msg);
                    CompanyVM.this.saveCompanyData.setValue(apiResult);
                }

                @Override
                public void onSuccess(String data) {
                    ApiResult<String> apiResult = new ApiResult<>();
                    apiResult.setData(data);
                    CompanyVM.this.saveCompanyData.setValue(apiResult);
                }
            });
        }
    }

    /**
     * Sorts in place. Top entries come first, with a newer topTime before an older one. Among the
     * other entries, isDefault 1 comes before 0, and then sortNum ascends. For example, top
     * entries with topTime 5 and 9 end up as 9, 5, and two non-top default entries with sortNum 3
     * and 1 end up as 1, 3. Collections.sort is stable, so ties keep their order. The list and its
     * entries must not be null.
     */
    public void sortDataList(List<CusDataBean> list) {
        Collections.sort(list, new Comparator<CusDataBean>() {
            @Override
            public int compare(CusDataBean cusDataBean, CusDataBean cusDataBean2) {
                if (cusDataBean.isTop() && !cusDataBean2.isTop()) {
                    return -1;
                }
                if (!cusDataBean.isTop() && cusDataBean2.isTop()) {
                    return 1;
                }
                if (cusDataBean.isTop() || cusDataBean2.isTop()) {
                    if (!cusDataBean.isTop() || !cusDataBean2.isTop()) {
                        return 0;
                    }
                    if (cusDataBean.getTopTime() < cusDataBean2.getTopTime()) {
                        return 1;
                    }
                    return cusDataBean.getTopTime() > cusDataBean2.getTopTime() ? -1 : 0;
                } else if (cusDataBean.getIsDefault() == 1 && cusDataBean2.getIsDefault() == 0) {
                    return -1;
                } else {
                    if (cusDataBean.getIsDefault() == 0 && cusDataBean2.getIsDefault() == 1) {
                        return 1;
                    }
                    if (cusDataBean.getSortNum() < cusDataBean2.getSortNum()) {
                        return -1;
                    }
                    return cusDataBean.getSortNum() > cusDataBean2.getSortNum() ? 1 : 0;
                }
            }
        });
    }

    /**
     * Carries the results of getMyBook and resetBook; only a successful resetBook also sets extra.
     */
    public MutableLiveData<ApiResult<List<CusDataBean>>> myBookData = new MutableLiveData<>();
    /**
     * Carries the grouped list from getCompany, or its error.
     */
    public MutableLiveData<ApiResult<List<CusDataBean>>> companyData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<String>> saveCompanyData = new MutableLiveData<>();
}
