/*
 * Abstract binding for the splash screen that holds a SplashViewModel; its static inflate methods
 * create the concrete binding from splash_fragment, and a subclass implements setViewModel().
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
import com.lanrerex.ad.game.view.splash.SplashViewModel;

public abstract class SplashFragmentBinding extends ViewDataBinding {
  protected SplashViewModel mViewModel;

  protected SplashFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Passes DataBindingUtil's default component to the overload below. root may be null, and
   * attachToRoot decides whether the inflated view is added to it.
   */
  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if splash_fragment ever inflates to a binding that does
    // not extend SplashFragmentBinding.
    return (SplashFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.splash_fragment, root, attachToRoot, component);
  }

  public abstract void setViewModel(@Nullable SplashViewModel viewModel);
}
