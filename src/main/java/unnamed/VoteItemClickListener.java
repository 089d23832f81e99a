package unnamed;

import com.galvarel.app.base.common.data.bean.VoteItem;
import com.galvarel.app.base.information.widget.VoteLayout;

/** Told which option of a vote was tapped; T is the vote or the post that holds it. */
public interface VoteItemClickListener<T> {

    void onVoteItemClick(VoteLayout voteLayout, T data, VoteItem item);

    default void onItemClick(VoteLayout voteLayout, T data, VoteItem item) {
        onVoteItemClick(voteLayout, data, item);
    }
}
