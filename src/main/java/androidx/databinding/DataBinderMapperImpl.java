package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it merges the app module's mapper, which
 * brings in its own dependencies (the base adapters and the library's mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new eu.velromex.driver.DataBinderMapperImpl());
  }
}
