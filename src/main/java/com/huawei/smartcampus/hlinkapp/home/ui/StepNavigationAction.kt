package com.huawei.smartcampus.hlinkapp.home.ui

import androidx.appcompat.widget.Toolbar

import com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerConfigViewModel

/**
 * Interface to trigger step by step navigation to next step or previous step
 */
interface StepNavigationAction {

    /**
     * Toolbar of the step navigation host
     */
    val toolbar: Toolbar

    /**
     * Controller Config View Model
     */
    val viewModel: ControllerConfigViewModel

    /**
     * Navigation action to be done to access the next page
     */
    fun nextStep(resId: Int)

    /**
     * Navigation action to be done to access the previous page
     */
    fun previousStep(resId: Int)

    /**
     * Register the action to be invoked on the selection of menu item
     */
    fun registerMenuItemAction(menuItemId: Int, menuItemAction: MenuItemAction)

}
