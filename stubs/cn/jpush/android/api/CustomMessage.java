package cn.jpush.android.api;

/** Stand-in for JPush's CustomMessage: a custom (pass-through) message. */
public class CustomMessage {
}
