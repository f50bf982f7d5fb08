/* Stand-in for Baidu's location listener (com.baidu.location.BDAbstractLocationListener): told each location fix
   that LocationClient reports. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
