package androidx.databinding;

/**
 * The app's merged data-binding mapper, in the form the data-binding compiler generates:
 * DataBindingUtil loads it by this name and it chains the app module's mapper, which lists the
 * library modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zoho.notebook.DataBinderMapperImpl());
    addMapper("com.zoho.notebook.scanner");
  }
}
