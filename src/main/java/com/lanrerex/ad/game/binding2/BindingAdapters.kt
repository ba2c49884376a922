/*
 * Binding adapters that apply custom layout attributes to views. Each accepts null, usually by
 * clearing the view or leaving it as it is. Drawables come from AppServices.resources or the app's
 * R.drawable ids, and remote game icons are loaded through Glide. List items go to the
 * RecyclerView's CellDataAdapter.
 */
@file:JvmName("BindingAdaptersKt")

package com.lanrerex.ad.game.binding2

import android.graphics.Paint
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanrerex.ad.game.R
import com.lanrerex.ad.game.adnetwork.AppServices
import com.lanrerex.ad.game.data.vo.GameVo
import com.lanrerex.ad.game.ui.cell.CellDataAdapter
import com.lanrerex.ad.game.ui.cell.CellItem
import com.lanrerex.ad.game.extensions.dpToPixel
import com.bumptech.glide.Glide

/**
 * Null clears the background. The drawable is loaded without a theme, so theme attributes in it
 * are not resolved.
 */
@BindingAdapter("backgroundRes")
fun setBackgroundRes(view: View, resId: Int?) {
    if (resId != null) {
        view.background = AppServices.resources.getDrawable(resId, null)
    } else {
        view.background = null
    }
}

@BindingAdapter("allCaps")
fun setAllCaps(view: EditText, allCaps: Boolean?) {
    // Works on a copy of the current filters and assigns a new array, so filters set elsewhere
    // survive.
    val filters = view.filters.toMutableList()
    if (allCaps == true) {
        // The AllCaps filter is appended, so it runs after the filters already present.
        filters.add(InputFilter.AllCaps())
        view.filters = filters.toTypedArray()
    } else {
        // Removes every AllCaps filter and keeps all other input filters in their order.
        view.filters = filters.filter { it !is InputFilter.AllCaps }.toTypedArray()
    }
}

@BindingAdapter("gameIcon")
fun setGameIcon(imageView: ImageView, game: GameVo?) {
    // Id "0" always uses the bundled drawable, even when an iconUrl is present.
    // The bundled and empty cases cancel a load still running for the row's earlier game.
    if (game?.id == "0") {
        Glide.with(imageView).clear(imageView)
        imageView.setImageResource(R.drawable.game_0)
    } else if (game?.iconUrl != null) {
        // game_loading shows until the URL loads; a later into() or clear() on the same view
        // replaces this request.
        Glide.with(imageView)
            .load(game.iconUrl)
            .placeholder(R.drawable.game_loading)
            .into(imageView)
    } else {
        // Clears the image for a null game or a missing URL, so a recycled view does not keep the
        // previous icon.
        Glide.with(imageView).clear(imageView)
        imageView.setImageDrawable(null)
    }
}

@BindingAdapter("imageRes")
fun setImageRes(view: ImageView, imageRes: Int?) {
    // Null clears the image rather than leaving the previous one in place.
    if (imageRes != null) {
        view.setImageResource(imageRes)
    } else {
        view.setImageDrawable(null)
    }
}

@BindingAdapter("countryFlag")
fun setCountryFlag(view: ImageView, countryCode: String?) {
    if (countryCode != null) {
        // Looks up a drawable named "country_" plus the code, e.g. "kr" gives country_kr.
        // getIdentifier returns 0 when there is no such drawable.
        view.setImageResource(AppServices.resources.getIdentifier("country_$countryCode", "drawable", view.context.packageName))
    } else {
        view.setImageDrawable(null)
    }
}

@BindingAdapter("requestFocus")
fun setRequestFocus(view: TextView, requestFocus: Boolean?) {
    // False or null does nothing; it never clears focus that is already held.
    if (requestFocus == true) {
        // Without this, requestFocus fails while the device is in touch mode.
        view.isFocusableInTouchMode = true
        // requestFocus can still fail, for example on a hidden or disabled view; its result is
        // ignored.
        view.requestFocus()
    }
}

/**
 * Items go only to a CellDataAdapter; a list with no adapter or another adapter type is left
 * untouched.
 */
@BindingAdapter("items")
fun setItems(listView: RecyclerView, items: List<CellItem>?) {
    (listView.adapter as? CellDataAdapter)?.submitList(items)
}

@BindingAdapter("underline")
fun setUnderline(view: TextView, isUnderline: Boolean?) {
    // Only the underline bit is set or cleared; other paint flags are kept.
    view.paintFlags = if (isUnderline == true) {
        // Example: with ANTI_ALIAS_FLAG (0x01) set, underlining gives 0x09 and clearing returns
        // 0x01.
        view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    } else {
        view.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}

@BindingAdapter("android:layout_height")
fun setHeight(view: View, height: Int?) {
    // The value is in dp and is converted to pixels. Null leaves the existing layout params
    // untouched.
    height?.let {
        // Reassigning the params, not just editing height, makes the view request a new layout;
        // the view must already have layout params.
        view.layoutParams = view.layoutParams.apply {
            this.height = view.context.dpToPixel(height.toFloat()).toInt()
        }
    }
}
