/*
 * Holds the id of a deleted item together with a sender hash; both are set once in the constructor
 * and only read afterwards.
 */
package com.galvarel.app.base.information.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeleteEvent implements Serializable {
    private String id;
    private int senderHash;

    public DeleteEvent(int senderHash, String id) {
        this.senderHash = senderHash;
        this.id = id;
    }

    public String getId() {
        return id;
    }
    public int getSenderHash() {
        return senderHash;
    }
}
