package com.galvarel.app.base.common.data.bean;

/** The IM sign-in of the current user: the token the IM client connects with. */
public class UserAuth {

    private String rongToken;

    public UserAuth(String rongToken) {
        this.rongToken = rongToken;
    }

    public String getRongToken() {
        return rongToken;
    }
}
