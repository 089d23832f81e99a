package unnamed;

import com.galvarel.app.base.baselib.data.live.data.entity.UserResources;

/** The signed-in user's resources (booked matches ...) as last loaded; null until then. */
public class UserResourceCache {

    public static UserResources userResources;
}
