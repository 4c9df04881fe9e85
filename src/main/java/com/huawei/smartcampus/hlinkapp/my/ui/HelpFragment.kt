/*
 * Inflates the help layout without attaching it, because the fragment manager adds the returned
 * root; the page has no logic or state.
 */
package com.huawei.smartcampus.hlinkapp.my.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.huawei.smartcampus.hlinkapp.databinding.FragmentHelpBinding

/**
 * Shows the help page.
 */
class HelpFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentHelpBinding.inflate(inflater, container, false).root
}
