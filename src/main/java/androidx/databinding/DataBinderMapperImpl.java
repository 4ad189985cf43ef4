package androidx.databinding;

import android.view.View;

/**
 * The application's mapper that DataBindingUtil looks up. It hands every layout to the mapper of
 * the module that owns it, here only co.kr.braterex.toptv.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private final DataBinderMapper appMapper = new co.kr.braterex.toptv.DataBinderMapperImpl();

  DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    return appMapper.getDataBinder(bindingComponent, view, layoutId);
  }
}
