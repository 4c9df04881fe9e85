// Stand-in for the ML SDK's remote text recognizer interface (AIDL style).
package com.huawei.hms.ml.common.ocr;

import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

public interface IRemoteTextRecognizerDelegate {
    TextParcel detect(Bundle bundle, TextDetectorFrameParcel frame, TextDetectorOptionsParcel options)
            throws RemoteException;

    int initial(IObjectWrapper context, TextDetectorOptionsParcel options) throws RemoteException;

    int unloadModel() throws RemoteException;

    /**
     * Empty in this stub, unlike an AIDL Stub, which has asInterface and answers calls in
     * onTransact.
     */
    abstract class Stub extends Binder implements IRemoteTextRecognizerDelegate {
    }
}
