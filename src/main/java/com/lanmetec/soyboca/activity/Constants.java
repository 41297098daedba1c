/*
 * Defines TAG, one shared string constant that other classes can reference.
 */
package com.lanmetec.soyboca.activity;

public class Constants {
    public static final String TAG = "SoyBoca";
}
