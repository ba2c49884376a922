/*
 * Abstract binding for the home_cell_header layout that exposes its point text view and holds a
 * HomeViewModel; the concrete subclass in this package implements the setters and the view
 * updates.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.view.main.HomeViewModel;

public abstract class HomeCellHeaderBinding extends ViewDataBinding {
  /**
   * The subclass finds this view by its id and passes it in through the constructor, so callers
   * can reach it directly.
   */
  public final TextView pointText;

  protected HomeViewModel mViewModel;

  protected HomeCellHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pointText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pointText = pointText;
  }

  public abstract void setViewModel(HomeViewModel viewModel);

  public abstract void setItem(CellEvents item);

  public static HomeCellHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeCellHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates home_cell_header under root and returns its binding cast to this type.
    return ViewDataBinding.<HomeCellHeaderBinding>inflateInternal(inflater, R.layout.home_cell_header, root, attachToRoot, component);
  }
}
