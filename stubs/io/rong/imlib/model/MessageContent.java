package io.rong.imlib.model;

/** Stand-in for RongCloud IMLib's MessageContent: the base of every message body. */
public abstract class MessageContent {
}
