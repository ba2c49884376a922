/*
 * Declares the data binding for the debug cell layout. It holds a CellEvents and a DebugMenuItem,
 * each with an abstract setter. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.debug_cell_item; the shorter one passes the default binding component. The result is
 * cast to this type, so the binding object created for that layout must supply both setters.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.view.debug.DebugMenuItem;

public abstract class ItemDebugCellBinding extends ViewDataBinding {
  protected CellEvents mCellViewModel;

  /**
   * Set through setDebugViewModel; also nullable.
   */
  protected DebugMenuItem mDebugViewModel;

  /**
   * The local field count is passed straight to ViewDataBinding.
   */
  protected ItemDebugCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDebugCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDebugCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemDebugCellBinding) ViewDataBinding.inflateInternal(inflater, R.layout.debug_cell_item, root, attachToRoot, component);
  }

  public abstract void setCellViewModel(@Nullable CellEvents cellViewModel);

  public abstract void setDebugViewModel(@Nullable DebugMenuItem debugViewModel);
}
