/*
 * Abstract binding for the home section-title layout, holding the title string and declaring the
 * setters that subclasses implement. The static inflate helpers inflate
 * R.layout.home_cell_section_title and return its binding, and the three-argument form supplies
 * DataBindingUtil's default component.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.ui.cell.CellEvents;

public abstract class HomeCellSectionTitleBinding extends ViewDataBinding {
  protected String mSectionTitle;

  protected HomeCellSectionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(CellEvents model);

  public abstract void setSectionTitle(String sectionTitle);

  public static HomeCellSectionTitleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeCellSectionTitleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and builds its binding, attaching the view to root only
    // when attachToRoot is true.
    return ViewDataBinding.<HomeCellSectionTitleBinding>inflateInternal(inflater, R.layout.home_cell_section_title, root, attachToRoot, component);
  }
}
