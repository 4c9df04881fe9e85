/*
 * Binder stub that hands each caller the single shared RemoteTextRecognizer as its recognizer
 * delegate and also keeps that reference in a field.
 */
package com.huawei.hms.mlkit.ocr;

import com.huawei.hms.ml.common.ocr.IRemoteTextCreator;
import com.huawei.hms.ml.common.ocr.IRemoteTextRecognizerDelegate;

/**
 * OCR Creator
 */
public class Creator extends IRemoteTextCreator.Stub {
    IRemoteTextRecognizerDelegate remoteTextRecognizerDelegate = null;

    @Override
    public IRemoteTextRecognizerDelegate newRemoteTextRecognizerDelegate() {
        remoteTextRecognizerDelegate = RemoteTextRecognizer.getInstance();
        return remoteTextRecognizerDelegate;
    }
}
