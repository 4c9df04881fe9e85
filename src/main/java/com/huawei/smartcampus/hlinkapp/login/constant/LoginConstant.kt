/*
 * Holds login settings and keys: a client ID, the ID token issuer URL, a navigation extra key and
 * two sign-in request codes.
 */
package com.huawei.smartcampus.hlinkapp.login.constant

object LoginConstant {

    /**
     * ClientId.
     */
    const val CLIENT_ID = "YOUR_CLIENT_ID"

    /**
     * ID Token Issue url.
     */
    const val ID_TOKEN_ISSUE = "https://accounts.huawei.com"

    const val LOGIN_NAV_DESTINATION = "login_nav_destination"

    const val REQUEST_SIGN_IN_LOGIN = 1002

    const val REQUEST_SIGN_IN_LOGIN_CODE = 1003
}
