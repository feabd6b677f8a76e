/*
 * Shows one event's sessions grouped by day and lets the user page between days with left and
 * right arrows, on a screen that also carries a navigation drawer and a slide-up login panel.
 * onCreate loads the day headers and the sessions for the first day from the local database, then
 * builds the drawer from stored menu rows and applies the stored colour scheme to the toolbar,
 * status bar and login panel. When the device is online, CheckHomeTask compares the server's home
 * timestamp with the stored one, queues image downloads and rewrites the stored style, menu and
 * info-page rows. LoginAsyncTask posts the typed credentials and, on success, saves the user in
 * preferences and the local log table before opening the profile screen. The fields current, start
 * and end hold the day-paging position that navigate and call_data_from_db_with_date read and
 * update.
 */
package app.WUF9;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyratra.Adapters.EventGridAdapter;
import app.cyratra.Adapters.ImageLoadTask;
import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.EventChildHome;
import app.cyratra.SetGet.EventHome;
import app.cyratra.SetGet.NavItem;
import app.cyratra.SetGet.PeopleList;
import app.cyratra.SetGet.SessionList;
import app.cyratra.SetGet.Submenu;
import app.cyratra.Utility.AppData;
import app.cyratra.Utility.Downloadimages;
import app.cyratra.connection.CheckNetwork;
import app.cyratra.connection.ConnectionURL;
import app.cyratra.connection.JSONParser;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;
import app.cyratra.imageloadOffline.BitmapImageLoader;
import app.cyratra.imageloadOnline.ImageLoader;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Handles the Left and Right day arrows through its own onClick; every other click goes through
 * listeners built in onCreate and in the adapters.
 */
public class SessionListActivity extends ActionBarActivity implements View.OnClickListener  {
	private LayoutInflater inflater;
	TextView ShowEventSessionDate,tvShowNoEventSessionList;
	ListView lvDelegateList;
	EditText etDelegateSearch;
	FrameLayout Left, Right;
	Typeface fontstyle,fontstyle1,fontstyle2,fontstyle3,fontstyle4;
	ApplicationConstant application;
	BaseUEAPP base;
	String pagetitle = "";
	/**
	 * Day-paging cursor as indexes into navitemnlist: start stays 0, end is the last index set by
	 * call_data_from_DB (or -1 when there are no days), and current moves between them.
	 */
	int current, start, end;
	Toolbar toolbar;
	ImageView leftarrow,bannerImg;
	/**
	 * Written by EventSessionAdapter.getView for each row that has a start date and read straight
	 * back for that row, so its value only holds for the row most recently bound.
	 */
	String finalday;
	StickyListHeadersListView ShowEventSessionList;
	/**
	 * One map per session day from base.getEventSession; the "NAVHEADER" value is both the text
	 * shown above the list and the key used to filter sessions by day.
	 */
	List<HashMap<String, String>> navitemnlist;
	/**
	 * Sessions for the day at current; the adapter reads this list directly, so it must be
	 * replaced before a new adapter is set.
	 */
	List<SessionList> contentsessionlist;

	/**
	 * Read from the "REFID" extra with getInt, so a missing extra gives 0; it selects which
	 * session days and sessions are loaded.
	 */
	int refid;

	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;

	private android.support.v7.widget.Toolbar mToolbar;
	ArrayList<NavItem> mNavItems = new ArrayList<NavItem>();
	ArrayList<Submenu> childitem;
	ArrayList<PeopleList> peoplelist;
	ArrayList<Submenu> listchild;

	EventHome eh;

	int loader;
	RelativeLayout mDrawerPane;
	RelativeLayout rlSessionLisParent;
	ListView mDrawerList,mDrawersubList;
	Submenu sub;

	NewMainActivity.DrawerSubListAdapter subadapter;
	DrawerListAdapter adapter;
	OfflineListAdapter offline_subadapter;

	EventGridAdapter evAdapter;

	List<EventHome> homelist,submenulist;
	/**
	 * Style rows from the local database; every colour, the forgot-password link and the register
	 * link are read from element 0, so the table must hold at least one row.
	 */
	List<EventCSS> csslist;
	String banner_url,menuname;
	ImageLoader imageLoader;
	TextView mTitle;

	SharedPreferences prefs;

	/**
	 * Server and stored home timestamps plus download counters; CheckHomeTask writes
	 * curr_home_timestamp and imagetobedownloaded from its background thread, and prev_time is set
	 * in setEventHomePage before the task runs.
	 */
	int curr_home_timestamp = 0,currentprogress = 0,imagesAlreadyDownloaded = 0,
			prev_time =0,imagetobedownloaded = 0,maxprogress = 0,prev_home_timestamp = 0;


	NavItem nav;
	List<EventChildHome> child_homelist;
	ProgressDialog pDialog;
	String uid,page_title,page_content,EVENT_ID;
	StateListDrawable states;
	WebView wvInformation;
	TextView desc;
	/**
	 * Drawer title colour string, set in setEventHomePage and parsed by DrawerListAdapter for each
	 * row, so it has to be set before that adapter draws.
	 */
	String colour_url,title,list_title_color;
	CheckNetwork cd;
	ImageLoadTask imageload;
	private CoordinatorLayout coordinatorLayout;
	LinearLayout llHeader,Laytoolbar_imageview;
	TextView tvExhibitorname,tvTime,tvSubtitle, tvHeader;
	ImageView ivBookmark,ivBack;
	Context context;
	Downloadimages downloadimages;


	ProgressDialog progress;
	int imgloader;


	// SLIDE UP PANEL
	private View hiddenPanel;
	private ViewGroup root;
	private ViewGroup mainScreen;
	private boolean isPanelShown;
	EditText etUserId, etPassword;
	Button btEventLogin;
	TextView tvForgetPassword, tvUserNameHeader, tvPasswordHeader,btn_register;

	ImageView imageView_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Preferences are read first so uid is ready for the logged-in checks in the drawer clicks
		// and for the grid adapter built later in setEventHomePage.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sessionlist);
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		prefs = PreferenceManager.getDefaultSharedPreferences(SessionListActivity.this);
		uid = prefs.getString("user_id", null);
		// toString is called on the extra directly, so this activity has to be started with an
		// "EVENT_ID" string extra.
		EVENT_ID = getIntent().getStringExtra("EVENT_ID").toString();
		Log.e("EVENT_ID",EVENT_ID);
		colour_url = getIntent().getStringExtra("colour_url");

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		mDrawerLayout = (DrawerLayout)findViewById(R.id.drawerLayout);
		// The toggle links the toolbar to the drawer; invalidateOptionsMenu in both callbacks
		// makes onPrepareOptionsMenu run again, and that method re-syncs the toggle state.
		mDrawerToggle = new ActionBarDrawerToggle(SessionListActivity.this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close){
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				mDrawerToggle.setDrawerIndicatorEnabled(false);
				invalidateOptionsMenu();
			}
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				Log.i("SLIDER", "onDrawerClosed: " + getTitle());
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// The drawer indicator is turned off here and again each time the drawer opens, so the
		// toolbar keeps its own back-arrow layout instead of the hamburger icon.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		bannerImg = (ImageView)findViewById(R.id.bannerImg);
		mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		leftarrow = (ImageView)mToolbar.findViewById(R.id.leftarrow);
		mDrawerPane = (RelativeLayout)findViewById(R.id.drawerPane);

		mDrawerList = (ListView)findViewById(R.id.navList);
		mDrawersubList = (ListView)findViewById(R.id.navsubList);
		Log.i("FILE PATH+++", "" + android.os.Environment.getExternalStorageDirectory());
		String baseDir = android.os.Environment.getExternalStorageDirectory() + "/PestControl";

