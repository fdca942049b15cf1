/*
 * Stands in for the class that the data-binding compiler generates in each app build (no artifact
 * serves it): DataBindingUtil looks up androidx.databinding.DataBinderMapperImpl, which hands every
 * lookup to the app's own mapper, com.dranemex.eduvideo.DataBinderMapperImpl, and its dependencies.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dranemex.eduvideo.DataBinderMapperImpl());
    }
}
