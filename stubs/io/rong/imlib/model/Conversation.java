package io.rong.imlib.model;

/** Stand-in for RongCloud IMLib's Conversation (its conversation types). */
public class Conversation {
    public enum ConversationType {
        CHATROOM
    }
}
