/*
 * Reads the cached selection list on a worker thread and has the presenter compare it with the
 * expand adapter's data. Then, on the UI thread, it gives the list to the presenter and the drag
 * adapter and redraws the expand adapter.
 */
package com.galvarel.app.news.information

import com.galvarel.app.base.baselib.api.HotScheduleManager
import com.galvarel.app.base.baselib.widget.drag.MatchLib
import unnamed.ThreadTask

class MatchLibLoadTask(
    private val fragment: MatchLibFragment
) : ThreadTask<String, List<MatchLib>>("") {
    override fun doInThread(input: String?): List<MatchLib> {
        val allSelectList = HotScheduleManager.getSelectCacheList()
        fragment.mPresenter?.compareData(fragment.expandAdapter?.getData(), allSelectList)
        return allSelectList
    }

    override fun doInUIThread(list: List<MatchLib>) {
        // The presenter and both adapters must be set on the fragment before this runs, because
        // each is dereferenced with !!.
        fragment.mPresenter!!.updateOriginFollow(list)
        fragment.dragAdapter!!.setNewData(list)
        fragment.expandAdapter!!.notifyDataSetChanged()
    }

}
