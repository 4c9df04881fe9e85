// Stand-in for the account SDK's SignOutReq: a sign-out request as JSON, with no fields.
package com.huawei.hms.support.api.entity.hwid;

public class SignOutReq {
    public String toJson() {
        return "{}";
    }
}
