/*
 * Builder-style dialog setup: set the title, message, buttons, cancel behaviour and listener, then
 * call create to get the Dialog. AlertNoticeDialog implements it with AlertDialog.Builder.
 */
package jp.quatenex.common.android.notice.notification.ui;

import android.app.Dialog;
import android.content.DialogInterface;

public interface NoticeDialog {
    void setOnCancelListener(DialogInterface.OnCancelListener listener);

    void setTitle(String title);

    void setNeutralButton(String label,DialogInterface.OnClickListener listener);

    void setCancelable(boolean cancelable);

    void setMessage(String message);

    void setPositiveButton(String label,DialogInterface.OnClickListener listener);

    void setNegativeButton(String label,DialogInterface.OnClickListener listener);

    Dialog create();
}
