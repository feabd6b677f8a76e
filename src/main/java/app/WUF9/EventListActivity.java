/*
 * Shows the list of events, loading them either from a JSON feed or from the local database
 * through BaseUEAPP, and opens EventSplashActivity directly when exactly one event is stored.
 * onCreate wires the UI and database, then chooses a path. Online, it runs EventListAsync, which
 * replaces the stored tables with the reply, rebuilds show_EventMenuInfo and ev_adapter, and
 * starts DownloadSplashimages tasks; a 15-second Handler timer cancels the task and falls back to
 * stored rows. Offline, it goes straight to the stored rows. The search box filters ev_adapter,
 * and the scan button fills that box from a QR scan. The Firebase receiver is created in onCreate
 * and registered only between onResume and onPause.
 */
package app.WUF9;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.cyratra.Adapters.EventListAdapter;
import app.cyratra.GCM.NotificationUtils;
import app.cyratra.SetGet.EventListInfo;
import app.cyratra.Utility.AppData;
import app.cyratra.Utility.DownloadSplashimages;
import app.cyratra.connection.CheckNetwork;
import app.cyratra.connection.ConnectionURL;
import app.cyratra.connection.JSONParser;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;
import app.cyratra.imageloadOnline.ImageLoader;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventListActivity extends ActionBarActivity implements View.OnClickListener
{
	static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
	
	CheckNetwork cd;
	BaseUEAPP base;
	
	// Action bar UI Elements
	EditText et_editTextSearch;
	TextView cancel;
	ImageView iv_Scan;
	String scanContent;
	TextView tvNoRecordFound;
	EventListAdapter ev_adapter;
	Context context;
	private ProgressDialog pDialog;
	public ImageLoader imageLoader;
	ArrayList<EventListInfo> show_EventMenuInfo;
	private CoordinatorLayout coordinatorLayout;
	Typeface fontstyle;

	// Initialize Main UI Elements
	ListView lv_ShowEventList;

	ApplicationConstant application;

	ImageView splash_header;

	/**
	 * Rows in the event table, read in initializeDB and read again after a successful download.
	 */
	int eventCount;

	DownloadSplashimages downloadimages;

	/**
	 * Set to the length of the reply's events array; imagetobedownloaded below goes up by one for
	 * each DownloadSplashimages task started, counting the header plus one per event.
	 */
	int arrayLength;
	int imagetobedownloaded = 0;
	int imagesAlreadyDownloaded = 0;
	int counter = 0;
	private static String TAG = EventListActivity.class.getSimpleName();
	/**
	 * Last path segment of the settings header_image, set in onPostExecute and used there to build
	 * imageInSD; it stays null when the reply has no settings object.
	 */
	String filename;
	String imageInSD;

	String EVENT_ID;
	int loader;
	ImageView loaderimg;
	TextView tvAppNameHeader;

	// call to firebase
	private BroadcastReceiver mRegistrationBroadcastReceiver;

	/**
	 * Only builds the receiver; onResume registers it, so this must run first. On
	 * "registrationComplete" it subscribes to the "global" topic and logs the stored id through
	 * UpdateServer; on "pushNotification" it toasts the message extra.
	 */
	public void FirebaseRegister() {
		Log.e(TAG, "Start push notification");
		mRegistrationBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.e("Push Notification Function", "ONREceivie");
				// checking for type intent filter
				if (intent.getAction().equals("registrationComplete")) {
					// registration successful
					// now subscribe to `global` topic to receive app wide
					// notifications
					FirebaseMessaging.getInstance().subscribeToTopic("global");
					UpdateServer();
				} else if (intent.getAction().equals("pushNotification")) {
					// new push notification is received
					String message = intent.getStringExtra("message");
					Toast.makeText(getApplicationContext(),"Push notification: " + message, Toast.LENGTH_LONG).show();
					Log.e("Push Notification Function", "ONREceivie2");
				}
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_event_list);
		// Must precede onResume, which registers the mRegistrationBroadcastReceiver object created
		// here.
		FirebaseRegister(); // call to firebase
		UpdateServer();

		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

		fontstyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
		imageLoader = new ImageLoader(getApplicationContext());

		initializeUI();
		onclickUI();
		// initializeDB assigns context and base, which every step below uses; it runs before
		// CheckNetwork is built, so that constructor receives the activity rather than null.
		initializeDB();

		show_EventMenuInfo = new ArrayList<>();

		cd = new CheckNetwork(context);
		if (cd.isConnectingToInternet())
		{
			// With exactly one stored event the list is skipped: the event id and name go into
			// AppData and the row is passed to EventSplashActivity, whose finish() removes this
			// screen from the back stack.
			show_EventMenuInfo = base.getAllEventListData("", "");
			if(show_EventMenuInfo.size() == 1)
			{
				AppData.event_id = show_EventMenuInfo.get(0).getEventId();
				Log.e("TAG", ""+ AppData.event_id );
				AppData.event_name = show_EventMenuInfo.get(0).getEventName();

				Intent i = new Intent(context, EventSplashActivity.class);
				i.putExtra("EVENT_LIST_OBJ", show_EventMenuInfo.get(0));
				i.putExtra("EVENT_ID", String.valueOf(AppData.event_id));
				startActivity(i);
				overridePendingTransition(0, 0);
				finish();
			}
			else{
				// Runs on the shared thread pool rather than AsyncTask's default serial executor;
				// the null argument is ignored, because doInBackground never reads params.
				final EventListAsync ev = new EventListAsync();
				ev.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);


				// Created on the main thread, so the delayed Runnable also runs there and may
				// touch views.
				final Handler handler = new Handler();

				// give up on the download after 15 seconds and fall back to stored data
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {

						// If the task has already finished, onPostExecute has filled the list and
						// the timer does nothing.
						if (ev.getStatus() == EventListAsync.Status.RUNNING) {
							// pDialog is created and shown in the task's onPreExecute, which runs
							// before this callback can fire, so it is non-null here.
							ev.cancel(true);
							pDialog.dismiss();
							LayoutInflater inflater = getLayoutInflater();
							View layout = inflater.inflate(R.layout.custom_toast,(ViewGroup) findViewById(R.id.toast_layout_root));

							TextView text = (TextView) layout.findViewById(R.id.text);
							Toast toast = new Toast(context);

							text.setText("                 Slow connection!                 ");
							text.setTypeface(fontstyle);
							toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
							toast.setDuration(Toast.LENGTH_LONG);
							toast.setView(layout);
							toast.show();
							// May itself jump to EventSplashActivity when exactly one event is
							// stored.
							call_data_from_DB();
							if (base.getSplash_header().size() > 0) {
								// Takes the first stored splash header row; with an empty header
								// table the header stays blank.
								String image_url = base.getSplash_header().get(0).getEvent_splash_header();

								// Takes the text after the last slash, e.g. "a/b/head.png" gives
								// "head.png"; with no slash, lastIndexOf returns -1, so the whole
								// string is used.
								String filename = image_url.substring(image_url.lastIndexOf("/")+1,image_url.length());
								// Built the same way as the header path in onPostExecute, which
								// uses the folder name given to DownloadSplashimages; decodeFile
								// returns null for a missing or undecodable file, and a null
								// bitmap clears the header.
								String imageInSD = Environment.getExternalStorageDirectory().toString()+"/"+context.getResources().
										getString(R.string.folder_name)+"/"+"SPLASH HEADER"+"/"+ filename;

								Bitmap b = BitmapFactory.decodeFile(imageInSD);
								splash_header.setImageBitmap(b);
							}
						}
					}
				}, 15000);
			}

		} else
		{
			if (base.getSplash_header().size() > 0) {
				// With no connection the stored header is shown; as in the timeout branch, an
				// empty header table leaves it blank.
				String image_url = base.getSplash_header().get(0).getEvent_splash_header();

				String filename = image_url.substring(image_url.lastIndexOf("/") + 1, image_url.length());
				String imageInSD = Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().
						getString(R.string.folder_name) + "/" + "SPLASH HEADER" + "/" + filename;

				Bitmap b = BitmapFactory.decodeFile(imageInSD);
				splash_header.setImageBitmap(b);
			}
				// Runs whether or not a header was found, so the list or the single-event jump
				// still happens offline.
				call_data_from_DB();

				Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Internet connection", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				textView.setTypeface(fontstyle);
				snackbar.show();
		}
	}

	/**
	 * Re-reads the table: exactly one row opens EventSplashActivity and finishes; zero or several
	 * rows go to display_event_data, so an empty table shows the no-record label.
	 */
	private void call_data_from_DB()
	{
		show_EventMenuInfo = base.getAllEventListData("", "");

		if(show_EventMenuInfo.size() == 1)
		{
			AppData.event_id = show_EventMenuInfo.get(0).getEventId();
			Log.e("TAG", ""+ AppData.event_id );

			AppData.event_name = show_EventMenuInfo.get(0).getEventName();

			Intent i = new Intent(context, EventSplashActivity.class);
			i.putExtra("EVENT_LIST_OBJ", show_EventMenuInfo.get(0));
			i.putExtra("EVENT_ID", String.valueOf(AppData.event_id));
			startActivity(i);
			overridePendingTransition(0, 0);
			finish();

		}
		else
		{
			display_event_data();
		}
	}

	private void initializeDB() {

		// context is only an alias of this activity, but code that runs before this line cannot
		// use it.
		context = this;
		application = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(application);
		eventCount = base.event_list_count();
		Log.e("COUNT----", "" + eventCount);
	}

	// Method for Initializing the UI Elements
	private void initializeUI()
	{
		splash_header = (ImageView) findViewById(R.id.splash_header);
		iv_Scan = (ImageView) findViewById(R.id.Scan);
		lv_ShowEventList = (ListView) findViewById(R.id.ShowEventList);

		// action bar layout
		et_editTextSearch = (EditText) findViewById(R.id.editTextSearch);
		tvNoRecordFound = (TextView) findViewById(R.id.tvNoRecordFound);
		cancel = (TextView) findViewById(R.id.cancel);
		// Replaces the Roboto-Bold face loaded earlier in onCreate, so every later toast, snackbar
		// and dialog that uses fontstyle gets Roboto-Light.
		fontstyle = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
		et_editTextSearch.setTypeface(fontstyle);
		cancel.setTypeface(fontstyle);
	}

	// Method for all Clicks
	private void onclickUI()
	{
		iv_Scan.setOnClickListener(this);
		et_editTextSearch.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	/**
	 * Rebuilds the list from the table and attaches a watcher that sends every edit of the search
	 * box to the adapter's filter, so typing, clearing and scan results all refilter.
	 */
	public void display_event_data() {
		show_EventMenuInfo = base.getAllEventListData("", "");
		Log.e("show_EventMenuInfo------>>>", "" + show_EventMenuInfo);

		setEventlistAdapter("", "");
		et_editTextSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				String text = et_editTextSearch.getText().toString().trim();
				// The raw CharSequence is filtered, including any leading or trailing spaces.
				ev_adapter.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}


		});
	}

	/**
	 * The two string arguments are passed unchanged to EventListAdapter; the no-record label is
	 * shown only when the list is empty.
	 */
	private void setEventlistAdapter(String searchString, String advancesearch) {
		if (show_EventMenuInfo.size() == 0 || show_EventMenuInfo.isEmpty()) {
			tvNoRecordFound.setVisibility(View.VISIBLE);
		} else {
			tvNoRecordFound.setVisibility(View.GONE);
		}

		ev_adapter = new EventListAdapter(this, show_EventMenuInfo, searchString, advancesearch);
		lv_ShowEventList.setAdapter(ev_adapter);

	}

	/**
	 * Tapping the search box switches it to edit mode (scan icon hidden, cancel shown,
	 * left-aligned, cursor on); cancel reverses this and clears the text, which refilters once a
	 * watcher has been attached.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.editTextSearch:
				iv_Scan.setVisibility(View.GONE);
				cancel.setVisibility(View.VISIBLE);
				et_editTextSearch.setGravity(Gravity.LEFT);
				et_editTextSearch.setCursorVisible(true);

				break;

			case R.id.cancel:
				iv_Scan.setVisibility(View.VISIBLE);
				cancel.setVisibility(View.GONE);
				et_editTextSearch.setText("");
				et_editTextSearch.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
				et_editTextSearch.setCursorVisible(false);		
				hideKeyboard();
				break;

			case R.id. Scan:	
					showscan();	
					break;
		}
	}
	/**
	 * getCurrentFocus is null when no view holds focus, and then there is no window token to pass,
	 * so nothing is done.
	 */
	private void hideKeyboard() {
		// Check if no view has focus:
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Starts the ZXing scanner for QR formats only on camera 0; the reply arrives in
	 * onActivityResult.
	 */
	private void showscan() {
		IntentIntegrator scanIntegrator = new IntentIntegrator(this);
		scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
		scanIntegrator.setPrompt("Scan a QR Code");
		scanIntegrator.setCameraId(0);
		scanIntegrator.initiateScan();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
		// parseActivityResult gives null for results that do not come from the integrator, and
		// these are ignored here.
		IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		if (scanningResult != null)
		{
			String scanContent = scanningResult.getContents();
			String scanFormat = scanningResult.getFormatName();
			// Null contents mean the scan was abandoned; the box is cleared, which resets the
			// filter.
			if (scanContent == null)
			{
				Snackbar snackbar = Snackbar.make(coordinatorLayout, "Scan Aborted!", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				textView.setTypeface(fontstyle);
				snackbar.show();
				et_editTextSearch.setText("");
			} else
			{
				Snackbar snackbar = Snackbar.make(coordinatorLayout, "Scan Received!", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				textView.setTypeface(fontstyle);
				snackbar.show();

				// Putting the scanned text into the search box fires the attached watcher, so the
				// list is filtered by the code's contents.
				et_editTextSearch.setText(scanContent);
			}
		}
	}

	TextView tvSearchCategory;

	Dialog advanceSearchDialog;
	ImageButton ibCancelAdvanceSearch;
	ImageView iv_AdvanceSearch;
	ImageView ivAdvanceSearch;
	TextView tvAdvanceSearch;

	/**
	 * Builds an untitled dialog with a transparent background whose three choices each set
	 * tvSearchCategory, close the dialog and change the search hint to Location, Category or the
	 * plain "Search".
	 */
	public void ShowAdvanceSearchDialog()
	{
		advanceSearchDialog = new Dialog(context);
		advanceSearchDialog.setCanceledOnTouchOutside(true);
		advanceSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		advanceSearchDialog.setContentView(R.layout.advance_search_layout);
		advanceSearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// initialize UIs
		TextView tvSearchByLocation = (TextView) advanceSearchDialog.findViewById(R.id.tvSearchByLocation);
		TextView tvSearchByCategory = (TextView) advanceSearchDialog.findViewById(R.id.tvSearchByCategory);
		TextView tvCancelAdvanceSearch = (TextView) advanceSearchDialog.findViewById(R.id.tvCancelAdvanceSearch);
		tvSearchByLocation.setTypeface(fontstyle , Typeface.BOLD);
		tvSearchByCategory.setTypeface(fontstyle , Typeface.BOLD);
		tvCancelAdvanceSearch.setTypeface(fontstyle,Typeface.BOLD);
		
		// Both dimensions are WRAP_CONTENT, so the dialog window takes the size of its layout.
		int width = LinearLayout.LayoutParams.WRAP_CONTENT;
		int height = LinearLayout.LayoutParams.WRAP_CONTENT;
		
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay();
			advanceSearchDialog.getWindow().setLayout(width, height);
			advanceSearchDialog.show();
		
			tvSearchByLocation.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{   
					tvSearchCategory.setText("Location");
					advanceSearchDialog.cancel();
					et_editTextSearch.setHint("Search By Location");
				}
			});
			tvSearchByCategory.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					tvSearchCategory.setText("Category");
					advanceSearchDialog.cancel();
					et_editTextSearch.setHint("Search By Category");
				}
			});
			tvCancelAdvanceSearch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					tvSearchCategory.setText("");
					advanceSearchDialog.cancel();
					et_editTextSearch.setHint("Search");
				}
			});

		
	}
	
	
	/**
	 * Reads "regId" from the private "ah_firebase" preferences, null when absent, and only logs
	 * it; it runs from onCreate and again after registration completes.
	 */
	private void UpdateServer() { 
		// Fetching the Firebase registration id from shared preferences
		SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE); 
		 String regId = pref.getString("regId", null);
		 Log.e(TAG, "Firebase reg id: " + regId);
	}
	
	
	/**
	 * The reply is parsed in onPostExecute, on the main thread, where it also writes the database
	 * and starts the image tasks; doInBackground only fetches the text.
	 */
	private class EventListAsync extends AsyncTask<String, Void, String> implements AsyncResponse
	{
		 String event_name,description,shortcode,start_date,end_date,city,venue,category,splash_img;
		 String icon,url;
		 int event_id,splash_skip,splash_login,splash_login_required;
		 Dialog dialog;
		 long startTime ,endTime,time;
		 int finaltime;
		 EventListInfo eventobj;
		 JSONArray parentarr;

		@Override
		protected void onPreExecute() 
		{
			// Not cancelable by the user; it is closed either by onPostExecute or by the 15-second
			// timer in onCreate.
			pDialog = new ProgressDialog(context);
			pDialog.setTitle("");
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();
			
		}

		@Override
		protected String doInBackground(String... params) 
		{
			// Returns whatever JSONParser.getJsonFromUrl gives for the event list URL, unchanged.
			String eventlist_url = ConnectionURL.event_list_screen_url;
			String eventlistjson;
			JSONParser parser = new JSONParser();
			eventlistjson = parser.getJsonFromUrl(eventlist_url);
			Log.e("josn in eventlistjson--", "" + eventlistjson);
			return eventlistjson;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			

			// Both tables are emptied only for a reply that parses and has events, so a malformed
			// reply leaves the stored data for the offline fallback. Bookmarks are kept.
			ArrayList<EventListInfo> storedEvents = base.getAllEventListData("", "");
			// A reply that is not a JSON object throws here and jumps to the catch, so
			// show_EventMenuInfo keeps the rows loaded in onCreate and the adapter below still
			// shows them.
			try {
				JSONObject parentobj = new JSONObject(result);
				if (parentobj.has("events")) {
					base.DeleteSplashHeaderTable();
					base.DeleteEventListTable();
				}

				// The header URL is stored and its download started into "SPLASH HEADER" under the
				// same filename that imageInSD is built from further down.
				if(parentobj.has("settings"))
				{
					JSONObject settings_obj = parentobj.getJSONObject("settings");
					String header_image =  settings_obj.getString("header_image");

					Boolean bool = base.Insert_splash_header(header_image);
					Log.e("BOOL IN SPLASH HEADER****", "" + bool);

					runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
						}
					});
					filename = header_image.substring(header_image.lastIndexOf("/")+1 ,header_image.length());
					String foldername = "SPLASH HEADER";
					downloadimages = new DownloadSplashimages(context,header_image,foldername,filename);
					imagetobedownloaded = imagetobedownloaded +1;

					// The task is given this object as its delegate; processImageDownloadFinish
					// here has an empty body.
					downloadimages.delegate = this;
					downloadimages.execute();

				}


				parentarr =  new JSONArray();
				// Without an "events" key this throws, skipping the loop; with an empty array the
				// tables are already cleared but show_EventMenuInfo keeps the rows read in
				// onCreate.
				parentarr = parentobj.getJSONArray("events");
				if (parentarr.length() > 0)
				{
					arrayLength = parentarr.length();
					Log.i("LENGTH*****",""+parentarr.length());
					// A fresh list replaces the one loaded in onCreate, so only events from this
					// reply are shown.
					show_EventMenuInfo =  new ArrayList<>();
					for (int i = 0; i < parentarr.length(); i++)
					{
						eventobj = new EventListInfo();
						JSONObject obj = parentarr
								.getJSONObject(i);

						// Each getInt or getString throws when its key is missing; that ends the
						// loop, and events already inserted stay in the table and in the list.
						event_id = obj.getInt("event_id");
						Log.e("josn event_id--", "" + event_id);
						icon = obj.getString("icon").trim();
						event_name = obj.getString("event_name");
						description = obj.getString("description");
						shortcode = obj.getString("shortcode");
						start_date = obj.getString("start_date");
						end_date = obj.getString("end_date");
						city = obj.getString("city");
						venue = obj.getString("venue");
						category = obj.getString("category");
						splash_skip = obj.getInt("splash_skip");
						splash_login = obj.getInt("splash_login");
						splash_img = obj.getString("splash_img").trim();
						splash_login_required = obj.getInt("splash_login_required");

						Log.e("splash_login_required--", "" + splash_login_required);

						eventobj.setEventId(event_id);
						eventobj.setEventIcon(icon);
						eventobj.setEventName(event_name);
						eventobj.setEventDesc(description);
						eventobj.setEventShortCode(shortcode);
						eventobj.setEventStartDate(start_date);
						eventobj.setEventEndDate(end_date);
						eventobj.setEventCityName(city);
						eventobj.setEventVenueName(venue);
						eventobj.setEventCategory(category);
						eventobj.setEventSplashSkip(splash_skip);
						eventobj.setEventLogin(splash_login);
						eventobj.setEventSplashImgPath(splash_img);
						eventobj.setEventLogRequired(splash_login_required);
						String isMarked = "false";
						// Copies the bookmark flag of the stored event with the same id, read
						// before the tables were cleared; new events get "false", and if ids
						// repeat, the last match wins.
						for (EventListInfo stored : storedEvents) {
							if (stored.getEventId() == event_id) {
								isMarked = stored.getEventisMarked();
							}
						}
						eventobj.setEventisMarked(isMarked);

						show_EventMenuInfo.add(eventobj);

						// The returned value is only logged.
						int success = base.Insrt_eventlist(event_id, icon,
								event_name, description, shortcode, start_date,
								end_date, city, venue, category, splash_skip,
								splash_login, splash_img, splash_login_required);
						base.Insrt_bookmarkstatus(event_id, isMarked);
						Log.e("SUCCESS_IN POST_IF", "" + success);
						Log.e("POST_IF", "IF");

		
						 // Every event's splash image gets its own download into "SPLASH"; e.g. a
						 // reply with settings and three events starts four tasks, leaving
						 // imagetobedownloaded at 4.
						 url = splash_img;
						String filename = url.substring(url.lastIndexOf("/")+1 ,url.length());
						String foldername = "SPLASH";
						downloadimages = new DownloadSplashimages(context,url,foldername,filename);
						imagetobedownloaded = imagetobedownloaded +1;

						downloadimages.delegate = this;
						downloadimages.execute();
					}

					// Recounted from the table after the inserts, so it reflects the rows actually
					// written.
					eventCount = base.event_list_count();
					Log.e("COUNT---in doin-", "" + eventCount);
					Log.e("show_EventMenuInfo length in DOIN", ""+show_EventMenuInfo.size());
				}

			} catch (JSONException e1)
			{
				e1.printStackTrace();
			}
			
			Log.e("show_EventMenuInfo length", ""+show_EventMenuInfo.size());
			// Reached on every outcome, including a JSON failure, so the list is always rebound to
			// whatever show_EventMenuInfo now holds.
			ev_adapter = new EventListAdapter(EventListActivity.this,show_EventMenuInfo, "", "");
			lv_ShowEventList.setAdapter(ev_adapter);

			Log.i("filename===", ""+filename);
			// When filename is still null, the path ends in "null", decodeFile returns null and
			// the header is cleared.
			imageInSD = Environment.getExternalStorageDirectory().toString()+"/"+context.getResources().getString(R.string.folder_name)+"/"+"SPLASH HEADER"+"/"+ filename;
			Log.i("imageInSD****", "" + imageInSD);

			Bitmap b = BitmapFactory.decodeFile(imageInSD);
			Log.i("Bitmap****", "" + b);

			splash_header.setImageBitmap(b);

			// This path never calls display_event_data, so the search filter is attached here
			// instead.
			et_editTextSearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String text = et_editTextSearch.getText().toString().trim();
					ev_adapter.getFilter().filter(s);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});

			// After cancel(true) AsyncTask calls onCancelled instead of this method, so on this
			// path the dialog is closed here, and on the timeout path by the timer.
			if (pDialog.isShowing())
			{
				pDialog.dismiss();
			}

		}

		/**
		 * Required by AsyncResponse; it receives the count but does nothing with it.
		 */
		@Override
		public void processImageDownloadFinish(int count)
		{
		}
	}
	
	/**
	 * The same receiver is registered for both actions; the single unregisterReceiver in onPause
	 * removes both registrations.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// register registration complete receiver
		LocalBroadcastManager.getInstance(this).registerReceiver(
				mRegistrationBroadcastReceiver,
				new IntentFilter("registrationComplete"));

		// register new push message receiver
		// by doing this, the activity will be notified each time a new message
		// arrives
		LocalBroadcastManager.getInstance(this).registerReceiver(
				mRegistrationBroadcastReceiver,
				new IntentFilter("pushNotification"));

		// clear the notification area when the app is opened
		NotificationUtils.clearNotifications(getApplicationContext());
	}

	/**
	 * Unregistering before super.onPause means no broadcast reaches this activity while it is
	 * paused.
	 */
	@Override
	protected void onPause() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				mRegistrationBroadcastReceiver);
		super.onPause();
	}
}
