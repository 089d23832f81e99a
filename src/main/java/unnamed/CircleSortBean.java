package unnamed;

import java.io.Serializable;

/**
 * Which posts of a circle to list: all or only the best ("0"/"1"), sorted by newest post or newest
 * reply.
 */
public class CircleSortBean implements Serializable {

    private long circleId;
    private String recommendStatus;
    private String sort;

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

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
