/*
 * Abstract binding for a goods cell built from goods_cell; it holds the goods item and the cell
 * click events, which implementations of the two abstract setters store.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.data.vo.GoodsVo;
import com.lanrerex.ad.game.ui.cell.CellEvents;

public abstract class GoodsCellBinding extends ViewDataBinding {

    protected GoodsVo goods;
    protected CellEvents clickListener;

    protected GoodsCellBinding(Object bindingComponent, View root, int localFieldCount
) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Delegates to the overload below with DataBindingUtil's default component; that overload
     * inflates goods_cell and casts the result to this type.
     */
    public static GoodsCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoodsCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (GoodsCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.goods_cell, root, attachToRoot, bindingComponent);
    }

    public abstract void setGoods(GoodsVo goods);

    public abstract void setClickListener(CellEvents clickListener);

}
