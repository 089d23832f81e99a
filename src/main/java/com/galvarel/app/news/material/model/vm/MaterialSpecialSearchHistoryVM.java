/*
 * Keeps a local search history of material specials and loads a hot-search list, publishing both
 * to observers as ApiResult values. The history is stored in SpUtil under a single key as a JSON
 * array. getHistory and updateHistory hand the work to BaseRxRunner, which takes one SubThreadTask
 * and one MainThreadCallback; updateHistory reads the stored list, removes entries with the same
 * nickname, puts the new entry first, keeps ten and writes it back. clearHistory overwrites the
 * stored string at once on the caller's thread. historyData carries either a non-empty list or
 * error -1, and observers must read error -1 as an empty history.
 */
package com.galvarel.app.news.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.baserx.BaseRxRunner;
import com.galvarel.app.news.material.model.entity.MaterialSpecialSearch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.MainThreadCallback;
import unnamed.MaterialApi;
import unnamed.SpUtil;
import unnamed.SubThreadTask;

public class MaterialSpecialSearchHistoryVM extends BaseViewModel {
    /**
     * The same key is read by getLocalHistory and written by clearHistory and updateHistory, so
     * all three share one stored JSON string.
     */
    private static final String KEY_SEARCH_MATERIAL_SPECIAL_HISTORY="KEY_SEARCH_MATERIAL_SPECIAL_HISTORY";
    private MaterialApi api=new MaterialApi();
    public MutableLiveData<ApiResult<List<MaterialSpecialSearch>>> historyData=new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<MaterialSpecialSearch>>> hotData=new MutableLiveData<>();

    public MaterialSpecialSearchHistoryVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Never returns null: a missing or blank string, unparseable JSON, or JSON that parses to null
     * all give an empty list. Both getHistory and updateHistory run it inside their SubThreadTask.
     */
    private List<MaterialSpecialSearch> getLocalHistory(){
        List<MaterialSpecialSearch> list=new ArrayList<>();
        String strHistory= SpUtil.getString(KEY_SEARCH_MATERIAL_SPECIAL_HISTORY,"");
        if(!TextUtils.isEmpty(strHistory)){
            try{
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // MaterialSpecialSearch objects rather than generic maps.
                List<MaterialSpecialSearch> cacheList=new Gson().fromJson(strHistory,new TypeToken<List<MaterialSpecialSearch>>(){}.getType());
                if(null!=cacheList){
                    list.addAll(cacheList);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return list;
    }
    /**
     * 删除历史
     */
    public void clearHistory(){
        // An empty string makes the next getLocalHistory return an empty list.
        SpUtil.putString(KEY_SEARCH_MATERIAL_SPECIAL_HISTORY,"");
        ApiResult<List<MaterialSpecialSearch>> apiResult=new ApiResult<>();
        // Error -1 with an empty message is the same empty-history signal that updateHistory
        // sends, so observers can clear the history view.
        apiResult.setError(-1,"");
        historyData.setValue(apiResult);
    }

    /**
     * 获取搜索历史
     */
    public void getHistory(){
        BaseRxRunner.<List<MaterialSpecialSearch>>run(new SubThreadTask<List<MaterialSpecialSearch>>() {
            @Override
            public List<MaterialSpecialSearch> onSubThread() {
                return getLocalHistory();
            }
        }, new MainThreadCallback<List<MaterialSpecialSearch>>() {
            @Override
            public void onMainThread(@NonNull List<MaterialSpecialSearch> list) {
                ApiResult<List<MaterialSpecialSearch>> apiResult=new ApiResult<>();
                if(null!=list&&!list.isEmpty()){
                    apiResult.setData(list);
                }else{
                    // An empty history is sent as error -1 carrying this message, not as an empty
                    // data list.
                    apiResult.setError(-1,"网络异常,请稍后再试");
                }
                historyData.setValue(apiResult);
            }
        });
    }

    /**
     * 获取热搜列表
     */
    public void getHot(){
       // onScopeStart takes the value returned by getHotSearch. The callback's result lands only
       // in hotData.
       onScopeStart(api.getHotSearch(new ApiCallback<List<MaterialSpecialSearch>>() {
            @Override
            public void onSuccess(List<MaterialSpecialSearch> result) {
                ApiResult<List<MaterialSpecialSearch>> model =new ApiResult<>();
                if(null!=result){
                    model.setData(result);
                    hotData.setValue(model);
                }else{
                   // A null result goes through this callback's own onFailed with an empty
                   // message, so the default text below is used.
                   this.onFailed(-1,"");
                }

            }
            @Override
            public void onFailed(int code, String errorMsg) {
                ApiResult<List<MaterialSpecialSearch>> model =new ApiResult<>();
                model.setError(code,TextUtils.isEmpty(errorMsg)?"网络出小差，连接失败～":errorMsg);
                hotData.setValue(model);
            }

        }));
    }

    /**
     * 更新历史搜索记录(缓存到本地)
     */
    public void updateHistory(MaterialSpecialSearch entity){
        // The nickname is the key for removing duplicates, so an entity without one is never
        // stored.
        if(null==entity || TextUtils.isEmpty(entity.getNickname())){
            return;
        }
        BaseRxRunner.<List<MaterialSpecialSearch>>run(new SubThreadTask<List<MaterialSpecialSearch>>() {
            @Override
            public List<MaterialSpecialSearch> onSubThread() {
                List<MaterialSpecialSearch>  historyList=getLocalHistory();
                try{
                    // Removing through the iterator avoids a ConcurrentModificationException and
                    // drops every earlier entry with the same nickname, not just the first.
                    Iterator<MaterialSpecialSearch> its=historyList.iterator();
                    while (its.hasNext()){
                        MaterialSpecialSearch history=its.next();
                        if(null!=history&&entity.getNickname().equals(history.getNickname())){
                            its.remove();
                        }
                    }
                    // Newest first. Example: the history holds [A..J] and K is added, giving 11
                    // entries trimmed to [K,A..I]. Adding C instead gives [C,A,B,D..J].
                    historyList.add(0,entity);
                    if(historyList.size()>10){
                        // Keeps indices 0 to 9, so the oldest entries are the ones dropped.
                        historyList=historyList.subList(0,10);
                    }
                    SpUtil.putString(KEY_SEARCH_MATERIAL_SPECIAL_HISTORY,new Gson().toJson(historyList));
                }catch (Exception e){
                    e.printStackTrace();
                }
                return historyList;
            }
        }, new MainThreadCallback<List<MaterialSpecialSearch>>() {
            @Override
            public void onMainThread(@NonNull List<MaterialSpecialSearch> list) {
                ApiResult<List<MaterialSpecialSearch>> apiResult=new ApiResult<>();
                if(null!=list&&!list.isEmpty()){
                    apiResult.setData(list);
                }else{
                    apiResult.setError(-1,"");
                }
                historyData.setValue(apiResult);
            }
        });
    }
}
