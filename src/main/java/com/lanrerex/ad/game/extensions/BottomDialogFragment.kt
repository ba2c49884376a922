/*
 * A bottom sheet dialog fragment base that themes itself with BottomDialogStyle and opens its
 * sheet fully expanded rather than half open. onCreateDialog attaches a SheetExpandListener that
 * holds the created dialog. When the dialog shows, the listener looks up the design_bottom_sheet
 * frame and sets its behavior state to expanded.
 */
package com.lanrerex.ad.game.extensions

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.lanrerex.ad.game.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BottomDialogFragment : BottomSheetDialogFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate and not in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.BottomDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply { setOnShowListener(SheetExpandListener(this)) }
    }

    // Expands the bottom sheet fully once the dialog is shown
    class SheetExpandListener(private val dialog: Dialog) : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface) {
            ((this.dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout)?.also {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
