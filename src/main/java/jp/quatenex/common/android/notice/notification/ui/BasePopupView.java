/*
 * Base for notice popup views. Subclasses load a page through showUrl, report touches and close
 * clicks to the registered PopupEventListener, and pass link taps to handleUrl.
 */
package jp.quatenex.common.android.notice.notification.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.lan.util.LanLinkUtil;

abstract public class BasePopupView extends RelativeLayout {

	public interface PopupEventListener {
        void onPopupTouched();
        void onCloseClicked();
	}
	
	public PopupEventListener eventListener = null;
	
	public BasePopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	abstract public void showUrl(String url);

	public void setEventListener(PopupEventListener listener)
	{
		this.eventListener = listener;
	}
	public void handleUrl(WebView view, String url) {
        // Tries the HTTP handler, then the LAN URL handler. Only if neither returns true is the
        // URL passed to LanLinkUtil.notifyNotice.
        if (LanLinkUtil.handleHttpUrl(view.getContext(), url)) return;

        if (LanLinkUtil.handleLanUrl(view.getContext(), url)) return;

        LanLinkUtil.notifyNotice(url);
	}

}
