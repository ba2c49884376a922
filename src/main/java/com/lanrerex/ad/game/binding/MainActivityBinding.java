/*
 * Abstract binding for the main activity layout that exposes the title, drawer layout, list and
 * content frame views and holds a HomeViewModel. It declares no inflate methods and no setter;
 * MainActivityBindingImpl adds setViewModel.
 */
package com.lanrerex.ad.game.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.view.main.HomeViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  /**
   * The subclass constructor passes these four views in from its binding slots.
   */
  public final TextView titleView;

  public final DrawerLayout drawerLayout;

  public final RecyclerView recyclerView;

  public final FrameLayout contentFrame;

  protected HomeViewModel mViewModel;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, DrawerLayout drawerLayout, RecyclerView recyclerView,
      FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.drawerLayout = drawerLayout;
    this.recyclerView = recyclerView;
    this.contentFrame = contentFrame;
  }
}
