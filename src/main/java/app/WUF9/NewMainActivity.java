/*
 * Event screen that colours its toolbar, status bar, drawer and WebView from the first EventCSS
 * row, shows one information page in the WebView, and offers a right-hand drawer menu plus a
 * slide-up login panel. onCreate must call initializeDB, setEventHomePage and setDataToUI in that
 * order, because each reads fields the previous one sets (base, then csslist and homelist). Drawer
 * taps dispatch on the item's type to other screens through startMenuScreen, or swap the main list
 * for a submenu list. A login posts the entered credentials from LoginAsyncTask, stores the
 * returned profile in shared preferences and the database, then moves on to the profile screen.
 */
package app.WUF9;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyratra.Adapters.EventGridAdapter;
import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.EventChildHome;
import app.cyratra.SetGet.EventHome;
import app.cyratra.Utility.AppData;
import app.cyratra.connection.CheckNetwork;
import app.cyratra.connection.ConnectionURL;
import app.cyratra.connection.JSONParser;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;
import app.cyratra.imageloadOffline.BitmapImageLoader;
import app.cyratra.imageloadOnline.ImageLoader;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMainActivity extends ActionBarActivity {

	/**
	 * uid is the stored "user_id" preference and stays null until a login has been saved;
	 * colour_url is forwarded to every screen started from the drawer; list_title_color colours
	 * the submenu rows.
	 */
	String uid, colour_url, EVENT_ID, list_title_color;
	SharedPreferences prefs;
	BaseUEAPP base;
	ApplicationConstant application;
	Context context;
	EventHome eh;
	List<EventHome> homelist;
	List<EventChildHome> child_homelist;
	List<EventCSS> csslist;
	/**
	 * Rows from getInfopgDetails, read here by the keys PAGETITLE and PAGECONTENT.
	 */
	List<HashMap<String, String>> infolist;
	EventGridAdapter evAdapter;
	ImageLoader imgLoader;
	CheckNetwork cd;
	Typeface fontstyle, fontstyle4;
	Toolbar mToolbar;
	TextView mTitle, desc, tvForgetPassword, btn_register;
	ImageView bannerImg, imageView_back;
	LinearLayout Laytoolbar_imageview;
	WebView wvInformation;
	RelativeLayout mDrawerPane;
	ListView mDrawerList, mDrawersubList;
	View hiddenPanel;
	EditText etUserId, etPassword;
	Button btEventLogin;
	int loader;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private CoordinatorLayout coordinatorLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);

		fontstyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Light.ttf");
		fontstyle4 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		uid = prefs.getString("user_id", null);
		// The launching intent must carry EVENT_ID; without it getStringExtra returns null and
		// this line throws.
		EVENT_ID = getIntent().getStringExtra("EVENT_ID").toString();
		Log.e("EVENT_ID", EVENT_ID);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
				R.string.drawer_open, R.string.drawer_close);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the indicator off the toolbar shows no drawer icon; the drawer opens from the
		// action_search menu item instead.
		mDrawerToggle.setDrawerIndicatorEnabled(false);

		desc = (TextView) findViewById(R.id.desc);
		imageView_back = (ImageView) findViewById(R.id.imageView_back);
		bannerImg = (ImageView) findViewById(R.id.bannerImg);
		mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setTypeface(fontstyle4);
		mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);
		mDrawerList = (ListView) findViewById(R.id.navList);
		mDrawersubList = (ListView) findViewById(R.id.navsubList);
		wvInformation = (WebView) findViewById(R.id.wvInformation);

		Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
		Laytoolbar_imageview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Order matters: setEventHomePage needs base from initializeDB, and setDataToUI needs
		// homelist and csslist from setEventHomePage.
		initializeDB();
		setEventHomePage();
		setDataToUI();

		mDrawerList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions map straight onto homelist because evAdapter was built from that same
				// list.
				eh = homelist.get(position);
				Log.e("ID===", eh.getParentRefid() + "HAS SUB==" + eh.getIs_child() + "AND TYPE=" + eh.gettype());
				// The Bookmark entry is matched by its text before any type check, so it wins
				// whatever its type is.
				if (eh.gettext().equalsIgnoreCase("Bookmark")) {
					startMenuScreen(BookmarkListActivity.class, eh.getParentRefid(), eh.gettext(), null);
				} else if (eh.gettype().equalsIgnoreCase("exhibitors")) {
					startMenuScreen(ExhibitorListActivity.class, eh.getParentRefid(), eh.gettext(), null);
				} else if (eh.gettype().equalsIgnoreCase("people")) {
					startMenuScreen(DelegateListActivity.class, eh.getParentRefid(), eh.gettext(), null);
				} else if (eh.gettype().equalsIgnoreCase("menu")) {
					startMenuScreen(MenuListActivity.class, eh.getParentRefid(), eh.gettext(), null);
				} else if (eh.gettype().equalsIgnoreCase("session")) {
					startMenuScreen(SessionListActivity.class, eh.getParentRefid(), eh.gettext(), null);
				} else if (eh.gettype().equalsIgnoreCase("image")) {
					startMenuScreen(GalleryDetailsActivity.class, eh.getParentRefid(), eh.gettext(), null);
				} else if (eh.gettype().equalsIgnoreCase("login")) {
					// A login item opens the contact screen for a logged-in user and otherwise
					// toggles the login panel open or shut.
					mDrawerLayout.closeDrawers();
					// The login check uses the numeric AppData.event_id rather than this screen's
					// EVENT_ID string, and compares the returned string with "true".
					if (base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid).equalsIgnoreCase("true")) {
						evAdapter.notifyDataSetChanged();
						Intent i = new Intent(context, EventContactActivity.class);
						i.putExtra("EVENT_ID", EVENT_ID);
						startActivity(i);
					} else {
						slideUpDown(view);
					}
				} else if (eh.gettype().equalsIgnoreCase("qr")) {
					if (base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid).equalsIgnoreCase("true")) {
						mDrawerLayout.closeDrawers();
						Intent i = new Intent(context, ProfileActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("EVENT_ID", EVENT_ID);
						startActivity(i);
					} else {
						showSnackbar("Log in to use this feature");
					}
				} else if (eh.gettype().equalsIgnoreCase("link")) {
					// Links with an empty address are ignored, and the drawer stays open.
					if (!eh.getlink().isEmpty()) {
						startMenuScreen(WebViewActivity.class, eh.getParentRefid(), eh.gettext(), eh.getlink());
					}
				} else if (eh.getIs_child() == 1) {
					// Parent items whose type matched none of the cases above open their children
					// in place, inside the drawer.
					showSubMenu(eh);
				} else {
					// Any remaining item opens a new copy of this screen for its refid, with
					// CALLFORM "other_parent", but only when the database holds an information
					// page for that refid.
					mDrawerLayout.closeDrawers();
					if (base.getInfopgDetails(eh.getrefid()).size() > 0) {
						Intent i = new Intent(context, NewMainActivity.class);
						i.putExtra("PARENT_REFID", String.valueOf(eh.getrefid()));
						i.putExtra("CALLFORM", "other_parent");
						i.putExtra("EVENT_ID", EVENT_ID);
						startActivity(i);
					}
				}
			}
		});

		// Submenu taps: "people" passes the child's parent refid while every other type passes the
		// child's own refid. Types not listed here do nothing.
		mDrawersubList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EventChildHome ech = child_homelist.get(position);
				Log.e("SUB ID", "" + ech.getrefid() + " TYPE=" + ech.gettype());
				// Text items open a new copy of this screen with CALLFORM "other_sub", and only
				// when an information page exists for them.
				if (ech.gettype().equalsIgnoreCase("text")) {
					if (base.getInfopgDetails(ech.getrefid()).size() > 0) {
						mDrawerLayout.closeDrawers();
						Intent i = new Intent(context, NewMainActivity.class);
						i.putExtra("SUB_REFID", String.valueOf(ech.getrefid()));
						i.putExtra("CALLFORM", "other_sub");
						i.putExtra("EVENT_ID", EVENT_ID);
						startActivity(i);
					}
				} else if (ech.gettype().equalsIgnoreCase("session")) {
					startMenuScreen(SessionListActivity.class, ech.getrefid(), ech.gettext(), null);
				} else if (ech.gettype().equalsIgnoreCase("people")) {
					startMenuScreen(DelegateListActivity.class, ech.getParentRefid(), ech.gettext(), null);
				} else if (ech.gettype().equalsIgnoreCase("exhibitors")) {
					startMenuScreen(ExhibitorListActivity.class, ech.getrefid(), ech.gettext(), null);
				} else if (ech.gettype().equalsIgnoreCase("image")) {
					startMenuScreen(GalleryDetailsActivity.class, ech.getrefid(), ech.gettext(), null);
				} else if (ech.gettype().equalsIgnoreCase("link")) {
					startMenuScreen(WebViewActivity.class, ech.getrefid(), ech.gettext(), ech.getlink());
				}
			}
		});

		// The header text and the back arrow share one listener, and both return the drawer to the
		// top-level list.
		OnClickListener backToMenu = new OnClickListener() {
			@Override
			public void onClick(View v) {
				showMainMenu();
			}
		};
		desc.setOnClickListener(backToMenu);
		imageView_back.setOnClickListener(backToMenu);

		hiddenPanel = findViewById(R.id.hidden_panel);
		etUserId = (EditText) findViewById(R.id.etUserId);
		etPassword = (EditText) findViewById(R.id.etPassword);
		btEventLogin = (Button) findViewById(R.id.btEventLogin);
		tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
		btn_register = (TextView) findViewById(R.id.btn_register);

		// The login button uses the same first-row colours as the toolbar.
		btEventLogin.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		btEventLogin.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		setForgotPassword();
		setRegisterUrl();

		btEventLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user ID is trimmed for the emptiness check only; the password is not
				// trimmed, so a single space counts as entered.
				if (etUserId.getText().toString().trim().length() == 0 || etPassword.getText().toString().length() == 0) {
					showSnackbar("Username and Password required");
				} else if (new CheckNetwork(context).isConnectingToInternet()) {
					// The untrimmed user ID and the password passed through
					// WebViewActivity.convertPassMd5 are sent; the task posts them off the UI
					// thread.
					new LoginAsyncTask(etUserId.getText().toString(),
							WebViewActivity.convertPassMd5(etPassword.getText().toString())).execute();
				} else {
					showSnackbar("Internet connection unavailable");
				}
			}
		});

		tvForgetPassword.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openUrl(csslist.get(0).getforget_url());
			}
		});

		btn_register.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openUrl(csslist.get(0).getregister_url());
			}
		});

		// Touching the page hides the login panel. Returning false leaves the touch to the
		// WebView, so scrolling and links keep working.
		wvInformation.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hiddenPanel.setVisibility(View.GONE);
				return false;
			}
		});
	}

	/**
	 * Creates base and imgLoader, which every later step uses, then loads the banner and
	 * background for EVENT_ID.
	 */
	private void initializeDB() {
		context = this;
		application = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(application);
		imgLoader = new ImageLoader(context);
		imgLoader.DisplayImage(base.getBannerImage(EVENT_ID), loader, bannerImg);
		colour_url = base.getBackground(EVENT_ID);
	}

	/**
	 * Applies the first CSS row to the window and views, then builds the drawer list from the
	 * event's home menu.
	 */
	private void setEventHomePage() {
		csslist = base.getEventCssDetails();
		list_title_color = csslist.get(0).gettext_color_2();
		// Window.setStatusBarColor exists only from API 21, so older devices keep the default
		// status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		}
		mToolbar.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		mDrawerPane.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_2()));
		mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		// font_heading is a numeric string read as scaled pixels: "18" gives an 18sp title.
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(csslist.get(0).getfont_heading()));
		wvInformation.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));

		// homelist also supplies the default page refid in setDataToUI, so it must not be empty.
		homelist = base.getEventHomeList();
		evAdapter = new EventGridAdapter(context, homelist, csslist.get(0), uid);
		mDrawerList.setAdapter(evAdapter);
	}

	/**
	 * Picks the page to show. It defaults to the first home menu item's refid, and the CALLFORM
	 * extra switches it to the PARENT_REFID or SUB_REFID extra. Subclasses override this to choose
	 * their own page.
	 */
	protected void setDataToUI() {
		String callform = getIntent().getStringExtra("CALLFORM");
		int refid = homelist.get(0).getrefid();
		if ("other_parent".equals(callform)) {
			refid = Integer.parseInt(getIntent().getStringExtra("PARENT_REFID"));
		} else if ("other_sub".equals(callform)) {
			refid = Integer.parseInt(getIntent().getStringExtra("SUB_REFID"));
		}
		// With no page row the title falls back to the event name and the body is empty.
		infolist = base.getInfopgDetails(refid);
		if (infolist.size() > 0) {
			showPage(infolist.get(0).get("PAGETITLE"), infolist.get(0).get("PAGECONTENT"));
		} else {
			showPage(csslist.get(0).getEventname(), "");
		}
	}

	void showPage(String title, String content) {
		// Titles over 20 characters keep 19 of them plus "...", so a 24-character title is shown
		// as 22.
		if (title.length() > 20) {
			title = title.substring(0, 19) + "...";
		}
		mTitle.setText(title);
		// A null base URL loads the HTML string as-is; relative links in it have no base to
		// resolve against.
		wvInformation.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
	}

	/**
	 * Closes the drawer and starts a screen with the standard extras. REFID goes in as an int,
	 * matching GalleryDetailsActivity's getInt read, and link may be null.
	 */
	private void startMenuScreen(Class<?> screen, int refid, String menu_name, String link) {
		mDrawerLayout.closeDrawers();
		Intent i1 = new Intent(context, screen);
		i1.putExtra("REFID", refid);
		i1.putExtra("colour_url", colour_url);
		i1.putExtra("EVENT_ID", EVENT_ID);
		i1.putExtra("MENU_NAME", menu_name);
		i1.putExtra("link", link);
		startActivity(i1);
	}

	/**
	 * Loads the children of parent and shows them in place of the main list. With a connection,
	 * icons load by URL; without one, they are read from files saved on external storage.
	 */
	private void showSubMenu(EventHome parent) {
		child_homelist = base.getSubMenuList(parent.getrefid());
		cd = new CheckNetwork(context);
		if (cd.isConnectingToInternet()) {
			mDrawersubList.setAdapter(new DrawerSubListAdapter(context, child_homelist));
		} else {
			mDrawersubList.setAdapter(new OfflineListAdapter(context, child_homelist));
		}
		mDrawerList.setVisibility(View.GONE);
		mDrawersubList.setVisibility(View.VISIBLE);
		imageView_back.setVisibility(View.VISIBLE);
		desc.setText(parent.gettext());
	}

	/**
	 * Reverses showSubMenu: main list visible, submenu and back arrow hidden, header cleared.
	 */
	private void showMainMenu() {
		mDrawersubList.setVisibility(View.GONE);
		mDrawerList.setVisibility(View.VISIBLE);
		imageView_back.setVisibility(View.GONE);
		desc.setText("");
	}

	/**
	 * The forgot-password link appears only when the first CSS row has a non-empty URL.
	 */
	private void setForgotPassword() {
		if (!csslist.get(0).getforget_url().isEmpty()) {
			tvForgetPassword.setVisibility(View.VISIBLE);
			tvForgetPassword.setText(csslist.get(0).getforget_text());
		} else {
			tvForgetPassword.setVisibility(View.GONE);
		}
	}

	private void setRegisterUrl() {
		if (!csslist.get(0).getregister_url().isEmpty()) {
			btn_register.setVisibility(View.VISIBLE);
			// An empty register label falls back to the text "Register".
			if (!csslist.get(0).getregister_text().isEmpty()) {
				btn_register.setText(csslist.get(0).getregister_text());
			} else {
				btn_register.setText("Register");
			}
		} else {
			btn_register.setVisibility(View.GONE);
		}
	}

	private void openUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		// NEW_TASK lets the viewer, usually a browser, run in its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * The snackbar is anchored to coordinatorLayout. Its text view is restyled white in the bold
	 * font before it is shown.
	 */
	private void showSnackbar(String message) {
		Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
		TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
		textView.setTextColor(Color.WHITE);
		textView.setTypeface(fontstyle4);
		snackbar.show();
	}

	/**
	 * Toggles the login panel, sliding it up when it is hidden and down when it is visible.
	 */
	public void slideUpDown(View view) {
		if (hiddenPanel.getVisibility() != View.VISIBLE) {
			hiddenPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up));
			hiddenPanel.setVisibility(View.VISIBLE);
		} else {
			hiddenPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_down));
			hiddenPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the profile screen with CALLFORM "home" and finishes this screen, so Back does not
	 * return to the login form.
	 */
	private void GoToNextScreen() {
		Intent i = new Intent(context, ProfileActivity.class);
		i.putExtra("EVENT_ID", EVENT_ID);
		i.putExtra("CALLFORM", "home");
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back first leaves an open submenu for the main list; only otherwise does it close the
		// screen as usual.
		if (mDrawersubList.getVisibility() == View.VISIBLE && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			showMainMenu();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The search item toggles the right-hand drawer and always hides the login panel first.
		if (item.getItemId() == R.id.action_search) {
			hiddenPanel.setVisibility(View.GONE);
			if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				mDrawerLayout.closeDrawer(Gravity.RIGHT);
			} else {
				mDrawerLayout.openDrawer(Gravity.RIGHT);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the drawer toggle after the drawer's state is restored.
		mDrawerToggle.syncState();
	}

	/**
	 * Adapter for submenu rows that reads icons from files on external storage. The online
	 * subclass changes only how icons load.
	 */
	class OfflineListAdapter extends BaseAdapter {

		Context mContext;
		List<EventChildHome> mNavsubItems;
		BitmapImageLoader loadImage;

		public OfflineListAdapter(Context context, List<EventChildHome> subnavItems) {
			mContext = context;
			mNavsubItems = subnavItems;
			// The "EVENTMENU" argument names the loader's folder, matching the path built in
			// loadIcon.
			loadImage = new BitmapImageLoader(mContext, "EVENTMENU");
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
			// Recycled rows skip inflation, so every field is reset below for each position.
			View view = convertView;
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.drawer_item, parent, false);
			}
			EventChildHome navsubItem = mNavsubItems.get(position);
			TextView titleView = (TextView) view.findViewById(R.id.title);
			titleView.setText(navsubItem.gettext());
			titleView.setTypeface(fontstyle);
			titleView.setTextColor(Color.parseColor(list_title_color));
			// INVISIBLE hides the arrow but keeps its space, so row text lines up with rows that
			// show one.
			view.findViewById(R.id.right_arrow).setVisibility(View.INVISIBLE);
			loadIcon(navsubItem.getimg_icon(), (ImageView) view.findViewById(R.id.icon));
			return view;
		}

		void loadIcon(String imgurl, ImageView imageview) {
			// Keeps the text after the last '/': "icons/menu.png" gives "menu.png". With no '/',
			// lastIndexOf returns -1 and the whole string is kept.
			String filename = imgurl.substring(imgurl.lastIndexOf('/') + 1);
			// The local path is external storage, the app folder name, "/EVENTMENU/", then the
			// AppData.sub_menu_icon_name prefix joined to the file name.
			String imageInSD = Environment.getExternalStorageDirectory().toString() + "/"
					+ getResources().getString(R.string.folder_name) + "/EVENTMENU/"
					+ AppData.sub_menu_icon_name + filename;
			loadImage.loadBitmap(imageInSD, imageview);
		}
	}

	/**
	 * Used when online. It keeps the row layout of its parent but fetches each icon from its URL
	 * through imgLoader.
	 */
	class DrawerSubListAdapter extends OfflineListAdapter {

		public DrawerSubListAdapter(Context context, List<EventChildHome> subnavItems) {
			super(context, subnavItems);
		}

		@Override
		void loadIcon(String imgurl, ImageView imageview) {
			imgLoader.DisplayImage(imgurl, loader, imageview);
		}
	}

	/**
	 * Posts the login form on a background thread and handles the JSON reply on the UI thread.
	 */
	private class LoginAsyncTask extends AsyncTask<String, Void, String> {

		String username, password;

		private LoginAsyncTask(String user, String pass) {
			this.username = user;
			this.password = pass;
		}

		@Override
		protected String doInBackground(String... params) {
			// The login URL is ConnectionURL.login_url with the numeric event ID appended.
			// JSONParser returns "" on network failure.
			return JSONParser.postLoginStatus(ConnectionURL.login_url + AppData.event_id, username, password);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// An empty or non-JSON reply throws JSONException here. It is only logged, so the
				// user sees no message.
				JSONObject obj = new JSONObject(result);
				// Only a status of "true" or "false" is acted on; any other value is silently
				// ignored.
				if (obj.getString("status").equalsIgnoreCase("true")) {
					String user_id = obj.getString("user_id");
					String authkey = obj.getString("auth");
					String myqr = obj.getString("qr");
					JSONObject personobj = obj.getJSONObject("person");

					// AppData holds the login state for the whole process, while the preferences
					// below keep it across restarts.
					AppData.isLoggedin = true;
					AppData.userqr = myqr;
					AppData.userid = user_id;

					// Every person field must be present in the reply: a missing one throws before
					// commit, and nothing is saved.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("user_id", user_id);
					editor.putString("myqr", myqr);
					editor.putString("authkey", authkey);
					editor.putString("id", personobj.getString("id"));
					editor.putString("name", personobj.getString("name"));
					editor.putString("designation", personobj.getString("designation"));
					editor.putString("bio", personobj.getString("bio"));
					editor.putString("url_icon", personobj.getString("url_icon"));
					editor.putString("contact_phone1", personobj.getString("contact_phone1"));
					editor.putString("contact_phone2", personobj.getString("contact_phone2"));
					editor.putString("contact_email", personobj.getString("contact_email"));
					// commit writes synchronously, so the stored user_id is in place before the
					// next screen starts.
					editor.commit();

					// Each user and event pair keeps one log row: an existing row is flipped to
					// "true", otherwise a new one is inserted.
					if (base.isUserExistsInLog(user_id, Integer.toString(AppData.event_id))) {
						base.updateUserLog(user_id, Integer.toString(AppData.event_id), "true");
					} else {
						base.insertLogin(user_id, authkey, myqr, Integer.toString(AppData.event_id),
								Boolean.toString(AppData.isLoggedin));
					}
					showSnackbar(obj.getString("status_message"));
					// The snackbar is shown just before this screen finishes and the profile
					// screen opens.
					GoToNextScreen();
				} else if (obj.getString("status").equalsIgnoreCase("false")) {
					// On a refused login the server's message is shown and the form stays open.
					showSnackbar(obj.getString("status_message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
