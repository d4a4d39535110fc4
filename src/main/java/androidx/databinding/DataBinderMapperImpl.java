package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates by name: it merges the mappers of every module
 * whose layouts have bindings (each adds the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenrivan.core.DataBinderMapperImpl());
    addMapper(new com.zenrivan.antivirus.DataBinderMapperImpl());
    addMapper(new com.zenrivan.combination.DataBinderMapperImpl());
    addMapper(new com.zenrivan.mobile.cleaner.DataBinderMapperImpl());
  }
}
