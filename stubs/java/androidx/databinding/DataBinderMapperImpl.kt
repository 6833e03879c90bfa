// Stand-in for a class the data-binding compiler generates into every app (this build runs no
// annotation processing): the app-level mapper DataBindingUtil instantiates. It merges the module
// mappers of the tree, found by name when a layout is first looked up, as generated code does for
// feature modules.
package androidx.databinding

class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        addMapper("mlb.atbat.uicomponents")
        addMapper("mlb.atbat.base")
        addMapper("mlb.atbat.core")
        addMapper("com.dalrira.milb")
    }
}
