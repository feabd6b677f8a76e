package app.WUF9;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.EventListInfo;
import app.cyratra.Utility.AppData;
import app.cyratra.Utility.Downloadimages;
import app.cyratra.connection.CheckNetwork;
import app.cyratra.connection.ConnectionURL;
import app.cyratra.connection.JSONParser;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, and onClick dispatches by view id for every control
 * wired in onclickUI.
 */
public class EventSplashActivity extends ActionBarActivity implements View.OnClickListener {

	ProgressDialog pDialog;
	/**
	 * Running sum across menu items in parse_home_url, where each item adds its index. After items
	 * 0, 1 and 2 it holds 0, 1 and then 3, and the progress bar is set to counter + 1.
	 */
	int counter = 0;
	private boolean isPanelShown;
	Typeface fontstyle, fontstyle1,Buttonfont;
	private View hiddenPanel;
	String Event_id;
	String regid;
	LinearLayout llLoginParent, SkipLayout, llDownloadSection, llLoginSection;
	FrameLayout LayFrame;
	List<EventCSS> csslist;
	String img_banner_1;
	/**
	 * Shared between the splash timer thread and the skip handlers. Clearing it stops the timer
	 * loop and keeps the thread's finally block from starting NewMainActivity again.
	 */
	protected boolean _active = true;
	/**
	 * Incremented once for each Downloadimages task queued in parse_home_url.
	 * processImageDownloadFinish compares it with imagesAlreadyDownloaded to detect that every
	 * download has finished.
	 */
	int imagetobedownloaded = 0;
	/**
	 * Overwritten, not added to, by each download callback, so it holds the count reported by the
	 * latest finished download.
	 */
	int imagesAlreadyDownloaded = 0;
	/**
	 * Set only after parse_home_url walks the whole menu array without a JSONException. The event
	 * is marked as downloaded only if this is true when the image counters meet.
	 */
	boolean parseFinished = false;
	private CoordinatorLayout coordinatorLayout;
	ProgressBar pbShowDownload;
	EventListInfo eventinfoObj;
	Context context;
	String sessiondate_start;
	String starttime;
	GoogleCloudMessaging gcm;
	EditText etUserId, etPassword;
	Button btLogin, btEventLogin,btn_register;
	TextView tvForgetPassword, tvSkipNow;
	ApplicationConstant application;
	Downloadimages downloadimages;
	/**
	 * Sum of 4 fixed banner/icon slots plus 2 per menu entry, computed in GetDataAsync. For 5 menu
	 * items it reaches 14. It is only logged; the bar's maximum is set to 100.
	 */
	int maxprogress = 0;
	private ViewGroup root;
	private ViewGroup mainScreen;
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	BaseUEAPP base;
	/**
	 * Preference key for the version code stored with the push id. A version mismatch makes
	 * getRegistrationId discard the stored id.
	 */
	private static final String PROPERTY_APP_VERSION = "appVersion";
	public static final String PROPERTY_REG_ID = "registration_id";
	/**
	 * Sender identifier passed to gcm.register in RegisterBackground. The registration id returned
	 * is tied to this sender.
	 */
	String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Set on the UI thread to four times the bar's progress once menu parsing ends. The download
	 * callback doubles it and adds the finished-image count to compute the bar position.
	 */
	int currentprogress = 0;
	/**
	 * Holds the boolean result of inserting the event's style row. Nothing else in this class
	 * reads it.
	 */
	boolean insertEventcss;
	CheckNetwork cd;
	ImageView ivEventSplashImage;
	/**
	 * Filled from Settings.Secure.ANDROID_ID in onCreate and sent with the push id by
	 * SendDeviceIdToServer.
	 */
	String deviceId="";
	ImageView right_arrow;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order of the calls below matters. initializeDB sets context and base, which the
		// splash image path and the download check need. The fonts must be loaded before
		// initializeUI applies them. initializeUI and onclickUI must run before showLoginSection
		// or ParseDataFromURL touch btLogin, pbShowDownload or the layout sections.
		super.onCreate(savedInstanceState);
		// Keeps the screen awake while the possibly long download and parse run.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_splashevent);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ivEventSplashImage=(ImageView)findViewById(R.id.ivEventSplashImage);
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		initializeDB();

		eventinfoObj = (EventListInfo) getIntent().getSerializableExtra(
				"EVENT_LIST_OBJ");
		// Calling toString on the extra requires the caller to always send EVENT_ID; without it
		// this line throws NullPointerException.
		Event_id = getIntent().getStringExtra("EVENT_ID").toString();
		Log.i("EVENT_ID*******", "" + Event_id);
		try {
			
			// The splash image is read from external storage under the app folder's SPLASH
			// directory, using the last path segment of the stored URL. For example,
			// ".../img/splash.png" becomes ".../SPLASH/splash.png". BitmapFactory.decodeFile
			// returns null for a missing file, which leaves the image view empty without throwing.
			String imgUrl=eventinfoObj.getEventSplashImgPath();
			
			Log.i("FILE imgUrl****", ""+imgUrl);
			String filename=imgUrl.substring(imgUrl.lastIndexOf('/') + 1, imgUrl.length());

			Log.i("FILE NAME****", ""+filename);
			String imageInSD = Environment
					.getExternalStorageDirectory().toString()
					+ "/"
					+ context.getResources().getString(R.string.folder_name)
					+"/SPLASH/"+ filename;
			Log.i("imageInSD****", ""+imageInSD);
			
			Bitmap b = BitmapFactory.decodeFile(imageInSD);
			Log.i("Bitmap****", ""+b);
			ivEventSplashImage.setImageBitmap(b);

		} catch (NullPointerException ne) {
			ne.printStackTrace();
			Snackbar snackbar = Snackbar.make(coordinatorLayout,
					"SDCard not mounted!", Snackbar.LENGTH_LONG);
			View sbView = snackbar.getView();
			TextView textView = (TextView) sbView
					.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			snackbar.show();
		}
		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		Buttonfont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		fontstyle1 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");

		// GCM registration starts before the UI is built; its background task stores the id in
		// preferences for SendDeviceIdToServer to read later.
		initializeGCM();
		initializeUI();
		onclickUI();
		hiddenPanel = findViewById(R.id.hidden_panel);

		deviceId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
		Log.e("DEVICE_ID", deviceId);

