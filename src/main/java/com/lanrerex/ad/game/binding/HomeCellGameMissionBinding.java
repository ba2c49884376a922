/*
 * Abstract binding for the home_cell_game_mission layout that carries a HomeViewModel and a
 * position; the concrete subclass in this package binds two mission icons from these two values.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.view.main.HomeViewModel;

public abstract class HomeCellGameMissionBinding extends ViewDataBinding {
  protected HomeViewModel mViewModel;

  /**
   * Boxed, so it may be null; the subclass unboxes null as 0 when it binds images.
   */
  protected Integer mPosition;

  protected HomeCellGameMissionBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(HomeViewModel viewModel);

  public abstract void setPosition(Integer position);

  public static HomeCellGameMissionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeCellGameMissionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates home_cell_game_mission under root and returns its binding cast to this type.
    return ViewDataBinding.<HomeCellGameMissionBinding>inflateInternal(inflater, R.layout.home_cell_game_mission, root, attachToRoot, component);
  }
}
