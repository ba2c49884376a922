/*
 * Abstract binding for the help_item_view layout. It holds a help item and a CellEvents presenter,
 * which a concrete subclass binds through setItem and setPresenter. inflate uses
 * ViewDataBinding.inflateInternal with the given component, or with DataBindingUtil's default one
 * in the shorter overload.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.data.vo.HelpItemVo;
import com.lanrerex.ad.game.ui.cell.CellEvents;

public abstract class HelpItemViewBinding extends ViewDataBinding {

    @Nullable
    protected HelpItemVo item;
    @Nullable
    protected CellEvents presenter;

    /**
     * localFieldCount is the number of observables the subclass may register; it is passed
     * straight to ViewDataBinding.
     */
    protected HelpItemViewBinding(Object bindingComponent,
                                  View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static HelpItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HelpItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HelpItemViewBinding>inflateInternal(inflater, R.layout.help_item_view, root, attachToRoot, component);
    }

    public abstract void setItem(@Nullable HelpItemVo item);

    public abstract void setPresenter(@Nullable CellEvents presenter);
}