		Log.i("eventinfoObj.getEventId()**", ""+eventinfoObj.getEventId());
		// A value of 1 means this event's content is already in the database, so the network fetch
		// is skipped and the login or next-screen decision happens at once.
		if (base.isEventDownloaded(eventinfoObj.getEventId()) == 1) {
			
			showLoginSection();
		} else {
			
			// With no connection the activity only shows a snackbar and stays on the splash
			// screen; nothing retries the download later.
			cd = new CheckNetwork(getApplicationContext());
			if (cd.isConnectingToInternet()) {
				// Blocks the calling (UI) thread for two seconds before the download begins, so
				// the splash image stays on screen.
				SystemClock.sleep(2000);
				ParseDataFromURL();

			} else {
				Snackbar snackbar = Snackbar.make(coordinatorLayout,
						"Check Your Internet Connection", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				TextView textView = (TextView) sbView
						.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				snackbar.show();
			}
		}

		// Tapping anywhere on the frame hides both text cursors and slides the login panel away.
		// Returning false lets the touch still reach the views underneath.
		LayFrame.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				etUserId.setCursorVisible(false);
				etPassword.setCursorVisible(false);
				HideSlide(v);
				return false;
			}
		});

	}

	/**
	 * Toggles the login panel based on its current visibility. The animation starts first and
	 * visibility is set right after, so the slide-down plays even though the view is marked GONE.
	 */
	public void slideUpDown(final View view) {
		if (!isPanelShown()) {
			// Show the panel
			Animation bottomUp = AnimationUtils.loadAnimation(this,
					R.anim.bottom_up);

			hiddenPanel.startAnimation(bottomUp);
			hiddenPanel.setVisibility(View.VISIBLE);
		} else {
			// Hide the Panel
			Animation bottomDown = AnimationUtils.loadAnimation(this,
					R.anim.bottom_down);

			hiddenPanel.startAnimation(bottomDown);
			hiddenPanel.setVisibility(View.GONE);
		}
	}

	private boolean isPanelShown() {
		return hiddenPanel.getVisibility() == View.VISIBLE;
	}

	/**
	 * Always plays the slide-down animation, even when the panel is already hidden, so every touch
	 * on LayFrame can replay it.
	 */
	public void HideSlide(View view) {
		Animation bottomDown = AnimationUtils.loadAnimation(this,
				R.anim.bottom_down);

		hiddenPanel.startAnimation(bottomDown);
		hiddenPanel.setVisibility(View.GONE);

	}

	/**
	 * A registration id is requested only when Play Services is available and no usable id is
	 * cached. getRegistrationId returns "" (never null) for a missing or stale id, which makes the
	 * isEmpty check valid.
	 */
	private void initializeGCM() {

		if (checkPlayServices()) {
			gcm = GoogleCloudMessaging.getInstance(this);
			regid = getRegistrationId(context);

			if (regid.isEmpty()) {

				new RegisterBackground().execute();
			}
		}
	}

	/**
	 * Check the device to make sure it has the Google Play Services APK. If it
	 * doesn't, display a dialog that allows users to download the APK from the
	 * Google Play Store or enable it in the device's system settings.
	 */
	private boolean checkPlayServices() {
		// Both failure branches return false, so initializeGCM skips registration. Only the
		// unrecoverable case also finishes the activity.
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i("TAG", "This device is not supported.");
				finish();
			}
			return false;
		}
		return true;
	}

	/**
	 * Returns "" in two cases: no id was ever stored, or the stored id was saved under a different
	 * app version code. Either case triggers a fresh registration.
	 */
	private String getRegistrationId(Context context) {
		final SharedPreferences prefs = getGCMPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");

		if (registrationId.isEmpty()) {

			Log.i("TAG", "Registration not found.");

			return "";
		}

		// The default of Integer.MIN_VALUE makes a stored id that has no version recorded count as
		// a version mismatch.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION,
				Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			Log.i("TAG", "App version changed.");

			return "";
		}
		return registrationId;
	}

	/**
	 * Push id and version live in their own private preference file, apart from the default
	 * preferences used for login data.
	 */
	private SharedPreferences getGCMPreferences(Context context) {

		return getSharedPreferences("GCM_DEVICE_ID", Context.MODE_PRIVATE);
	}

	/**
	 * Throwing RuntimeException here is only reachable if the app's own package cannot be found,
	 * which PackageManager does not report for a running app.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {

			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Must run first in onCreate: context and base are used by nearly every other method,
	 * including the splash image lookup right after this call.
	 */
	private void initializeDB() {
		context = this;
		application = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(application);

	}

	private void initializeUI() {

		LayFrame = (FrameLayout) findViewById(R.id.LayFrame);
		llDownloadSection = (LinearLayout) findViewById(R.id.llDownloadSection);
		llLoginSection = (LinearLayout) findViewById(R.id.llLoginSection);
		SkipLayout = (LinearLayout) findViewById(R.id.SkipLayout);

		pbShowDownload = (ProgressBar) findViewById(R.id.pbShowDownload);
		btLogin = (Button) findViewById(R.id.btLogin);
		btLogin.setTypeface(Buttonfont);
		tvSkipNow = (TextView) findViewById(R.id.tvSkipNow);
		right_arrow = (ImageView) findViewById(R.id.arrow);
		tvSkipNow.setTypeface(fontstyle);
		etUserId = (EditText) findViewById(R.id.etUserId);
		etPassword = (EditText) findViewById(R.id.etPassword);
		btEventLogin = (Button) findViewById(R.id.btEventLogin);
		tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
		btn_register = (Button) findViewById(R.id.btn_register);

		etUserId.setTypeface(fontstyle);
		etPassword.setTypeface(fontstyle);

		// On touch, the field gets a 3-pixel blue outline drawn with a ShapeDrawable in place of
		// its background, and its cursor is shown again. Returning false keeps normal focus and
		// editing.
		etUserId.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("NewApi")
            @Override
			public boolean onTouch(View v, MotionEvent event) {
				etUserId.setCursorVisible(true);

				ShapeDrawable shape = new ShapeDrawable(new RectShape());
				shape.getPaint().setColor(Color.parseColor("#4799E8"));
				shape.getPaint().setStyle(Paint.Style.STROKE);
				shape.getPaint().setStrokeWidth(3);
				etUserId.setBackground(shape);
				return false;
			}
		});

		etPassword.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("NewApi")
            @Override
			public boolean onTouch(View v, MotionEvent event) {
				etPassword.setCursorVisible(true);
				ShapeDrawable shape = new ShapeDrawable(new RectShape());
				shape.getPaint().setColor(Color.parseColor("#4799E8"));
				shape.getPaint().setStyle(Paint.Style.STROKE);
				shape.getPaint().setStrokeWidth(3);
				etPassword.setBackground(shape);
				return false;
			}
		});
		
		
		btEventLogin.setTypeface(Buttonfont);
		btEventLogin.setTextSize(15);
		btEventLogin.setBackgroundColor(Color.parseColor("#01AEF2"));
		btEventLogin.setTextColor(Color.parseColor("#FFFFFF"));
		tvForgetPassword.setTypeface(fontstyle1);
		// The forgot-password text color comes from AppData.bodytextcolor, which must be a string
		// Color.parseColor accepts, or this throws IllegalArgumentException.
		tvForgetPassword.setTextColor(Color.parseColor(AppData.bodytextcolor));
		btn_register.setTypeface(fontstyle1);
		btn_register.setTextColor(Color.parseColor("#2A6496"));
	}

	/**
	 * Both skip controls (tvSkipNow and SkipLayout) are wired to the same navigation in onClick.
	 * right_arrow is registered too but has no case there.
	 */
	private void onclickUI() {
		btLogin.setOnClickListener(this);
		tvSkipNow.setOnClickListener(this);
		right_arrow.setOnClickListener(this);
		btEventLogin.setOnClickListener(this);
		tvForgetPassword.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		llLoginSection.setOnClickListener(this);
		SkipLayout.setOnClickListener(this);

	}

	/**
	 * Clears every stored row for AppData.event_id before downloading, so that re-inserting the
	 * content does not duplicate rows left by an earlier partial download.
	 */
	private void ParseDataFromURL() {

		base.Delete_Event_Specific_TableData(AppData.event_id);
		new GetDataAsync().execute();
	}

	/**
	 * Left empty, so the back key does nothing on this screen; the user leaves only by login, skip
	 * or the timer.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * The login section is shown before the device id is posted, so the UI does not wait on that
	 * network call.
	 */
	private void SendDeviceIdToServer_ShowLogin() {
		showLoginSection();
		new SendDeviceIdToServer().execute();
	}

	private class SendDeviceIdToServer extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			new JSONParser();
			// The id is read back from preferences rather than from regid. If registration has not
			// finished yet, an empty string is posted.
			final String gcmid = getRegistrationId(context);
			JSONParser.postDeviceId(
					ConnectionURL.pushnotification_url,
					Integer.toString(AppData.event_id),
					AppData.event_name, gcmid,deviceId);

			return null;
		}
	}

	@SuppressLint("NewApi")
	private void showLoginSection() {
		// Styling comes from the first stored CSS row. Each color is applied only when that row
		// exists and the value is non-empty; otherwise the layout defaults remain.
		List<EventCSS> csslist = new ArrayList<EventCSS>();

		csslist = base.getEventCssDetails();
		
		if (csslist.size() > 0 && csslist.get(0).getcolor_bg_1().length() > 0) {
			btLogin.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		}
		pbShowDownload.getProgressDrawable().setColorFilter(Color.RED,
				PorterDuff.Mode.SRC_IN);
		if (csslist.size() > 0 && csslist.get(0).gettext_color_1().length() > 0) {
			btLogin.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
			String Color1=csslist.get(0).gettext_color_1();
			Log.e("EVENTSPLAH TEXT_COLOR---", Color1);
		}
		if (csslist.size() > 0 && csslist.get(0).gettext_color().length() > 1) {

		}

		// With login enabled the login section stays visible. If login is also required, the skip
		// row is made INVISIBLE (it keeps its space) and the user must log in. Otherwise the timer
		// starts while the login section is still shown, and the user can still log in or skip
		// before it fires.
		if (eventinfoObj.getEventLogin() == 1) {
			llDownloadSection.setVisibility(View.GONE);
			llLoginSection.setVisibility(View.VISIBLE);
			if(eventinfoObj.getEventLogRequired() == 1){
				SkipLayout.setVisibility(View.INVISIBLE);
			}else{
				GoToNextScreen();
			}
		} else {
			llDownloadSection.setVisibility(View.GONE);
			llLoginSection.setVisibility(View.GONE);
			GoToNextScreen();
		}

	}

	private void GoToNextScreen() {

		// The skip delay is given in seconds and converted to milliseconds; a value of 3 gives
		// 3000 ms, which is 30 loop passes of 100 ms.
		final Long SplashTimeSkip = ((long) Integer.valueOf(Integer.toString(eventinfoObj.getEventSplashSkip())) * 1000);
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				int waited = 0;
				// Splash screen pause time
				try {
					// Waiting stops early if _active is cleared by a skip tap. The counter also
					// stops advancing as soon as _active becomes false.
					while (_active && (waited < SplashTimeSkip)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// Runs whether the wait ended normally or by interrupt. Clearing _active
					// before starting the activity keeps a later skip tap from starting a second
					// NewMainActivity.
					if (_active) {
						_active = false;
						Intent i = new Intent(context, NewMainActivity.class);
						i.putExtra("EVENT_ID", Event_id);
						i.putExtra("CALLFORM", "EventSplash");
						// Intent extras act as a key-value map, so this second put replaces the
						// first and the receiver sees CALLFORM as "other".
						i.putExtra("CALLFORM", "other");
						EventSplashActivity.this.startActivity(i);
						EventSplashActivity.this.finish();
					}
				}
			}
		};
		splashThread.start();

	}

	// ----------------------AsyncTask Download data form URL

	private class GetDataAsync extends AsyncTask<String, Integer, String>
			implements AsyncResponse {

		/**
		 * Makes a first pass over the home JSON only to count expected progress units, then hands
		 * the same raw response to parse_home_url. parse_home_url runs even if this pass threw,
		 * and has its own JSONException handling.
		 */
		@Override
		protected String doInBackground(String... params) {

			String home_url = ConnectionURL.event_home_url + AppData.event_id;
			Log.e("home_url in splash", home_url);
			JSONParser parser = new JSONParser();
			String home_url_response = parser.getJsonFromUrl(home_url);

			try {

				JSONObject obj = new JSONObject(home_url_response);
				
				// img_banner_1 and img_banner_2 are required here, unlike the optional keys below;
				// if either is missing, the counting stops at the catch.
				img_banner_1 = obj.getString("img_banner_1").trim();
				Log.e("##### img_banner_1----->", img_banner_1);
				maxprogress++;
				Log.i("maxprogress**", ""+maxprogress);
				String img_banner_2 = obj.getString("img_banner_2").trim();
				Log.e("img_banner_2----->", img_banner_2);
				maxprogress++;
				Log.i("maxprogress**", ""+maxprogress);
				
				// defalt image
				String img_back = "";
				if (obj.has("img_back_url")) {
					img_back=obj.getString("img_back_url").trim();
				}
				maxprogress++;
				Log.i("maxprogress**", ""+maxprogress);

				//default image_sync
				String img_sync = "";
				if (obj.has("img_sync_url")) {
					img_sync = obj.getString("img_sync_url").trim();
				}
				maxprogress++;
				Log.i("maxprogress**", ""+maxprogress);
				JSONArray menuarr = obj.getJSONArray("menu");
				// Each menu entry adds two units; for example, 4 fixed units plus 3 menu items
				// times 2 gives 10.
				maxprogress += (menuarr.length()*2);
				Log.e("MAXPROGRESS",""+maxprogress);
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// The bar's maximum is set on the UI thread because this code runs on the
						// AsyncTask's worker thread.
						pbShowDownload.setMax(100);
					}
				});

			} catch (JSONException je) {
				je.printStackTrace();

			}
			parse_home_url(home_url_response);
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

			super.onProgressUpdate(values);

		}

		/**
		 * Only logs the splash path. The catch is reached only if eventinfoObj is null. Showing
		 * the login section is left to processImageDownloadFinish, not this method.
		 */
		@Override
		protected void onPostExecute(String result) {

			try{
			String imgUrl=eventinfoObj.getEventSplashImgPath();
			Log.i("imgUrl", ""+imgUrl);
			}catch (NullPointerException ne) {
				ne.printStackTrace();
				Snackbar snackbar = Snackbar.make(coordinatorLayout,
						"SDCard not mounted!", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				TextView textView = (TextView) sbView
						.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				snackbar.show();
		}

			super.onPostExecute(result);

		}

		@Override
		public void processImageDownloadFinish(int count) {
			imagesAlreadyDownloaded = count;
			Log.i("TAG", "1.imagesToBeDownloadedCount = "
					+ imagetobedownloaded);
			Log.i("TAG", "2.imagesAlreadyDownloadedCount = "
					+ imagesAlreadyDownloaded);
			pbShowDownload.setProgress(currentprogress * 2
					+ imagesAlreadyDownloaded);
			Log.e("imagetobedownloaded and imagesAlreadyDownloaded",
					(imagetobedownloaded + "--"
							+ imagesAlreadyDownloaded));

			// Completion is detected when the finished count equals the number of downloads queued
			// so far. The eventmaster flag is written only if parsing also completed, so a failed
			// parse is not recorded as downloaded.
			if (imagetobedownloaded == imagesAlreadyDownloaded) {

				Log.e("imag in if", (imagetobedownloaded + "--"
						+ imagesAlreadyDownloaded));
				if (parseFinished) {
					base.Insert_eventmaster(AppData.event_id, 1);
				}
				Log.e("SUCESS", "SUCCESS");
				// Resets the Downloadimages static counter to 0, so the next batch of downloads
				// counts from zero.
				Downloadimages.imageDownloaded = 0;
				SendDeviceIdToServer_ShowLogin();
			}
		}

		/**
		 * Parses the home JSON, queues image downloads and writes every content table. One
		 * JSONException or missing required key anywhere ends the whole parse at the catch at the
		 * bottom, so later menu items are skipped and parseFinished stays false.
		 */
		private void parse_home_url(String homeresponse) {
			try {

				JSONObject obj = new JSONObject(homeresponse);
				Log.e("obj**+*+*", "" + obj);
				// event_id and event_name are required. Every other top-level key below falls back
				// to "" or 0 when absent.
				String eventid = obj.getString("event_id");
				String event_name = obj.getString("event_name");
				String img_banner_1 = "";
				if (obj.has("img_banner_1")) {
					img_banner_1=obj.getString("img_banner_1").trim();
				}
				String img_banner_2 = "";
				if (obj.has("img_banner_2")) {
					img_banner_2 = obj.getString("img_banner_2").trim();
				}
				String img_banner_url = "";
				if (obj.has("img_banner_url")) {
					img_banner_url = obj.getString("img_banner_url").trim();
				}
				String img_back_url = "";
				if (obj.has("img_back_url")) {
					img_back_url = obj.getString("img_back_url").trim();
				}
				String img_sync_url = "";
				if (obj.has("img_sync_url")) {
					img_sync_url = obj.getString("img_sync_url").trim();
				}
				
				String color_bg = "";
				if (obj.has("color_bg")) {
					color_bg = obj.getString("color_bg").trim();
				}
				String color_bg_1 = "";
				if (obj.has("color_bg_1")) {
					color_bg_1 = obj.getString("color_bg_1").trim();
				}
				String color_bg_1_h = "";
				if (obj.has("color_bg_1_h")) {
					color_bg_1_h = obj.getString("color_bg_1_h").trim();
				}
				String color_bg_2 = "";
				if (obj.has("color_bg_2")) {
					color_bg_2 = obj.getString("color_bg_2").trim();
				}
				
				String color_bg_2_h = "";
				if (obj.has("color_bg_2_h")) {
					color_bg_2_h = obj.getString("color_bg_2_h").trim();
				}
				String text_color = "";
				if (obj.has("text_color")) {
					text_color = obj.getString("text_color").trim();
				}
				String text_color_1 = "";
				if (obj.has("text_color_1")) {
					text_color_1 = obj.getString("text_color_1").trim();
				}
				String text_color_2 = "";
				if (obj.has("text_color_2")) {
					text_color_2 = obj.getString("text_color_2").trim();
				}
				String font_heading = "";
				if (obj.has("font_heading")) {
					font_heading = obj.getString("font_heading").trim();
				}
				int font_body = 0;
				if (obj.has("font_body")) {
					font_body = obj.getInt("font_body");
				}
				String forgot_text = "";
				if (obj.has("forgot_text")) {
					forgot_text = obj.getString("forgot_text");
				}
				String forgot_url = "";
				if (obj.has("forgot_url")) {
					forgot_url = obj.getString("forgot_url");
				}
				String register_text = "";
				if (obj.has("register_text")) {
					register_text = obj.getString("register_text");
				}
				String register_url = "";
				if (obj.has("register_url")) {
					register_url = obj.getString("register_url");
				}
				int timestamp_home = 0;
				if (obj.has("ts_updated_home")) {
					timestamp_home = obj.getInt("ts_updated_home");
				}
				
				// Each downloaded file is named after the last URL segment. For ".../b/top.png" it
				// is "top.png". For a string with no slash, lastIndexOf returns -1, so the whole
				// string is used. An empty URL gives an empty name.
				String topbannerurl = img_banner_1.trim();
				String filename = topbannerurl.substring(
						topbannerurl.lastIndexOf('/') + 1,
						topbannerurl.length());
				String foldername = "EVENTBANNER";
				downloadimages = new Downloadimages(context,
						topbannerurl, foldername,filename);
				// The expected-download counter is incremented before execute, so the count
				// already includes this image before its callback can fire.
				imagetobedownloaded++;
				downloadimages.delegate = this;
				downloadimages.execute();
				
				
				
				String bottombannerurl = img_banner_2.trim();
				String filename1 = bottombannerurl.substring(
						bottombannerurl.lastIndexOf('/') + 1,
						bottombannerurl.length());
				downloadimages = new Downloadimages(context,
						bottombannerurl, foldername,filename1);
				imagetobedownloaded++;
				downloadimages.delegate = this;
				downloadimages.execute();
				
				
				String filename_back = img_back_url.substring(img_back_url.lastIndexOf('/') + 1,
						img_back_url.length());
				// The back and sync images share the ICON folder, so identical file names from the
				// two URLs would overwrite each other.
				String foldername_back = "ICON";
				downloadimages = new Downloadimages(context,
						img_back_url, foldername_back,filename_back);
				imagetobedownloaded++;
				downloadimages.delegate = this;
				downloadimages.execute();
				
				String filename_sync = img_sync_url.substring(
						img_sync_url.lastIndexOf('/') + 1,
						img_sync_url.length());
				downloadimages = new Downloadimages(context,
						img_sync_url,  foldername_back,filename_sync);
				imagetobedownloaded++;
				downloadimages.delegate = this;
				downloadimages.execute();
				
				
				
				// The event's style and link row is written once, before the menu loop.
				// showLoginSection and onClick read it back through getEventCssDetails.
				insertEventcss = base.Insrt_eventcss(eventid, event_name,
						img_banner_1, img_banner_2, img_banner_url, color_bg,color_bg_1,
						color_bg_1_h,  color_bg_2, color_bg_2_h, text_color,text_color_1,
						text_color_2,  font_heading, font_body,forgot_text,
						forgot_url,  timestamp_home, img_back_url, img_sync_url,
						register_text,  register_url);

				// "menu" is required; without it nothing below runs and parseFinished stays false.
				JSONArray menuarr = obj.getJSONArray("menu");
				Log.e("menuarr ** ", "" + menuarr);
				Log.e("menuarr count ** ", "" + menuarr.length());

				for (int i = 0; i < menuarr.length(); i++) {
					// Adds the index, not 1, so the progress value grows as a triangular series:
					// 0, 1, 3, 6 for items 0 to 3.
					counter = counter + i;

					JSONObject menuobj = menuarr.getJSONObject(i);
					String img_icon = "";
					// A top-level icon is downloaded only when img_icon is present, so
					// imagetobedownloaded grows only for menus that have icons.
					if (menuobj.has("img_icon")) {
						img_icon=menuobj.getString("img_icon");
						String url = img_icon;
						String imgfilename = url.substring(url.lastIndexOf('/') + 1, url.length());
						String imgfoldername = "EVENTMENU";
						downloadimages = new Downloadimages(
								context, url, imgfoldername, imgfilename);
						imagetobedownloaded++;
						downloadimages.delegate = this;
						downloadimages.execute();
					}
					
					String text = "";
					if (menuobj.has("text")) {
						text=menuobj.getString("text");
						Log.e("MENU TEXT ** ", "" + text);
					}
					
					String description ="";
					if (menuobj.has("description")) {
						description=menuobj.getString("description");
					}
					
					String type = "";
					if (menuobj.has("type")) {
						type=menuobj.getString("type");
					}
					String ref_id = null;
					if (menuobj.has("ref_id")) {
						ref_id = menuobj.getString("ref_id");
					}
					
					String link = "";
					if (menuobj.has("link")) {
						link=menuobj.getString("link");
					}
					
					int timestamp = 0;
					if (menuobj.has("ts_updated_menu")) {
						timestamp=menuobj.getInt("ts_updated_menu");
					}
					
					
					// "submenu" is required on every menu item. is_child becomes 1 when it has any
					// entries, and that is stored with the menu row.
					JSONArray chk_child_has = menuobj.getJSONArray("submenu");
					int is_child = 0;
					if (chk_child_has.length()>0) {
						is_child=1;
					}
					
					// Top-level rows pass 0 in the slot where submenu rows pass 1, and pass their
					// own ref_id in the slot where submenu rows pass the parent's ref_id.
					boolean status_menu = base.Insrt_eventmenu(eventid, img_icon, text, type, ref_id,link, 0, ref_id, timestamp, is_child, description);
					// type != "" compares references. It is false when the key was absent, because
					// type then still holds its literal default. Content fetching also needs a
					// ref_id.
					if (type!="" && ref_id != null) {
						String listurl = ConnectionURL.menu_list_url + type+"/"+ AppData.event_id + "?ref_id=" + ref_id;
						Log.e("MENU_RESPONSE**-", listurl);
						// Bookmark submenu entries go to the bookmark table instead of the menu
						// table, and the general submenu loop below skips them by the same text
						// check.
						if (text.equalsIgnoreCase("Bookmark")) {
							
							JSONArray bookmark_arr = menuobj.getJSONArray("submenu");
							for (int b = 0; b < bookmark_arr.length(); b++) {
								JSONObject mark_obj = bookmark_arr.getJSONObject(b);
								String mark_text = mark_obj.getString("text");
								String mark_type = mark_obj.getString("type");
								String mark_img_icon = mark_obj.getString("img_icon");
								String mark_ref_id = mark_obj.getString("ref_id");
								String mark_updated_menu = mark_obj.getString("ts_updated_menu");
								
								Boolean bookmark_status = base.Insert_bookmark_list(eventid,mark_text,mark_type,mark_img_icon,mark_ref_id,mark_updated_menu);
							}
							
						}
						// A text menu fetches one page object from listurl and stores its title
						// and content keyed by ref_id.
						if (type.equalsIgnoreCase("text")) {
							JSONParser parser = new JSONParser();
							String submenu_response = parser.getJsonFromUrl(listurl);
							Log.e("TYPE_TEXT_RESPONSE---", ""+submenu_response);
							JSONObject textobj = new JSONObject(submenu_response);
							String texteventid = textobj.getString("event_id");
							String textrefid = textobj.getString("ref_id");
							String txtpagetitle = textobj.getString("page_title");
							String txtpgcontent = textobj.getString("page_content");
							String txtpgcontentimg = textobj.getString("page_content");
							Boolean textInsrt = base.Insrt_eventinfo(texteventid,textrefid,txtpagetitle, 
									txtpgcontent, ref_id);
						}
						JSONArray childmenu_array = menuobj.getJSONArray("submenu");
						// Submenus are processed in order. Each child's icon gets the
						// AppData.sub_menu_icon_name prefix before its file name, so it cannot
						// collide with a top-level icon of the same name in EVENTMENU.
						if (childmenu_array.length() > 0
								&& !text.equalsIgnoreCase("Bookmark")) {
							Log.e("SUB MENU==* " + text, " " + childmenu_array);
							for (int j = 0; j < childmenu_array.length(); j++) {
									JSONObject childmenuJson = childmenu_array.getJSONObject(j);
									String submenu_refid = childmenuJson.getString("ref_id");
									
									
									String submenu_imgicon = childmenuJson.getString("img_icon");
									String url = submenu_imgicon;
									String imgfilename_cutt = url.substring(url.lastIndexOf('/') + 1, url.length());
									String imgfoldername = "EVENTMENU";
									String imgfilename = AppData.sub_menu_icon_name+imgfilename_cutt;
									downloadimages = new Downloadimages(context, url, imgfoldername, imgfilename);
									imagetobedownloaded++;
									downloadimages.delegate = this;
									downloadimages.execute();
									
									
									String submenu_text = childmenuJson.getString("text");
									Log.e("submenu_text ** ", "" + submenu_text);
									String submenu_type = childmenuJson.getString("type");
									int submenu_timestamp = childmenuJson.getInt("ts_updated_menu");
									String submenu_description = childmenuJson.getString("description");
									// Submenu list URLs are built from a fixed base string plus
									// the child's type, AppData.event_id and its own ref_id as
									// query. This has the same shape as listurl for top-level
									// items.
									String submenulisturl = "http://api.example/events/mapi/EventApp/event/faces/"
											+ submenu_type
											+ "/"
											+ AppData.event_id
											+ "?ref_id="
											+ submenu_refid;

									Log.e("SUBMENU_RESPONSE++*" + text,submenulisturl);
									// Each recognised child type inserts its menu row and, except
									// for link, fetches and stores that child's content. A child
									// of any other type gets no menu row, though its icon is still
									// downloaded.
									if (submenu_type.equalsIgnoreCase("text")) {
										JSONParser parser = new JSONParser();
										String submenu_textresponse = parser.getJsonFromUrl(submenulisturl);
										JSONObject textobj = new JSONObject(submenu_textresponse);
										String texteventid = textobj.getString("event_id");
										String textrefid = textobj.getString("ref_id");
										String txtpagetitle = textobj.getString("page_title");
										String txtpgcontent = textobj.getString("page_content");
										
										Boolean textInsrt = base.Insrt_eventinfo(texteventid,textrefid,txtpagetitle, txtpgcontent, ref_id);
										Boolean status_submenu = base.Insrt_eventmenu(eventid,submenu_imgicon, submenu_text, 
												submenu_type, submenu_refid,
												"", 1, ref_id ,submenu_timestamp,0,submenu_description);
									}  else if (submenu_type.equalsIgnoreCase("session")) {
										Boolean status_submenu = base.Insrt_eventmenu(eventid,submenu_imgicon, submenu_text, 
												submenu_type, submenu_refid,
												"", 1, ref_id ,submenu_timestamp,0,submenu_description);
										// Retrieve json from url
										JSONParser parser = new JSONParser();
										String submenu_response = parser.getJsonFromUrl(submenulisturl);
										Log.e("submenu_response-- ****", submenu_response);
										JSONObject session = new JSONObject(submenu_response);
										JSONArray sessiondata = session.getJSONArray("data");
										Log.e("sessiondata ****", "" + sessiondata);
										String title = session.getString("title");
										String title_id = session.getString("title_id");
										boolean bool_session_title = base.Insrt_session_title(title,title_id);
										
										for (int b = 0; b < sessiondata.length(); b++) {

											JSONObject dataobj = sessiondata.getJSONObject(b);
											int sessionid = 0;
											if (dataobj.has("session_id")) {
												sessionid = dataobj.getInt("session_id");
											}
										
											String sessiontitle="";
											if(dataobj.has("title")){
												sessiontitle = dataobj.getString("title");
											}

											String sessionsubtitle = "";
											if(dataobj.has("subtitle")){
												sessionsubtitle = dataobj.getString("subtitle");
											}
											sessiondate_start = "";
											starttime = "";
											// date_start must contain a space: starttime is the
											// part after the first space, so "A B" yields "B".
											// With no space, index 1 throws
											// ArrayIndexOutOfBoundsException, which the
											// JSONException catch does not handle.
											if(dataobj.has("date_start")){
												sessiondate_start = dataobj.getString("date_start");

												String[] separated = sessiondate_start.split(" ");
												String s = separated[0];
												starttime = separated[1];
												Log.e("starttime", ""+starttime);
											}
											String sessiondate_end="";
											if(dataobj.has("date_end")){
												sessiondate_end = dataobj.getString("date_end");
											}
											String sessionlocation = "";
											if(dataobj.has("location")){
												sessionlocation = dataobj.getString("location");
											}
											String location_id="";
											if(dataobj.has("location_id")){
												location_id = dataobj.getString("location_id"); 
											}
										
											String sessiondescription = "";
											if(dataobj.has("description")){
												sessiondescription = dataobj.getString("description");
											}
										
											// Session rows store the child's ref_id as their own
											// list id and the parent menu's ref_id as the final
											// argument, linking them to both levels.
											Boolean bool_sessionlist = base.Insrt_sessionlist(title,sessionid,eventid, submenu_refid, sessiontitle, sessionsubtitle, starttime,
													"", sessiondate_start, sessiondate_end, sessionlocation,location_id, "", "","false",title_id,sessiondescription,ref_id);
										
											if(dataobj.has("people")){
												JSONArray sessionpeople = dataobj.getJSONArray("people");
											
												for (int k = 0; k < sessionpeople.length(); k++) {
													JSONObject sessionpeopleobj = sessionpeople.getJSONObject(k);
											
											        String peopleid="";
											        if(!sessionpeopleobj.getString("id").equals(null) || !sessionpeopleobj.getString("id").isEmpty() ){
											        	peopleid = sessionpeopleobj.getString("id");
											        }
									        
											        String peoplename="";
											        if(!sessionpeopleobj.getString("name").equals(null) || !sessionpeopleobj.getString("name").isEmpty() ){
											        	peoplename = sessionpeopleobj.getString("name");
											        }
									        
											        String peopletype = sessionpeopleobj.getString("type");
									        
													Boolean bool_sessionlistchaire = base.Insrt_sessionlist_people(eventid, sessionid, 
															submenu_refid, peopleid, peoplename, peopletype,ref_id);
													Log.i("bool_sessionlistchaire***", ""+bool_sessionlistchaire);		
												}
											}
										
											if(dataobj.has("subsession")){
												JSONArray subsession = dataobj.getJSONArray("subsession");	
												Log.e("subsession--", ""+subsession);
												Log.e("sessionsubsession count====", ""+subsession.length());	
											
												// Sub-sessions carry the enclosing session's id,
												// which is how they are grouped under it. Their
												// fields, except location_id, are required.
												for (int s = 0; s < subsession.length(); s++) {
													JSONObject sub_dataobj = subsession.getJSONObject(s);
											
													int sub_sessionid = sub_dataobj.getInt("session_id");
													String sub_sessiontitle = sub_dataobj.getString("title");
													String sub_sessionsubtitle = sub_dataobj.getString("subtitle");
													String sub_sessiondate_start = sub_dataobj.getString("date_start");
													String sub_sessiondate_end = sub_dataobj.getString("date_end");
													String sub_sessionlocation = sub_dataobj.getString("location");
													String sub_location_id = "";
													if(sub_dataobj.has("location_id")){
														sub_location_id = sub_dataobj.getString("location_id");
													}
										 
													Boolean bool_sub_sessionlist = base.Insrt_sub_sessionlist(title,sub_sessionid,eventid, submenu_refid, sub_sessiontitle, sub_sessionsubtitle, "",
															"", sub_sessiondate_start, sub_sessiondate_end, sub_sessionlocation,sub_location_id, "", "",sessionid,"false",ref_id);
										
													if(sub_dataobj.has("people")){
														JSONArray sub_session_people = sub_dataobj.getJSONArray("people");
														for (int k = 0; k < sub_session_people.length(); k++) {
															JSONObject session_sub_peopleobj = sub_session_people.getJSONObject(k);
												
													        String peopleid="";
													        if(!session_sub_peopleobj.getString("id").equals(null) || !session_sub_peopleobj.getString("id").isEmpty() ){
													        	peopleid = session_sub_peopleobj.getString("id");
													        }
										        
													        String peoplename="";
													        if(!session_sub_peopleobj.getString("name").equals(null) || !session_sub_peopleobj.getString("name").isEmpty() ){
													        	peoplename = session_sub_peopleobj.getString("name");
													        }
										        
													        String peopletype = session_sub_peopleobj.getString("type");
										        
															Boolean bool_sessionlistchaire = base.Insrt_sub_sessionlist_people(eventid, sessionid, 
																	submenu_refid, peopleid, peoplename, peopletype,ref_id);
															Log.i("bool_sessionlistchaire***", ""+bool_sessionlistchaire);		
														}
													}			
												}	
											}
										}
									}  else if (submenu_type.equalsIgnoreCase("people")) {
										Boolean status_submenu = base.Insrt_eventmenu(eventid,submenu_imgicon, submenu_text, 
												submenu_type, submenu_refid,
												"", 1, ref_id ,submenu_timestamp,0,submenu_description);
										JSONParser parser = new JSONParser();
										String submenu_response = parser.getJsonFromUrl(submenulisturl);
										Log.e("submenu_response--people", submenu_response);

										// Parse given json
										JSONObject peopleobj = new JSONObject(submenu_response);
										String pgtitle="";
										if(peopleobj.has("title")){
											pgtitle = peopleobj.getString("title");	
										}

										// When the response has no people array, one placeholder
										// row with id -1 is stored, so the page title is still
										// kept for an empty list.
										if(peopleobj.has("people")){
											JSONArray peoplearr = peopleobj.getJSONArray("people");
											for (int b = 0; b < peoplearr.length(); b++) {

												JSONObject people_obj = peoplearr.getJSONObject(b);
												int id = people_obj.getInt("id");
												String password = people_obj.getString("password");
												String auth = people_obj.getString("auth");
												String username="";
												if(people_obj.has("username")){
													username = people_obj.getString("username");
												}
												String name = people_obj.getString("name");
												String designation = people_obj.getString("designation");
												String url_icon = people_obj.getString("url_icon");
										
												String url_image="";
												if(people_obj.has("url_image")){
													url_image = people_obj.getString("url_image");
												}
												String bio = people_obj.getString("bio");
												String contact_phone1 = people_obj	.getString("contact_phone1");
												String contact_phone2 = people_obj	.getString("contact_phone2");
												String contact_mobile="";
												if(people_obj.has("contact_mobile")){
													contact_mobile = people_obj.getString("contact_mobile");
												}
												String contact_email = people_obj.getString("contact_email");

												boolean status = base.Insert_eventdelegate(eventid, id,
														password, auth, username, name, designation, 
														url_icon,url_image,bio, contact_phone1,contact_phone2, 
														contact_mobile,contact_email, pgtitle, submenu_refid,ref_id);
									
											}
										}else{
											boolean status = base.Insert_eventdelegate(eventid, -1,
													"", "", "", "", "", 
													"","","", "","", 
													"","", pgtitle, submenu_refid,ref_id);
											
										}

									}else if (submenu_type.equalsIgnoreCase("exhibitors")) {
										Boolean status_submenu = base.Insrt_eventmenu(eventid,submenu_imgicon, submenu_text, 
												submenu_type, submenu_refid,
												"", 1, ref_id ,submenu_timestamp,0,submenu_description);
										
										JSONParser parser = new JSONParser();
										String submenu_response = parser.getJsonFromUrl(submenulisturl);
										JSONObject exhibitorobj = new JSONObject(submenu_response);

										// title and every exhibitor field are required; a missing
										// one ends the whole parse through the catch.
										String ex_pgtitle = exhibitorobj.getString("title");		
										
										JSONArray ex_arr = exhibitorobj.getJSONArray("exhibitors");
										for (int b = 0; b < ex_arr.length(); b++) {
											
											JSONObject ex_obj = ex_arr.getJSONObject(b);
											int ex_id = ex_obj.getInt("exhibitor_id");
											String ex_cat = ex_obj.getString("exhibitor_category");
											String ex_name = ex_obj.getString("exhibitor_name");
											String ex_booth = ex_obj.getString("exhibitor_booth");
											String ex_person = ex_obj.getString("exhibitor_person");
											String ex_icon_url = ex_obj.getString("exhibitor_icon_url");
											String ex_img_url = ex_obj.getString("exhibitor_image_url");
											String ex_ph1 = ex_obj.getString("exhibitor_phone1");
											String ex_ph2 = ex_obj.getString("exhibitor_phone2");
											String ex_mail = ex_obj.getString("exhibitor_mail");
											String ex_link = ex_obj.getString("exhibitor_link");
											String ex_add = ex_obj.getString("exhibitor_address");
											String ex_desc = ex_obj.getString("exhibitor_desc");
											
                                        Boolean Exhibitor = base.Insrt_eventexhibitor(eventid, ex_pgtitle, ex_id, ex_cat,
												ex_name, ex_booth, ex_person, ex_icon_url, ex_img_url,
												ex_ph1, ex_ph2, ex_mail, ex_link, ex_add, ex_desc,submenu_refid,ref_id);
										}	
									}else if (submenu_type.equalsIgnoreCase("image")) {
										Boolean status_submenu = base.Insrt_eventmenu(eventid,submenu_imgicon, submenu_text, 
												submenu_type, submenu_refid,
												"", 1, ref_id ,submenu_timestamp,0,submenu_description);
										// Retrieve json from url
										JSONParser parser = new JSONParser();
										String submenu_response = parser.getJsonFromUrl(submenulisturl);
										JSONObject galleryobj = new JSONObject(submenu_response);
										String gal_imgid = galleryobj.getString("img_id");
										String gal_imgtitle = galleryobj.getString("img_title");
										String gal_imgcontent = galleryobj.getString("img_content");
										String gal_imgsrc = galleryobj.getString("img_src");
										 

										// A gallery response is a single image object, not a list.
										// The 1 here marks a submenu gallery, where the top-level
										// branch passes 0.
										boolean gallery = base.Insert_eventgallery(eventid, gal_imgid, gal_imgtitle, gal_imgcontent, gal_imgsrc, gal_imgtitle, 1, submenu_refid,ref_id);
										
										Log.e("INSERT GLARRY------->>>>>>>", ""+gallery);
									}else if (submenu_type.equalsIgnoreCase("link")) {
										String link_sub = childmenuJson
												.getString("link");

										Boolean status_submenu = base
												.Insrt_eventmenu(eventid, submenu_imgicon,
														submenu_text,
														submenu_type,
														submenu_refid,
														link_sub, 1, ref_id ,submenu_timestamp,0,submenu_description);

										Log.e("bool2 link ** ", "" + status_submenu);
									}
										
							}
								
								
						} else {
							Log.e("SUB MENU====*", "EMPTY TRUE");

						}
						// Top-level exhibitors pass ref_id in both id slots, since there is no
						// separate child id at this level.
						if (type.equalsIgnoreCase("exhibitors")) {
							JSONParser parser = new JSONParser();
							String submenu_response = parser.getJsonFromUrl(listurl);
							JSONObject exhibitorobj = new JSONObject(submenu_response);

							String ex_pgtitle = exhibitorobj.getString("title");		
								
							JSONArray ex_arr = exhibitorobj.getJSONArray("exhibitors");
							for (int b = 0; b < ex_arr.length(); b++) {
									
								JSONObject ex_obj = ex_arr.getJSONObject(b);
								int ex_id = ex_obj.getInt("exhibitor_id");
								String ex_cat = ex_obj.getString("exhibitor_category");
								String ex_name = ex_obj.getString("exhibitor_name");
								String ex_booth = ex_obj.getString("exhibitor_booth");
								String ex_person = ex_obj.getString("exhibitor_person");
								String ex_icon_url = ex_obj.getString("exhibitor_icon_url");
								String ex_img_url = ex_obj.getString("exhibitor_image_url");
								String ex_ph1 = ex_obj.getString("exhibitor_phone1");
								String ex_ph2 = ex_obj.getString("exhibitor_phone2");
								String ex_mail = ex_obj.getString("exhibitor_mail");
								String ex_link = ex_obj.getString("exhibitor_link");
								String ex_add = ex_obj.getString("exhibitor_address");
								String ex_desc = ex_obj.getString("exhibitor_desc");
									
								Boolean Exhibitor = base.Insrt_eventexhibitor(eventid, ex_pgtitle, ex_id, ex_cat,
										ex_name, ex_booth, ex_person, ex_icon_url, ex_img_url,
										ex_ph1, ex_ph2, ex_mail, ex_link, ex_add, ex_desc,ref_id,ref_id);
							}
						}
							
						// Unlike the submenu session branch, session_id, title, subtitle,
						// date_start, date_end and location are all required here, and a local
						// starttime shadows the field.
						if (type.equalsIgnoreCase("session")) {
							// Retrieve json from url
							JSONParser parser = new JSONParser();
							String submenu_response = parser.getJsonFromUrl(listurl);
								   
							Log.i("SESSION URL****", ""+listurl);
							JSONObject session = new JSONObject(submenu_response);
							Log.e("session ****", "" + session);
							JSONArray sessiondata = session.getJSONArray("data");
							Log.e("sessiondata ****", "" + sessiondata);
							String title = session.getString("title");
							String title_id = session.getString("title_id");
								
							boolean bool_session_title = base.Insrt_session_title(title,title_id);
								
							for (int b = 0; b < sessiondata.length(); b++) {

								JSONObject dataobj = sessiondata.getJSONObject(b);
								int sessionid = dataobj.getInt("session_id");
								String sessiontitle = dataobj.getString("title");
								String sessionsubtitle = dataobj.getString("subtitle");
								sessiondate_start = dataobj.getString("date_start");
									 
								String[] separated = sessiondate_start.split(" ");
								String s = separated[0];
								// date_start must contain a space here too; the part after the
								// first space becomes the session's start time.
								String starttime = separated[1];
								Log.e("starttime", ""+starttime);
								String sessiondate_end = dataobj.getString("date_end");
								String sessionlocation = dataobj.getString("location").trim();
								String location_id = "";
								if(dataobj.has("location_id")){
									location_id = dataobj.getString("location_id");
								}
									 
								String sessiondescription = "";
								if(dataobj.has("description")){
									sessiondescription = dataobj.getString("description");
								}
									 
								Boolean bool_sessionlist = base.Insrt_sessionlist(title,sessionid,eventid, ref_id, sessiontitle, sessionsubtitle, starttime,
										"", sessiondate_start, sessiondate_end, sessionlocation,location_id, "", "","false",title_id,sessiondescription,ref_id);
									
								if(dataobj.has("people")){
									JSONArray sessionpeople = dataobj.getJSONArray("people");
									for (int j = 0; j < sessionpeople.length(); j++) {
										JSONObject sessionpeopleobj = sessionpeople.getJSONObject(j);
								        
								        String peopleid="";
								        if(!sessionpeopleobj.getString("id").equals(null) || !sessionpeopleobj.getString("id").isEmpty() ){
								        	peopleid = sessionpeopleobj.getString("id");
								        }
								        
								        String peoplename="";
								        if(!sessionpeopleobj.getString("name").equals(null) || !sessionpeopleobj.getString("name").isEmpty() ){
								        	peoplename = sessionpeopleobj.getString("name");
								        }
								        
								        String peopletype = sessionpeopleobj.getString("type");
								        
										Boolean bool_sessionlistchaire = base.Insrt_sessionlist_people(eventid, sessionid, 
												ref_id, peopleid, peoplename, peopletype,ref_id);
										Log.i("bool_sessionlistchaire***", ""+bool_sessionlistchaire);		
									}	
								}
									
								if(dataobj.has("subsession")){
									JSONArray subsession = dataobj.getJSONArray("subsession");	
									Log.e("subsession--", ""+subsession);
									Log.e("sessionsubsession count====", ""+subsession.length());	
										
									for (int s1 = 0; s1 < subsession.length(); s1++) {
										JSONObject sub_dataobj = subsession.getJSONObject(s1);
										
										int sub_sessionid = sub_dataobj.getInt("session_id");
										String sub_sessiontitle = sub_dataobj.getString("title");
										String sub_sessionsubtitle = sub_dataobj.getString("subtitle");
										String sub_sessiondate_start = sub_dataobj.getString("date_start");
										String sub_sessiondate_end = sub_dataobj.getString("date_end");
										String sub_sessionlocation = sub_dataobj.getString("location");
										String sub_location_id = "";
										if(sub_dataobj.has("location_id")){
											sub_location_id = sub_dataobj.getString("location_id");
										}
									 
										Boolean bool_sub_sessionlist = base.Insrt_sub_sessionlist(title,sub_sessionid,eventid, ref_id, sub_sessiontitle, sub_sessionsubtitle, "",
												"", sub_sessiondate_start, sub_sessiondate_end, sub_sessionlocation,sub_location_id, "", "",sessionid,"false",ref_id);
									
										if(sub_dataobj.has("people")){
											JSONArray sub_session_people = sub_dataobj.getJSONArray("people");
											for (int k = 0; k < sub_session_people.length(); k++) {
												JSONObject session_sub_peopleobj = sub_session_people.getJSONObject(k);
											
										        String peopleid="";
										        if(!session_sub_peopleobj.getString("id").equals(null) || !session_sub_peopleobj.getString("id").isEmpty() ){
										        	peopleid = session_sub_peopleobj.getString("id");
										        }
									        
										        String peoplename="";
										        if(!session_sub_peopleobj.getString("name").equals(null) || !session_sub_peopleobj.getString("name").isEmpty() ){
										        	peoplename = session_sub_peopleobj.getString("name");
										        }
									        
										        String peopletype = session_sub_peopleobj.getString("type");
									        
												Boolean bool_sessionlistchaire = base.Insrt_sub_sessionlist_people(eventid, sessionid, 
														ref_id, peopleid, peoplename, peopletype,ref_id);
												Log.i("bool_sessionlistchaire***", ""+bool_sessionlistchaire);		
											}
										}			
									}	
								}
							}
						}
						Log.i("SESSION___FINISHED", "TRUE");
						if (type.equalsIgnoreCase("image")) {
							// Retrieve json from url
							JSONParser parser = new JSONParser();
							String submenu_response = parser.getJsonFromUrl(listurl);
							JSONObject galleryobj = new JSONObject(submenu_response);
							String gal_imgid = galleryobj.getString("img_id");
							String gal_imgtitle = galleryobj.getString("img_title");
							String gal_imgcontent = galleryobj.getString("img_content");
							String gal_imgsrc = galleryobj.getString("img_src");
								 

							// Stored with 0 to mark a top-level gallery and ref_id in both id
							// slots.
							boolean gallery = base.Insert_eventgallery(eventid, gal_imgid, gal_imgtitle, gal_imgcontent, gal_imgsrc, gal_imgtitle, 0, ref_id,ref_id);
							Log.e("INSERT GLARRY------->>>>>>>", ""+gallery);
						}

						else if (type.equalsIgnoreCase("people")) {
							JSONParser parser = new JSONParser();
							String submenu_response = parser.getJsonFromUrl(listurl);

							// Parse given json
							JSONObject peopleobj = new JSONObject(submenu_response);
							String pgtitle="";
							if(peopleobj.has("title")){
								pgtitle = peopleobj.getString("title");
							}
							if(peopleobj.has("people")){
								JSONArray peoplearr = peopleobj.getJSONArray("people");
								for (int b = 0; b < peoplearr.length(); b++) {

									JSONObject people_obj = peoplearr.getJSONObject(b);
									int id = people_obj.getInt("id");
									String password = people_obj.getString("password");
									String auth = people_obj.getString("auth");
									String username="";
									if(people_obj.has("username")){
										username = people_obj.getString("username");
									}
									String name = people_obj.getString("name");
									String designation = people_obj.getString("designation");
									String url_icon = people_obj.getString("url_icon");
								
									String url_image="";
									if(people_obj.has("url_image")){
										url_image = people_obj.getString("url_image");
									}
									String bio = people_obj.getString("bio");
									String contact_phone1 = people_obj	.getString("contact_phone1");
									String contact_phone2 = people_obj	.getString("contact_phone2");
									String contact_mobile="";
									if(people_obj.has("contact_mobile")){
										contact_mobile = people_obj.getString("contact_mobile");
									}
									String contact_email = people_obj.getString("contact_email");

									boolean status = base.Insert_eventdelegate(eventid, id,
											password, auth, username, name, designation, 
											url_icon,url_image,bio, contact_phone1,contact_phone2, 
											contact_mobile,contact_email, pgtitle, ref_id, ref_id);
							
								}
							}else{
								boolean status = base.Insert_eventdelegate(eventid, -1,
										"", "", "", "", "", 
										"","","", "","", 
										"","", pgtitle, ref_id, ref_id);
									
							}
						}
					}

					// Posts the progress update to the UI thread after each menu item, using the
					// running counter.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							pbShowDownload.setProgress(counter + 1);
						}
					});
				}
					
					
				// currentprogress is computed from the bar's value inside a runnable posted to the
				// UI thread, so it is set only after the progress updates posted before it have
				// run.
				runOnUiThread(new Runnable() {
						
					@Override
					public void run() {
						currentprogress = pbShowDownload.getProgress() * 4;
					}
				});
				// Set on the worker thread only when the loop finishes without a JSONException;
				// processImageDownloadFinish checks it before marking the event downloaded.
				parseFinished = true;

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvForgetPassword:

			List<EventCSS> csslist = new ArrayList<EventCSS>();

			// get(0) requires at least one CSS row; with an empty table this throws
			// IndexOutOfBoundsException. An empty forgot URL shows a snackbar instead of opening
			// the browser.
			csslist = base.getEventCssDetails();
			if(csslist.get(0).getforget_url().length()>0){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(csslist.get(0).getforget_url()));
			// FLAG_ACTIVITY_NEW_TASK lets the browser open in its own task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			}else{
				Log.e("FORGET_PASSWORD--", ""+csslist.get(0).getforget_url());
				Snackbar snackbar = Snackbar.make(coordinatorLayout,
						"Forgot Url not found", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				TextView textView = (TextView) sbView
						.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				snackbar.show();
			}
			break;

		case R.id.btn_register:
			List<EventCSS> registerlist = base.getEventCssDetails();
			// Register follows the same first-row rule as forgot password but does nothing visible
			// when the URL is empty.
			if(registerlist.get(0).getregister_url().length()>0){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(registerlist.get(0).getregister_url()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			}
			break;
				
		case R.id.btEventLogin:
			// The user id is trimmed before the empty check, but the password is not, so a
			// password of spaces passes and is hashed as typed.
			if (etUserId.getText().toString().trim().length() == 0
					|| etPassword.getText().toString().length() == 0) {
				Snackbar snackbar = Snackbar
						.make(coordinatorLayout,
								"Both username and password required",
								Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				TextView textView = (TextView) sbView
						.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				snackbar.show();
			}
			else {
				// Only the MD5 hex of the password is sent. The network check runs before the task
				// starts, so no request is made offline.
				String mdpass=convertPassMd5(etPassword.getText().toString());
				CheckNetwork chknw=new CheckNetwork(context);
				if (chknw.isConnectingToInternet()) {
					new LoginAsyncTask(etUserId.getText().toString(), mdpass).execute();
				} else {
					Snackbar snackbar = Snackbar
							.make(coordinatorLayout,
									"Internet connection unavailable",
									Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView
							.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					snackbar.show();
				}
			}
			break;
			
		case R.id.btLogin:

			slideUpDown(v);
			break;
			
		// Both skip controls clear _active before starting NewMainActivity, which ends a running
		// timer wait without a second launch. CLEAR_TOP is set, but this activity is not finished
		// here.
		case R.id.SkipLayout:
			Intent i1 = new Intent(context, NewMainActivity.class);
			i1.putExtra("EVENT_ID", Event_id);
			i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i1.putExtra("CALLFORM", "EventSplash");
			i1.putExtra("CALLFORM", "other");
			_active = false;
			EventSplashActivity.this.startActivity(i1);
			break;
			
		case R.id.tvSkipNow:
			Intent i = new Intent(context, NewMainActivity.class);
			i.putExtra("EVENT_ID", Event_id);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("CALLFORM", "EventSplash");
			i.putExtra("CALLFORM", "other");
			_active = false;
			EventSplashActivity.this.startActivity(i);
			break;
		}
	}
	
	
	
	/**Convert MD5 Password*/
	
	public static String convertPassMd5(String pass){
		  // Hashes the text with MD5 and renders it as 32 lowercase hex digits. BigInteger(1,
		  // digest) keeps the value positive, and toString(16) drops leading zeros, so a digest
		  // whose first byte is 0x0A yields 31 digits and one "0" is prepended. It returns null
		  // only if MD5 is unavailable. getBytes uses the platform default charset.
		  String password = null;
		  MessageDigest mdEnc;
		  try {
		    mdEnc = MessageDigest.getInstance("MD5");
		    byte[] passBytes = pass.getBytes();
		    mdEnc.update(passBytes, 0, passBytes.length);
		    pass = new BigInteger(1,mdEnc.digest()).toString(16);
		    while(pass.length() < 32 ){
		      pass = "0"+pass;
		    }
		    password = pass;
		  } catch (NoSuchAlgorithmException e1) {
		    e1.printStackTrace();
		  }
		  return password;
		  
		 }
	/**
	 * Holds the raw username and the already hashed password. The login request runs on the worker
	 * thread and its JSON reply is handled on the UI thread.
	 */
	private class LoginAsyncTask extends AsyncTask<String, Void, String> {
		String username, password;

		private LoginAsyncTask(String username, String password) {
			this.username = username;
			this.password = password;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is created non-cancelable with its message; onPostExecute dismisses it.
			pDialog = new ProgressDialog(EventSplashActivity.this.context);
			pDialog.setTitle("");
			pDialog.setCancelable(false);
			pDialog.setMessage("Logging in...");
		}

		@Override
		protected String doInBackground(String... params) {
			// The login endpoint is scoped to the current event by appending AppData.event_id.
			String login_url = ConnectionURL.login_url + AppData.event_id;
			Log.e("TAG---", login_url);
			JSONParser parser = new JSONParser();
			String loginStatus = parser.postLoginStatus(login_url, username,
					password);
			Log.e("LOGIN STATUS", "" + loginStatus.toString());
			return loginStatus;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			try {
				JSONObject obj = new JSONObject(result);
				Log.e("LOGIN--JSON", "" + obj);
				String status = obj.getString("status");
				// A status of "true" stores user id, QR and auth key both in AppData statics and
				// in default preferences, then updates or inserts this user's login record for the
				// event. A status of "false" only shows the server message. Any other status does
				// nothing.
				if (status.equalsIgnoreCase("true")) {
				String user_id = obj.getString("user_id");
				String auth = obj.getString("auth");
				String myqr = obj.getString("qr");
				AppData.isLoggedin = true;
				AppData.userqr = myqr;
				AppData.userid = user_id;
				android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString("user_id", user_id).putString("myqr", myqr).putString("authkey", auth).commit();
				// Updating an existing log entry instead of inserting keeps one login record per
				// user and event.
				if (base.isUserExistsInLog(user_id, Integer.toString(AppData.event_id))) {
					base.updateUserLog(user_id, Integer.toString(AppData.event_id), "true");
				} else {
					base.insertLogin(user_id, auth, myqr, Integer.toString(AppData.event_id), "true");
				}
				String status_message = obj.getString("status_message");
				Snackbar snackbar = Snackbar
						.make(coordinatorLayout, "" + status_message,
								Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				TextView textView = (TextView) sbView
						.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				snackbar.show();
				 // After a successful login the normal splash timer runs, so NewMainActivity opens
				 // after the event's skip delay.
				 GoToNextScreen();
				} else if (status.equalsIgnoreCase("false")) {
							String status_message = obj.getString("status_message");
							Snackbar snackbar = Snackbar.make(coordinatorLayout, "" + status_message,
									Snackbar.LENGTH_LONG);
							View sbView = snackbar.getView();
							TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
							textView.setTextColor(Color.WHITE);
							snackbar.show();
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
	/**
	 * Registers with the push service off the UI thread. On success the id is saved along with the
	 * current version code. On IOException nothing is stored, so getRegistrationId returns "" and
	 * the next launch tries again.
	 */
	class RegisterBackground extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String msg = "";
			try {
				// gcm may still be null if this task is started without initializeGCM having set
				// it, so the instance is obtained here.
				if (gcm == null) {
					gcm = GoogleCloudMessaging.getInstance(context);
				}
				regid = gcm.register(SENDER_ID);
				msg = "Dvice registered, registration ID=" + regid;
				Log.d("111", msg);
				storeRegistrationId(context, regid);
			} catch (IOException ex) {
				msg = "Error :" + ex.getMessage();
			}
			return msg;
		}

		@Override
		protected void onPostExecute(String msg) {
			Log.e("DEVICE REGISTERED", msg);
		}

		/**
		 * Saves the id with the version code so that getRegistrationId can drop it after an app
		 * update. commit writes synchronously, which is fine on this worker thread.
		 */
		private void storeRegistrationId(Context context, String regId) {

			final SharedPreferences prefs = getGCMPreferences(context);
			int appVersion = getAppVersion(context);
			Log.i("TAG", "Saving regId on app version " + appVersion);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(PROPERTY_REG_ID, regId);
			editor.putInt(PROPERTY_APP_VERSION, appVersion);
			editor.commit();
		}

	}

}
