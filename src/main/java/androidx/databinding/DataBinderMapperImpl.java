package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it hands each layout to the app's mapper and to
 * the recruit module's (the app's mapper also lists it, with the base adapters, as dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lornenex.sporteducation.DataBinderMapperImpl());
    addMapper(new com.alranex.recruit.DataBinderMapperImpl());
  }
}
