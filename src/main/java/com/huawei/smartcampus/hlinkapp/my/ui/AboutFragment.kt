/*
 * Inflates the about page and passes it the build's version name through data binding; the page
 * has nothing else to set.
 */
package com.huawei.smartcampus.hlinkapp.my.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.huawei.smartcampus.hlinkapp.BuildConfig
import com.huawei.smartcampus.hlinkapp.databinding.FragmentAboutBinding

/**
 * Shows the app's name and version.
 */
class AboutFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentAboutBinding.inflate(inflater, container, false)
        // VERSION_NAME is a constant fixed when the app is built, so the shown version changes
        // only with a new build.
        binding.setVersionName(BuildConfig.VERSION_NAME)
        return binding.root
    }
}
