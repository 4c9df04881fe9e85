// Stand-in for the ML SDK's remote text recognizer factory interface (AIDL style).
package com.huawei.hms.ml.common.ocr;

import android.os.Binder;
import android.os.RemoteException;

public interface IRemoteTextCreator {
    IRemoteTextRecognizerDelegate newRemoteTextRecognizerDelegate() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteTextCreator {
    }
}
