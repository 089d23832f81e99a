/*
 * Builds the paged list of reserved matches on LoadMoreVM, which calls load() with its own paging
 * params and scope callback. It also reserves or cancels a room and finds the id of the most
 * popular anchor in a list. The first two calls send results straight to the caller's
 * HttpCallback.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo;
import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.LiveHttpApi;
import unnamed.NumberUtils;

public class MyReservationVM extends LoadMoreVM<MatchInfo> {

    private LiveHttpApi httpApi;

    public MyReservationVM(@NonNull Application application) {
        super(application);
        httpApi = new LiveHttpApi();
    }

    public void postAppointment(boolean status, String roomId, HttpCallback<String> callback) {
        // status is the current reservation state: true sends a cancel, false sends an add.
        if (status) {
            // 取消预约
            httpApi.postAppointmentCancel(roomId, callback);
        } else {
            // 添加预约
            httpApi.postAppointmentAdd(roomId, callback);
        }
    }

    public String getHotAnchorId(List<AnchorInfo2> infos) {
        // The caller's list is sorted in place, hottest first, and the first id is returned. The
        // list must not be empty. With hot values "80" and "120", the anchor with 120 comes first.
        Collections.sort(infos, hotComparator);
        return infos.get(0).getAnchorId();
    }

    @Override
    protected void load() {
        // The base class supplies the paging params and the callback that feeds its list.
        httpApi.getMyReservationList(getParams(), getScopeCallback());
    }

    // 按热度从高到低排序
    private Comparator hotComparator = new Comparator<AnchorInfo2>() {
        @Override
        public int compare(AnchorInfo2 o1, AnchorInfo2 o2) {
            // The difference is computed with NumberUtils.toLong on each anchorHot value. Its sign
            // is reversed in the return value, so larger values sort earlier.
            long sub = NumberUtils.toLong(o1.getAnchorHot())
                    - NumberUtils.toLong(o2.getAnchorHot());
            if (sub > 0) {
                return -1;
            } else if (sub < 0) {
                return 1;
            }
            return 0;
        }
    };
}
