/*
 * Adapts AlertDialog.Builder to NoticeDialog: each setter forwards to one builder made in the
 * constructor, and create builds a dialog from the values set so far. Settings must be applied
 * before create, because a later setter affects only dialogs created after it.
 */
package jp.quatenex.common.android.notice.notification.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertNoticeDialog implements NoticeDialog {

    private AlertDialog.Builder builder;

    public AlertNoticeDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        builder.setOnCancelListener(listener);
    }

    @Override
    public void setTitle(String title) {
        builder.setTitle(title);
    }

    @Override
    public void setNeutralButton(String label, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(label, listener);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    @Override
    public void setMessage(String message) {
        builder.setMessage(message);
    }

    @Override
    public void setPositiveButton(String label, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(label, listener);
    }

    @Override
    public void setNegativeButton(String label, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(label, listener);
    }

    @Override
    public Dialog create() {
        return builder.create();
    }
}
