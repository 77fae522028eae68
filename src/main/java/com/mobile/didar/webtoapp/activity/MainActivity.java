/*
 * Hosts one full-screen AdvancedWebView whose start page is picked from eleven string resources by
 * the launching intent's "id" extra, inside a themed navigation drawer and an action-bar menu.
 * onCreate wires everything in a fixed order: the theme from the SETTINGS preferences before
 * inflation, then ad setup through publi, then the drawer, the web view settings and listeners,
 * and finally the first load. The web view reports back through the AdvancedWebView.Listener
 * callbacks. These drive the swipe-refresh spinner, the progress bar, the action-bar title and the
 * iswebviewLoaded flag that the reload menu item reads. Boolean resources switch drawer entries
 * and menu items on or off, and both lead into shared helpers such as exitAlert and aboutdialog.
 */
package com.mobile.didar.webtoapp.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.refactor.lib.colordialog.ColorDialog;
import cn.refactor.lib.colordialog.PromptDialog;

import com.google.android.gms.ads.AdView;
import com.mobile.didar.webtoapp.R;
import com.mobile.didar.webtoapp.adapter.CustomAdapter;
import com.mobile.didar.webtoapp.model.NavigationIDrawerItem;
import com.mobile.didar.webtoapp.widget.AdvancedWebView;

