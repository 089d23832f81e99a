/*
 * Empty holder class with no fields or methods.
 */
package com.galdanex.sports1.base;

public class LiveEventBusKey {
}
