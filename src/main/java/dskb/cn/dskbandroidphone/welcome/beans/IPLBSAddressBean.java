/*
 * Plain holder for the city and district strings with read-only getters; either is null when not
 * set.
 */
package dskb.cn.dskbandroidphone.welcome.beans;

import java.io.Serializable;

/**
 * The city and district that the IP location service finds for the device.
 */
public class IPLBSAddressBean implements Serializable {

    public String city;
    public String district;

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
