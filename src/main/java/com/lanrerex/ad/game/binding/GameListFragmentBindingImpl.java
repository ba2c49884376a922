/*
 * Concrete game list binding that shows a title, a list of game cells and a close button from a
 * GameListViewModel. The title and the games are LiveData held in observed local fields 0 and 1;
 * their change callbacks set dirty bits 0 and 1, and setViewModel() sets bit 2. executeBindings()
 * turns those bits into re-reads from the view model, re-registration of the LiveData observers
 * and writes to the text, the list and the button. Close-button clicks come back through
 * onItemClick() to the view model.
 */
package com.lanrerex.ad.game.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;
import com.lanrerex.ad.game.binding2.BindingAdaptersKt;
import com.lanrerex.ad.game.ui.cell.CellItem;
import com.lanrerex.ad.game.view.detail.gamelist.GameListViewModel;

import java.util.List;

public class GameListFragmentBindingImpl extends GameListFragmentBinding implements ClickListenerAdapter.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageButton mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.view.View.OnClickListener mCallback2;
    // bit 0: title, bit 1: games, bit 2: view model, bit 3: one-time listener setup
    private long mDirtyFlags = -1L;

    public GameListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are four bound views: the container, the close button, the title text and the
        // RecyclerView, at indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GameListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, one slot for the title LiveData and one for
        // the games LiveData.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The superclass constructor already stored the RecyclerView, so only its tag is cleared
        // here.
        this.list.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback2 = new ClickListenerAdapter(this, 1);
        // Replaces -1 with bit 3. Both masks in executeBindings() include bit 3, so the first pass writes the
        // items, the listener and the title.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameListViewModel viewModel = mViewModel;
        List<CellItem> viewModelGamesGetValue = null;
        java.lang.String viewModelTitleGetValue;

        // 0xd is bits 0, 2 and 3, and 0xe is bits 1, 2 and 3. A new view model or the first pass
        // refreshes both values, while a single LiveData change refreshes only its own. Example: a
        // games update gives flags 0x2. Then 0x2 & 0xd = 0, so the title is neither read nor
        // written, and 0x2 & 0xe = 2, so the games are read and passed to setItems().
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                // Registering slot 0 on the current view model's title LiveData is what routes
                // later title updates to onChangeViewModelTitle(). The call runs even when the
                // view model or the LiveData is null.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                } else {
                    viewModelTitleGetValue = null;
                }
            } else {
                viewModelTitleGetValue = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<List<CellItem>> viewModelGames = null;
                if (viewModel != null) {
                    viewModelGames = viewModel.getGames();
                }
                updateLiveDataRegistration(1, viewModelGames);
                if (viewModelGames != null) {
                    // If the view model or its games LiveData is null, setItems() receives null.
                    viewModelGamesGetValue = viewModelGames.getValue();
                }
            }
        } else {
            viewModelTitleGetValue = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdaptersKt.setItems(this.list, viewModelGamesGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The close listener is attached once, on the first pass; the handler reads the view
            // model at click time.
            this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGetValue);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        GameListViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onCloseClick();
        }
    }
    @Override
    public void setViewModel(GameListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the registration slots used in executeBindings(): 0 for the
        // title and 1 for the games.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGames((LiveData<List<CellItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty and returns true; any other id is ignored and
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelGames(LiveData<List<CellItem>> ViewModelGames, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((GameListViewModel) variable);
            return true;
        }
        return false;
    }
}
