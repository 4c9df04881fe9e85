package com.huawei.smartcampus.hlinkapp;

/**
 * Marker class used by data binding.
 */
public class DataBindingTriggerClass {
}
