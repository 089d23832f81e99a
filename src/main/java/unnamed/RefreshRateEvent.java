package unnamed;

/** A tick of one of the refresh timers ("KEY_TimeToRefreshScoreData", "KEY_REFRESH_RATE_30S" ...): lists reload on it. */
public class RefreshRateEvent {
}
