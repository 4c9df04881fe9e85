package com.huawei.smartcampus.core.data

import com.google.gson.annotations.SerializedName

/**
 * Groups the project-list response types. Result defaults to null, so a failed reply carries only
 * resCode and resMsg.
 */
interface QueryProjectListResponse {
    /**
     * 消息体
     * @property resCode String 返回码
     * @property result Result? 项目列表
     * @property resMsg String? 返回错误信息
     */
    data class Body(
        val resCode: String,
        val result: Result? = null,
        val resMsg: String? = null
    )

    /**
     * 项目列表
     * @property count Int 总数
     * @property projectList List<Project> 项目列表
     */
    data class Result(
        val count: Int,
        val projectList: List<Project>
    )

    /**
     * The JSON key "projectName" maps to name; description may be absent.
     */
    data class Project(
        val id: String,
        @SerializedName("projectName")
        val name: String,
        val description: String?
    )
}
