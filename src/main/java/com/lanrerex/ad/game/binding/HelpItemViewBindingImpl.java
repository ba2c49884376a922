/*
 * Binds one help item to a row that shows its question, and forwards taps on the click area to the
 * presenter. The setters store the variable, raise a dirty bit (0x1 for item, 0x2 for presenter)
 * and request a rebind. executeBindings clears the bits and updates the question text; only on a
 * full refresh (0x4) does it attach the click listener. Taps reach onItemClick through a
 * ClickListenerAdapter, which reads item and presenter at tap time.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrerex.ad.game.data.vo.HelpItemVo;
import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;
import com.lanrerex.ad.game.ui.cell.CellEvents;

public class HelpItemViewBindingImpl extends HelpItemViewBinding implements ClickListenerAdapter.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout clickArea;
    @NonNull
    private final TextView questionText;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback;

    // internal
    private long mDirtyFlags = -1L;

    public HelpItemViewBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the clickable area, and 2 the question
        // TextView.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private HelpItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData or observable fields are watched, so the count is 0 and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
        );
        // views
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickArea = (LinearLayout) bindings[1];
        this.clickArea.setTag(null);
        this.questionText = (TextView) bindings[2];
        this.questionText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable HelpItemVo item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable CellEvents presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // No view depends on presenter, so this bit only makes hasPendingBindings report true
            // until the next pass.
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String itemQuestionGet = null;
        HelpItemVo item = this.item;

        // 0x5 means the item changed or a full refresh. A null item leaves the question null, so
        // setText gets null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                // read item.getQuestion()
                itemQuestionGet = item.getQuestion();
            }
        }
        // Attached once on a full refresh; the same mCallback serves every later item.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clickArea.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.questionText, itemQuestionGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View view) {
        HelpItemVo item = this.item;
        CellEvents presenter = this.presenter;
        // With no presenter, taps do nothing; otherwise the current item, which may be null, is
        // posted.
        boolean presenterJavaLangObjectNull = (presenter) != (null);

        if (presenterJavaLangObjectNull) {

            presenter.postHelpItem(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 6 and 1 match the ids the setters notify with; any other id returns false.
        if (6 == variableId) {
            setItem((HelpItemVo) variable);
            return true;
        }
        if (1 == variableId) {
            setPresenter((CellEvents) variable);
            return true;
        }
        return false;
    }
}
