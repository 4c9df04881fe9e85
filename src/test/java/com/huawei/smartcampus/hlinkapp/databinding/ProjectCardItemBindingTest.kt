package com.huawei.smartcampus.hlinkapp.databinding

import android.view.LayoutInflater
import com.huawei.smartcampus.core.data.Project
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.ProjectClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProjectCardItemBindingTest {
    @Test
    fun bindingShowsTheProjectNameAndHandsTheProjectToTheDownloadClick() {
        val context = RuntimeEnvironment.getApplication()
        context.setTheme(R.style.AppTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.project_card_item, null, false)
        val binding = ProjectCardItemBindingImpl(null, view)
        val project = Project("rent", "p1", "North campus", null)
        var downloaded: Project? = null
        binding.setClickListener(ProjectClickListener({}, { downloaded = it }))
        binding.setProject(project)
        binding.executePendingBindings()

        assertEquals("North campus", binding.projectTitle.text.toString())
        binding.projectDownload.performClick()
        assertSame(project, downloaded)
    }
}
