/*
 * Holds the single argument-free action from DdcCertInfoDetailFragment back to the cert info
 * screen, used by that fragment's toolbar button.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class DdcCertInfoDetailFragmentDirections private constructor() {
  companion object {
    public fun actionCertInfoDetailFragmentToCertInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_certInfoDetailFragment_to_certInfoFragment)
  }
}
