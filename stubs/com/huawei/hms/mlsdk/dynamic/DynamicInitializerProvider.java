// Stand-in for the ML SDK's DynamicInitializerProvider. The vendor's ML module cannot be loaded
package com.huawei.hms.mlsdk.dynamic;

// here, so there is no delegate: callers take their "module not available" path.
import android.content.Context;
import android.os.IInterface;

public final class DynamicInitializerProvider implements IInitializer {
    private static final DynamicInitializerProvider INSTANCE = new DynamicInitializerProvider();

    private Context context;

    private DynamicInitializerProvider() {
    }

    public static IInitializer getInstance() {
        return INSTANCE;
    }

    public static IInitializer getInitializer() {
        return INSTANCE;
    }

    @Override
    public synchronized void initial(Context context) {
        this.context = context;
    }

    @Override
    public IInterface getDynamicDelegate() {
        return null;
    }

    @Override
    public synchronized Context getDynamicContext() {
        return context;
    }

    @Override
    public synchronized void release() {
        context = null;
    }
}
