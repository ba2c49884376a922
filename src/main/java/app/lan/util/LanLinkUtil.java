/*
 * Decides where a URL clicked in a WebView goes; handleLanUrl, handleMarketUrl and handleHttpUrl
 * each return true when they took the URL. parseLanScheme splits the custom LAN scheme into host
 * and query, which go to the external browser, to BoardManager or to AppConfig's notice listener.
 * Market URLs go to the store app com.android.vending when the app's market ID allows it, and http
 * and https URLs open in an external browser. loadWhitelistedUrl loads https pages inside the
 * WebView only for hosts that ServerConfig lists, after setting a LANUSERINFO cookie built by
 * UserInfoUtil. Most remaining methods are case-insensitive scheme and host tests.
 */
package app.lan.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import app.board.BoardManager;
import app.board.ServerConfig;
import app.AppConfig;
import app.net.http.CustomLogger;
import app.net.http.StringUtil;
import app.notice.model.LanSchemePair;

public class LanLinkUtil {

	/**
	 * These are public and not final, so reassigning one changes matching in every method that
	 * reads it. handleMarketUrl compares MARKET_HOST against the URI scheme, not the host.
	 */
	public static  String LAN_SCHEME = "LAN";
	public static  String MARKET_HOST = "market";
	public static  String BROWSER_HOST = "browser";
	public static  String USERINFO_HOST = "lanuserinfo";
	public static  String CLOSE_HOST = "close";
	public static  String BOARD_HOST = "board";


	private static CustomLogger logger = new CustomLogger("LAN-" + "LanLinkUtil");

	public static LanSchemePair parseLanScheme(String url) {
		logger.debug("getLanSchemePair " + url);
		if (StringUtil.isEmpty(url)) {
			logger.debug("url empty");
			return null;
		}
		String lanHead = LAN_SCHEME + "://";

		final int len = lanHead.length();
		if (url.length() < len ) {
			logger.debug("url len less than scheme");
			return null;
		}
		String head = url.substring(0,len);
		String sub = url.substring(len);
		if (lanHead.equalsIgnoreCase(head)) {
			LanSchemePair pair = new LanSchemePair();
			int i = sub.indexOf("?");
			if (i<0) {
				pair.host= sub;
				return pair;
			}
			pair.host= sub.substring(0,i);
			if (sub.length() > i) {
				pair.query = sub.substring(i+1);
			}
			logger.debug(pair.toString());
			return pair;
		} else {
			logger.debug("it's not lan scheme " + head);
		}
		return null;
	}

