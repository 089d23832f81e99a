package unnamed;

import java.io.Serializable;

/**
 * A community circle: its id, name, description, logo and background, and its kind.
 */
public class CircleBean implements Serializable {
    public long id;
    public long circleId;
    public String name;
    public String desc;
    public String logo;
    public String bgUrl;
    public int type;
}
