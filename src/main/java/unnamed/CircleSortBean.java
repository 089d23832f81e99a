package unnamed;

import java.io.Serializable;

/**
 * Which posts of a circle to list: all or only the best ("0"/"1"), sorted by newest post or newest
 * reply.
 */
public class CircleSortBean implements Serializable {

    private final long circleId;
    private final String recommendStatus;
    private final String sort;

    public CircleSortBean(long circleId, String recommendStatus, String sort) {
        this.circleId = circleId;
        this.recommendStatus = recommendStatus;
        this.sort = sort;
    }

    public long getCircleId() {
        return circleId;
    }

    public String getRecommendStatus() {
        return recommendStatus;
    }

    public String getSort() {
        return sort;
    }
}