	/**
	 * NEW_TASK lets this start from a non-Activity context. Any failure, such as no app handling
	 * the URI, is logged and swallowed.
	 */
	public static void openInExternalBrowser(Context context, Uri uri) {
		try {
			/* Open with external browser */
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch(Exception e) {
			logger.logError("sendToBrowser error", e);
		}
	}

	/**
	 * Loads only https URLs whose host equals one of ServerConfig's hosts, ignoring case. There is
	 * no subdomain matching, so a.example.com does not match example.com. The cookie is set on the
	 * bare https origin before loadUrl, so the first request can carry it. Rejected URLs are not
	 * loaded and produce only a debug log.
	 */
	public static void loadWhitelistedUrl(WebView webView, String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		if (!(("https").equalsIgnoreCase(scheme))) {
			logger.debug("uri scheme is not https!!");
			return;
		}
		String host = uri.getHost();
		boolean find = false;
		for(String item : ServerConfig.getHosts()) {
			if (host != null && host.equalsIgnoreCase(item)) {
				find = true;
				break;
			}
		}
		if (!find) {
			logger.debug("whitelist not contain " + url);
			return;
		}
		CookieUtil.setCookie("https://" + uri.getHost(), "LANUSERINFO", UserInfoUtil.buildUserInfo());
		logger.debug("setCookieNLoadUrl " + url);
		webView.loadUrl(url);
	}

	/**
	 * google play store is installed or not
	 */
	public static boolean isPlayStoreInstalled(Context context) {
		if (context ==  null) {
			return false;
		}
		PackageManager pm = context.getPackageManager();
		// getApplicationInfo throws NameNotFoundException when the package is absent, and that is
		// the only case mapped to false.
		try {
			pm.getApplicationInfo("com.android.vending",
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {

			return false;
		}
		return true;
	}

	/**
	 * Handle url for LAN Scheme
	 */
	public static boolean handleLanUrl(Context context,String url) {
		if (StringUtil.isEmpty(url)) {
			return false;
		}
		Uri uri = Uri.parse(url);

		// Once the scheme is LAN, the method returns true even if nothing gets dispatched, so the
		// caller treats the URL as consumed.
		if (!isLanUri(uri)) {
			return false;
		}

        // parseLanScheme needs the literal "//". lan:browser has scheme lan for isLanUri but fails
        // the prefix match, so it is consumed with only a log line.
        LanSchemePair pair = parseLanScheme(url);
        if (pair == null) {
            logger.debug("LanSchmePair null url:"+ url);
            return true;
        }

        // For the browser host the query is opened as a full URL, and the board host passes it to
        // handleQuery. Any other host, including close and lanuserinfo, goes to the notice
        // listener as the pair's toUrl().
        if (isBrowserHost(pair.host)) {
            sendToBrowser(context, pair.query);
        } else if (isBoardHost(pair.host)) {
            handleQuery(pair.query);
        } else {
            notifyNotice(pair.toUrl());
        }
        return true;
	}

	public static boolean hasScheme(String scheme, Uri uri) {
		String uriScheme = uri.getScheme();
		if (uriScheme == null) {
			return false;
		} else if (uriScheme.equalsIgnoreCase(scheme)) {
			return true;
		}
		return false;
	}

	public static boolean isHttpUri(Uri uri) {
		String scheme = uri.getScheme();
		if (scheme== null) {
			return false;
		} else if(scheme.equalsIgnoreCase("http")) {
			return true;
		}
		return false;
	}

	public static boolean isHttpsUri(Uri uri) {
		String scheme = uri.getScheme();
		if (scheme== null) {
			return false;
		} else if(scheme.equalsIgnoreCase("https")) {
			return true;
		}
		return false;
	}

	/**
	 * setPackage limits the intent to the store app. startActivity is not guarded, so callers
	 * check isPlayStoreInstalled first, as handleMarketUrl does.
	 */
	public static void openInPlayStore(Context context, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setPackage("com.android.vending");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Handle url for google market
	 */
	public static boolean handleMarketUrl(Context context, String url) {
		// Each failed check returns false so the caller can try another handler: an empty URL, a
		// market ID other than googleplay, a scheme other than market, or a missing store app.
		if (StringUtil.isEmpty(url)) {
			return false;
		}

		if (!(("googleplay").equalsIgnoreCase(AppConfig.getMarketId()))) {
			return false;
		}

		Uri uri = Uri.parse(url);
		if(!hasScheme(MARKET_HOST,uri)) {
			return false;
		}

		if(!isPlayStoreInstalled(context)) {
			return false;
		}

		openInPlayStore(context,uri);
		return true;
	}

	public static boolean isBoardHost(String host) {
        if (BOARD_HOST.equalsIgnoreCase(host)) {
            return true;
        }
        return false;
    }

	/**
	 * Handle normal http url
	 */
	public static boolean handleHttpUrl(Context context, String url) {
		if (StringUtil.isEmpty(url)) {
			return false;
		}
		Uri uri = Uri.parse(url);

		// Any http or https URL is handed to the external browser, regardless of host.
		if (isHttpOrHttps(uri)) {
			openInExternalBrowser(context, uri);
			return true;
		}
		return false;
	}

	public static boolean isBrowserHost(String host) {
        if (BROWSER_HOST.equalsIgnoreCase(host)) {
            return true;
        }
        return false;
    }

	public static boolean isLanUri(Uri uri) {
		String scheme = uri.getScheme();
		if (scheme== null) {
			return false;
		} else if(scheme.equalsIgnoreCase(LAN_SCHEME)) {
			return true;
		}
		return false;
	}

	/**
	 * The argument is the LAN query, used whole as the target URL; an empty query is ignored.
	 */
	public static void sendToBrowser(Context context, String url) {
		logger.debug("sendToBrowser url:" + url);
		if (StringUtil.isEmpty(url)) {
			return ;
        }
		openInExternalBrowser(context, Uri.parse(url));
    }

	public static boolean isCloseHost(String host) {
        if (CLOSE_HOST.equalsIgnoreCase(host)) {
            return true;
        }
        return false;
    }

	public static boolean isMarketUri(Uri uri) {
		String scheme = uri.getScheme();
		if (scheme== null) {
			return false;
		} else if(scheme.equalsIgnoreCase("market")) {
			return true;
		}
		return false;
	}

	public static boolean isUserInfoHost(String host) {
		if (USERINFO_HOST.equalsIgnoreCase(host)) {
			return true;
		}
		return false;
	}

	/**
	 * This intent lacks NEW_TASK, so from a non-Activity context startActivity may throw; any
	 * failure is logged and swallowed.
	 */
	public static void sendToBrowserInCurrentTask(Context context, String url) {
		logger.debug("sendToBrowserInCurrentTask url:" + url);
		try{
			/* Open with external browser */
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(intent);
		} catch(Exception e) {
			logger.logError("sendToBrowserInCurrentTask error", e);
		}
	}

	/**
	 * Tests only the path, case-sensitively: /doc/a.pdf?x=1 is true, while /doc/A.PDF is false.
	 */
	public static boolean isPdfUri(Uri uri) {
		if ( uri == null ) {
			return false;
		}
		String path = uri.getPath();
		if ( path == null ) {
			return false;
		}

		if ( path.endsWith(".pdf") ) {
			return true;
		}
		return false;
	}

	/**
	 * When no listener is registered, the URL is dropped with only a debug log.
	 */
	public static void notifyNotice(String url) {
		if (StringUtil.isEmpty(url)) {
			return;
		}

		if (AppConfig.getNoticeListener() != null) {
			AppConfig.getNoticeListener().handleUrl(url);
		} else {
			logger.debug("LineNoticeListener null");
		}
	}

	public static boolean isHttpOrHttps(Uri uri) {
		String scheme = uri.getScheme();
		if (scheme== null) {
			return false;
		} else if(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
			return true;
		}
		return false;
	}

    /**
     * The query is split on '&'. One part opens a category, two parts open a document with both
     * parts in order, and three or more do nothing. String.split drops trailing empty parts, so
     * "news&" opens category news, while "&7" keeps an empty first part and makes a document call.
     */
    public static void handleQuery(String query) {
        if (StringUtil.isEmpty(query)) {
            logger.debug("query is null.");
            return;
        }

        String[] strs = query.split("&");
        if (strs.length == 1) {
            BoardManager.openCategory(strs[0]);
        } else if (strs.length == 2) {
            BoardManager.openDocument(strs[0], strs[1]);
        }
    }
}
