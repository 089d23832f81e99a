package unnamed;

/**
 * A user's roles in a chat room, each "true" or "false": identityOne a member, identityTwo the
 * room's owner, identityThree a manager (isMember, isOwner, isManager read the same values).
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
