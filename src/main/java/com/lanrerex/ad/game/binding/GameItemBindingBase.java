/*
 * Abstract binding for the game_item layout that holds a GameVo and a CellEvents for a subclass to
 * bind. Both inflate overloads end in inflateInternal with R.layout.game_item.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.data.vo.GameVo;
import com.lanrerex.ad.game.ui.cell.CellEvents;

/**
 * Base binding for game_item; GameItemBinding binds it.
 */
public abstract class GameItemBindingBase extends ViewDataBinding {
    /**
     * Set through setGame and setEvents in the concrete binding; this class itself never reads
     * them.
     */
    protected GameVo mGame;
    protected CellEvents mEvents;

    protected GameItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static GameItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the library's default component, so both
        // paths inflate the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<GameItemBindingBase>inflateInternal(inflater, R.layout.game_item, root, attachToRoot, component);
    }

    public abstract void setGame(GameVo game);

    public abstract void setEvents(CellEvents events);
}
