/*
 * Clamps paging input against Constant limits and exposes it through destructuring as val (number,
 * size) = pageInfo.
 */
package com.huawei.smartcampus.hlinkapp.repository

import com.huawei.smartcampus.core.Constant

/**
 * 查询分页参数
 *
 * @param _pageSize 每页资源个数，取值范围(0-1000]，默认为12
 * @param _pageNumber 页数，大于0，默认为1
 */
class PageInfo(
    _pageNumber: Int,
    _pageSize: Int
) {
    /**
     * Sizes below 1 take the default, and sizes above MAX_PAGE_SIZE are capped to it.
     */
    private val pageSize: Int = when {
        _pageSize < 1 -> Constant.DEFAULT_PAGE_SIZE
        _pageSize > Constant.MAX_PAGE_SIZE -> Constant.MAX_PAGE_SIZE
        else -> _pageSize
    }

    private val pageNumber: Int = when {
        _pageNumber < 1 -> Constant.DEFAULT_PAGE_NO
        else -> _pageNumber
    }

    operator fun component1(): Int = pageNumber

    operator fun component2(): Int = pageSize
}
