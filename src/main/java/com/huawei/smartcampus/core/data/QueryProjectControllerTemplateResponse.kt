package com.huawei.smartcampus.core.data

/**
 * Groups the controller-template response types. Outputs exist only when result is non-null;
 * controllers is a var, so holders of this object can replace the list.
 */
interface QueryProjectControllerTemplateResponse {
    /**
     * 消息体
     * @property resCode String 返回码
     * @property resMsg String? 返回错误信息
     * @property result Outputs? 模板
     */
    data class Body(
        val resCode: String,
        val resMsg: String?,
        val result: Outputs?
    )

    /**
     * 模板
     * @property count Int 总数
     * @property controllers List<ControllerTemplate>? 模板列表
     */
    data class Outputs(
        val count: Int,
        var controllers: List<ControllerTemplate>?
    )
}
