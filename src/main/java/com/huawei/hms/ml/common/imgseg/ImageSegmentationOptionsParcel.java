/*
 * Carries segmentation settings across a Parcel: the detection mode, whether fine detection is
 * chosen, the scene, an extra Bundle and an update version. All fields are final, so an instance
 * is fixed once it is built, either by the five-argument constructor or from a Parcel.
 * writeToParcel and the Parcel constructor pair tags 1 to 5 with these fields in the same order.
 */
package com.huawei.hms.ml.common.imgseg;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * 图像分割配置选项
 *
 */
public class ImageSegmentationOptionsParcel implements Parcelable {

    public static final Creator<ImageSegmentationOptionsParcel> CREATOR
            = new Creator<ImageSegmentationOptionsParcel>() {
        @Override
        public ImageSegmentationOptionsParcel createFromParcel(Parcel in) {
            return new ImageSegmentationOptionsParcel(in);
        }

        @Override
        public ImageSegmentationOptionsParcel[] newArray(int size) {
            return new ImageSegmentationOptionsParcel[size];
        }
    };

    /**
     * 检测模式
     */
    public final int detectorMode;

    /**
     * 是否启用准确检测
     */
    public final boolean isFineDetection;

    /**
     * 检测场景
     */
    public final int scene;

    /**
     * 附加数据
     */
    public final Bundle bundle;

    /**
     * 更新版本号
     */
    public final int updateVer;

    /**
     * 构造函数
     *
     * @param detectorMode    检测模式
     * @param isFineDetection 准确分割算法选择
     * @param scene           分割场景
     */
    public ImageSegmentationOptionsParcel(int detectorMode, boolean isFineDetection, int scene, Bundle bundle, int updateVer) {
        // The Bundle is stored by reference, so changes the caller makes to it afterwards are
        // visible through this object and in later writes.
        this.detectorMode = detectorMode;
        this.isFineDetection = isFineDetection;
        this.scene = scene;
        this.bundle = bundle;
        this.updateVer = updateVer;
    }

    /**
     * Because the fields are final, each is assigned exactly once here from its tag; tag 2 is read
     * as a boolean to match writeBoolean.
     */
    public ImageSegmentationOptionsParcel(Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        this.detectorMode = reader.readInt(1, 0);
        this.isFineDetection = reader.readBoolean(2, false);
        this.scene = reader.readInt(3, 0);
        this.bundle = reader.readBundle(4, null);
        this.updateVer = reader.readInt(5, 0);
        reader.finish();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int header = writer.beginObjectHeader();
        writer.writeInt(1, this.detectorMode);
        writer.writeBoolean(2, this.isFineDetection);
        writer.writeInt(3, this.scene);
        writer.writeBundle(4, this.bundle, true);
        writer.writeInt(5, this.updateVer);
        writer.finishObjectHeader(header);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
