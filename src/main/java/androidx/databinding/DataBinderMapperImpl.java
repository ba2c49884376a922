/*
 * Hands data binding one merged mapper that delegates layout lookups to the app's
 * LayoutBinderMapper.
 */
package androidx.databinding;

/** DataBindingUtil creates this class by name; the data binding compiler would generate it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lanrerex.ad.game.LayoutBinderMapper());
    }
}
