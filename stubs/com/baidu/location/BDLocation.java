/*
 * Stand-in for the location SDK's BDLocation: one location result, with its source type and, when
 * asked for, the address (city, province and postal code) of the fix.
 */
package com.baidu.location;

import android.location.Address;
import android.location.Location;

/**
 * A location result.
 */
public class BDLocation {
    /**
     * No enabled provider has a fix.
     */
    public static final int TypeNone = 0;

    /**
     * The fix comes from the GPS provider.
     */
    public static final int TypeGpsLocation = 1;

    /**
     * The fix comes from the network or another non-GPS provider.
     */
    public static final int TypeNetWorkLocation = 2;

    /**
     * A fix was found but its address, asked for, could not be resolved.
     */
    public static final int TypeNoAddress = 3;

    private final int locType;

    private final double latitude;

    private final double longitude;

    private final String city;

    private final String province;

    private final String cityCode;

    BDLocation(int locType, Location location, String city, String province, String cityCode) {
        this.locType = locType;
        this.latitude = location == null ? Double.NaN : location.getLatitude();
        this.longitude = location == null ? Double.NaN : location.getLongitude();
        this.city = city;
        this.province = province;
        this.cityCode = cityCode;
    }

    /**
     * Builds a result from a fix of the given type and, if resolved, its address. The city is the
     * locality, or failing that the sub-admin or admin area, as for city-level municipalities.
     */
    static BDLocation of(int locType, Location location, Address address) {
        if (address == null) {
            return new BDLocation(locType, location, null, null, null);
        }
        String city = firstNonEmpty(address.getLocality(), address.getSubAdminArea(), address.getAdminArea());
        if (city == null) {
            return new BDLocation(TypeNoAddress, location, null, null, null);
        }
        String province = firstNonEmpty(address.getAdminArea(), city);
        // The code returned here is the postal code, or "" when there is none. In the location
        // SDK, the city code is the SDK's own code for the city.
        String cityCode = address.getPostalCode() == null ? "" : address.getPostalCode();
        return new BDLocation(locType, location, city, province, cityCode);
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    public int getLocType() {
        return locType;
    }

    /**
     * Returns the WGS84 latitude, or NaN without a fix.
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Returns the WGS84 longitude, or NaN without a fix.
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Returns the city, or null when no address was resolved.
     */
    public String getCity() {
        return city;
    }

    /**
     * Returns the province (admin area), or null when no address was resolved.
     */
    public String getProvince() {
        return province;
    }

    /**
     * Returns the postal code of the address, "" when it has none, or null when no address was
     * resolved.
     */
    public String getCityCode() {
        return cityCode;
    }
}
