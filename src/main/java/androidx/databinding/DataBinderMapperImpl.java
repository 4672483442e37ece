package androidx.databinding;

/**
 * The app's root mapper, which the data-binding processor writes for each app: DataBindingUtil
 * finds the app's bindings (ir.dalrotor.DataBinderMapperImpl) through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ir.dalrotor.DataBinderMapperImpl());
  }
}
