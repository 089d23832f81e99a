package com.tencent.tauth;

/** Stand-in for the QQ Connect SDK's UiError. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
