/*
 * Provides argument-free directions out of the cert info screen to the cert, tools and detail
 * destinations. Each call wraps one action id in ActionOnlyNavDirections.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class DdcCertInfoFragmentDirections private constructor() {
  companion object {
    public fun actionCertInfoFragmentToCertFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_certInfoFragment_to_certFragment)

    public fun actionCertInfoFragmentToToolsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_certInfoFragment_to_toolsFragment)

    /**
     * The detail screen reads its certificate from the shared view model, not from navigation
     * arguments, so this action carries none.
     */
    public fun actionCertInfoFragmentToCertInfoDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_certInfoFragment_to_certInfoDetailFragment)
  }
}
