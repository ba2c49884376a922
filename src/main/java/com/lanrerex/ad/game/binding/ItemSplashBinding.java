/*
 * Shows the title LiveData of a SplashViewModel in titleText. The title is observed in local field
 * 0; an emission sets 0x1, setViewModel sets 0x2 and invalidateAll sets 0x4, and each then leads
 * to a rebind. Any of the three bits sends executeBindings down the same path. That path
 * re-registers the title LiveData from the current view model, reads its value and writes it to
 * the text view.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.view.splash.SplashViewModel;

public class ItemSplashBinding extends SplashFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout titleFrame;

  @NonNull
  private final TextView titleText;

  private long dirtyFlags = -1L;

  public ItemSplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two tagged views are mapped: the title frame at index 0 and the title text at index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemSplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, used for the title LiveData.
    super(bindingComponent, root, 1);
    this.titleFrame = (FrameLayout) bindings[0];
    this.titleFrame.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    // Sets 0x4 so the first pass registers the title and writes its text.
    invalidateAll();
  }

  private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
    // Only fieldId 0, a change of the title's value, marks 0x1 and asks for a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared under the lock, so a title change during the pass is kept
    // for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LiveData<String> viewModelTitle = null;
    SplashViewModel viewModel = mViewModel;
    String viewModelTitleGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {

      // read viewModel.title
      if (viewModel != null) {
        viewModelTitle = viewModel.getTitle();
      }
      // Done on every pass. A new view model moves the observer to its title, and a null view
      // model drops the observer.
      updateLiveDataRegistration(0, viewModelTitle);

      // read viewModel.title.getValue()
      if (viewModelTitle != null) {
        viewModelTitleGetValue = viewModelTitle.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // With no view model or no title value, null is written, which leaves the text view empty.
      TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
    }
  }

  @Override
  public void setViewModel(@Nullable SplashViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    // 5 is the id that setVariable maps to setViewModel.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((LiveData<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR. The 0x7 mask makes the single path run either way.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 5 is handled; other ids return false.
    if (5 == variableId) {
      setViewModel((SplashViewModel) variable);
      return true;
    }
    return false;
  }
}