		File folder = new File(baseDir);

		// Order matters: initializeDB sets context and base, which every later step uses;
		// initializeUI finds the arrows and list that onClickUI and call_data_from_DB touch;
		// setDatatoUI must set refid before call_data_from_DB queries with it.
		initializeDB();
		initializeUI();
		setHeaderIcon();

		onClickUI();
		setDatatoUI();
		// Loads the day headers and fills the session list for day index 0 before any styling
		// happens; the session adapter loads its own colours, so it does not wait for csslist.
		call_data_from_DB();

		// / TO NAVIGATE BACK TO PREV ACTIVITY
		Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
		// The toolbar's image layout ends this activity instead of opening the drawer.
		Laytoolbar_imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// MENU LIST CALL
		setEventHomePage();
		// setEventHomePage has just filled csslist, which this block and every colour lookup below
		// read from index 0; on versions before Lollipop only the toolbar colour is applied.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		}

		mToolbar.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));

		// CHECK FOR EXTERNAL STORAGE
		if (!checkExternalMedia()) {
			Snackbar snackbar = Snackbar.make(coordinatorLayout,"SDCard not mounted!", Snackbar.LENGTH_LONG);
			View sbView = snackbar.getView();
			TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			textView.setTypeface(fontstyle4);
			snackbar.show();
		}

		// CHECK INTERNET CONNECTION
		CheckNetwork cd = new CheckNetwork(context);
		// Online, CheckHomeTask refreshes stored data in the background; offline, the home page
		// setup runs a second time from the data already stored.
		if (cd.isConnectingToInternet()) {
			new CheckHomeTask().execute();
		}
		else
		{
			setEventHomePage();
		}

		// DRAWERLIST ITEM CLICK
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Chooses the screen to open from the tapped home row; the "Bookmark" text test comes
			// before every type test, so a row with that text opens bookmarks whatever its type
			// is.
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

				Log.i("posi", "=" + position);

				eh = homelist.get(position);
				if (eh.gettext().equalsIgnoreCase("Bookmark")){
					mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(SessionListActivity.this,BookmarkListActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					i1.putExtra("colour_url",colour_url);
					i1.putExtra("EVENT_ID",EVENT_ID);
					i1.putExtra("MENU_NAME", eh.gettext());
					startActivity(i1);
				}
				else if (eh.gettype().equalsIgnoreCase("exhibitors")) {
					mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(SessionListActivity.this,ExhibitorListActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					i1.putExtra("colour_url",colour_url);
					i1.putExtra("EVENT_ID",EVENT_ID);
					i1.putExtra("MENU_NAME", eh.gettext());
					startActivity(i1);
				} else if (eh.gettype().equalsIgnoreCase("people")) {
					mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(context,DelegateListActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					i1.putExtra("colour_url",colour_url);
					i1.putExtra("EVENT_ID",EVENT_ID);
					i1.putExtra("MENU_NAME", eh.gettext());
					startActivity(i1);
				} else if (eh.gettype().equalsIgnoreCase("menu")) {
					mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(context,MenuListActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					i1.putExtra("colour_url",colour_url);
					i1.putExtra("MENU_NAME", eh.gettext());
					i1.putExtra("EVENT_ID",EVENT_ID);
					startActivity(i1);
				} else if (eh.gettype().equalsIgnoreCase("session")) {
					mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(context,SessionListActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					i1.putExtra("MENU_NAME", eh.gettext());
					i1.putExtra("colour_url",colour_url);
					i1.putExtra("EVENT_ID",EVENT_ID);
					startActivity(i1);
				} else if (eh.gettype().equalsIgnoreCase("image")) {
					mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(context,GalleryDetailsActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					i1.putExtra("MENU_NAME", eh.gettext());
					i1.putExtra("colour_url",colour_url);
					Log.e("colour_url--",colour_url);
					i1.putExtra("EVENT_ID",EVENT_ID);
					startActivity(i1);
				} else if (eh.gettype().equalsIgnoreCase("login")) {
					mDrawerLayout.closeDrawers();
					// The log table returns the string "true" for a logged-in user; a user who is
					// not logged in gets the slide-up login panel instead of the contact screen.
					if (base.checkUserLoggedIn(Integer.toString(AppData.event_id),uid).equalsIgnoreCase("true")) {
						evAdapter.notifyDataSetChanged();
						Intent i1 = new Intent(getApplicationContext(),EventContactActivity.class);
						i1.putExtra("EVENT_ID",EVENT_ID);
						startActivity(i1);
					} else {
						slideUpDown(view);
					}
				} else if (eh.gettype().equalsIgnoreCase("qr")) {
					// Unlike the other branches, the drawer stays open when the user is not logged
					// in, and only a snackbar is shown.
					if (base.checkUserLoggedIn(Integer.toString(AppData.event_id),uid).equalsIgnoreCase("true")) {
						mDrawerLayout.closeDrawers();
						Intent intent = new Intent(context, ProfileActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("EVENT_ID",EVENT_ID);
						startActivity(intent);
					} else {
						Snackbar snackbar = Snackbar.make(coordinatorLayout,"Log in to use this feature", Snackbar.LENGTH_LONG);
						View sbView = snackbar.getView();
						TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
						textView.setTextColor(Color.WHITE);
						textView.setTypeface(fontstyle4);
						snackbar.show();
					}
				} else if (eh.gettype().equalsIgnoreCase("link")) {
					// A link row with a null or empty link does nothing, not even closing the
					// drawer.
					if (eh.getlink() != null && !eh.getlink().isEmpty()) {
						mDrawerLayout.closeDrawers();
						Intent i1 = new Intent(context,WebViewActivity.class);
						i1.putExtra("REFID", eh.getParentRefid());
						i1.putExtra("colour_url",colour_url);
						i1.putExtra("EVENT_ID",EVENT_ID);
						i1.putExtra("MENU_NAME", eh.gettext());
						Log.e("page_title--",eh.gettext());
						i1.putExtra("link", eh.getlink());
						startActivity(i1);
					}
				} else {
					// Any other type opens the info-page screen only when the database holds at
					// least one info row for the item's refid; with none, the tap only closes the
					// drawer.
					mDrawerLayout.closeDrawers();
					List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
					infolist = base.getInfopgDetails(eh.getrefid());
					if (infolist.size() > 0) {
						mDrawerLayout.closeDrawers();
						Intent i1 = new Intent(SessionListActivity.this,NewMainActivity.class);

						i1.putExtra("PARENT_REFID", String.valueOf(eh.getrefid()));
						i1.putExtra("CALLFORM","other_parent");
						i1.putExtra("EVENT_ID",EVENT_ID);
						startActivity(i1);
					}
				}
			}
		});

		// DRAWER SUB LIST CLICK
		mDrawersubList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Sub-menu rows come from child_homelist; the screen only opens when an info page
				// is stored for the child's refid.
				EventChildHome ech = child_homelist.get(position);
				Log.e("SUB ID", "" + ech.getrefid());

				List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
				infolist = base.getInfopgDetails(ech.getrefid());
				if (infolist.size() > 0) {
					mDrawerLayout.closeDrawers();
					Intent i = new Intent(SessionListActivity.this,NewMainActivity.class);

					i.putExtra("SUB_REFID", String.valueOf(ech.getrefid()));
					i.putExtra("CALLFORM","other_sub");
					i.putExtra("EVENT_ID",EVENT_ID);
					startActivity(i);
				}
			}
		});

		// ///////// SLIDE UP PANEL /////////////////////////////////////
		hiddenPanel = findViewById(R.id.hidden_panel);

		// Login panel views; setForgotPassword and setRegisterUrl read csslist, so they must run
		// after setEventHomePage.
		etUserId = (EditText) findViewById(R.id.etUserId);
		etPassword = (EditText) findViewById(R.id.etPassword);
		btEventLogin = (Button) findViewById(R.id.btEventLogin);
		tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
		btn_register = (TextView) findViewById(R.id.btn_register);

		setForgotPassword();
		setRegisterUrl();

		// On first touch the field gets a three-pixel outline in the event's primary colour as its
		// background.
		etUserId.setOnTouchListener(new View.OnTouchListener() {
			@Override
			@SuppressLint("NewApi")
			public boolean onTouch(View v, MotionEvent event) {
				etUserId.setCursorVisible(true);
				ShapeDrawable shape = new ShapeDrawable(new RectShape());
				shape.getPaint().setColor(
						Color.parseColor(csslist.get(0)
								.getcolor_bg_1()));
				shape.getPaint().setStyle(Paint.Style.STROKE);
				shape.getPaint().setStrokeWidth(3);
				etUserId.setBackground(shape);
				// Returning false lets the EditText still take the touch, so focus and the cursor
				// behave as usual.
				return false;
			}
		});

		etPassword.setOnTouchListener(new View.OnTouchListener() {
			@Override
			@SuppressLint("NewApi")
			public boolean onTouch(View v, MotionEvent event) {
				etPassword.setCursorVisible(true);
				ShapeDrawable shape = new ShapeDrawable(new RectShape());
				shape.getPaint().setColor(
						Color.parseColor(csslist.get(0)
								.getcolor_bg_1()));
				shape.getPaint().setStyle(Paint.Style.STROKE);
				shape.getPaint().setStrokeWidth(3);
				etPassword.setBackground(shape);
				return false;
			}
		});

		btEventLogin.setTypeface(fontstyle2);
		etUserId.setTypeface(fontstyle1);
		etPassword.setTypeface(fontstyle1);
		tvForgetPassword.setTypeface(fontstyle3);
		btn_register.setTypeface(fontstyle3);

		btEventLogin.setTextSize(15);

		btEventLogin.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		btEventLogin.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		btn_register.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));
		tvForgetPassword.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));

		btEventLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The user id is trimmed before its length check while the password is not, so a
				// password of only spaces passes and is hashed as typed.
				if (etUserId.getText().toString().trim().length() != 0
						&& etPassword.getText().toString().length() != 0) {
					// The password is sent as a 32-character MD5 hex string, never as plain text,
					// and the network check comes before any task is started.
					String mdpass = convertPassMd5(etPassword.getText()
							.toString());

					// / CHECK INTERNET CONNECTION
					if (new CheckNetwork(context).isConnectingToInternet()) {
						new LoginAsyncTask(etUserId.getText()
								.toString(), mdpass).execute();
					} else {

						Snackbar snackbar = null;
						snackbar = Snackbar.make(coordinatorLayout,"Internet connection unavailable",Snackbar.LENGTH_LONG);
						View sbView = snackbar.getView();
						TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
						textView.setTextColor(Color.WHITE);
						textView.setTypeface(fontstyle4);
						snackbar.show();
					}

				}
				else {

					Snackbar snackbar = null;
					snackbar = Snackbar.make(coordinatorLayout,"Both username and password requried",Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle4);
					snackbar.show();
				}
			}

		});

		// Both links open in the system browser with the URLs saved from the server's style data.
		tvForgetPassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent browse = new Intent(Intent.ACTION_VIEW);
				browse.setData(Uri.parse(csslist.get(0).getforget_url()));
				browse.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(browse);
			}
		});

		btn_register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent browse = new Intent(Intent.ACTION_VIEW);
				browse.setData(Uri.parse(csslist.get(0).getregister_url()));
				browse.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(browse);
			}
		});
		// TO HIDE KEYBOARD
		ShowEventSessionList.setOnTouchListener(new View.OnTouchListener() {

			// Touching the session list hides the login panel without animation and closes the
			// keyboard; returning false keeps list scrolling and clicks working.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hiddenPanel.setVisibility(View.GONE);
				hideKeyboard();
				return false;
			}
		});
		// The search layout uses the event back colour, unlike the toolbar, which uses the primary
		// colour.
		RelativeLayout main_lay = (RelativeLayout)findViewById(R.id.search_layout);
		main_lay.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));
	}

	/**
	 * Refreshes the stored home data from the server; all work happens in doInBackground, so UI
	 * changes from it go through runOnUiThread.
	 */
	private class CheckHomeTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SessionListActivity.this);
			pDialog.setTitle("");
			pDialog.setMessage("Checking...please wait");
			pDialog.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... arg0) {

			// The event id comes from AppData rather than the EVENT_ID extra, so the two must name
			// the same event.
			final String home_url = ConnectionURL.event_home_url + AppData.event_id;

			final JSONParser jsonParser = new JSONParser();

			String home_url_response = jsonParser.getJsonFromUrl(home_url);
			try {
				JSONObject obj = new JSONObject(home_url_response);

				// This assignment is also the required-key check: a missing "ts_updated_home"
				// throws and nothing below runs.
				curr_home_timestamp = obj.getInt("ts_updated_home");

				// Only a server timestamp strictly greater than the stored one rewrites the style
				// row; equal values skip straight to the menu loop.
				if (curr_home_timestamp > prev_time) {
					// START EVENTCSS TABLE UPDATE
					String event_name = obj.getString("event_name");
					String img_banner_1 = obj.getString("img_banner_1");
					String img_banner_2 = obj.getString("img_banner_2");
					String img_banner_url = obj.getString("img_banner_url");
					String img_back_url = obj.getString("img_back_url");
					String img_sync_url = obj.getString("img_sync_url");
					String color_bg = obj.getString("color_bg");
					String color_bg_1 = obj.getString("color_bg_1");
					String color_bg_1_h = obj.getString("color_bg_1_h");
					String color_bg_2 = obj.getString("color_bg_2");
					String color_bg_2_h = obj.getString("color_bg_2_h");
					String text_color = obj.getString("text_color");
					String text_color_1 = obj.getString("text_color_1");
					String text_color_2 = obj.getString("text_color_2");
					String font_heading = obj.getString("font_heading");
					int font_body = obj.getInt("font_body");

					// These four keys are optional and default to empty text, which
					// setForgotPassword and setRegisterUrl treat as "hide the link".
					String forgot_text = "";
					if(obj.has("forgot_text"))
						forgot_text = obj.getString("forgot_text");

					String forgot_url = "";
					if(obj.has("forgot_url"))
							forgot_url = obj.getString("forgot_url");

					String register_text = "";
					if (obj.has("register_text"))
						register_text = obj.getString("register_text");

					String register_url = "";
					if (obj.has("register_url"))
						register_url = obj.getString("register_url");

					int timestamp_home =0;
					if(obj.has("ts_updated_home"))
						timestamp_home = obj.getInt("ts_updated_home");

					// / TO DOWNLOAD BANNER IMAGE IN EVENTBANNER FOLDER
					String topbannerurl = "" + img_banner_1;
					// The file name is the text after the last slash; for "a/b/banner.png" that is
					// "banner.png", and a URL with no slash keeps the whole string since
					// lastIndexOf gives -1 and the start index becomes 0.
					String filename = topbannerurl .substring(topbannerurl.lastIndexOf('/')
							+ 1, topbannerurl.length());
					String foldername = "EVENTBANNER";

					downloadimages = new Downloadimages(context,
							topbannerurl, foldername, filename);

					// Counts each queued download; four are queued for the style images and one
					// more for each text menu item whose icon is refreshed.
					imagetobedownloaded++;
					downloadimages.execute();

					String bottombannerurl = "" + img_banner_2;
					filename = bottombannerurl.substring(
							bottombannerurl.lastIndexOf('/') + 1,
							bottombannerurl.length());

					downloadimages = new Downloadimages(context,
							bottombannerurl, foldername, filename);
					imagetobedownloaded++;
					downloadimages.execute();

					// / TO DOWNLOAD LEFT(BACK) ICON IMAGE IN ICON FOLDER
					filename = img_back_url.substring(img_back_url.lastIndexOf('/') + 1,
							img_back_url.length());
					foldername = "ICON";

					downloadimages = new Downloadimages(context,
							img_back_url, foldername, filename);
					imagetobedownloaded++;
					downloadimages.execute();

					// / TO DOWNLOAD ROUND(SYNC) ICON IMAGE IN ICON FOLDER
					filename = img_sync_url.substring(img_sync_url.lastIndexOf('/') + 1,
							img_sync_url.length());

					downloadimages = new Downloadimages(context,
							img_sync_url, foldername, filename);
					imagetobedownloaded++;
					downloadimages.execute();

					// The local style row is rewritten with the new values and timestamp, so the
					// next comparison in this task uses the new timestamp.
					base.UpdateMenuCSS(event_name, img_banner_1, img_banner_2,
							img_banner_url, color_bg, color_bg_1,
							color_bg_1_h, color_bg_2, color_bg_2_h,
							text_color, text_color_1, text_color_2,
							font_heading, font_body ,forgot_text,
							forgot_url,timestamp_home,img_back_url,img_sync_url,register_text,register_url);

					// / END EVENTCSS TABLE UPDATE

                    // The serial executor runs this after the image downloads queued above.
                    AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Snackbar snackbar = Snackbar.make(coordinatorLayout,"Updated Successfully!", Snackbar.LENGTH_LONG);
                            View sbView = snackbar.getView();
                            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.WHITE);
                            textView.setTypeface(fontstyle4);
                            snackbar.show();
                        }
                    });
                        }
                    });

				}

				// / TO GET MENU LIST INFO AND IMAGE FROM JSONARRAY AND SAVE IN TABLE
				JSONArray menuarr = obj.getJSONArray("menu");
				// Runs on every refresh whether or not the style changed; each menu entry is
				// appended to mNavItems, so repeated runs keep growing that list.
				final String eventid=obj.getString("event_id");
				for (int j = 0; j < menuarr.length(); j++) {

					JSONObject menuobj = menuarr.getJSONObject(j);

					// nav is a field, so after the loop it still refers to the last menu entry.
					nav = new NavItem();

					nav.setmTitle(menuobj.getString("text"));
					nav.setmIcon(menuobj.getString("img_icon"));
					nav.setRef_id(menuobj.getString("ref_id"));

					String ref_Id = menuobj.getString("ref_id");

					mNavItems.add(nav);

					String img_icon ="";
					if(menuobj.has("img_icon"))
						img_icon = menuobj.getString("img_icon");

					String text = "";
					if(menuobj.has("text"))
						text = menuobj.getString("text");

					String type = "";
					if(menuobj.has("type"))
						type = menuobj.getString("type");

					String ref_id = "";
					if(menuobj.has("ref_id"))
						ref_id = menuobj.getString("ref_id");

					String link = "";
					if(menuobj.has("link"))
						link = menuobj.getString("link");

					int timestamp = 0;
					if(menuobj.has("ts_updated_menu"))
						timestamp = menuobj.getInt("ts_updated_menu");

					// Only menu entries of type "text" are written back to the database here;
					// other types are only added to mNavItems.
					if (type.equalsIgnoreCase("text")) {
						int prev_timestamp = base.getMenuTimeStamp(type,ref_id);
						// A negative stored timestamp makes the item be skipped entirely, with no
						// download and no database write.
						if(prev_timestamp<0)
							continue;
						if (timestamp > prev_timestamp) {
							// / TO DOWNLOAD OTHER IMAGE IN EVENTMENU FOLDER
							String filename = img_icon.substring(img_icon
											.lastIndexOf('/') + 1,
									img_icon.length());
							String foldername = "EVENTMENU";

							downloadimages = new Downloadimages(
									context, img_icon, foldername,
									filename);

							imagetobedownloaded++;
							downloadimages.execute();
							base.UpdateMenuItem(img_icon, text, type, ref_id, link, 0,
									ref_id, timestamp);

							// getJSONArray throws when "submenu" is absent, and the catch below
							// ends the whole loop, so later menu entries are not processed.
							final JSONArray childmenu_array = menuobj.getJSONArray("submenu");

							if (childmenu_array.length() > 0) {
								nav.setIsSubmenu(true);
								childitem = new ArrayList<Submenu>();
								for (int k = 0; k < childmenu_array.length(); k++) {

									JSONObject childmenuJson = childmenu_array.getJSONObject(k);
									sub = new Submenu();
									sub.setName(childmenuJson.getString("text"));
									sub.setImg_icon(childmenuJson.getString("img_icon"));
									sub.setRid(childmenuJson.getInt("ref_id"));

									String iconUrl = childmenuJson.getString("img_icon");
									String titleName = childmenuJson.getString("text");
									String refId = childmenuJson.getString("ref_id");

									final String ChildMenusListUrl_Page = "http://events-host.example/events/mapi/EventApp/event/faces/text/" + AppData.event_id + "?ref_id=" + refId;
									// Each sub-menu page is fetched synchronously on this
									// background thread, one request per child, before moving to
									// the next child.
									JSONParser jsonParser_sub = new JSONParser();
									String ChildMenusList_Page = jsonParser_sub.getJsonFromUrl(ChildMenusListUrl_Page);
									JSONObject jsonObject_text = new JSONObject(ChildMenusList_Page);
									String event_id = jsonObject_text.getString("event_id");
									String ref_id_text = jsonObject_text.getString("ref_id");
									String page_title = jsonObject_text.getString("page_title");
									String page_content = jsonObject_text.getString("page_content");

									// The old info row for this parent and child is deleted before
									// the new one is inserted, so a refresh does not leave two
									// rows for one child.
									base.Delete_subEventinfoTable(event_id, ref_id, ref_id_text);
									Boolean Insrt_eventinfo = base.Insrt_eventinfo(event_id, ref_id_text, page_title, page_content, ref_Id);
									// ///// FOR SUBMENU

									childitem.add(sub);
									// The same childitem list is passed each time, so after the
									// loop the item holds every child added.
									nav.setChild(childitem);

								}
							} else {
								nav.setIsSubmenu(false);
							}
						}
					}

				}
			} catch (JSONException e) {
				// Any missing key or malformed response stops the refresh at that point; rows
				// already written stay written.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}
	/**
	 * Does nothing when no view has focus, since no window token is then available.
	 */
	private void hideKeyboard() {
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * The link is shown only when a forgot URL is stored, and its label is the stored forgot text,
	 * which may itself be empty.
	 */
	private void setForgotPassword(){

		if(!csslist.get(0).getforget_url().isEmpty()){
			tvForgetPassword.setVisibility(View.VISIBLE);
			tvForgetPassword.setText(csslist.get(0).getforget_text());
		}
		else
		{
			tvForgetPassword.setVisibility(View.GONE);
		}

	}

	/**
	 * Shown only when a register URL is stored; an empty stored label falls back to "Register".
	 */
	private void setRegisterUrl(){

		if(!csslist.get(0).getregister_url().isEmpty()){
			btn_register.setVisibility(View.VISIBLE);
			if(!csslist.get(0).getregister_text().isEmpty()){
				btn_register.setText(csslist.get(0).getregister_text());
			}else
			{
				btn_register.setText("Register");
			}

		}
		else
		{
			btn_register.setVisibility(View.GONE);
		}


	}

	public static boolean isEmailValid(String email) {
		boolean isValid = false;

		String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		CharSequence inputStr = email;

		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of the platform-default bytes of pass, or null if
	 * MD5 is unavailable.
	 */
	public static String convertPassMd5(String pass) {
		String password = null;

		MessageDigest mdEnc;
		try {
			mdEnc = MessageDigest.getInstance("MD5");
			mdEnc.update(pass.getBytes());
			// The signum 1 keeps the digest positive; toString(16) drops leading zeros, so a
			// digest starting with byte 0x0a gives only 31 digits.
			pass = new BigInteger(1, mdEnc.digest()).toString(16);

			// Left-pads with zeros back to 32 digits, turning that 31-digit example into "0a...".
			while (pass.length() < 32) {
				pass = "0" + pass;
			}
			password = pass;
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
		return password;
	}

	/**
	 * Posts the username and hashed password, then on the UI thread stores the returned session
	 * and person data and moves on to the profile screen.
	 */
	private class LoginAsyncTask extends AsyncTask<String, Void, String> {
		String username = "", password = "";

		private LoginAsyncTask(String user, String pass) {
			this.username = user;
			this.password = pass;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog is created for each run and dismissed in onPostExecute.
			pDialog = new ProgressDialog(context);
			pDialog.setTitle("");
			pDialog.setMessage("Logging in...");
			pDialog.setCancelable(true);

		}

		@Override
		protected String doInBackground(String... arg0) {

			final String login_url = ConnectionURL.login_url + AppData.event_id;

			Log.e("TAG--", login_url);

			JSONParser jsonparser = new JSONParser();

			// The result is the raw response text and is parsed only in onPostExecute.
			return jsonparser.postLoginStatus(login_url,username, password);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			try {
				// Any parse failure, including a missing key on the success path, is caught below,
				// and then no snackbar is shown and the screen stays put.
				JSONObject obj = new JSONObject(result);
				// json success tag
				String status = obj.getString("status");

				// Only the strings "true" and "false", in any case, are handled; any other status
				// leaves the screen unchanged without a message.
				if (status.equalsIgnoreCase("true")) {


					String user_id = obj.getString("user_id");
					String authkey = obj.getString("auth");
					String myqr = obj.getString("qr");

					JSONObject personobj = obj.getJSONObject("person");
					String id = personobj.getString("id");
					String name = personobj.getString("name");
					String designation = personobj.getString("designation");
					String bio = personobj.getString("bio");
					String url_icon = personobj.getString("url_icon");
					String contact_phone1 = personobj.getString("contact_phone1");
					String contact_phone2 = personobj.getString("contact_phone2");
					String contact_email = personobj.getString("contact_email");

					// The global AppData values are set before the preferences write, so code
					// reading AppData sees the login right away.
					AppData.isLoggedin = true;
					AppData.userqr = myqr;
					AppData.userid = user_id;



					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("user_id", user_id);
					editor.putString("myqr", myqr);
					Log.e("myqr",myqr);
					editor.putString("authkey", authkey);

					editor.putString("id", id);
					editor.putString("name", name);
					editor.putString("designation", designation);
					editor.putString("bio", bio);
					editor.putString("url_icon", url_icon);
					editor.putString("contact_phone1", contact_phone1);
					editor.putString("contact_phone2", contact_phone2);
					editor.putString("contact_email", contact_email);
					// commit writes synchronously, so the stored user_id is on disk before the
					// profile screen opens.
					editor.commit();

					// Keeps one log row per user and event: an existing row has its logged-in flag
					// updated to "true", otherwise a new row is inserted with the auth key and QR
					// value.
					if(base.isUserExistsInLog(user_id, Integer.toString(AppData.event_id))){
						base.updateUserLog(user_id,Integer.toString(AppData.event_id), "true");
					}
					else{
						Boolean login = base.insertLogin(user_id, authkey,
								myqr, Integer.toString(AppData.event_id),
								Boolean.toString(AppData.isLoggedin));
						Log.i("LOG BOOL", "" + login);
					}

					String status_message = obj.getString("status_message");

					Snackbar snackbar = Snackbar.make(coordinatorLayout, "" + status_message, Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle4);
					snackbar.show();

					// The snackbar is shown on this activity just before it finishes, so it may
					// only flash briefly.
					GoToNextScreen();


					} else if (status.equalsIgnoreCase("false")) {
					String status_message = obj.getString("status_message");

					Snackbar snackbar = Snackbar.make(coordinatorLayout, "" + status_message, Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle4);
					snackbar.show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * CLEAR_TOP removes any activities above an existing profile screen in the task, and finish
	 * removes this screen, so Back from the profile does not return here.
	 */
	private void GoToNextScreen() {
		Intent i = new Intent(context, ProfileActivity.class);
		i.putExtra("EVENT_ID",EVENT_ID);
		i.putExtra("CALLFORM","home");
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(i);

		finish();
	}

	/**
	 * Toggles the login panel by its current visibility, playing the matching slide animation
	 * before changing the visibility.
	 */
	public void slideUpDown(View view) {
		if (!isPanelShown()) {
			// Show the panel
			Animation bottomUp = AnimationUtils.loadAnimation(this,R.anim.bottom_up);

			hiddenPanel.startAnimation(bottomUp);
			hiddenPanel.setVisibility(View.VISIBLE);
		} else {
			// Hide the Panel
			Animation bottomDown = AnimationUtils.loadAnimation(this,R.anim.bottom_down);

			hiddenPanel.startAnimation(bottomDown);
			hiddenPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the view's visibility, so it agrees with any place that hides the panel without the
	 * animation.
	 */
	private boolean isPanelShown() {
		return hiddenPanel.getVisibility() == View.VISIBLE;
	}

	/**
	 * Always hides the panel with the slide-down animation, even when it is already hidden.
	 */
	public void HideSlide(View view) {
		Animation bottomDown = AnimationUtils.loadAnimation(this,
				R.anim.bottom_down);

		hiddenPanel.startAnimation(bottomDown);
		hiddenPanel.setVisibility(View.GONE);
	}


	// HOME PAGE MENU LIST
	private void setEventHomePage() {
		// Reloads the style rows and the stored home timestamp, so CheckHomeTask compares against
		// the database's current value; this runs in onCreate and again in the offline branch.
		csslist = new ArrayList<EventCSS>();
		csslist = base.getEventCssDetails();

		// prev_time is the stored timestamp that CheckHomeTask compares the server value against.
		prev_time = base.GetEventHome_Timestamp();

		String title = getIntent().getStringExtra("MENU_NAME");


		// Titles longer than 20 characters keep their first 19 and gain "...": a 25-character
		// title becomes 22 characters on screen. The "MENU_NAME" extra must be present.
		if (title.length() > 20) {
			mTitle.setText(title.substring(0, 19) + "...");

		}
		else
		{
			mTitle.setText(title);
		}
		mTitle.setTypeface(fontstyle4);


		list_title_color = csslist.get(0).gettext_color_2();
		Log.e("COLOR TEXT****",""+ csslist.get(0).getcolor_bg_2_h());
		mDrawerPane.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_2()));


		// The stored heading size is parsed as a float and applied in scaled pixels, so a stored
		// "18" gives 18sp.
		float header_text_size = Float.valueOf(csslist.get(0).getfont_heading());
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, header_text_size);
		mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));

		// The drawer adapter depends on csslist and uid, both ready by this point.
		setDatatoGrid();
	}



	/**
	 * Returns true only for MEDIA_MOUNTED; a read-only card counts as not available, as does every
	 * other state.
	 */
	private boolean checkExternalMedia(){
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// Can read and write the media
			mExternalStorageAvailable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// Can only read the media
			mExternalStorageAvailable = false;
		} else {
			// Can't read or write
			mExternalStorageAvailable = false;
		}
		return mExternalStorageAvailable;
	}

	/**
	 * Fills the drawer list from the stored home rows using an EventGridAdapter with element 0 of
	 * csslist and the current uid.
	 */
	private void setDatatoGrid(){

		homelist = new ArrayList<EventHome>();
		homelist.clear();
		homelist = base.getEventHomeList();

		evAdapter = new EventGridAdapter(context, homelist, csslist.get(0), uid);
		mDrawerList.setAdapter(evAdapter);

		// / TO SHOW INFO PAGE INITIALLY BY MENUITEM TEXTID
		List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
		// homelist.get(0) requires at least one stored home row.
		infolist = base.getInfopgDetails(homelist.get(0).getrefid());
		mDrawerLayout.closeDrawers();
		if (infolist.size() > 0) {
			String pageContent = infolist.get(0).get("PAGECONTENT");
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem search = menu.findItem(R.id.action_search);

		// Keeps the drawer toggle icon in step with the drawer state each time the menu is rebuilt
		// after an open or close.
		mDrawerToggle.syncState();
		return super.onPrepareOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar home/up action should open or close the drawer.

		int id = item.getItemId();

		// The search item hides the login panel and toggles the right-hand drawer; every other
		// item goes to the drawer toggle first.
		switch (id) {
			case R.id.action_search:
				hiddenPanel.setVisibility(View.GONE);
				if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
	        		mDrawerLayout.closeDrawer(Gravity.RIGHT);
	            else
	          		mDrawerLayout.openDrawer(Gravity.RIGHT);
				return true;
			default:
				// The toggle consumes the home button tap when it applies; otherwise the platform
				// default handling runs.
				if(mDrawerToggle.onOptionsItemSelected(item)) {
					return true;
				}
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing after the activity's restored state is applied makes the toggle match whether
		// the drawer was left open.
		mDrawerToggle.syncState();
	}

	/**
	 * Sets the shared context and database helper that almost every other method uses, so it must
	 * run before them.
	 */
	private void initializeDB() {

		context = SessionListActivity.this;

		application =  (ApplicationConstant) getApplication();
		base = new BaseUEAPP(application);

		current = 0;
		end  = 0;
		start = 0;

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		navitemnlist=new ArrayList<HashMap<String,String>>();
		contentsessionlist = new ArrayList<SessionList>();

		imageLoader = new ImageLoader(getApplicationContext());
		// A missing extra or banner row throws NullPointerException, which is swallowed, leaving
		// banner_url null for the display call below.
		try {
			banner_url = base.getBannerImage(getIntent().getStringExtra("EVENT_ID").toString());
		} catch (NullPointerException e) {
		}

		// loader is never assigned, so its int default of 0 is what is passed to the image loader.
		imageLoader.DisplayImage(banner_url, loader, bannerImg);

	}

	/**
	 * Finds the day header, arrows and session list, loads the five typefaces from assets, and
	 * attaches the empty-list message.
	 */
	private void initializeUI() {
		ShowEventSessionDate = (TextView)findViewById(R.id.ShowEventSessionDate);
		tvShowNoEventSessionList = (TextView)findViewById(R.id.tvShowNoEventSessionList);

		Left = (FrameLayout)findViewById(R.id.Left);
		Right = (FrameLayout)findViewById(R.id.Right);
		ShowEventSessionList = (StickyListHeadersListView)findViewById(R.id.ShowEventSessionList);

		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaLTStd_Roman.otf");
		fontstyle2 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Medium.ttf");
		fontstyle1 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		fontstyle3 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		fontstyle4 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Bold.ttf");

		ShowEventSessionDate.setTypeface(fontstyle);
		ShowEventSessionDate.setTextColor(Color.parseColor(AppData.bodytextcolor));
		// With the empty view set, the list swaps itself for the "no sessions" text whenever its
		// adapter reports no rows.
		ShowEventSessionList.setEmptyView(tvShowNoEventSessionList);

		// Headers scroll with the rows instead of pinning to the top.
		ShowEventSessionList.setAreHeadersSticky(false);

		tvShowNoEventSessionList.setText("There are no sessions to show");
	}

	private void setHeaderIcon() {
		// A null AppData.img_back_url makes substring throw; the exception is caught and logged,
		// and onCreate continues.
		try{
		String back_url = AppData.img_back_url;
		String filename = back_url.substring(back_url.lastIndexOf('/') + 1,
				back_url.length());
		String s = Environment.getExternalStorageDirectory().toString()+ "/"+context.getResources().getString(R.string.folder_name)+ "/ICON/"+ filename;
		BitmapImageLoader loadImage = new BitmapImageLoader(context,"BACK");
		}
		catch(NullPointerException ne)
		{
			ne.printStackTrace();
		}
	}

	/**
	 * Both arrow frames use this activity's onClick, which tells them apart by view id.
	 */
	private void onClickUI() {
		Left.setOnClickListener(this);
		Right.setOnClickListener(this);
	}

	/**
	 * getExtras must not be null, so the activity needs at least one extra; a missing "PAGETITLE"
	 * gives null, which is later passed on to session details.
	 */
	private void setDatatoUI() {

		pagetitle = getIntent().getExtras().getString("PAGETITLE");
		refid = getIntent().getExtras().getInt("REFID");

	}


	/**
	 * Loads the days for refid and resets end; with days present it shows the header at current
	 * and filters the sessions.
	 */
	private void call_data_from_DB() {

		navitemnlist = base.getEventSession(refid);
		// With an empty list end becomes -1; onClick checks the size, so navigate never runs with
		// that value.
		end = navitemnlist.size() - 1;
		if(navitemnlist.size()>0){
			String show_Session_date_string = navitemnlist.get(current).get("NAVHEADER");
			ShowEventSessionDate.setText(show_Session_date_string);
			call_data_from_db_with_date();
		}
		else if(navitemnlist.size() == 0){
			// With no days the arrows are hidden and no adapter is set, so the list is left with
			// no rows.
			Left.setVisibility(View.INVISIBLE);
			Right.setVisibility(View.INVISIBLE);

		}
	}

	/**
	 * Moves current one step and clamps it to [start, end]; at a boundary the index stays put but
	 * the header and list are still reloaded. With three days (end 2) and current 2, "Right"
	 * leaves current at 2.
	 */
	private void navigate(String direction) {

		if (direction.equalsIgnoreCase("Left")) {
			if (current > start) {
				current--;
			}
		}
		if (direction.equalsIgnoreCase("Right")) {
			if (current < end) {
				current++;
			}
		}


		// Reads the header after clamping, so current is always a valid index here.
		String show_Session_date_string = navitemnlist.get(current).get("NAVHEADER");
		ShowEventSessionDate.setText(show_Session_date_string);

		call_data_from_db_with_date();
	}

	private void call_data_from_db_with_date() {
		// The old list is cleared before the reference is replaced with a fresh query result, so
		// sessions are filtered from a full reload on every day change.
		contentsessionlist.clear();
		contentsessionlist = base.getEventSessionDataWithDay(refid);
		// Keeps only sessions whose main title equals the current day's header. Walking backwards
		// means a removal never shifts an index the loop has not yet visited.
		for (int i = contentsessionlist.size() - 1; i >= 0; i--) {
			if (!navitemnlist.get(current).get("NAVHEADER").equals(contentsessionlist.get(i).getMainTitle())) contentsessionlist.remove(i);
		}

		// Each arrow hides at its end of the range; with a single day current equals both start
		// and end, so both arrows hide.
		if(current == start){
			Left.setVisibility(View.INVISIBLE);
		}else{
			Left.setVisibility(View.VISIBLE);
		}
		if (current == end) {
			Right.setVisibility(View.INVISIBLE);
		} else {
			Right.setVisibility(View.VISIBLE);
		}

		// A new adapter is set each time, so the list reads the freshly filtered
		// contentsessionlist.
		ShowEventSessionList.setAdapter(new EventSessionAdapter());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Left:
				// The size check keeps navigate from reading navitemnlist when no days are loaded.
				if (navitemnlist.size() > 0) {
					navigate("Left");
				}
			break;
		case R.id.Right:
				if (navitemnlist.size() > 0) {
					navigate("Right");
				}
			break;
		}
	}


	// EVENTSESSION LIST ADAPTER
	private class EventSessionAdapter extends BaseAdapter implements
			StickyListHeadersAdapter {

		/**
		 * Reads contentsessionlist directly, so its size is whatever call_data_from_db_with_date
		 * left at the time of the call.
		 */
		@Override
		public int getCount() {

			return contentsessionlist.size();
		}

		@Override
		public Object getItem(int position) {

			return contentsessionlist.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The holder caches the row's views in the view tag so recycled rows skip the
			// findViewById calls.
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.row_sessionlist,parent, false);


				holder.tvEvntSessionName = (TextView) convertView.findViewById(R.id.tvEvntSessionName);
				holder.tvSpeakerName = (TextView) convertView.findViewById(R.id.tvSpeakerName);
				holder.tvEvntSessionTime = (TextView) convertView.findViewById(R.id.tvEvntSessionTime);
				holder.cbSessionStarBookmark = (CheckBox) convertView.findViewById(R.id.cbSessionStarBookmark);

				holder.OtherEventLayout = (LinearLayout)convertView.findViewById(R.id.OtherEventLayout);
				holder.TextViewOtherEvent = (TextView)convertView.findViewById(R.id.TextViewOtherEvent);

				holder.tvEvntSessiontimestart = (TextView) convertView.findViewById(R.id.tvEvntSessiontimestart);
				holder.tvEvntSessionTimeEnd = (TextView) convertView.findViewById(R.id.tvEvntSessionTimeEnd);
				holder.OtherEventLayout1 = (LinearLayout)convertView.findViewById(R.id.OtherEventLayout1);
				holder.lay_location = (LinearLayout)convertView.findViewById(R.id.lay_location);
				holder.TextViewOtherEvent1 = (TextView)convertView.findViewById(R.id.TextViewOtherEvent1);

				holder.ll_ViewRowLayout = (LinearLayout)convertView.findViewById(R.id.main);
				holder.OtherEventDetailLayout = (LinearLayout)convertView.findViewById(R.id.OtherEventDetailLayout);


				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tvEvntSessionName.setTypeface(fontstyle2);
			holder.tvSpeakerName.setTypeface(fontstyle1);
			holder.tvEvntSessionTime.setTypeface(fontstyle1);

			holder.tvEvntSessionTimeEnd.setTypeface(fontstyle1);
			holder.tvEvntSessiontimestart.setTypeface(fontstyle3);
			holder.TextViewOtherEvent1.setTypeface(fontstyle1);

			holder.tvEvntSessionName.setTextColor(Color.parseColor(AppData.bodytextcolor));
			holder.tvSpeakerName.setTextColor(Color.parseColor(AppData.bodytextcolor));
			holder.tvEvntSessionTime.setTextColor(Color.parseColor(AppData.bodytextcolor));

			holder.tvEvntSessiontimestart.setTextColor(Color.parseColor(AppData.bodytextcolor));
			holder.tvEvntSessionTimeEnd.setTextColor(Color.parseColor(AppData.bodytextcolor));

			// Title, subtitle and location each hide their view when null or only whitespace, so
			// rows without them do not leave gaps.
			String session_title = contentsessionlist.get(position).getSessionTitle();
			if((session_title!=null) && (session_title.trim().length()>0)){
				holder.tvEvntSessionName.setVisibility(View.VISIBLE);
				holder.tvEvntSessionName.setText(session_title);
			}
			else{
				holder.tvEvntSessionName.setVisibility(View.GONE);
			}

			String subTitle = contentsessionlist.get(position).getSessionSubTitle();
			if((subTitle!=null) && (subTitle.trim().length()>0)){
				holder.tvSpeakerName.setVisibility(View.VISIBLE);
				holder.tvSpeakerName.setText(subTitle);
			}
			else{
				holder.tvSpeakerName.setVisibility(View.GONE);
			}

			String Location = contentsessionlist.get(position).getSessionLocation();
			if((Location!=null) && (!Location.isEmpty()) &&(Location.trim().length()>0) ){

				holder.tvEvntSessionTime.setText(contentsessionlist.get(position).getSessionLocation());
				holder.lay_location.setVisibility(View.VISIBLE);

			}
			else{
				holder.lay_location.setVisibility(View.GONE);
			}

			holder.OtherEventLayout.setTag(position);

			// getDateStartText must not return null; an empty string skips the date block.
			String dateText = contentsessionlist.get(position).getDateStartText();
			if (!dateText.equalsIgnoreCase("")) {
				// Splits on a space: "12-05-2017 09:30" gives date "12-05-2017" and start time
				// "09:30"; without a space the time is empty.
				String[] separated = dateText.split(" ");
				String date1 = separated[0];
				String starttime = separated.length > 1 ? separated[1] : "";
				// parse reads from the start of the text and ignores anything after the matched
				// part, so the time after the space does not cause a failure.
				SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy ");

				try {
					Date dt1 = format.parse(dateText);

					DateFormat format2 = new SimpleDateFormat("MMMM");
					DateFormat format3 = new SimpleDateFormat("dd");
				    DateFormat format4 = new SimpleDateFormat("yyyy");
				    String month = format2.format(dt1);
					String day = format3.format(dt1);
					String year = format4.format(dt1);

					// For "12-05-2017 09:30" this gives "12 May 2017 - 09:30", with the month name
					// written in the device's default locale.
					finalday = day+" "+month+" "+year+" - "+starttime;
					Log.e("finalday--",""+finalday);

				} catch (ParseException e) {
					e.printStackTrace();
					Log.e("EXCEPTION-----",""+e);
					// If the text does not fit the pattern, the raw start text is shown unchanged.
					finalday = dateText;
				}

				holder.OtherEventLayout1.setVisibility(View.VISIBLE);
				holder.TextViewOtherEvent1.setText(finalday);
				holder.tvEvntSessiontimestart.setText(starttime);
			}

			// END TIME
			String dateText_End = contentsessionlist.get(position).getDateEndText();

			// getDateEndText must not be null; an end text with no space shows an empty end time.
			String[] separated1 = dateText_End.split(" ");
			String date2 = separated1[0];
			String endtime = separated1.length > 1 ? separated1[1] : "";
			holder.tvEvntSessionTimeEnd.setText(endtime);

			holder.cbSessionStarBookmark.setVisibility(View.VISIBLE);
			// The checkbox state comes from the database on every bind, so a recycled row does not
			// keep the previous row's star.
			holder.cbSessionStarBookmark.setChecked(base.getSessionBookmark(contentsessionlist.get(position).getSessionId(), contentsessionlist.get(position).getRefId()) == 1);
			holder.cbSessionStarBookmark.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The listener is rebuilt on each bind with the current position; the checkbox
					// has already toggled when onClick runs, so the new state is saved as 1 or 0.
					base.setSessionBookmark(contentsessionlist.get(position).getSessionId(), holder.cbSessionStarBookmark.isChecked() ? 1 : 0, contentsessionlist.get(position).getRefId());
				}
			});

			// The style rows are read from the database again for each row bound, so a style
			// change shows on the next scroll.
			csslist = new ArrayList<EventCSS>();
			csslist = base.getEventCssDetails();

			states = new StateListDrawable();

			// / TO SET BACKGROUND COLOR FOR LINEARLAYOUT;

			Log.i("BG***", csslist.get(0).getcolor_bg_2() + "");

			int BackgroundColor = Color.parseColor(csslist.get(0).getcolor_bg_2());
			Log.e("BackgroundColor", "" + BackgroundColor);
			int BackgroundColor_after_pressed = Color.parseColor(csslist.get(0).getcolor_bg_2_h());
			Log.i("COLOR***", BackgroundColor_after_pressed + "");

			// A StateListDrawable uses the first state set that matches, so pressed and selected
			// use the highlight colour, and the empty set, added last, covers every other state.
			states.addState(new int[] { android.R.attr.state_pressed },
					new ColorDrawable(BackgroundColor_after_pressed));
			states.addState(new int[] { android.R.attr.state_selected },
					new ColorDrawable(BackgroundColor_after_pressed));

			states.addState(new int[] {}, new ColorDrawable(BackgroundColor));

			// / TO APPLY BACKGROUND COLOR FOR LINEARLAYOUT;

			holder.OtherEventDetailLayout.setBackgroundDrawable(states);

			holder.OtherEventDetailLayout.setBackgroundColor(Color
					.parseColor(csslist.get(0).getEventBackColor()));

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent i = new Intent(context,SessionDetailsActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The session object is passed whole as an extra, and the day's page title
					// goes along for the details screen.
					i.putExtra("SESSIONOBJ", contentsessionlist.get(position));
					i.putExtra("PAGETITLE", pagetitle);
					i.putExtra("colour_url",colour_url);
					i.putExtra("EVENT_ID",EVENT_ID);
					startActivity(i);

				}
			});

			return convertView;

		}

		/**
		 * Inflates a header layout but fills no text; the holder only keeps reuse consistent.
		 */
		@Override
		public View getHeaderView(int position, View convertView,
				ViewGroup parent) {
			HeaderViewHolder holder;
			if (convertView == null) {
				holder = new HeaderViewHolder();
				convertView = inflater.inflate(
						R.layout.row_exhibitor_section_header, parent, false);

				convertView.setTag(holder);
			} else {
				holder = (HeaderViewHolder) convertView.getTag();
			}
			return convertView;
		}

		@Override
		public long getHeaderId(int position) {

			// Every row shares header id 0, so the list draws one header group for the whole day.
			return 0;
		}

		class HeaderViewHolder {
			TextView tvExhibitorfirstletter;
		}

		class ViewHolder {
			TextView tvEvntSessionName;
			TextView tvSpeakerName;
			TextView tvEvntSessionTime;

			TextView tvEvntSessiontimestart;
			TextView tvEvntSessionTimeEnd;
			CheckBox cbSessionStarBookmark;

			LinearLayout OtherEventLayout,OtherEventLayout1,ll_ViewRowLayout,OtherEventDetailLayout,lay_location;
			TextView TextViewOtherEvent,TextViewOtherEvent1;
		}
	}

	/**
	 * Draws menu entries built from the server response, with title, colour, icon and an arrow for
	 * items that have sub-menus.
	 */
	class DrawerListAdapter extends BaseAdapter implements Filterable {

		@Override
		public Filter getFilter()
		{
			return null;
		}

		Context mContext;
		List<NavItem> mNavItems;
		private List<NavItem> originalData = null;

		/**
		 * mNavItems and originalData both refer to the passed list, so changes to that list show
		 * in the adapter.
		 */
		public DrawerListAdapter(Context context, ArrayList<NavItem> navItems) {
			mContext = context;
			mNavItems = navItems;
			originalData = navItems;
		}

		@Override
		public int getCount() {
			return mNavItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mNavItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.drawer_item, null);
			} else {
				view = convertView;
			}
			NavItem navItem = new NavItem();
			navItem = mNavItems.get(position);
			TextView titleView = (TextView) view.findViewById(R.id.title);
			titleView.setText(navItem.getmTitle());
			titleView.setTypeface(fontstyle);
			// list_title_color must hold a colour string by the time a row is drawn, or parseColor
			// throws.
			titleView.setTextColor(Color.parseColor(list_title_color));

			ImageView imageview = (ImageView) view.findViewById(R.id.icon);
			ImageView right_arrow = (ImageView) view.findViewById(R.id.right_arrow);

			final String _url =navItem.getmIcon();

			// A new image task starts on every bind, including for recycled rows.
			imageload = (ImageLoadTask) new ImageLoadTask(_url, imageview).execute();

			// The arrow shows only for entries flagged as having a sub-menu, which the refresh
			// loop sets when the "submenu" array is non-empty.
			if (!navItem.getIsSubmenu()) {
				right_arrow.setVisibility(View.GONE);
			}
			else {
				right_arrow.setVisibility(View.VISIBLE);
			}
			return view;
		}
	}

	/**
	 * Draws sub-menu entries with icons loaded from the device's storage rather than the network.
	 */
	class OfflineListAdapter extends BaseAdapter {

		Context mContext;
		List<EventChildHome> mNavsubItems;
		private List<EventChildHome> originalData = null;
		BitmapImageLoader loadImage;

		public OfflineListAdapter(Context context, List<EventChildHome> child_homelist) {
			mContext = context;
			mNavsubItems = child_homelist;
			originalData = child_homelist;
			// The loader is created with "EVENTMENU", the same folder name the refresh task
			// downloads menu icons into.
			loadImage = new BitmapImageLoader(context,"EVENTMENU");
		}

		@Override
		public int getCount() {
			return mNavsubItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mNavsubItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.drawer_item, null);
			} else {
				view = convertView;
			}
			EventChildHome navsubItem = new EventChildHome();
			navsubItem = mNavsubItems.get(position);
			TextView titleView = (TextView) view.findViewById(R.id.title);
			titleView.setText(navsubItem.gettext());
			titleView.setTypeface(fontstyle);
			ImageView imageview = (ImageView) view.findViewById(R.id.icon);

			// A null icon value ends in a NullPointerException that is caught and logged, so that
			// row's icon is left as it was.
			try{
				String imgurl = navsubItem.getimg_icon();
				Log.e("iconUrl >> ",imgurl);
				String filename = imgurl.substring(imgurl.lastIndexOf('/') + 1,imgurl.length());
				// The path is the storage root, then the app's folder name resource, then
				// EVENTMENU and the file name, matching where the refresh task saves icons.
				String imageInSD = android.os.Environment.getExternalStorageDirectory().toString()+ "/"+context.getResources().getString(R.string.folder_name)+ "/EVENTMENU/"+ filename;
					loadImage.loadBitmap(imageInSD, imageview);
			}
			catch(NullPointerException ne){
				ne.printStackTrace();
			}


			return view;
		}
	}

}
