// Stand-in for the ML SDK's remote image segmentation interface, served by the vendor's ML module.
package com.huawei.hms.ml.common.imgseg;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

public interface IRemoteImageSegmentationDecoderDelegate extends IInterface {
    int initial(IObjectWrapper context, ImageSegmentationOptionsParcel options) throws RemoteException;

    ImageSegmentationDetectorParcel detect(Bundle bundle, ImageSegmentationDetectorFrameParcel frame,
            ImageSegmentationOptionsParcel options) throws RemoteException;

    int destroy() throws RemoteException;
}
