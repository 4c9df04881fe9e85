/*
 * Stand-in for the location SDK's BDAbstractLocationListener: the callback LocationClient hands
 * each location result to.
 */
package com.baidu.location;

/**
 * Receives location results on the main thread.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
