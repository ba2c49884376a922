/*
 * Binds a ShareViewModel to a linear layout of three text views: two show the model's title and
 * subtitle LiveData, and the third forwards clicks to onButtonClick. Setters and LiveData
 * callbacks only set bits in mDirtyFlags. executeBindings later takes and clears those bits under
 * the lock, re-reads only the values whose bits are set, and pushes them into the views. Each
 * LiveData is registered again during that pass, so replacing the view model also moves
 * observation to the new model's LiveData.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class AlertItemBindingImpl extends AlertItemBinding implements com.lanrerex.ad.game.widget.listener.ClickListenerAdapter.ClickHandler {

    /**
     * Both tables are null because this layout has no included layouts and no views found by id;
     * all four views are found by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    public AlertItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an array of four slots, one per bound
        // view, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AlertItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots are reserved, one per observed LiveData: slot 0 for the title and
        // slot 1 for the subtitle.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker once the view has been captured in its
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view to this binding instance.
        setRootTag(root);
        // listeners
        mCallback3 = new com.lanrerex.ad.game.widget.listener.ClickListenerAdapter(this, 1);
        // Marks the binding fully dirty so the first pass sets both texts and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x8 is the full-refresh bit. Every mask tested in executeBindings includes
                // it, so setting only this bit rebinds all views, including the click listener,
                // which is attached only under this bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit means the views are stale, including a bit left by a setter before
                // the scheduled pass runs.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the title and 1 is
        // the subtitle; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        // fieldId 0 signals a new LiveData value. Only that case marks the title dirty (0x1) and
        // returns true to report the change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.LiveData<java.lang.String> Subtitle, int fieldId) {
        // Same rule as the title, but it sets bit 0x2, so only the subtitle text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means changes that arrive during
            // the pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelSubtitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        com.lanrerex.ad.game.dialog.ShareViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;

        // 0xf is the union of all four flags; when none is set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers title (0x1), view model (0x4) and full refresh (0x8). A subtitle-only
            // change (0x2) skips this block and leaves the title untouched.
            if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Called even when viewModelTitle is null, so slot 0 always matches the
                    // current model's title LiveData.
                    updateLiveDataRegistration(0, viewModelTitle);


                    // With no model or no LiveData the text stays null, and the text view is then
                    // set to null.
                    if (viewModelTitle != null) {
                        // read viewModel.getTitle().getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            // 0xe covers subtitle (0x2), view model and full refresh; a title-only change skips
            // this block.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getSubtitle()
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    // Slot 1 pairs with case 1 in onFieldChange.
                    updateLiveDataRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.getSubtitle().getValue()
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // mboundView1 receives the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // mboundView2 receives the subtitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener never changes, so it is attached only on a full refresh. onItemClick
            // reads mViewModel at click time, so a later setViewModel needs no reattachment, and
            // it ignores sourceId because there is only one click target.
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    @Override
    public void setViewModel(com.lanrerex.ad.game.dialog.ShareViewModel ViewModel) {
        // The reference is stored before the flag is set, so the next executeBindings reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 re-runs both the title and subtitle blocks, because each mask includes it.
            mDirtyFlags |= 0x4L;
        }
        // 5 is the variable id for viewModel, the same id setVariable checks.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.lanrerex.ad.game.dialog.ShareViewModel viewModel = mViewModel;



        // A click that arrives before a model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getTitle()
        flag 1 (0x2L): viewModel.getSubtitle()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is accepted; any other id returns false, so the caller knows this
        // layout has no such variable.
        if (5 == variableId) {
            setViewModel((com.lanrerex.ad.game.dialog.ShareViewModel) variable);
            return true;
        }
        return false;
    }
}
