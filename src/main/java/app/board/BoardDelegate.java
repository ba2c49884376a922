/*
 * Builds and drives the board screen: a vertical layout with a themed title bar above a frame that
 * stacks an error view over a JavaScript-enabled WebView. loadPage reads category, open type,
 * document or content id and timestamp from the intent, picks a base URL, then appends a common
 * query, open-type parameters and extra parameters before loading it. Links clicked in the page go
 * through handleUrl, which keeps HTTPS pages in the WebView and sends the rest to the browser, the
 * store, or scheme-specific handlers. Lifecycle hooks start, stop and clear cookie sync.
 * File-chooser requests are answered through onActivityResult.
 */
package app.board;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.AppConfig;
import app.api.ApiUrlBuilder;
import app.board.model.BoardInfo;
import app.net.http.CustomLogger;
import sdk.common.android.notice.core.model.CsFormData;
import app.notice.model.LanSchemePair;
import app.notice.popup.NoticeImageLoader;
import app.lan.util.ContactHelper;
import app.lan.util.CookieUtil;
import app.lan.util.DensityUtil;
import app.lan.util.LanLinkUtil;
import app.lan.util.VersionHolder;
import app.lan.util.VersionUtil;

import java.util.Map;

import jp.quatenex.common.android.notice.notification.ui.ErrorView;

public class BoardDelegate {

	protected Activity activity;
	protected LinearLayout rootLayout;
	protected ErrorView errorView;
	protected WebView webView;
	/**
	 * Read only when configureWebView runs, so setWebViewClient has to come before the WebView is
	 * built.
	 */
	protected WebViewClient webViewClient;

	/**
	 * Set by getBoard, or by loadPage when still null; the title bar and the help base URL read
	 * it.
	 */
	protected BoardInfo board;
	private CustomLogger logger = new CustomLogger("LAN-Board");
	
	public BoardDelegate(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * The value is URL-encoded; keys are fixed names.
	 */
	private String formatParam(String key, String value) {
		// For example, formatParam("size", "20") gives size=20; Uri.encode escapes reserved
		// characters in the value, such as a space to %20.
		return (key + "=" + Uri.encode(value));
	}

	/**
	 * Read and then cleared by onActivityResult for request code 1.
	 */
	private ValueCallback<Uri> fileUploadCallback;
	/**
	 * Set by onShowFileChooser and answered by onActivityResult for request code 100.
	 */
	private	ValueCallback<Uri[]> fileUploadCallbackLollipop;

	/**
	 * Opens the board as a list (openType 0); loadPage adds the timestamp to the query only when
	 * it is not 0.
	 */
	public static void openBoardByTimestamp(Context context, String category, long timestamp) {
		Intent intent = new Intent(AppConfig.getContext(), ServerConfig.getActivityClass());
		// The new-task flag lets startActivity work when the given context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("openType", 0);
		intent.putExtra("category", category);
		intent.putExtra("timestamp", timestamp);

		context.startActivity(intent);
	}

	/**
	 * Opens one document (openType 1); loadPage turns documentId into the help contentId, the
	 * terms page URL or a documentId parameter, depending on category.
	 */
	public static void openBoardByDocument(Context context, String category, String documentId) {
		Intent intent = new Intent(AppConfig.getContext(), ServerConfig.getActivityClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("openType", 1);
		intent.putExtra("category", category);
		intent.putExtra("documentId", documentId);

		context.startActivity(intent);
	}

	/**
	 * Added after the WebView in the same FrameLayout, so it covers the page when visible. It
	 * stays hidden until onReceivedError, and reloadPage and goBack hide it again.
	 */
	private void addErrorView(FrameLayout rootLayout) {
		errorView = new ErrorView(activity);

		FrameLayout.LayoutParams errorLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.addView(errorView, errorLayoutParam);

	    errorView.setReloadOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						reloadPage();
					}
				}
		);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * Each entry is added as &key=value with the value encoded; a null map adds nothing. Order
	 * follows the map's iteration.
	 */
	private void appendExtras(StringBuilder query) {
		Map<String, String> extras = AppConfig.getExtraParams();
		if (null != extras) {
			for (String key : extras.keySet()) {
				query.append("&");
				query.append(formatParam(key, extras.get(key)));
			}
		}
	}

	/**
	 * Example: listSize 20, newMarkTerm 7, timestamp 0 gives &size=20&newTerm=7; any non-zero
	 * timestamp adds &timestamp=T.
	 */
	private void appendBoardParams(StringBuilder query, long timestamp) {
		query.append("&");
		query.append(formatParam("size", "" + board.listSize));
		query.append("&");
		query.append(formatParam("newTerm", "" + board.newMarkTerm));
		if (timestamp != 0) {
			query.append("&");
			query.append(formatParam("timestamp", "" + timestamp));
		}
	}

