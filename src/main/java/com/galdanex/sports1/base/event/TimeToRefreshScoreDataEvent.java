/*
 * Empty class with no members; instances carry no data.
 */
package com.galdanex.sports1.base.event;

public class TimeToRefreshScoreDataEvent {
}
