package com.galvarel.app.base.common.base;

/**
 * The base of the match library's data pages that refresh themselves (pull to refresh and their own refresh timers):
 * a refreshable fragment; each page drives its own interval in onResume / onPause.
 */
public abstract class BaseRefreshIntervalFragment extends BaseRefreshFragment {
}
