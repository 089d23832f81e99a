/*
 * Drives LoadMoreVM with a load() that hands the next queued page straight to the scope callback,
 * so each load that reaches load() takes exactly one page from the queue, in order. The match
 * AnchorConverter is initialised before each test, and the published results show which anchors it
 * leaves out: those flagged hidden, null entries, and ids it saw hidden on an earlier page. The
 * tests also check how the page number and the end-of-list result follow totalPage, and how
 * disabling and resetting the converter changes what is left out.
 */
package com.galvarel.app.base.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.common.data.bean.ResponseListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AnchorConverter;
import unnamed.ApiResult;

/** Paged anchor lists: pages go to refreshData / loadMoreData, hidden anchors are left out by AnchorConverter. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreVMTest {

    /**
     * Pages queued by a test, consumed front first by load().
     */
    private final List<ResponseListBean<AnchorInfo>> pages = new ArrayList<>();
    private LoadMoreVM<AnchorInfo> vm;

    @Before
    public void setUp() {
        // Initialised before the view model is built, so every page the tests deliver passes
        // through the match converter.
        AnchorConverter.MatchAnchorConverter.initialize();
        vm = new LoadMoreVM<AnchorInfo>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void load() {
                // remove(0) would throw on an empty queue, so each test queues exactly as many
                // pages as it expects load() to be called.
                getScopeCallback().onSuccess(pages.remove(0));
            }
        };
    }

    /**
     * From the results below, an isHide of "1" is left out, while "0" and null are kept.
     */
    private static AnchorInfo anchor(String id, String isHide) {
        AnchorInfo a = new AnchorInfo();
        a.setAnchorId(id);
        a.setIsHide(isHide);
        return a;
    }

    /**
     * The items are copied into an ArrayList, which, unlike the fixed-size list from
     * Arrays.asList, allows elements to be removed.
     */
    private static ResponseListBean<AnchorInfo> page(int totalPage, AnchorInfo... items) {
        ResponseListBean<AnchorInfo> bean = new ResponseListBean<>();
        bean.list = new ArrayList<>(Arrays.asList(items));
        bean.totalPage = totalPage;
        return bean;
    }

    /**
     * Joins the ids with spaces and trims the trailing one: anchors 1 and 3 give "1 3".
     */
    private static String ids(ApiResult<List<AnchorInfo>> result) {
        StringBuilder sb = new StringBuilder();
        for (AnchorInfo a : result.getData()) sb.append(a.getAnchorId()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void pagesLeaveOutHiddenAnchorsUntilTheLastPage() {
        // First of two pages: 1 is kept, 2 is hidden, the null is dropped, and 3 has no flag,
        // which gives "1 3".
        pages.add(page(2, anchor("1", "0"), anchor("2", "1"), null, anchor("3", null)));
        pages.add(page(2, anchor("2", null), anchor("4", "0")));

        vm.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 3", ids(vm.refreshData.getValue()));

        // anchor 2 was seen hidden, so it stays out although this page carries no flag for it
        vm.loadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", ids(vm.loadMoreData.getValue()));
        // After a refresh and one loadMore over totalPage 2, the page number is expected to be 3.
        assertEquals(3, vm.getPageNum());

        vm.loadMore();
        // The third loadMore goes past totalPage with no page queued, so it must end the list with
        // code Integer.MAX_VALUE and null data without calling load().
        assertEquals(Integer.MAX_VALUE, vm.loadMoreData.getValue().getCode());
        assertNull(vm.loadMoreData.getValue().getData());
    }

    @Test
    public void disabledConverterPassesListsOnUntilReset() {
        // While disabled, the converter lets anchor 1 through even though it is flagged hidden.
        AnchorConverter.matchConverter.setEnabled(false);
        pages.add(page(1, anchor("1", "1")));
        vm.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ids(vm.refreshData.getValue()));

        // login or logout resets the converter, which then leaves hidden anchors out again
        AnchorConverter.matchConverter.reset();
        pages.add(page(1, anchor("1", "1"), anchor("2", "0")));
        vm.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        // After reset, anchor 1, flagged "1", is left out again, and anchor 2, flagged "0",
        // remains.
        assertEquals("2", ids(vm.refreshData.getValue()));
    }
}
