/*
 * Declares a single callback receiving two typed data values plus an int hash.
 */
package com.galdanex.sports1.common.api;

public interface UpdateDataCallback<T1, T2> {

    void updateData(T1 highPriorityData, T2 updateData, int hash);
}
