/*
 * Binds a home list cell that shows two missions side by side: the one at the bound position and
 * the one after it. Position and HomeViewModel are plain variables that set dirty bits, and the
 * view model's home-data LiveData is observed in local field 0. executeBindings recomputes the
 * four frames' visibility from the view model's per-position queries and reloads both mission
 * icons from the current home data. Taps on the left and right frames go through onItemClick to
 * onFrameClick.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;
import com.lanrerex.ad.game.data.vo.HomeVo;
import com.lanrerex.ad.game.view.main.HomeImageBindingsKt;
import com.lanrerex.ad.game.view.main.HomeViewModel;

public class ItemHomeBinding extends HomeCellSimpleMissionBinding implements ClickListenerAdapter.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @Nullable
  private final View.OnClickListener mCallback1;

  @Nullable
  private final View.OnClickListener mCallback2;

  @NonNull
  private final FrameLayout leftFrame;

  @NonNull
  private final FrameLayout rightFrame;

  @NonNull
  private final FrameLayout centerFrame;

  @NonNull
  private final FrameLayout bottomFrame;

  @NonNull
  private final ConstraintLayout constraintLayout;

  @NonNull
  private final ImageView leftImage;

  @NonNull
  private final ImageView rightImage;

  /**
   * Bit map: 0x1 home data emitted, 0x2 new position, 0x4 new view model, 0x8 full invalidation.
   * Accessed under synchronized(this). The -1 start is replaced with 0x8 by the constructor's
   * invalidateAll.
   */
  private long dirtyFlags = -1L;

  public ItemHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the number of tagged views mapped, indexed 0 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot: the home-data LiveData.
    super(bindingComponent, root, 1);
    this.constraintLayout = (ConstraintLayout) bindings[0];
    this.constraintLayout.setTag(null);
    this.leftFrame = (FrameLayout) bindings[1];
    this.leftFrame.setTag(null);
    this.leftImage = (ImageView) bindings[2];
    this.leftImage.setTag(null);
    this.centerFrame = (FrameLayout) bindings[3];
    this.centerFrame.setTag(null);
    this.rightFrame = (FrameLayout) bindings[4];
    this.rightFrame.setTag(null);
    this.rightImage = (ImageView) bindings[5];
    this.rightImage.setTag(null);
    this.bottomFrame = (FrameLayout) bindings[6];
    this.bottomFrame.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListenerAdapter(this, 1);
    // The ids passed here come back as sourceId in onItemClick: 1 for leftFrame's listener, 2 for
    // rightFrame's.
    mCallback2 = new ClickListenerAdapter(this, 2);
    // Sets only 0x8, so the first pass attaches the listeners, computes visibility and loads both
    // icons.
    invalidateAll();
  }

  /**
   * Only fieldId 0 counts as a change of the LiveData's value. It marks 0x1 so the next pass
   * reloads the icons.
   */
  private boolean onChangeViewModelLive(LiveData<HomeVo> ViewModelLive, int fieldId) {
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
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // A null position unboxes to 0 below, so visibility and icons are then computed for position
    // 0.
    Integer position = mPosition;
    HomeViewModel viewModel = mViewModel;

    HomeVo viewModelLiveGetValue = null;

    LiveData<HomeVo> viewModelLive = null;

    int positionInt = 0;

    int leftFrameVisibility = 0;

    int centerFrameVisibility = 0;

    int rightFrameVisibility = 0;

    int bottomFrameVisibility = 0;
    // 0xf: any of the four bits starts the read phase.
    if ((dirtyFlags & 0xfL) != 0) {

      // read position
      positionInt = ViewDataBinding.safeUnbox(position);

      // read viewModel != null
      boolean viewModelNotNull = (viewModel) != (null);

      // read viewModel.getHomeData()
      if (viewModelNotNull) {
        viewModelLive = viewModel.getHomeData();
      }
      // Runs on every pass that reaches it. It moves the observer to the current view model's home
      // data, or drops it when there is no view model.
      updateLiveDataRegistration(0, viewModelLive);

      // 0xe leaves out 0x1, so a home-data emission alone keeps the current visibility; only a new
      // position, a new view model or a full invalidation recomputes it.
      if ((dirtyFlags & 0xeL) != 0) {
        // For example, at position 4 the left and center frames query position 4, and the right
        // and bottom frames query position 5.
        int nextPosition = positionInt + 1;
        // read viewModel.isExtendMissionList(pos)
        boolean viewModelIsExtendMissionList = viewModelNotNull ? viewModel.isExtendMissionList(positionInt) : false;
        // read viewModel.isMissionLoading(pos)
        boolean viewModelIsMissionLoading = viewModelNotNull ? viewModel.isMissionLoading(positionInt) : false;
        if ((dirtyFlags & 0xeL) != 0) {
          dirtyFlags |= viewModelIsExtendMissionList
              ? 0x200L
              : 0x100L;
        }
        if ((dirtyFlags & 0xeL) != 0) {
          dirtyFlags |= viewModelIsMissionLoading
              ? 0x800L
              : 0x400L;
        }
        // read viewModel.isMissionLoading(pos + 1)
        boolean viewModelIsMissionLoadingNext = viewModelNotNull ? viewModel.isMissionLoading(nextPosition) : false;
        // read viewModel.isExtendMissionList(pos + 1)
        boolean viewModelIsExtendMissionListNext = viewModelNotNull ? viewModel.isExtendMissionList(nextPosition) : false;
        if ((dirtyFlags & 0xeL) != 0) {
          dirtyFlags |= viewModelIsMissionLoadingNext
              ? 0x80L
              : 0x40L;
        }
        if ((dirtyFlags & 0xeL) != 0) {
          dirtyFlags |= viewModelIsExtendMissionListNext
              ? 0x20L
              : 0x10L;
        }
        // A false query, or a missing view model, makes the frame INVISIBLE rather than GONE, so
        // it keeps its place in the layout.
        leftFrameVisibility = viewModelIsExtendMissionList ? View.VISIBLE : View.INVISIBLE;
        centerFrameVisibility = viewModelIsMissionLoading ? View.VISIBLE : View.INVISIBLE;
        bottomFrameVisibility = viewModelIsMissionLoadingNext ? View.VISIBLE : View.INVISIBLE;
        rightFrameVisibility = viewModelIsExtendMissionListNext ? View.VISIBLE : View.INVISIBLE;
      }

      // read viewModel.getHomeData().getValue()
      if (viewModelLive != null) {
        // Stays null when there is no view model or no LiveData. The icon loader then receives
        // null.
        viewModelLiveGetValue = viewModelLive.getValue();
      }
    }
    // The listeners are attached only under the invalidation bit 0x8. They read the view model and
    // position at tap time, so they need no reattaching.
    if ((dirtyFlags & 0x8L) != 0) {
      this.leftFrame.setOnClickListener(mCallback1);
      this.rightFrame.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      this.leftFrame.setVisibility(leftFrameVisibility);
      this.centerFrame.setVisibility(centerFrameVisibility);
      this.rightFrame.setVisibility(rightFrameVisibility);
      this.bottomFrame.setVisibility(bottomFrameVisibility);
    }
    // The icons reload on any of the four bits, including a home-data emission alone.
    if ((dirtyFlags & 0xfL) != 0) {
      // The right image shows the following mission, position + 1.
      HomeImageBindingsKt.loadSimpleMissionIcon(this.leftImage, viewModelLiveGetValue, positionInt);
      HomeImageBindingsKt.loadSimpleMissionIcon(this.rightImage, viewModelLiveGetValue, positionInt + 1);
    }
  }

  /**
   * Id 1 (left frame) opens the mission at the current position, id 2 (right frame) the next one.
   * With no view model, a click does nothing.
   */
  @Override
  public final void onItemClick(int sourceId, View view) {
    HomeViewModel viewModel = mViewModel;
    Integer pos = mPosition;
    switch(sourceId) {
      case 1: {
        boolean hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
          viewModel.onFrameClick(pos);
        }
        break;
      }
      case 2: {
        boolean hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
          viewModel.onFrameClick(pos + 1);
        }
        break;
      }
    }
  }

  @Override
  public void setViewModel(@Nullable HomeViewModel ViewModel) {
    // 0x4 re-registers the home data, recomputes all four visibilities and reloads the icons for
    // the new model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    // 5 matches the id handled in setVariable.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLive((LiveData<HomeVo>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setPosition(@Nullable Integer Position) {
    // 0x2 recomputes visibility and icons for the new position; 3 is the id handled in
    // setVariable.
    this.mPosition = Position;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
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
        // Replaces the pending bits instead of adding to them. Every mask includes 0x8, so
        // everything is still recomputed.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Handles id 5 for the view model and id 3 for the position. Other ids return false.
    if (5 == variableId) {
      setViewModel((HomeViewModel) variable);
      return true;
    }
    if (3 == variableId) {
      setPosition((Integer) variable);
      return true;
    }
    return false;
  }
}
