/*
 * Binds one game entry, a row with a logo and a name, to a game object and a click-event sink.
 * Each setter stores the value, sets a dirty bit and requests a rebind. executeBindings() later
 * takes and clears the bits under the lock and writes only the views whose masks match. Clicks on
 * the row come back through the shared adapter to onItemClick(), which forwards the current game
 * to the events object.
 */
package com.lanrerex.ad.game.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;
import com.lanrerex.ad.game.binding2.BindingAdaptersKt;

public class GameItemBinding extends GameItemBindingBase implements ClickListenerAdapter.ClickHandler {

    /**
     * Null include and id tables mean mapBindings() has no included layouts or id-only views to
     * resolve, so it fills the array from the layout's binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView arrItemLogo;
    private final android.widget.TextView tvGameName;
    private final android.view.View.OnClickListener mCallback1;
    // bit 0: game, bit 1: click listener, bit 2: one-time listener setup
    private long mDirtyFlags = -1L;

    public GameItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of bound views: the row container, the logo and the name land at
        // indexes 0, 1 and 2 of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.arrItemLogo = (android.widget.ImageView) bindings[1];
        this.arrItemLogo.setTag(null);
        this.tvGameName = (android.widget.TextView) bindings[2];
        this.tvGameName.setTag(null);
        setRootTag(root);
        // Click id 1 comes back as sourceId in onItemClick(). This class has only this one
        // callback, so onItemClick() never checks the id.
        mCallback1 = new ClickListenerAdapter(this, 1);
        // invalidateAll() overwrites the all-ones start value with bit 2 alone. Both masks in executeBindings() include bit
        // 2, so the first pass sets the listener, the icon and the name.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets fresh bits and requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanrerex.ad.game.data.vo.GameVo game = mGame;
        java.lang.String tvGameNameTextGameName = null;

        // Mask 5 is bits 0 and 2. Example: after setGame() alone the flags are 1, and 1 & 5 = 1,
        // so the name and the icon are written. After setEvents() alone the flags are 2, and 2 & 5
        // = 0, so nothing here runs.
        if ((dirtyFlags & 5L) != 0) {
                // A null game leaves the name null, so the name view is cleared and setGameIcon()
                // receives null.
                if (game != null) {
                    tvGameNameTextGameName = game.getName();
                }
        }
        if ((dirtyFlags & 4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 5L) != 0) {
            BindingAdaptersKt.setGameIcon(this.arrItemLogo, game);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, tvGameNameTextGameName);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Game and events are read at click time, so no mask in executeBindings() needs bit 1. With no events
        // set the click does nothing; a null game is still posted.
        com.lanrerex.ad.game.data.vo.GameVo game = mGame;
        com.lanrerex.ad.game.ui.cell.CellEvents events = mEvents;
        boolean eventsJavaLangObjectNull = (events) != (null);
        if (eventsJavaLangObjectNull) {
            events.postGame(game);
        }
    }
    @Override
    public void setGame(com.lanrerex.ad.game.data.vo.GameVo Game) {
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 6 is the variable id that setVariable() maps to the game.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setEvents(com.lanrerex.ad.game.ui.cell.CellEvents clickListener) {
        this.mEvents = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Nothing is observed here, since the local field count passed to super is 0, so no field
     * change marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, which tells the caller the variable does not belong to this
        // layout. A value of the wrong type fails the cast with ClassCastException.
        if (6 == variableId) {
            setGame((com.lanrerex.ad.game.data.vo.GameVo) variable);
            return true;
        }
        if (1 == variableId) {
            setEvents((com.lanrerex.ad.game.ui.cell.CellEvents) variable);
            return true;
        }
        return false;
    }
}
