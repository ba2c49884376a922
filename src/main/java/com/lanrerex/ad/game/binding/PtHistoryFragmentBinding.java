/*
 * Holds a PointHistoryViewModel for a subclass to bind and returns the stored model through
 * getViewModel. setViewModel is left abstract, and the static methods inflate the fragment's
 * layout under a given parent.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.view.detail.pthistory.PointHistoryViewModel;

/**
 * Binding for pt_history_fragment. list is exposed so the caller can set up its adapter.
 */
public abstract class PtHistoryFragmentBinding extends ViewDataBinding {
  public final RecyclerView list;

  protected PointHistoryViewModel mViewModel;

  protected PtHistoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor's recyclerView argument becomes the public list field.
    this.list = recyclerView;
  }

  public abstract void setViewModel(PointHistoryViewModel viewModel);

  public PointHistoryViewModel getViewModel() {
    // Returns null until a subclass's setViewModel has stored a model.
    return mViewModel;
  }

  public static PtHistoryFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PtHistoryFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates pt_history_fragment under root, attaching it only when attachToRoot is true, and
    // returns its binding cast to this type.
    return ViewDataBinding.<PtHistoryFragmentBinding>inflateInternal(inflater, R.layout.pt_history_fragment, root, attachToRoot, component);
  }
}
