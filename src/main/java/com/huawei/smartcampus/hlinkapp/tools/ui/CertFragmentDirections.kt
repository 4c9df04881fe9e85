/*
 * Supplies the three argument-free directions out of CertFragment, to the tools, cert config and
 * cert info destinations. Each call builds a fresh ActionOnlyNavDirections around a generated
 * action id, so callers pass the result straight to NavController.navigate.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class CertFragmentDirections private constructor() {
  companion object {
    public fun actionCertFragmentToToolsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_certFragment_to_toolsFragment)

    public fun actionCertFragmentToCertConfigFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_certFragment_to_certConfigFragment)

    public fun actionCertFragmentToCertInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_certFragment_to_certInfoFragment)
  }
}
