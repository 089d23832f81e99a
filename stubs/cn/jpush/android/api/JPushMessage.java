package cn.jpush.android.api;

/** Stand-in for JPush's JPushMessage: the result of an alias or tag operation. */
public class JPushMessage {
}
