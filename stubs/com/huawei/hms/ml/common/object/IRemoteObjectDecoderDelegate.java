// Stand-in for the ML SDK's remote object detector interface, served by the vendor's ML module.
package com.huawei.hms.ml.common.object;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

import java.util.List;

public interface IRemoteObjectDecoderDelegate extends IInterface {
    int initial(IObjectWrapper context, ObjectDetectorOptionsParcel options) throws RemoteException;

    List<ObjectDetectorParcel> detect(Bundle bundle, ObjectDetectorFrameParcel frame,
            ObjectDetectorOptionsParcel options) throws RemoteException;

    int destroy() throws RemoteException;
}
