package unnamed;

import java.util.List;

/** A feedback report as it is sent: who, the kinds of problem, the text and the uploaded pictures' URLs. */
public class ReportRequest {

    private final long userId;
    private final List<Long> typeIds;
    private final String content;
    private final List<String> images;

    public ReportRequest(long userId, List<Long> typeIds, String content, List<String> images) {
        this.userId = userId;
        this.typeIds = typeIds;
        this.content = content;
        this.images = images;
    }
}
