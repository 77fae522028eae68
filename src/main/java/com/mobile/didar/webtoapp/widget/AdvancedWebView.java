package com.mobile.didar.webtoapp.widget;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

/**
 * WebView that reports its page events, links, downloads and errors to a Listener, plays
 * full-screen video in a layout of its own, and hands a page's file input to a chooser.
 */
public class AdvancedWebView extends WebView {

	public interface Listener {
		void onPageStarted(String url, Bitmap favicon);

		void onPageFinished(String url);

		void onPageError(int errorCode, String description, String failingUrl);

		void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

		/** An http or https link that the WebViewClient kept the WebView from following. */
		void onExternalPageRequest(String url);

		void onProgressChanged(WebView view, int newProgress);

		/** A link of any other scheme (tel:, mailto:, market:, …), for another app to open. */
		void shouldOverrideUrlLoading(WebView view, String url);
	}

	/**
	 * The chooser is started from the activity given to setListener. That activity must pass its
	 * results to onActivityResult, or the page never gets its file.
	 */
	static final int REQUEST_CODE_FILE_PICKER = 51426;
	static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

	Activity activity;
	Listener listener;
	/**
	 * Stays a plain WebViewClient until setWebViewClient replaces it. Its shouldOverrideUrlLoading
	 * returns false, so links load in this WebView.
	 */
	WebViewClient client = new WebViewClient();
	ActionBar actionBar;
	View nonVideoLayout;
	ViewGroup videoLayout;
	View videoView;
	WebChromeClient.CustomViewCallback videoCallback;
	ValueCallback<Uri[]> fileCallback;
	boolean geolocationEnabled;

	public AdvancedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The client goes to super because this class's setWebViewClient only stores the client to
		// forward to. Every callback calls the listener unchecked, so setListener must come before
		// the first page event.
		super.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				listener.onPageStarted(url, favicon);
				client.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				listener.onPageFinished(url);
				client.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Only the listener hears errors; the stored client is not told of them.
				listener.onPageError(errorCode, description, failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A link the stored client does not claim loads here. A claimed link is not loaded
				// by the WebView: http and https go to the listener as pages, and any other scheme
				// goes to the listener for another app.
				if (!client.shouldOverrideUrlLoading(view, url)) {
					return false;
				}
				if (URLUtil.isNetworkUrl(url)) {
					listener.onExternalPageRequest(url);
				} else {
					listener.shouldOverrideUrlLoading(view, url);
				}
				return true;
			}
		});
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				listener.onProgressChanged(view, newProgress);
			}

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				// setViews must have been called first. The callback is kept so that
				// onHideCustomView can report the end.
				videoView = view;
				videoCallback = callback;
				actionBar.hide();
				nonVideoLayout.setVisibility(View.INVISIBLE);
				videoLayout.addView(view);
				videoLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onHideCustomView() {
				// This reverses onShowCustomView. The callback is told last, once the page's
				// layout is back.
				videoLayout.removeView(videoView);
				videoLayout.setVisibility(View.GONE);
				nonVideoLayout.setVisibility(View.VISIBLE);
				actionBar.show();
				videoCallback.onCustomViewHidden();
			}

			@Override
			public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// Returning true below makes this class answer the callback once, and
				// onActivityResult does that.
				fileCallback = filePathCallback;
				// Any type and one file. fileChooserParams is never read, so it may be null.
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
				activity.startActivityForResult(Intent.createChooser(pick, null), REQUEST_CODE_FILE_PICKER);
				return true;
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				// Answers without asking the user. The false means the answer is not remembered
				// for the origin.
				callback.invoke(origin, geolocationEnabled, false);
			}
		});
		// The file name comes from Content-Disposition, else from the URL and MIME type. For
		// example, "attachment; filename=report.pdf" gives report.pdf.
		setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
				listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType, contentLength, contentDisposition, userAgent));
	}

	public void setListener(Activity activity, Listener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	/** The client's page events are passed on to it, and its shouldOverrideUrlLoading decides links. */
	@Override
	public void setWebViewClient(WebViewClient client) {
		this.client = client;
	}

	/** Full-screen video hides the action bar and nonVideoLayout and plays in videoLayout. */
	public void setViews(ActionBar actionBar, View nonVideoLayout, ViewGroup videoLayout) {
		this.actionBar = actionBar;
		this.nonVideoLayout = nonVideoLayout;
		this.videoLayout = videoLayout;
	}

	public void setMixedContentAllowed(boolean allowed) {
		getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
	}

	/** Also the answer to a page's geolocation prompt. */
	public void setGeolocationEnabled(boolean enabled) {
		geolocationEnabled = enabled;
		getSettings().setGeolocationEnabled(enabled);
	}

	public void setCookiesEnabled(boolean enabled) {
		CookieManager.getInstance().setAcceptCookie(enabled);
	}

	public void setThirdPartyCookiesEnabled(boolean enabled) {
		// Third-party cookies are set for this WebView only. setCookiesEnabled applies to the
		// process-wide CookieManager.
		CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
	}

	/** A desktop user agent and a wide viewport, or the WebView's own user agent. */
	public void setDesktopMode(boolean enabled) {
		// null brings back the WebView's default user agent.
		getSettings().setUserAgentString(enabled ? DESKTOP_USER_AGENT : null);
		getSettings().setUseWideViewPort(enabled);
		getSettings().setLoadWithOverviewMode(enabled);
	}

	/** Hands the file picked in the chooser, or none when it was cancelled, to the page. */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Other request codes are ignored, and so is a result when no chooser is waiting.
		if (requestCode == REQUEST_CODE_FILE_PICKER && fileCallback != null) {
			// A cancelled pick, or one with no data, becomes null, which tells the page that no
			// file was picked.
			Uri picked = resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
			fileCallback.onReceiveValue(picked == null ? null : new Uri[]{picked});
			// Cleared so that a later result cannot answer the page a second time.
			fileCallback = null;
		}
	}

	public void onDestroy() {
		((ViewGroup) getParent()).removeView(this);
		destroy();
	}

	/**
	 * Queues the file with DownloadManager into the public Downloads folder, with a notification.
	 * A URL that DownloadManager cannot take throws IllegalArgumentException.
	 */
	public static void handleDownload(Context context, String url, String suggestedFilename) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// The notification shows while the file downloads and stays after it completes.
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// The file goes to Downloads/<suggestedFilename>, for example …/Download/report.pdf.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, suggestedFilename);
		((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
	}
}
