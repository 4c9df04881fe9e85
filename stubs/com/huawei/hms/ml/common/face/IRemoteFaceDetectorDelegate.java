// Stand-in for the ML SDK's remote face detector interface, served by the vendor's ML module.
package com.huawei.hms.ml.common.face;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

import java.util.List;

public interface IRemoteFaceDetectorDelegate extends IInterface {
    int initialize(IObjectWrapper context, FaceDetectorOptionsParcel options) throws RemoteException;

    List<FaceParcel> detect(Bundle bundle, FaceFrameParcel frame, FaceDetectorOptionsParcel options)
            throws RemoteException;

    void destroy() throws RemoteException;
}
