// Stand-in for the vendor SDK's IObjectWrapper: an object handed to a dynamically loaded module.
package com.huawei.hms.feature.dynamic;

public interface IObjectWrapper {
}
