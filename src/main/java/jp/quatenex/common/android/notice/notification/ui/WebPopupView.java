/*
 * Shows a notice web page inside a rounded white frame, with a drop shadow and a close button. The
 * constructor calls init, which builds the whole view tree and leaves the view hidden; showUrl
 * makes it visible and loads the page. The WebViewClient shows a spinner while loading and shows
 * ErrorView on load errors. Once a page has finished, it routes link taps to the app LinkHandler
 * with this popup's id and type, then to handleUrl. Touches and close clicks are reported to the
 * PopupEventListener from BasePopupView.
 */
package jp.quatenex.common.android.notice.notification.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.AppConfig;
import app.lan.LinkHandler;
import app.notice.popup.NoticeImageLoader;
import app.net.http.CustomLogger;
import app.lan.util.DensityUtil;
import jp.quatenex.common.android.notice.notification.model.NoticeType;

public class WebPopupView extends BasePopupView
{
	private static CustomLogger logger = new CustomLogger("LAN-EventPage");
	private WebView webView;
	private Button closeButton;
	private RelativeLayout container;
	private ErrorView errorView;
    private ProgressBar progressBar;

    /**
     * id and type are only passed to LinkHandler.handleLink. Set them before the user can tap a
     * link, or handleLink gets 0 and undefined.
     */
    private long id;
    private NoticeType type = NoticeType.undefined;
	
	public WebPopupView(Context context) {
		super(context, null);
		init(context);
	}
	
	/**
	 * Reloads the current page and hides the error view; if the reload fails again,
	 * onReceivedError shows it again.
	 */
	private void reloadPage() {
		webView.reload();
		errorView.setVisibility(View.GONE);
	}

	public void init(Context context) {
		setBackgroundColor(Color.parseColor("#88000000"));
		
		container = new RelativeLayout(context);
		LayoutParams containerParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		// Outer radius 11 with a 3-pixel inset and inner radius 8 make a rounded white ring rather
		// than a filled rectangle, since RoundRectShape leaves the inset area undrawn.
		float[] outerRadii = new float[] {11,11,11,11,  11,11,11,11};
	    RectF   inset = new RectF(3, 3, 3, 3);
	    float[] innerRadii = new float[] {8,8,8,8, 8,8,8,8};
	    RoundRectShape rr = new RoundRectShape(outerRadii, inset, innerRadii);
	    ShapeDrawable drawable = new ShapeDrawable (rr);
	    
	    Paint paint = drawable.getPaint();
	    paint.setAntiAlias(true);
	    paint.setStrokeCap(Paint.Cap.ROUND);
	    paint.setColor(Color.WHITE);
	    
	    int dropTopShadowHeight = DensityUtil.dpToPx(context, 20d);
	    int dropSideShadowWidth = DensityUtil.dpToPx(context, 15);
	    int marginSideWidth = DensityUtil.dpToPx(context, 15);
	    int marginBottomHeight = DensityUtil.dpToPx(context, 20);

	    RelativeLayout backgroundContainer = new RelativeLayout(context);
	    LayoutParams backgroundParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
	    backgroundParams.leftMargin = marginSideWidth;
	    backgroundParams.rightMargin = dropSideShadowWidth;
	    backgroundParams.bottomMargin = marginBottomHeight;
	    backgroundParams.topMargin = dropTopShadowHeight;
	    backgroundContainer.setBackgroundDrawable(drawable);
	    
	    // Adds the ring's 3-pixel inset so the web content starts at the ring's inner edge.
	    containerParams.leftMargin = marginSideWidth+3;
	    containerParams.rightMargin = dropSideShadowWidth+3;
	    containerParams.bottomMargin = marginBottomHeight+3;
	    containerParams.topMargin = dropTopShadowHeight+3;

	    int dropShadowTopMargin = DensityUtil.dpToPx(context, 11);
	    int dropShadowBottomMargin = DensityUtil.dpToPx(context, 11);
	    
	    //add drop shadow
	    RelativeLayout shadowContainer = new RelativeLayout(context);
	    // The shadow uses smaller margins than the frame (11dp against 20dp vertically, 6dp
	    // against 15dp at the sides), so the nine-patch shadow extends past the frame on every
	    // side.
	    LayoutParams shadowParams = new LayoutParams(
	    		LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	    shadowParams.topMargin = dropShadowTopMargin;
	    shadowParams.bottomMargin = dropShadowBottomMargin;
	    shadowParams.leftMargin = DensityUtil.dpToPx(context, 6d);
	    shadowParams.rightMargin = DensityUtil.dpToPx(context, 6d);
	    shadowContainer.setBackgroundDrawable(NoticeImageLoader.createDrawable(context, "images/popup_shadow.9.png"));
	    
	    progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
	    LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	    progressBar.setIndeterminate(true);
	    webView = new WebView(context);
	    LayoutParams webParams = new LayoutParams(
	    		LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	    // webView is added before progressBar and errorView, so the spinner and the error view
	    // draw above the page.
	    container.addView(webView, webParams);
	    container.addView(progressBar, progressParams);
	    
	    // errorView
	    errorView = new ErrorView(context);
	    FrameLayout.LayoutParams errorViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
	    container.addView(errorView,errorViewParams);
	    errorView.setReloadOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				reloadPage();
			}
		});
	    errorView.setVisibility(View.GONE);

	    
	    // Children draw in insertion order: shadow, then content, then the ring over the content's
	    // edge, and the close button added later sits above all of them.
	    addView(shadowContainer, shadowParams);	    
	    addView(container, containerParams);
	    addView(backgroundContainer, backgroundParams);
	    
