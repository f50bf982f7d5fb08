/* Stand-in for Baidu's location fix (com.baidu.location.BDLocation): the address parts of a fix, as LocationClient
   reads them from its setting; a part that isn't known is null. */
package com.baidu.location;

public class BDLocation {
    String addrStr;
    String country;
    String province;
    String city;
    String district;
    String street;
    String adCode;
    String town;

    BDLocation() {
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getTown() {
        return town;
    }
}
