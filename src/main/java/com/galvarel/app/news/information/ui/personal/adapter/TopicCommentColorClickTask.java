/*
 * Runnable that finishes a comment option click. It resets the owning listener's reason view to
 * the normal skin color, then reports the click to the item click listener using that listener's
 * adapter and stored position.
 */
package com.galvarel.app.news.information.ui.personal.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.baselib.R;

import unnamed.SkinColorUtils;

class TopicCommentColorClickTask implements Runnable {
   final TopicCommentReasonClickListener outer;
   final BaseQuickAdapter.OnItemClickListener listener;
   final View view;

   TopicCommentColorClickTask(TopicCommentReasonClickListener outer, BaseQuickAdapter.OnItemClickListener listener, View view) {
      this.outer = outer;
      this.listener = listener;
      this.view = view;
   }

   @Override
   public void run() {
      // Restore the reason text color, then forward the click to the item listener
      TopicCommentReasonClickListener clickListener = this.outer;
      clickListener.reasonView.setTextColor(SkinColorUtils.getColor(clickListener.reasonView.getContext(), R.color.skin_505B71_ccffffff));
      // The position is the one the owning listener captured when the row was bound, not a fresh
      // lookup.
      this.listener.onItemClick(this.outer.adapter, this.view, this.outer.position);
   }
}
