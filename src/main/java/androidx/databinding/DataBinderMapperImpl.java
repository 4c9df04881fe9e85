/*
 * Wraps the app module's own mapper as the single entry of a merged mapper, so every binding
 * lookup starts there.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it starts at the app's mapper, whose
 * collectDependencies() brings in the module and library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.huawei.smartcampus.hlinkapp.DataBinderMapperImpl());
    }
}