	private void appendDocumentId(StringBuilder query, String documentId) {
		query.append("&");
		query.append(formatParam("documentId", "" + documentId));
	}

	private void appendContentParams(StringBuilder query, String contentId, long timestamp) {
		query.append("&");
		query.append(formatParam("contentId", contentId));
		if (timestamp != 0) {
			query.append("&");
			query.append(formatParam("timestamp", "" + timestamp));
		}
	}

	private void addWebView(FrameLayout rootLayout) {
		webView = new WebView(activity);
		configureWebView();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.addView(webView, params);
	}


	/**
	 * The FrameLayout fills the space under the title bar and stacks the error view on the
	 * WebView.
	 */
	private void addContent(LinearLayout rootLayout) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		FrameLayout contentLayout = new FrameLayout(activity);
		addWebView(contentLayout);
		addErrorView(contentLayout);

		rootLayout.addView(contentLayout, layoutParams);
	}

	private void appendContentId(StringBuilder query, String contentId) {
		query.append("&");
		query.append(formatParam("contentId", "" + contentId));
	}

	/**
	 * Runs after every page finish but injects only when CS forms are enabled and the URL is an
	 * inquiry page.
	 */
	private void applyCs20Form(WebView view, String url) {
		logger.debug("try to applyCS20Form " + url);
		if (AppConfig.isCsFormEnabled() && ContactHelper.isInquiryUrl(url)) {
			CsFormData csFormData = AppConfig.getCsFormData();
			if (csFormData == null) {
				// Missing form data becomes five empty strings, so the injection always gets
				// non-null values.
				csFormData = new CsFormData("", "", "", "", "");
			}
			logger.debug("applyCS20Form csFormData " + csFormData);
			ContactHelper.injectContactInfo(view, csFormData.userId, csFormData.phoneNumber, csFormData.memo, csFormData.userName,csFormData.email);
		}
	}

	/**
	 * Only the first parameter has no leading & because the builder starts with "?". All later
	 * appenders add their own &, so they must run after this.
	 */
	private StringBuilder buildQuery() {
		StringBuilder query = new StringBuilder("?");
		String lang = AppConfig.getLanguage();
		query.append(formatParam("lang", lang));

		query.append("&");
		query.append(formatParam("country", AppConfig.getCountry()));

		query.append("&");
		query.append(formatParam("platformVer", VersionUtil.truncateVersion(VersionHolder.getPlatformVersion(), 3)));

		query.append("&");
		query.append(formatParam("appVer", VersionUtil.truncateVersion(VersionHolder.getAppVersion(), 3)));

		query.append("&");
		query.append(formatParam("device", VersionHolder.getDeviceModel()));

		query.append("&");
		query.append(formatParam("userHash", ApiUrlBuilder.getUserHash()));

		if(AppConfig.isNewlyMode()) {
			query.append("&");
			query.append(formatParam("isNewly", "true"));
		}

		return query;
	}

	/**
	 * In the onCreate path rootLayout already exists, so this only sets it as the content view;
	 * otherwise it builds the root, title bar and content first.
	 */
	private void initContent() {
		if (rootLayout == null) {
			createRootLayout();
			addTopBar(rootLayout);
			addContent(rootLayout);
		}

		activity.setContentView(rootLayout);
	}

	/**
	 * Hiding the error view here lets the reloaded page show; a new failure shows it again.
	 */
	private void reloadPage() {
		webView.reload();
		errorView.setVisibility(View.GONE);
	}

	/**
	 * Only landscape and portrait are applied. The default -1 leaves orientation alone.
	 */
	private void applyOrientation() {
		int orientation = ServerConfig.getScreenOrientation();
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			activity.setRequestedOrientation(orientation);
		}
	}

	/**
	 * JavaScript is needed for page scripts and for the contact-info injection on inquiry pages.
	 */
	private void configureWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new BoardChromeClient());
		webView.setWebViewClient(webViewClient);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}

	/**
	 * Shows page alerts as native dialogs and opens the system file picker for upload fields.
	 */
	public class BoardChromeClient extends WebChromeClient {

		/**
		 * The dialog uses the board activity. While it is finishing, false lets the WebView
		 * handle the alert. Otherwise true is returned even if showing the dialog throws.
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
			
			Activity context = activity;
			if (context != null && !context.isFinishing() && !context.isRestricted()) {
				try {
					new AlertDialog.Builder(context).setMessage(message)
										.setPositiveButton("OK",new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												result.confirm();
											}
										})
										.setCancelable(true)
										.setOnCancelListener(new DialogInterface.OnCancelListener() {
											@Override
											public void onCancel(DialogInterface dialog) {
												result.cancel();
											}
										})
                	.create().show();
				} catch (Exception ignore) {
					// Cancelling resolves the pending alert, so the page script does not wait on a
					// dialog that never showed.
					result.cancel();
				}
				return true;
			}

			return false;
		}

		@TargetApi(21) //하위 버전에서 사용시 warning 발생
		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			logger.debug("onShowFileChooser " );
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				fileUploadCallbackLollipop = filePathCallback;
				if (activity != null) {
					Intent intent = fileChooserParams.createIntent();
					// Request code 100 must match the Lollipop branch in onActivityResult.
					activity.startActivityForResult(intent, 100);
				}
				// Returning true tells the WebView that filePathCallback will be answered later.
				return true;
			}
			return false;
		}
		
		
	};

	/**
	 * Requires a category extra in the launching intent; the board comes from BoardManager.
	 */
	public BoardInfo getBoard() {
		String category = activity.getIntent().getExtras().getString("category");
		board = BoardManager.getBoard(category);

		return board;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) { //파일 업로드
			if (fileUploadCallback == null) {
	      return;
			}
	    
	    // A cancelled pick, or no data, delivers null so the page knows nothing was chosen.
	    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
	    fileUploadCallback.onReceiveValue(result);
	    fileUploadCallback = null;
		} else if (requestCode == 100){ //파일 업로드(Lollipop)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				if (fileUploadCallbackLollipop == null) {
		      return;
				}
				// parseResult turns the activity result into the Uri array, or null when nothing
				// was picked.
				Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
				fileUploadCallbackLollipop.onReceiveValue(results);
			}
		}
	}

	/**
	 * The URL is the base for the category, then the common query, the open-type parameters, and
	 * extras. For example, a list with a stored timestamp gives
	 * base?lang=..&...&size=N&newTerm=M&timestamp=T. category must be in the intent.
	 */
	public void loadPage(Bundle savedInstanceState) {
		applyOrientation();

		// A missing openType counts as 0, the list view.
		int openType = activity.getIntent().getExtras().getInt("openType", 0);
		String category = activity.getIntent().getExtras().getString("category");
		String documentId = activity.getIntent().getExtras().getString("documentId");
		long timestamp = activity.getIntent().getExtras().getLong("timestamp", 0);
		String contentId = activity.getIntent().getExtras().getString("contentId");

		// Covers a call to loadPage without an earlier getBoard.
		if (board == null) {
			board = BoardManager.getBoard(category);
		}

		// Cookie sync is set up before the first load so the page request can carry the session
		// cookies.
		CookieUtil.initCookieSync(activity);

		initContent();

		String baseUrl = null;
		// help uses the board's pcView flag, terms the document id, and any other category the
		// document URL for that category.
		if(category.equals("help")) {
			baseUrl = ApiUrlBuilder.getPlatformUrl(board.pcView);
		} else if (category.equals("terms")) {
      baseUrl = ApiUrlBuilder.getTermsPageUrl(documentId);
		} else {
			baseUrl = ApiUrlBuilder.getDocumentUrl(category);
		}

		StringBuilder query =  buildQuery();
		// Non-list opens choose one id parameter: help sends documentId under the name contentId,
		// a non-empty contentId extra adds contentId plus an optional timestamp, and otherwise
		// documentId is sent.
		if (openType == 0) {
			appendBoardParams(query, timestamp);
		} else {
			if (category.equals("help")) {
				appendContentId(query, documentId);
			} else if(contentId != null && contentId.length() > 0){
				appendContentParams(query, contentId, timestamp);
			} else {
				appendDocumentId(query, documentId);
			}
		}
		// Extras come last, after the fixed parameters.
		appendExtras(query);

		String fullUrl = baseUrl + query.toString();
		webView.loadUrl(fullUrl);
	}

	/**
	 * Shows the error overlay on any load error; reload or back navigation hides it.
	 */
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		logger.debug("onReceivedError : " + errorCode + " " + description + " url:" + failingUrl);
		
		errorView.setVisibility(View.VISIBLE);
	}

	public void onPageFinished(WebView view, String url) {
		logger.debug("onPageFinished : " + url);
		applyCs20Form(view, url);
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		logger.debug("onPageStarted : " + url);
	}

	public void setWebViewClient(WebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}

	/**
	 * Must run after the board is loaded, since it reads the title and header resource from it.
	 */
	public void addTopBar(LinearLayout rootLayout) {
		String title = board.headerTitle;
		int titleThemeIcon = board.headerResId;

		Drawable titleThemeDrawable = null;

		// A zero resource id or a missing resource falls back to the bundled top-bar image.
		if (titleThemeIcon != 0) {
			try {
				titleThemeDrawable = activity.getResources().getDrawable(titleThemeIcon);
			} catch (Resources.NotFoundException ignore) {
			}
		}

		if(titleThemeDrawable == null) {
			titleThemeDrawable = NoticeImageLoader.createDrawable(activity, "images/img_topbar_bg.9.png");
		}

		// The bar has a fixed height of 42.67 dp, converted to pixels for this device.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(activity, 42.67));

		RelativeLayout relativeLayout = new RelativeLayout(activity);
		relativeLayout.setBackgroundDrawable(titleThemeDrawable);

		RelativeLayout.LayoutParams textViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textViewLP.addRule(RelativeLayout.CENTER_IN_PARENT);

		TextView textView = new TextView(activity);
		textView.setText(title);

		textView.setTextSize(18.67f);
		textView.setTextColor(Color.parseColor("#ffffff"));
		textView.setTypeface(null, Typeface.BOLD);
		textView.setShadowLayer(1, 0, 1, Color.parseColor("#181E2A"));

		relativeLayout.addView(textView, textViewLP);

		rootLayout.addView(relativeLayout, layoutParams);
	}

	/**
	 * Needs createRootLayout to have run, since it adds the WebView frame to rootLayout.
	 */
	public void setupRootLayout() {
		addContent(rootLayout);
	}

	public LinearLayout createRootLayout() {
		rootLayout = new LinearLayout(activity);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		return rootLayout;
	}

	/**
	 * Returns false when there is no history, so the caller finishes the activity.
	 */
	public boolean goBack() {
		if (webView.canGoBack()) {
			errorView.setVisibility(View.GONE);
			webView.goBack();
			return true;
		}

		return false;
	}

	/**
	 * The WebView is destroyed and the references dropped, so later calls that use webView have
	 * nothing to act on.
	 */
	public void onDestroy() {
		webView.destroy();
		webView = null;
		rootLayout = null;
		logger.debug("onDestroy");
	}

	/**
	 * Cookie sync runs only while the screen is in the foreground: it stops here and restarts in
	 * onResume.
	 */
	public void onPause() {
		CookieUtil.stopCookieSync();
	}

	public void onResume() {
		CookieUtil.startCookieSync();
		// Restarts JavaScript timers for the WebView.
		webView.resumeTimers();
	}

	/**
	 * Cookies are cleared each time the screen stops being visible.
	 */
	public void onStop() {
		CookieUtil.clearCookies();
	}
	public boolean handleUrl(WebView view, String url) {

		logger.debug("shouldOverrideUrlLoading : " + url);

		// PDFs over HTTPS go to the browser; other HTTPS pages load in the WebView.
		if (LanLinkUtil.isHttpsUri(Uri.parse(url))) {
			if(LanLinkUtil.isPdfUri(Uri.parse(url))) {
				LanLinkUtil.sendToBrowser(view.getContext(), url);
				return true;
			} else {
				return false;
			}
		} else if (LanLinkUtil.isHttpUri(Uri.parse(url))) {
			LanLinkUtil.sendToBrowser(view.getContext(), url);
			return true;
		}else if (LanLinkUtil.isMarketUri(Uri.parse(url))) {
			LanLinkUtil.sendToBrowserInCurrentTask(view.getContext(), url);
			return true;
		} else if (LanLinkUtil.isLanUri(Uri.parse(url))) {
			// url로 부터 LanScheme 을 파싱하고
			// 파싱된 LanSchmePair에서 Host를 검사하여 처리한다.
			LanSchemePair lanPair = LanLinkUtil.parseLanScheme(url);
			// A LAN-scheme URL that cannot be parsed is logged and ignored; returning true still
			// stops the WebView from loading it.
			if (lanPair == null) {
				logger.debug("LanSchmePair null url:" + url);
				return true;
			}

			// Hosts are handled as follows: browser opens the query in the browser, user info
			// loads the query through the whitelist loader, close finishes the activity, and any
			// other host is rebuilt as a URL for notifyNotice.
			if (LanLinkUtil.isBrowserHost(lanPair.host)) {
				// browser host 처리
				LanLinkUtil.sendToBrowser(view.getContext(), lanPair.query);
			} else if (LanLinkUtil.isUserInfoHost(lanPair.host)) {
				// user info host 처리
				LanLinkUtil.loadWhitelistedUrl(view, lanPair.query);
			} else if (LanLinkUtil.isCloseHost(lanPair.host)) {
				// webview 종료
				activity.finish();
			} else {
				// 기타 host
				LanLinkUtil.notifyNotice(lanPair.toUrl());
			}
			return true;

		}

		LanLinkUtil.notifyNotice(url);

		return true;
	}
}
