/*
 * Hosts a board web page in a full-screen WebView and passes the Activity lifecycle, back presses,
 * file-chooser results and WebView page events to a BoardDelegate. onCreate builds the delegate
 * and then, in order, loads the board, builds the layout and loads the page. The
 * BoardWebViewClient inner class sends page start, finish, error and URL-routing callbacks back to
 * the same delegate. The delegate owns the views, cookie handling and URL building; this class
 * only wires calls through.
 */
package app.board;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.board.model.BoardInfo;

public class BoardActivity extends Activity {

	/**
	 * Created in onCreate; every lifecycle and WebView callback here forwards to it.
	 */
	protected BoardDelegate presenter;

	protected BoardInfo board;

	private void setupLayout() {
		attachLayout(presenter.createRootLayout());
		if (presenter != null) {
			presenter.setupRootLayout();
		}
	}

	private void loadBoard() {
		board = presenter.getBoard();
		if (presenter != null) {
			presenter.setWebViewClient(createWebViewClient());
		}
	}
	
	public BoardWebViewClient createWebViewClient() {
		return new BoardWebViewClient();
	}

	public void attachLayout(LinearLayout rootLayout) {
		if (presenter != null) {
			presenter.addTopBar(rootLayout);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(presenter != null) {
			presenter.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		//에러 화면 처리
		if(presenter.goBack()){
			return;
		}

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new BoardDelegate(this);

		// loadBoard must come first: addTopBar reads the board, and the WebView client must be
		// stored before setupRootLayout creates the WebView, because configureWebView reads it
		// only then.
		loadBoard();
		setupLayout();

		if (presenter != null) {
			presenter.loadPage(savedInstanceState);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(presenter != null) {
			presenter.onDestroy();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(presenter != null) {
			presenter.onPause();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();

		if(presenter != null) {
			presenter.onResume();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();



		if(presenter != null) {
			presenter.onStop();
		}
	}

	/**
	 * Inner (non-static) so each callback reaches the enclosing activity's presenter.
	 */
	public class BoardWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {

			if(presenter!= null) {
				presenter.onPageFinished(view, url);
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if(presenter!= null) {
				presenter.onPageStarted(view, url, favicon);
			}
	      super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			if(presenter != null) {
				presenter.onReceivedError(view, errorCode, description, failingUrl);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
	      super.shouldOverrideUrlLoading(view, url);

	      // handleUrl returns false only to let the WebView load the URL itself; true means the
	      // delegate has already routed it elsewhere.
	      return presenter.handleUrl(view, url);
		}
	};


}
