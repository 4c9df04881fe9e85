package com.huawei.smartcampus.common;

/**
 * BR.
 */
public class BR {
    /**
     * The constant _all.
     */
    public static final int _all = 0;

    /**
     * The constant certificate.
     */
    public static final int certificate = 1;

    /**
     * The constant certinfo.
     */
    public static final int certinfo = 2;

    /**
     * The constant city.
     */
    public static final int city = 3;

    /**
     * The constant cityClick.
     */
    public static final int cityClick = 4;

    /**
     * The constant clickListener.
     */
    public static final int clickListener = 5;

    /**
     * The constant controlBindingFragment.
     */
    public static final int controlBindingFragment = 6;

    /**
     * The constant controllerTemplate.
     */
    public static final int controllerTemplate = 7;

    /**
     * The constant device.
     */
    public static final int device = 8;

    /**
     * The constant edgeGatewayFragment.
     */
    public static final int edgeGatewayFragment = 9;

    /**
     * The constant filesize.
     */
    public static final int filesize = 10;

    /**
     * The constant firmware.
     */
    public static final int firmware = 11;

    /**
     * The constant firmwareinfo.
     */
    public static final int firmwareinfo = 12;

    /**
     * The constant gpsCity.
     */
    public static final int gpsCity = 13;

    /**
     * The constant gpsCityClick.
     */
    public static final int gpsCityClick = 14;

    /**
     * The constant hotCity.
     */
    public static final int hotCity = 15;

    /**
     * The constant hotCityClick.
     */
    public static final int hotCityClick = 16;

    /**
     * The constant lampStatusFragment.
     */
    public static final int lampStatusFragment = 17;

    /**
     * The constant loadingCaption.
     */
    public static final int loadingCaption = 18;

    /**
     * The constant log.
     */
    public static final int log = 19;

    /**
     * The constant networkFragment.
     */
    public static final int networkFragment = 20;

    /**
     * The constant peopleInfo.
     */
    public static final int peopleInfo = 21;

    /**
     * The constant point.
     */
    public static final int point = 22;

    /**
     * The constant position.
     */
    public static final int position = 23;

    /**
     * The constant project.
     */
    public static final int project = 24;

    /**
     * The constant serverAddress.
     */
    public static final int serverAddress = 25;

    /**
     * The constant versionName.
     */
    public static final int versionName = 26;

    /**
     * The constant viewModel.
     */
    public static final int viewModel = 27;

    /**
     * The constant vm.
     */
    public static final int vm = 28;
}
