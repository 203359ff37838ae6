package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from. It hands every lookup on to the app's own mapper,
 * com.meltavel.user.DataBinderMapperImpl, and through it to the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.meltavel.user.DataBinderMapperImpl());
  }
}
