/*
 * Supplies argument-free navigation directions out of CertConfigFragment, each wrapping one
 * navigation-graph action id in ActionOnlyNavDirections for a NavController to follow.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class CertConfigFragmentDirections private constructor() {
  companion object {
    public fun actionCertConfigFragmentToCertFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_certConfigFragment_to_certFragment)

    public fun actionCertConfigFragmentToCertInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_certConfigFragment_to_certInfoFragment)
  }
}
