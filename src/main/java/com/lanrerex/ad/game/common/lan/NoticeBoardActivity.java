/*
 * Supplies the header of the notice board screen. attachLayout inflates a header view and shows a
 * localized board title taken from the notice SDK's strings. It wires the back button to close the
 * screen and adds the header to the parent layout at a fixed height.
 */
package com.lanrerex.ad.game.common.lan;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.extensions.UiUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import app.board.BoardActivity;
import app.notice.popup.NoticeLanguageStrings;

public final class NoticeBoardActivity extends BoardActivity {
  @Override
  public void attachLayout(LinearLayout parentLayout) {
    Intrinsics.checkParameterIsNotNull(parentLayout, "parentLayout");
    final LayoutInflater inflater = LayoutInflater.from(this);
    // The height is fixed at 70dp and converted to pixels for this device's density.
    final FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        (int) UiUtilsKt.dpToPixel(this, 70.0F));
    // Inflated with no parent, so the header's size comes only from headerParams, which are passed
    // to addView.
    final View header = inflater.inflate(R.layout.lan_header_view, null);
    View child = header.findViewById(R.id.title);
    Intrinsics.checkExpressionValueIsNotNull(child, "header.findViewById(R.id.title)");
    ((TextView) child).setText(NoticeLanguageStrings.getString("board_title_notice"));
    child = header.findViewById(R.id.backbtn);
    Intrinsics.checkExpressionValueIsNotNull(child, "header.findViewById(R.id.backbtn)");
    ((ImageButton) child).setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View it) {
        // Closes only this activity.
        finish();
      }
    });
    parentLayout.addView(header, headerParams);
  }
}
