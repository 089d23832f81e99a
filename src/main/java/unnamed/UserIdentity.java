package unnamed;

/**
 * A user's roles in a chat room, each "true" or "false"; the room's chat shows them as the badge of
 * its number: identityOne 1 (房管, the room's admin), identityTwo 2 (超管), identityThree 3 (主播)
 * (isMember, isOwner, isManager read the same values).
 */
public class UserIdentity {

    private String identityOne;
    private String identityTwo;
    private String identityThree;

    public String getIdentityOne() {
        return identityOne;
    }

    public String getIdentityTwo() {
        return identityTwo;
    }

    public String getIdentityThree() {
        return identityThree;
    }

    public String isMember() {
        return identityOne;
    }

    public String isOwner() {
        return identityTwo;
    }

    public String isManager() {
        return identityThree;
    }
}
