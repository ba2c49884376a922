/*
 * Abstract binding for the main screen, inflated from main_fragment, that exposes its banner text,
 * drawer layout, content list and content container as public fields and holds the HomeViewModel.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.view.main.HomeViewModel;

public abstract class MainFragmentBinding extends ViewDataBinding {

    public final TextView bannerText;
    public final DrawerLayout drawerLayout;
    public final RecyclerView list;
    public final FrameLayout root;

    protected HomeViewModel mViewModel;

    /**
     * The parameter names differ from the fields: titleText becomes bannerText, contentList
     * becomes list and contentContainer becomes the root field. Inside this constructor the plain
     * name root is the View parameter passed to super, while this.root is the FrameLayout
     * container, so the two are different views.
     */
    protected MainFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, DrawerLayout drawerLayout, RecyclerView contentList, FrameLayout contentContainer
) {
        super(bindingComponent, root, localFieldCount);
        this.bannerText = titleText;
        this.drawerLayout = drawerLayout;
        this.list = contentList;
        this.root = contentContainer;
    }

    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (MainFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_fragment, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(HomeViewModel viewModel);

}
