package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.anchor.AnchorInfo;

/** The live module's anchor pieces for other modules, fetched by route ("/LIVE/anchor_detail"). */
public interface AnchorDetailProvider extends IProvider {

    /** An adapter of anchor cards in a two-column grid. */
    BaseQuickAdapter<AnchorInfo, BaseViewHolder> createAnchorAdapter();
}