	    closeButton = new Button(context);
	    closeButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only notifies the listener; hiding or removing the popup is up to the listener.
				if( eventListener != null ) {
					eventListener.onCloseClicked();
				}
				
			}
		});
	    CloseButtonDrawable drawable2 = new CloseButtonDrawable(context, "images/btn_close_normal.png", "images/btn_close_pressed.png");
	    closeButton.setBackgroundDrawable(drawable2);

	    int closemargin = DensityUtil.dpToPx(context, 5);
	    int closeRightMargin = DensityUtil.dpToPx(context, 0);
	    
	    // A 52dp square pinned to the top-right of the parent, 5dp from the top with no right
	    // margin.
	    LayoutParams closeButtonParams = new LayoutParams(
	    		DensityUtil.dpToPx(context, 52), 
	    		DensityUtil.dpToPx(context, 52));
	    closeButtonParams.rightMargin = closeRightMargin;
	    closeButtonParams.topMargin = closemargin;
	    closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		addView(closeButton, closeButtonParams);
	    
	    webView.getSettings().setJavaScriptEnabled(true);

	    webView.setWebChromeClient(new WebChromeClient());
	    // pageFinished starts true and is false between onPageStarted and onPageFinished. While it
	    // is false, shouldOverrideUrlLoading lets the WebView follow URLs itself, so loads that
	    // are already under way are not handled as taps.
	    webView.setWebViewClient(new WebViewClient() {
	      // 페이지 로딩이 끝난 뒤에만 링크 이동을 가로챈다.
	      private boolean pageFinished = true;
	      @Override
	      public void onPageFinished(WebView view, String url) {
             logger.debug("onPageFinished " + url);
             super.onPageFinished(view, url);
             pageFinished = true;
             // The spinner is shown in onPageStarted and hidden here.
             progressBar.setVisibility(RelativeLayout.GONE);
	      }

	      @Override
	      public void onPageStarted(WebView view, String url, Bitmap favicon) {
              logger.debug("onPageStarted " + url);
              super.onPageStarted(view, url, favicon);
              pageFinished = false;
              progressBar.setVisibility(RelativeLayout.VISIBLE);
	      }

            /**
             * 페이지 로딩 중 에러가 난 경우에는 에러 뷰를 보여준다.
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
    
                // The error view covers the page until its reload button is pressed.
                errorView.setVisibility(View.VISIBLE);
            }

	      @Override
	      public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        logger.debug("shouldOverrideUrlLoading " + url);
	        super.shouldOverrideUrlLoading(view, url);
	        // Returning false lets the WebView load the URL itself.
	        if (!pageFinished) return false;

            LinkHandler handler = AppConfig.getLinkHandler();
            if( handler != null ) {
                // The LinkHandler, when one is set, is called first. handleUrl runs in every case
                // afterwards, and returning true stops the WebView from navigating.
                handler.handleLink(id, url, type);
            }

	        handleUrl(view, url);

	        return true;
	      }
	    });

	    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	    webView.requestFocus();
	    webView.setFocusable(true);
	    webView.setFocusableInTouchMode(true);

	    webView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 // Acts only on ACTION_UP: it gives focus back to the WebView if needed and
				 // reports the touch.
				 if(event.getAction() == MotionEvent.ACTION_UP){
					 if( !v.hasFocus() ) {
						 v.requestFocus();
					 }
					 if( eventListener != null ) {
						 eventListener.onPopupTouched();
					 }
				 }
				// Returning false leaves the event unconsumed, so the WebView still scrolls and
				// follows clicks.
				return false;
			}
		});
	    
		// The view stays hidden until showUrl is called.
		setVisibility(View.GONE);
	}
	
	
	@Override
	public void showUrl(String url)
	{
		// show url
		setVisibility(View.VISIBLE);
		webView.loadUrl(url);
	}

    /**
     * This overloads View.setId(int) rather than overriding it. A call with an int argument binds
     * to View.setId and leaves this field unchanged, so pass a long.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setType(NoticeType type) {
        this.type = type;
    }
}
