/*
 * Gives a project card layout two callbacks, one for the card and one for its download control,
 * and each passes the Project to the caller.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import com.huawei.smartcampus.core.data.Project

class ProjectClickListener(
    val clickListener: (Project) -> Unit,
    val downLoadClickListener: (Project) -> Unit
) {
    fun onClick(project: Project) {
        clickListener(project)
    }

    fun onDownLoadClick(project: Project) {
        downLoadClickListener(project)
    }
}