import es.dmoral.toasty.Toasty;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements AdvancedWebView.Listener {

	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mActionbarDrawerToggle;
	private ListView mDrawerList;
	/**
	 * Title restored when the drawer closes. It starts as the action bar's initial title and is
	 * replaced in onPageFinished once app_name passes its checks.
	 */
	private String actionbarTitle;
	public AdView adView;
	AdvancedWebView mWebView;
	/**
	 * Latest exit confirmation, kept so exit() can dismiss it if it is still showing; null until
	 * exitAlert first runs.
	 */
	ColorDialog dialog;
	SwipeRefreshLayout mswipeRefreshLayout;
	SharedPreferences preferences;
	String title;
	/**
	 * True after a page finishes and false after the offline error page is loaded, so the reload
	 * item either reloads the current page or falls back to HOMEPAGE.
	 */
	boolean iswebviewLoaded = false;
	ProgressBar progressBar;
	ImageView imageView;
	/**
	 * Start page chosen once in onCreate; the drawer's Home entry, the home menu item and the
	 * reload fallback all load it.
	 */
	String HOMEPAGE;
	PublicidadGeneral publi;

	private static final String TAG = "MainActivity";

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be assigned before checkThemepref and setUpDrawer, which both read the THEME key
		// from it.
		preferences = getSharedPreferences("SETTINGS", MODE_PRIVATE);
		// setTheme only affects views inflated afterwards, so this call has to come before
		// setContentView.
		checkThemepref();
		setContentView(R.layout.activity_main);
		publi=new PublicidadGeneral(this,getString(R.string.facebook_b3),getString(R.string.facebook_b4));
		publi.loadInter();
		publi.loadBanners(findViewById(R.id.banner_container3),findViewById(R.id.banner_container4),findViewById(R.id.adViewAdmob3),findViewById(R.id.adViewAdmob4),findViewById(R.id.startAppBanner3),findViewById(R.id.startAppBanner4));


		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mDrawerLayout = findViewById(R.id.activity_main);
		mDrawerList = findViewById(R.id.list_item);
		actionbarTitle = getSupportActionBar().getTitle().toString();
		imageView = findViewById(R.id.imageView);
		// addItem needs mDrawerList already found, and setUpDrawer needs mDrawerLayout and
		// preferences.
		addItem();
		setUpDrawer();
		getSupportActionBar().setHomeButtonEnabled(true);
		mswipeRefreshLayout = findViewById(R.id.refresh_browser);
		progressBar = findViewById(R.id.progressBar);
		// getExtras() must be non-null. Ids 1 to 10 map to homepage1 to homepage10, and anything
		// else falls to homepage11, including a missing key, for which getInt gives 0. Example: id
		// 3 loads homepage3, while id 0 or 12 loads homepage11.
		switch (getIntent().getExtras().getInt("id")) {
			case 1:
				HOMEPAGE = getResources().getString(R.string.homepage1);
				break;
			case 2:
				HOMEPAGE = getResources().getString(R.string.homepage2);
				break;
			case 3:
				HOMEPAGE = getResources().getString(R.string.homepage3);
				break;
			case 4:
				HOMEPAGE = getResources().getString(R.string.homepage4);
				break;
			case 5:
				HOMEPAGE = getResources().getString(R.string.homepage5);
				break;
			case 6:
				HOMEPAGE = getResources().getString(R.string.homepage6);
				break;
			case 7:
				HOMEPAGE = getResources().getString(R.string.homepage7);
				break;
			case 8:
				HOMEPAGE = getResources().getString(R.string.homepage8);
				break;
			case 9:
				HOMEPAGE = getResources().getString(R.string.homepage9);
				break;
			case 10:
				HOMEPAGE = getResources().getString(R.string.homepage10);
				break;
			default:
				HOMEPAGE = getResources().getString(R.string.homepage11);
				break;
		}
		mWebView = findViewById(R.id.webview);
		// Stays hidden behind imageView until a page finishes, plus the 2000 ms delay below.
		mWebView.setVisibility(View.INVISIBLE);
		mWebView.setListener(this, this);
		mWebView.setViews(getSupportActionBar(), findViewById(R.id.nonVideoLayout), findViewById(R.id.videoLayout));
		mWebView.setMixedContentAllowed(true);
		// Reapplied on every onResume as well.
		applyPrefs();
		mswipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorPrimary));
		mswipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Rechecked at refresh time; when the flag is false the layout is also disabled
				// after the first load, so the gesture never gets here.
				if (getResources().getBoolean(R.bool.pull_to_refresh_enabled)) {
					mWebView.reload();
				}
			}
		});
		// Only warns; loadUrl below still runs whichever button the user picks.
		if (!isConnected()) {
			noInternetAlert();
		}

		mWebView.setWebViewClient(new WebViewClient() {
			private int running = 0;

			@Override
			public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
				running = Math.max(running, 0);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs on every finished page, so each navigation gets its own copy of style.css
				// appended to its head.
				injectCSS();
				// After 2000 ms the splash image is hidden and the web view shown; later loads
				// repeat this, with both visibilities already set.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {

						imageView.setVisibility(View.INVISIBLE);
						mWebView.setVisibility(View.VISIBLE);
					}
				}, 2000);
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true hands every link to AdvancedWebView's listener: web links load
				// here through onExternalPageRequest, other schemes open another app.
				return true;
			}
		});
		mWebView.loadUrl(HOMEPAGE);
		// With pull-to-refresh off, the whole layout is disabled so the swipe gesture never
		// starts.
		if (!getResources().getBoolean(R.bool.pull_to_refresh_enabled)) {
			mswipeRefreshLayout.setEnabled(false);
		}
		registerForContextMenu(mWebView);
		// Both loading dialogs post to the shared handler so onDestroy can drop their runnables,
		// and neither can be dismissed by the user. If both appear, cargando2 sits on top and
		// closes after 1000 ms, leaving cargando until 7000 ms, when publi.showBanner runs.
		if(publi.showLoading()){
			cargando = new ProgressDialog(this);
			cargando.setTitle("Loading");
			cargando.setMessage("Loading Ad");
			cargando.setCancelable(false);
			cargando.show();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					publi.showBanner();
					cargando.cancel();
				}
			}, 7000);

		}
		if(publi.showLoading()){
			cargando2 = new ProgressDialog(this);
			cargando2.setTitle("Loading");
			cargando2.setMessage("Loading Ad");
			cargando2.setCancelable(false);
			cargando2.show();

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					cargando2.cancel();
					
				}
			}, 1000);

		}
	}

	//FUNCION PARA INSERTAR CODIGO CSS EN WEBVIEW
	private void injectCSS() {
		try {
			InputStream inputStream = getAssets().open("style.css");
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			inputStream.close();
			// Base64 with NO_WRAP gives one line of letters, digits, +, / and =, so quotes or
			// newlines in the CSS cannot break the single-quoted JavaScript literal; window.atob
			// reverses it inside the page.
			String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
			// A javascript: URL runs the snippet in the current document, creating a style element
			// and appending it to head.
			mWebView.loadUrl("javascript:(function() {"+
					"var parent = document.getElementsByTagName('head').item(0);"+
					"var style = document.createElement('style');"+
					"style.type = 'text/css';"+
					"style.innerHTML = window.atob('" + encoded + "');"+
					"parent.appendChild(style)"+
					"})()");
		} catch (Exception e) {
			// A missing or unreadable asset only prints the stack trace; the page stays unstyled.
			e.printStackTrace();
		}
	}
	/**
	 * Loading dialogs are created in onCreate only when publi.showLoading() is true; otherwise
	 * these fields stay null.
	 */
	ProgressDialog cargando;
	ProgressDialog cargando2;
	/**
	 * Main-thread handler shared by the delayed dialog runnables, so onDestroy can clear them all
	 * with one call.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	//Menu appears when user press and hold on the image(long press)
	@Override
	public void onCreateContextMenu(android.view.ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// With the resource flag off, nothing is added to the menu.
		if (!getResources().getBoolean(R.bool.image_downloading_enable)) {
			return;
		}
		final WebView.HitTestResult webViewHitTestResult = mWebView.getHitTestResult();
		// Plain images and images inside links both qualify; for these hit types getExtra()
		// returns the image URL.
		if (webViewHitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
				webViewHitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
			menu.setHeaderTitle("Choose options from below");
			menu.add("1. Download Image").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

				@Override
				public boolean onMenuItemClick(MenuItem item) {
					String DownloadImageURL = webViewHitTestResult.getExtra();
					// Only URLs that URLUtil accepts are queued; DownloadManager then runs the
					// transfer in the background and posts a notification when it completes.
					if (URLUtil.isValidUrl(DownloadImageURL)) {
						DownloadManager.Request request = new DownloadManager.Request(Uri.parse(DownloadImageURL));
						request.allowScanningByMediaScanner(); // if you want to be available from media players
						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
						DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
						downloadManager.enqueue(request);
						Toast.makeText(MainActivity.this, "Image Downloaded Successfully.", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(MainActivity.this, "Sorry.. Something Went Wrong.", Toast.LENGTH_LONG).show();
					}
					// Returning false leaves the click unconsumed, so the default menu handling
					// still runs.
					return false;
				}
			});
		}
	}

	/**
	 * Turns on JavaScript, DOM storage, cookies including third-party ones, geolocation, app cache
	 * and desktop mode; called from onCreate and again from every onResume.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	void applyPrefs() {
		//WebSettings init -- these are NOT the defaults, but rather what I choose to begin with:
		mWebView.getSettings().setAppCacheEnabled(true);
		mWebView.setGeolocationEnabled(true);
		mWebView.setThirdPartyCookiesEnabled(true);
		mWebView.setCookiesEnabled(true);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setDesktopMode(true);
		mWebView.getSettings().setDomStorageEnabled(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Settings are reapplied before the web view resumes.
		applyPrefs();
		mWebView.onResume();
	}

	@Override
	protected void onPause() {
		// The web view is paused before the activity's own pause.
		mWebView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Leaving during the loading wait closes its dialogs and drops the pending callbacks.
		handler.removeCallbacksAndMessages(null);
		// Mirrors the condition under which onCreate created the two dialogs; when it is false,
		// both fields are null.
		if (publi.showLoading()) {
			cargando.dismiss();
			cargando2.dismiss();
		}
		mWebView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every result is forwarded to the web view unfiltered, whatever its request code.
		mWebView.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onPageStarted(String url, Bitmap favicon) {

		// The spinner starts on every page start and is stopped by onPageFinished, onPageError,
		// onDownloadRequested or onExternalPageRequest.
		mswipeRefreshLayout.setRefreshing(true);
		if (getResources().getBoolean(R.bool.linear_progressbar_enabled)) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageFinished(String url) {
		iswebviewLoaded = true;
		mswipeRefreshLayout.setRefreshing(false);
		progressBar.setVisibility(View.GONE);
		// The title comes from app_name rather than the page, so it is the same after every load.
		// An empty name or one containing "http" leaves the current title unchanged.
		title = getResources().getString(R.string.app_name);
		try {
			if (!title.equals("") && !title.contains("http")) {
				getSupportActionBar().setTitle(title);
				// Saved so the drawer's close callback restores this title instead of "options".
				actionbarTitle = title;
			}
		} catch (NullPointerException e) {

		}
	}

	@Override
	public void onPageError(int errorCode, String description, String failingUrl) {
		// Replaces the failed page with an inline error page; that helper also clears
		// iswebviewLoaded.
		noInternetText();
		mswipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
		mswipeRefreshLayout.setRefreshing(false);
		try {
			// If handleDownload throws, the URL is handed to any app that can view it; the success
			// toast is shown on both paths.
			AdvancedWebView.handleDownload(this, url, suggestedFilename);
		} catch (Exception e) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}
		Toasty.success(MainActivity.this, getString(R.string.downloading_file), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onExternalPageRequest(String url) {
		// External pages load in this same web view rather than in a browser.
		mWebView.loadUrl(url);
		mswipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// newProgress is WebView's 0–100 load percentage.
		progressBar.setProgress(newProgress);
	}

	@Override
	public void shouldOverrideUrlLoading(WebView view, String url) {
		try {
			// Links are opened by whichever app handles their scheme; if none exists, the link is
			// only logged and nothing else happens.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			Log.d(TAG, "shouldOverrideUrlLoading: ");
		}
	}

	@Override
	public void onBackPressed() {
		// Back never walks the web history or finishes this activity: it starts Menu and then
		// calls publi.showInter(). Web history is reachable only through the back menu item.
		startActivity(new Intent(this, Menu.class));
		publi.showInter();
	}

	private void addItem() {
		// Each entry carries a fixed id from 0 to 7 whichever flags are on, so the click handler
		// dispatches on id, not position. Example: with Home and Settings disabled, position 0 is
		// About us with id 2, and tapping it opens aboutdialog.
		final List<NavigationIDrawerItem> items = new ArrayList<>();
		if (getResources().getBoolean(R.bool.home_menu_enable)) {
			items.add(new NavigationIDrawerItem(getString(R.string.home), R.drawable.ic_home_black_24dp, 0));
		}
		if (getResources().getBoolean(R.bool.settings_menu_enable)) {
			items.add(new NavigationIDrawerItem(getString(R.string.settings), R.drawable.ic_build_black_24dp, 1));
		}
		if (getResources().getBoolean(R.bool.about_us_menu_enable)) {
			items.add(new NavigationIDrawerItem(getString(R.string.about_us), R.drawable.ic_info_black_24dp, 2));
		}
		if (getResources().getBoolean(R.bool.call_us_menu_enable)) {
			items.add(new NavigationIDrawerItem(getString(R.string.call_us), R.drawable.ic_call_black_24dp, 3));
		}
		if (getResources().getBoolean(R.bool.mail_us_menu_enable)) {
			items.add(new NavigationIDrawerItem(getString(R.string.email), R.drawable.ic_email_black_24dp, 4));
		}
		if (getResources().getBoolean(R.bool.rate_menu_enable)) {
			items.add(new NavigationIDrawerItem(getString(R.string.rate), android.R.drawable.btn_star_big_on, 5));
		}
		if (getResources().getBoolean(R.bool.share_menu_enable)) {
			items.add(new NavigationIDrawerItem(getString(R.string.share), R.drawable.ic_share_black_24dp, 6));
		}
		if (getResources().getBoolean(R.bool.exit_menu_enable)) {
			items.add(new NavigationIDrawerItem(getString(R.string.exit), R.drawable.ic_power_settings_new_black_24dp, 7));
		}
		CustomAdapter adapter = new CustomAdapter(MainActivity.this, items);
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String appName = MainActivity.this.getPackageName();
				if (items.get(position).id == 0) {
					mWebView.loadUrl(HOMEPAGE);
				} else if (items.get(position).id == 1) {
					// The current intent's extras, including id, are copied onto the Settings
					// intent, and this activity then finishes.
					startActivity(new Intent(MainActivity.this, SettingsActivity.class).putExtras(getIntent()));
					mWebView.onPause();
					finish();
				} else if (items.get(position).id == 2) {
					aboutdialog();
				} else if (items.get(position).id == 3) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + MainActivity.this.getString(R.string.ContactPhone)));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				} else if (items.get(position).id == 4) {
					Intent emailApp = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + MainActivity.this.getString(R.string.ContactMail)));
					try {
						startActivity(emailApp);
					} catch (ActivityNotFoundException e) {
						//cannot send email for some reason
					}
				} else if (items.get(position).id == 5) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
					}
				} else if (items.get(position).id == 6) {
					// Shares the store link for this package as plain text with any app that
					// accepts ACTION_SEND.
					String text = "https://play.google.com/store/apps/details?id=" + appName;
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_TEXT, text);
					intent.setType("text/plain");
					startActivity(intent);
				} else if (items.get(position).id == 7) {
					exitAlert();
				}
				// Runs after every branch, including Settings, whose activity is already
				// finishing.
				mDrawerLayout.closeDrawers();
			}
		});
	}

	private void setUpDrawer() {
		mActionbarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				// While the drawer is open the title reads options; onDrawerClosed restores
				// actionbarTitle.
				getSupportActionBar().setTitle(R.string.options);
				invalidateOptionsMenu();       // creates call to onPrepareOptionsMenu()
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				getSupportActionBar().setTitle(actionbarTitle);
				invalidateOptionsMenu();       // creates call to onPrepareOptionsMenu()
			}
		};
		mActionbarDrawerToggle.setDrawerIndicatorEnabled(true);
		mDrawerLayout.addDrawerListener(mActionbarDrawerToggle);
		setDrawerColor();
	}

	void setDrawerColor() {
		// THEME values 1 to 6 pick the list background; 0, the default when unset, or any other
		// value leaves the layout's own background.
		if (preferences.getInt("THEME", 0) == 1) {
			mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		} else if (preferences.getInt("THEME", 0) == 2) {
			mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorBluePrimary));
		} else if (preferences.getInt("THEME", 0) == 3) {
			mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorRedPrimary));
		} else if (preferences.getInt("THEME", 0) == 4) {
			mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorOrangePrimary));
		} else if (preferences.getInt("THEME", 0) == 5) {
			mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorPurplePrimary));
		} else if (preferences.getInt("THEME", 0) == 6) {
			mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorIndigoPrimary));
		}
	}

	void checkThemepref() {
		// Same 1–6 mapping as setDrawerColor; 0 or unknown values keep the theme the activity
		// already has.
		if (preferences.getInt("THEME", 0) == 1) {
			setTheme(R.style.AppTheme);
		} else if (preferences.getInt("THEME", 0) == 2) {
			setTheme(R.style.BlueTheme);
		} else if (preferences.getInt("THEME", 0) == 3) {
			setTheme(R.style.RedTheme);
		} else if (preferences.getInt("THEME", 0) == 4) {
			setTheme(R.style.OrangeTheme);
		} else if (preferences.getInt("THEME", 0) == 5) {
			setTheme(R.style.PurpleTheme);
		} else if (preferences.getInt("THEME", 0) == 6) {
			setTheme(R.style.IndigoTheme);
		}
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Needs mActionbarDrawerToggle from onCreate; syncs the indicator with the drawer's
		// restored state.
		mActionbarDrawerToggle.syncState();
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		getMenuInflater().inflate(R.menu.home, menu);
		// Items are addressed by position, so this relies on R.menu.home listing back, reload,
		// forward, home, about and exit in that order.
		menu.getItem(0).setVisible(getResources().getBoolean(R.bool.backward_button_enable));
		menu.getItem(1).setVisible(getResources().getBoolean(R.bool.reload_button_enable));
		menu.getItem(2).setVisible(getResources().getBoolean(R.bool.forward_button_enable));
		menu.getItem(3).setVisible(getResources().getBoolean(R.bool.home_button_enable));
		menu.getItem(4).setVisible(getResources().getBoolean(R.bool.about_us_menu_enable));
		menu.getItem(5).setVisible(getResources().getBoolean(R.bool.exit_button_enable));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle consumes the home button first; every other item falls through to the
		// id checks.
		if (mActionbarDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		int id = item.getItemId();
		if (id == R.id.menu_relaod) {
			// After the offline error page iswebviewLoaded is false, so reload goes to HOMEPAGE
			// instead of reloading the error page.
			if (iswebviewLoaded) {
				mWebView.reload();
			} else {
				mWebView.loadUrl(HOMEPAGE);
			}
		} else if (id == R.id.menu_back) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				// With no history left, the back item asks to exit instead.
				exitAlert();
			}
		} else if (id == R.id.menu_forward) {
			if (mWebView.canGoForward()) {
				mWebView.goForward();
			}
		} else if (id == R.id.menu_home) {
			mWebView.loadUrl(HOMEPAGE);
		} else if (id == R.id.menu_exit) {
			// The exit item calls publi.showInter() before asking; choosing No keeps the activity
			// open.
			publi.showInter();
			exitAlert();

		}else if (id == R.id.menu_about) {
			aboutdialog();
		}
		return super.onOptionsItemSelected(item);
	}

	public void exitAlert() {
		// A new dialog is built each time, and the field keeps the latest one for exit().
		dialog=new ColorDialog(this);
		dialog.setTitle(getString(R.string.exit_asking));
		dialog.setContentText(getString(R.string.are_you_sure));
		dialog.setContentImage(getResources().getDrawable(R.drawable.ic_warning_white_48dp));
		dialog.setPositiveListener(getString(R.string.yes), new ColorDialog.OnPositiveListener() {
			@Override
			public void onClick(ColorDialog dialog) {
				exit();
			}
		}).setNegativeListener(getString(R.string.no), new ColorDialog.OnNegativeListener() {
			@Override
			public void onClick(ColorDialog dialog) {
				dialog.dismiss();
			}
		}).show();
	}

	void exit() {
		Toasty.success(MainActivity.this, getString(R.string.thank_you_for_downloading)).show();
		mWebView.onPause();
		if (dialog != null)
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		// finish() closes this activity, and moveTaskToBack(true) also sends the whole task to the
		// background.
		finish();
		moveTaskToBack(true);
	}

	void noInternetText() {
		mWebView.loadData("<!DOCTYPE html><html><head>" +
				"<meta charset=\"utf-8\">" +
				"<title>No Internet</title>" +
				"</head><body style=\"background-color:rgba(200,200,200,0.3)\">" +
				"<h1 style=\"color:#F0AD4E;text-align:center\"> Warning ! </h1>" +
				"<h1 style=\"color:#337AB7;text-align:center\">There was an error!</h1>" +
				"<h3 style=\"color:#C44A7B;text-align:center\">Please Check Wi-Fi or Mobile Data</h3>" +
				"</body></html>\n", "text/html", "utf-8");
		// Marks the page as not loaded, so the reload item returns to HOMEPAGE.
		iswebviewLoaded = false;
	}

	public boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// No active network gives false; a network that is still connecting already counts as
		// connected.
		return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
	}

	public void noInternetAlert() {
		// Not cancelable, so the user must pick: Yes opens the system Settings screen, and No just
		// closes the dialog.
		new AlertDialog.Builder(MainActivity.this)
				.setTitle(R.string.no_internet)
				.setMessage(R.string.do_you_want_to)
				.setIcon(R.mipmap.icon_warning)
				.setPositiveButton(R.string.yes_caps_lock, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						startActivity(new Intent(Settings.ACTION_SETTINGS));
					}
				}).setNegativeButton(R.string.no_caps_lock, null).setCancelable(false).show();
	}

	void aboutdialog() {
		// Shows AboutText with an OK button that only dismisses the dialog.
		new PromptDialog(MainActivity.this)
				.setDialogType(0)
				.setAnimationEnable(true)
				.setTitleText(R.string.about_us)
				.setContentText(getString(R.string.AboutText))
				.setPositiveListener(R.string.ok, new PromptDialog.OnPositiveListener() {
					@Override
					public void onClick(PromptDialog dialog) {
						dialog.dismiss();
					}
				}).show();
	}
}
