/*
 * Abstract base for the buy info list layout. It keeps the RecyclerView and the GoodsListViewModel
 * for its subclass and offers static inflate methods. Both inflate overloads call
 * ViewDataBinding.inflateInternal with the fixed layout id, and the shorter one supplies
 * DataBindingUtil's default component.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.view.detail.gamelist.GoodsListViewModel;

/**
 * Base binding for R.layout.buy_info_list_fragment. It exposes the list's RecyclerView as a final
 * field, so callers reach it without a view lookup.
 */
public abstract class BuyInfoListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * Protected so the subclass's setViewModel can store the model and read it when binding; null
   * until that call.
   */
  protected GoodsListViewModel mViewModel;

  protected BuyInfoListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once from the views the subclass mapped out of the layout; it is never reassigned.
    this.list = recyclerView;
  }

  @NonNull
  public static BuyInfoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless the app installed one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that lets the caller pass a component explicitly; the component may be null.
   */
  @NonNull
  @Deprecated
  public static BuyInfoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if buy_info_list_fragment inflates to a binding that does
    // not extend BuyInfoListFragmentBinding.
    return (BuyInfoListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.buy_info_list_fragment, root, attachToRoot, component);
  }

  public abstract void setViewModel(@Nullable GoodsListViewModel viewModel);
}
