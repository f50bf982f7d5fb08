/* Stand-in for Baidu's location options (com.baidu.location.LocationClientOption). Only "need address" changes what
   the stand-in LocationClient reports (without it a fix carries no address parts); it has no GPS and no geocoder
   versions to choose between. */
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;
    boolean openGps;
    boolean needNewVersionRgc;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setNeedNewVersionRgc(boolean needNewVersionRgc) {
        this.needNewVersionRgc = needNewVersionRgc;
    }
}
