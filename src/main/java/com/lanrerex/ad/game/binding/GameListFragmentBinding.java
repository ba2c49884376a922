/*
 * Abstract binding for the game list screen that holds the list's RecyclerView and the view model;
 * its inflate methods build the concrete binding from game_list_fragment.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.view.detail.gamelist.GameListViewModel;

public abstract class GameListFragmentBinding extends ViewDataBinding {

    public final RecyclerView list;

    protected GameListViewModel mViewModel;

    /**
     * The subclass supplies the RecyclerView from its mapped views, and it is kept as the public
     * list field.
     */
    protected GameListFragmentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView gameList
) {
        super(bindingComponent, root, localFieldCount);
        this.list = gameList;
    }

    public abstract void setViewModel(GameListViewModel viewModel);

    /**
     * Delegates to the overload below with DataBindingUtil's default component; that overload
     * casts the inflated result to this type.
     */
    public static GameListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (GameListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.game_list_fragment, root, attachToRoot, bindingComponent);
    }

}
