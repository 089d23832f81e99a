package com.tencent.tauth;

/** Stand-in for the QQ Connect SDK's UiError (never reported here: no QQ request ever fails, it is cancelled). */
public class UiError {
}
