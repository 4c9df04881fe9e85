// Stand-in for the ML SDK's ImageLabelParcel: one label and its confidence.
package com.huawei.hms.ml.common.label;

public class ImageLabelParcel {
    public String text;

    public Float confidence;
}
