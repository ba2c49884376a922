/*
 * Static image loaders for home screen views, each loading into an ImageView through Glide with a
 * placeholder shown while loading. The two mission loaders take a HomeVo and an index into its
 * game or simple mission list. They do nothing when the index is past the end, leaving the view as
 * it was.
 */
package com.lanrerex.ad.game.view.main;

import android.widget.ImageView;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.data.vo.HomeVo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

import kotlin.jvm.internal.Intrinsics;

public final class HomeImageBindingsKt {
    public static final void loadGameMissionIcon(final ImageView view, final HomeVo vo, final int index) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(vo, "vo");
        // For example, with two missions index 2 fails this check and no request is made.
        if (vo.getGameMissions().size() > index) {
            final String iconUrl = vo.getGameMissions().get(index).getIconUrl();
            ((RequestBuilder) ((RequestBuilder) Glide.with(view).load(iconUrl).placeholder(R.drawable.border_r10_lgrey)).fitCenter()).into(view);
        }
    }

    /**
     * The image fills the view with centerCrop, and main_bg is shown until it arrives.
     */
    public static final void loadBackground(final ImageView view, final String url) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ((RequestBuilder) ((RequestBuilder) Glide.with(view).load(url).placeholder(R.drawable.main_bg)).centerCrop()).into(view);
    }

    public static final void loadSimpleMissionIcon(final ImageView view, final HomeVo vo, final int index) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(vo, "vo");
        if (vo.getSimpleMissions().size() > index) {
            BaseRequestOptions request;
            // A sold-out mission shows the local sold_out drawable instead of its icon, with no
            // placeholder; both branches then scale with fitCenter.
            if (vo.getSimpleMissions().get(index).getSoldOut()) {
                request = Glide.with(view).load(R.drawable.sold_out);
            }
            else {
                final String iconUrl = vo.getSimpleMissions().get(index).getIconUrl();
                request = (RequestBuilder) Glide.with(view).load(iconUrl).placeholder(R.drawable.border_r10_lgrey);
            }
            ((RequestBuilder) request.fitCenter()).into(view);
        }
    }
}
