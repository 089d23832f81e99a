package unnamed;

import java.util.List;

public class CommentPage {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
