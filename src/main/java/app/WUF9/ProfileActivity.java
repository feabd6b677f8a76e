/*
 * Shows the signed-in attendee's profile and runs a continuous QR scanner that saves scanned
 * people as contacts. The profile fields and the QR image URL come from default SharedPreferences,
 * and the screen's colours and fonts come from the first EventCSS row in the local database.
 * onCreate must set up `context` and `base` first, then look up the views, then call
 * setEventHomePage. That last step fills `csslist` and `homelist`, which nearly every later
 * listener reads at index 0. Online scans go through LoadContact, while offline scans are written
 * straight to local tables. CheckHomeTask refreshes the stored event style and text-menu pages,
 * LoginAsyncTask writes a fresh profile into the preferences, and the floating button logs out.
 */
package app.WUF9;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyratra.Adapters.EventGridAdapter;
import app.cyratra.Adapters.ImageLoadTask;
import app.cyratra.SetGet.BookmarkMenu;
import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.EventChildHome;
import app.cyratra.SetGet.EventHome;
import app.cyratra.SetGet.NavItem;
import app.cyratra.SetGet.Submenu;
import app.cyratra.Utility.AppData;
import app.cyratra.Utility.Downloadimages;
import app.cyratra.connection.CheckNetwork;
import app.cyratra.connection.ConnectionURL;
import app.cyratra.connection.JSONParser;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;
import app.cyratra.imageloadOnline.ImageLoader;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends ActionBarActivity {

	DrawerListAdapter adapter;
	/**
	 * Used only as a log tag value; it holds the simple name of NewMainActivity, not of this
	 * class.
	 */
	private static String TAG = NewMainActivity.class.getSimpleName();
	RelativeLayout drawerPane,main_lay,mainlay_2;
	SharedPreferences prefs;
	/**
	 * Set by CheckHomeTask from the server's `ts_updated_home` and compared with `prev_time` to
	 * decide whether the stored style needs refreshing.
	 */
	int curr_home_timestamp = 0;
	int currentprogress = 0;
	int imagesAlreadyDownloaded = 0;
	/**
	 * Home timestamp already stored locally, read by setEventHomePage; CheckHomeTask only rewrites
	 * the style when the server value is strictly greater.
	 */
	int prev_time = 0;
	/**
	 * Incremented once for every image download CheckHomeTask queues, including menu icons.
	 */
	int imagetobedownloaded = 0;
	int maxprogress = 0;
	int prev_home_timestamp = 0;
	/**
	 * CheckHomeTask appends one NavItem for every menu entry the server returns, on each run.
	 */
	ArrayList<NavItem> mNavItems = new ArrayList<NavItem>();
	/**
	 * Rebuilt by setDatatoGrid from the database; drawer click positions and the toolbar/home
	 * navigation index straight into this list, so it must match the adapter's contents.
	 */
	List<EventHome> homelist;
	List<EventChildHome> child_homelist;
	/**
	 * Only element 0 is ever read; it supplies every colour, font size and forgot/register setting
	 * on this screen, so an empty table fails on the first get(0).
	 */
	List<EventCSS> csslist;
	EventHome eh;
	NavItem nav;
	Submenu sub;
	ArrayList<Submenu> childitem;
	NewMainActivity.OfflineListAdapter offline_subadapter;
	NewMainActivity.DrawerSubListAdapter subadapter;
	List<BookmarkMenu> submenulist;
	String page_title, page_content;
	ArrayList<Submenu> listchild;
	RoundedImageView ivImage;
	EditText etUserId, etPassword, stickyView;
	ImageView leftarrow, imageView_back;
	ImageView QrcodeImg, qrImg_2;
	ListView lvMenulist;
	Button btEventLogin, btScanQr;
	TextView tvForgetPassword,btn_register;
	ImageView ivHeaderBannerImage;
	ImageLoadTask imageload;
	ImageLoader imgLoader;
	CheckNetwork cd;
	/**
	 * Shared by CheckHomeTask and LoginAsyncTask; each task replaces it in onPreExecute.
	 */
	ProgressDialog pDialog;
	EventGridAdapter evAdapter;
	ListView mDrawerList, mDrawersubList;
	TextView desc, textAuthKey, textUsername, mText;
	RelativeLayout mDrawerPane, stickyRlayout;
	ApplicationConstant application;
	BaseUEAPP base;
	private CompoundBarcodeView barcodeView;
	private CoordinatorLayout coordinatorLayout;
	Toolbar toolbar;
	private Toolbar mToolbar;
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout mDrawerLayout;
	TextView mTitle,texttitle;
	private MenuItem mSearchAction;
	/**
	 * Profile values loaded from preferences in onCreate; they are the same keys LoginAsyncTask
	 * commits after a successful login.
	 */
	String banner_url, callform, uid,authKey,name, designation, bio, url_icon, contact_phone1,contact_phone2,contact_email, reg_id;
	Context context;
	private View hiddenPanel;
	private View heroImageView;
	private View stickyViewSpacer;
	private ViewGroup mainScreen;
	private ViewGroup root;
	private boolean isPanelShown;
	ImageView ivBack;
	ImageView bannerImg;
	TextView tvUserNameHeader,tvContactEmailHeader,tvContactEmail,tvContactPhoneHeader,tvContactPhone,tvIdHeader,tvId,tvPasswordHeader;
	StateListDrawable states;
	Typeface fontstyle1;
	public ImageLoader imageLoader;
	FloatingActionButton fab;
	Typeface fontstyle,Buttonfont;
	Typeface fontstyle4;
	Downloadimages downloadimages;
	LinearLayout Laytoolbar_imageview;
	/**
	 * Never assigned in this class, so every DisplayImage call receives 0 for this argument.
	 */
	int loader;
	/**
	 * `EVENT_ID` comes from the launching intent; the other strings are only read, never set, in
	 * this class.
	 */
	String EVENT_ID, qrImage,Parent_Ref_id,Sub_Ref_id,menuname,colour_url,list_title_color;



	/**
	 * Setup order matters: initializeDB before anything touching `context` or `base`, view lookups
	 * before setEventHomePage, and setEventHomePage before any `csslist.get(0)`.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_profile);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// These keys are written by LoginAsyncTask.onPostExecute; logout removes only `user_id`,
		// so the other profile keys keep their last values.
		uid = prefs.getString("user_id", null);
		EVENT_ID = getIntent().getStringExtra("EVENT_ID");
		reg_id = prefs.getString("id",null);
		qrImage = prefs.getString("myqr",null);
		authKey = prefs.getString("authkey",null);
		name = prefs.getString("name", null);
		designation = prefs.getString("designation", null);
		bio = prefs.getString("bio", null);
		url_icon = prefs.getString("url_icon", null);
		contact_phone1 = prefs.getString("contact_phone1", null);
		contact_phone2 = prefs.getString("contact_phone2", null);
		contact_email = prefs.getString("contact_email", null);

		barcodeView = (CompoundBarcodeView) findViewById(R.id.barcode_scanner);
		// `callback` is a field initialised when the activity is constructed, so it already exists
		// here; every decoded code is delivered to it until the view is paused.
		barcodeView.decodeContinuous(callback);

		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		// Four weights of the same family; `fontstyle4` is applied to the text of every snackbar
		// this screen shows.
		fontstyle = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
		Buttonfont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		fontstyle1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		fontstyle4 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
		fab = (FloatingActionButton) findViewById(R.id.fab);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		// The built-in title is hidden because the toolbar carries its own `toolbar_title`
		// TextView, set below.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		bannerImg = (ImageView) findViewById(R.id.bannerImg);


		// initializeDB must come first: it sets `context` and `base`, which setDataonUI uses right
		// away.
		initializeDB();

		initializeUI();

		setDataonUI();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);



		// Opening the drawer turns the indicator off again, and both callbacks call
		// invalidateOptionsMenu, which reaches onPrepareOptionsMenu and its syncState call.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {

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
		// With the indicator off the toolbar shows no drawer icon; the drawer is opened from the
		// `action_search` menu item on the right edge instead.
		mDrawerToggle.setDrawerIndicatorEnabled(false);

		desc = (TextView) findViewById(R.id.desc);
		imageView_back = (ImageView) findViewById(R.id.imageView_back);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

		mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		String title = "My Profile";
		// Titles longer than 20 characters are cut to 19 plus "...", so a 25-character title
		// becomes 22 characters; "My Profile" has 10, so it is shown unchanged.
		if (title.length() > 20) {
			mTitle.setText(title.substring(0, 19) + "...");
		}
		else {
			mTitle.setText(title);
		}

		mTitle.setTypeface(fontstyle4);
		leftarrow= (ImageView) mToolbar.findViewById(R.id.leftarrow);

		/* DRAWER DECLARATION */

		mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);
		// These lookups must precede setEventHomePage, which colours `mDrawerPane`, fills
		// `mDrawerList` and closes `mDrawerLayout`.
		mDrawerList = (ListView) findViewById(R.id.navList);
		mDrawersubList = (ListView) findViewById(R.id.navsubList);

		// Fills `csslist`, `homelist` and `prev_time`; everything below that reads
		// `csslist.get(0)` depends on this call.
		setEventHomePage();

		// setStatusBarColor exists only from API 21, hence the guard; the toolbar colour below is
		// applied on every version.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Color.parseColor throws IllegalArgumentException for a colour string it cannot
			// parse, so the stored `color_bg_1` must be a valid colour such as "#RRGGBB".
			window.setStatusBarColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		}
		mToolbar.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));

		Log.i("FILE PATH+++", "" + Environment.getExternalStorageDirectory());
		String folderPath = Environment.getExternalStorageDirectory() + "/PestControl";
		final File file = new File(folderPath);

		// checkExternalMedia returns true only for a writable mount, so a read-only card also
		// triggers this message.
		if (!checkExternalMedia()) {
			Snackbar snackbar = Snackbar.make(coordinatorLayout,"SDCard not mounted!", Snackbar.LENGTH_LONG);
			// Changing message text color
			View sbView = snackbar.getView();
			TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			textView.setTypeface(fontstyle4);
			snackbar.show();
		}

		CheckNetwork cd = new CheckNetwork(context);
		// Online, CheckHomeTask fetches the home JSON and may rewrite the stored style; offline,
		// setEventHomePage runs a second time, rebuilding the lists and adapter from stored data.
		if (cd.isConnectingToInternet()) {
			Log.e("NET CONNECTION**","TRUE");
			new CheckHomeTask().execute();

		} else {
			Log.e("NET CONNECTION**","FALSE");

			setEventHomePage();

		}

		/* DRAWER ITEM CLICK */

		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// `position` indexes `homelist`, the same list given to `evAdapter` in setDatatoGrid,
			// so rows and data line up.
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i("posi","="+ position);
				{
					Log.e("TRUE", "ELSE");

					eh = homelist.get(position);
					Log.e("ID===", eh.getParentRefid()+ "HAS SUB==" + eh.getissubmenu() + "AND TYPE=" + eh.gettype());
					// The "Bookmark" label is tested before any type, so that item opens bookmarks
					// whatever its type; the rest are matched case-insensitively on type, and
					// every branch passes `color_bg_1` as `colour_url`.
					if (eh.gettext().equalsIgnoreCase("Bookmark")) {
						mDrawerLayout.closeDrawers();
						Intent i1 = new Intent(ProfileActivity.this,BookmarkListActivity.class);
						i1.putExtra("REFID", eh.getParentRefid());
						i1.putExtra("colour_url", csslist.get(0).getcolor_bg_1());
						i1.putExtra("MENU_NAME", eh.gettext());
						i1.putExtra("EVENT_ID", String.valueOf(eh.getEventid()));
						startActivity(i1);
					}
					else if (eh.gettype().equalsIgnoreCase("exhibitors")) {
						mDrawerLayout.closeDrawers();
						Intent i1 = new Intent(ProfileActivity.this,ExhibitorListActivity.class);
						i1.putExtra("REFID", eh.getParentRefid());
						i1.putExtra("colour_url", csslist.get(0).getcolor_bg_1());
						i1.putExtra("EVENT_ID", String.valueOf(eh.getEventid()));
						i1.putExtra("MENU_NAME", eh.gettext());
						startActivity(i1);

					} else if (eh.gettype().equalsIgnoreCase("people")) {
						mDrawerLayout.closeDrawers();
						Intent i1 = new Intent(context,DelegateListActivity.class);
						i1.putExtra("REFID", eh.getParentRefid());
						i1.putExtra("colour_url", csslist.get(0).getcolor_bg_1());
						i1.putExtra("EVENT_ID", String.valueOf(eh.getEventid()));
						i1.putExtra("MENU_NAME", eh.gettext());
						startActivity(i1);

					} else if (eh.gettype().equalsIgnoreCase("menu")) {
						mDrawerLayout.closeDrawers();
						Intent i1 = new Intent(context,MenuListActivity.class);
						i1.putExtra("REFID", eh.getParentRefid());
						i1.putExtra("colour_url", csslist.get(0).getcolor_bg_1());
						i1.putExtra("EVENT_ID", String.valueOf(eh.getEventid()));
						i1.putExtra("MENU_NAME", eh.gettext());
						startActivity(i1);

					} else if (eh.gettype().equalsIgnoreCase("session")) {
						mDrawerLayout.closeDrawers();
						Intent i1 = new Intent(context,SessionListActivity.class);
						i1.putExtra("REFID", eh.getParentRefid());
						Log.e("REFID--", "" + eh.getParentRefid());
						i1.putExtra("MENU_NAME", eh.gettext());
						Log.e("MENU_NAME--", "" + eh.gettext());
						i1.putExtra("colour_url", csslist.get(0).getcolor_bg_1());
						Log.e("colour_url--", csslist.get(0).getcolor_bg_1());
						i1.putExtra("EVENT_ID", String.valueOf(eh.getEventid()));
						startActivity(i1);

					} else if (eh.gettype().equalsIgnoreCase("image")) {
						mDrawerLayout.closeDrawers();
						Intent i1 = new Intent(context,GalleryDetailsActivity.class);
						i1.putExtra("REFID", eh.getParentRefid());
						i1.putExtra("MENU_NAME", eh.gettext());
						i1.putExtra("colour_url", csslist.get(0).getcolor_bg_1());
						Log.e("colour_url--", "" + colour_url);
						i1.putExtra("EVENT_ID", String.valueOf(eh.getEventid()));
						startActivity(i1);

					}
					else if(eh.gettype().equalsIgnoreCase("login")){
						// Login state is read from the log table for `AppData.event_id` and `uid`;
						// a logged-in user goes to the contacts screen, otherwise the login panel
						// slides up.
						mDrawerLayout.closeDrawers();
						String islog = base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid);
						if(islog.equalsIgnoreCase("true")){
							evAdapter.notifyDataSetChanged();
							Intent i1 = new Intent(getApplicationContext(), EventContactActivity.class);
							i1.putExtra("EVENT_ID", String.valueOf(eh.getEventid()));
							startActivity(i1);
						} else {
							slideUpDown(view);
						}

					}else if(eh.gettype().equalsIgnoreCase("qr")){
						// Both the log table and the static `AppData.isLoggedin` flag must agree;
						// if only the table says "true", nothing happens and the drawer stays
						// open.
						String islog = base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid);
						if(islog.equalsIgnoreCase("true")) {
							if (AppData.isLoggedin) {
								mDrawerLayout.closeDrawers();
								Intent i1 = new Intent(context, ProfileActivity.class);
								// CLEAR_TOP reopens this profile screen rather than stacking
								// another copy on top of it.
								i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								i1.putExtra("EVENT_ID", String.valueOf(eh.getEventid()));
								startActivity(i1);
							}
						}else{
							Snackbar snackbar = Snackbar
									.make(coordinatorLayout, "Log in to use this feature",
											Snackbar.LENGTH_LONG);

							// Changing message text color
							TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
							textView.setTextColor(Color.WHITE);
							textView.setTypeface(fontstyle4);
							snackbar.show();
						}
					}

					else if (eh.gettype().equalsIgnoreCase("link"))
					{
						// Only a non-empty link opens the web view; this branch passes this
						// screen's own `EVENT_ID` extra rather than the item's event id.
						if (!eh.getlink().isEmpty() && !eh.getlink().equals(null)) {
							mDrawerLayout.closeDrawers();
							Intent i1 = new Intent(context, WebViewActivity.class);
							i1.putExtra("REFID", eh.getParentRefid());
							i1.putExtra("colour_url", csslist.get(0).getcolor_bg_1());
							i1.putExtra("EVENT_ID", EVENT_ID);
							i1.putExtra("MENU_NAME", eh.gettext());
							Log.e("page_title--", eh.gettext());
							i1.putExtra("link", eh.getlink());
							startActivity(i1);
						}
					}
					else {

						// Any other type opens NewMainActivity only when info-page rows exist for
						// the item's `refid`; with none, the drawer just closes.
						mDrawerLayout.closeDrawers();
						List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
						infolist = base.getInfopgDetails(eh.getrefid());
						if (infolist.size() > 0) {
							mDrawerLayout.closeDrawers();
							Intent i1 = new Intent(ProfileActivity.this,NewMainActivity.class);
							i1.putExtra("PARENT_REFID", String.valueOf(eh.getrefid()));
							i1.putExtra("CALLFORM", "other_parent");
							i1.putExtra("EVENT_ID", String.valueOf(eh.getEventid()));
							startActivity(i1);

						}

					}
				}

			}
		});

		// The login form lives in `hiddenPanel`, which slideUpDown and HideSlide show and hide.
		hiddenPanel = findViewById(R.id.hidden_panel);
		etUserId = (EditText) findViewById(R.id.etUserId);
		etPassword = (EditText) findViewById(R.id.etPassword);
		btEventLogin = (Button) findViewById(R.id.btEventLogin);
		tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
		btn_register = (TextView) findViewById(R.id.btn_register);

		setForgotPassword();
		setRegisterUrl();



		// A touch draws a 3-pixel stroke rectangle in `color_bg_1` around the field; returning
		// false lets the normal focus and cursor handling go on.
		etUserId.setOnTouchListener(new View.OnTouchListener() {
			@Override
			@SuppressLint("NewApi")
			public boolean onTouch(View v, MotionEvent event) {
				etUserId.setCursorVisible(true);
				ShapeDrawable shape = new ShapeDrawable(new RectShape());
				shape.getPaint().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
				shape.getPaint().setStyle(Paint.Style.STROKE);
				shape.getPaint().setStrokeWidth(3);
				etUserId.setBackground(shape);
				return false;
			}
		});


		etPassword.setOnTouchListener(new View.OnTouchListener() {
			@Override
			@SuppressLint("NewApi")
			public boolean onTouch(View v, MotionEvent event) {
				etPassword.setCursorVisible(true);
				ShapeDrawable shape = new ShapeDrawable(new RectShape());
				shape.getPaint().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
				shape.getPaint().setStyle(Paint.Style.STROKE);
				shape.getPaint().setStrokeWidth(3);
				etPassword.setBackground(shape);
				return false;
			}
		});

		btEventLogin.setTypeface(Buttonfont);
		etUserId.setTypeface(fontstyle);
		etPassword.setTypeface(fontstyle);
		tvForgetPassword.setTypeface(fontstyle1);
		btn_register.setTypeface(fontstyle1);

		btEventLogin.setTextSize(15);

		btEventLogin.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		btEventLogin.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		btn_register.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));
		tvForgetPassword.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));

		btEventLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user id is trimmed only for the emptiness test and is sent untrimmed; the
				// password is neither trimmed nor sent as typed, only as its MD5 hex.
				if (etUserId.getText().toString().trim().length() != 0 && etPassword.getText().toString().length() != 0) {
					String mdpass = convertPassMd5(etPassword.getText().toString());
					CheckNetwork cd = new CheckNetwork(context);
					if (cd.isConnectingToInternet()) {
						new LoginAsyncTask(etUserId.getText().toString(), mdpass).execute();
					} else {
						Snackbar snackbar = Snackbar
								.make(coordinatorLayout, "Internet connection unavailable",
										Snackbar.LENGTH_LONG);

						// Changing message text color
						View sbView = snackbar.getView();
						TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
						textView.setTextColor(Color.WHITE);
						textView.setTypeface(fontstyle4);
						snackbar.show();
					}
				} else {
					Snackbar snackbar = Snackbar
							.make(coordinatorLayout, "Username and Password required",
									Snackbar.LENGTH_LONG);

					// Changing message text color
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle4);
					snackbar.show();
				}
			}
		});

		// Opens the stored URL in whatever app handles ACTION_VIEW; setForgotPassword hides this
		// link when the URL is empty.
		tvForgetPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(csslist.get(0).getforget_url()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		btn_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(csslist.get(0).getregister_url()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		// The floating button becomes the logout control, tinted with the primary event colour.
		fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(csslist.get(0).getcolor_bg_1())));
		fab.setImageResource(R.drawable.log_out);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(ProfileActivity.this);
				alertDialog.setTitle("Logout");
				alertDialog.setMessage("Do you want to Logout?");

				alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Logout flips the log-table entry for this event to "false" and removes
						// only `user_id` from preferences.
						base.updateUserLog(uid, Integer.toString(AppData.event_id), "false");

						SharedPreferences.Editor editor = prefs.edit();
						editor.remove("user_id");
						editor.commit();
						// The 4000 ms duration matches the delay in gotoNextScreen, so the message
						// is visible until the screen changes.
						Snackbar snackbar = Snackbar
								.make(coordinatorLayout, "You have logged out successfully",
										Snackbar.LENGTH_LONG).setDuration(4000);
						// Changing message text color
						TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
						textView.setTextColor(Color.WHITE);
						textView.setTypeface(fontstyle4);
						snackbar.show();

						evAdapter.notifyDataSetChanged();
						gotoNextScreen();
					}
				});

				alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling only re-reads the stored login state for logging; nothing is
						// changed.
						String islog = base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid);
						Log.e("islog in ADAP", "" + islog);
						dialog.cancel();
					}
				});
				alertDialog.show();
			}
		});

		Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
		// The toolbar image area returns to NewMainActivity for the first home item and finishes
		// this screen.
		Laytoolbar_imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ProfileActivity.this, NewMainActivity.class);
				i.putExtra("PARENT_REFID", String.valueOf(homelist.get(0).getrefid()));
				i.putExtra("CALLFORM", "other_parent");
				i.putExtra("EVENT_ID", String.valueOf(homelist.get(0).getEventid()));
				startActivity(i);
				finish();
			}
		});

	}


	/**
	 * Called after logout; the Handler is created on the UI thread, so the runnable runs there
	 * 4000 ms later and reads `homelist.get(0)` at that point.
	 */
	public void gotoNextScreen() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				Intent i = new Intent(ProfileActivity.this,NewMainActivity.class);
				i.putExtra("PARENT_REFID", String.valueOf(homelist.get(0).getrefid()));
				i.putExtra("CALLFORM", "other_parent");
				i.putExtra("EVENT_ID", String.valueOf(homelist.get(0).getEventid()));
				startActivity(i);
				finish();
			}
		}, 4000);
	}

	/**
	 * Visible only when a forgot-password URL is stored; CheckHomeTask stores "" when the server
	 * omits `forgot_url`.
	 */
	private void setForgotPassword() {
		if(!csslist.get(0).getforget_url().isEmpty()){
			tvForgetPassword.setVisibility(View.VISIBLE);
			tvForgetPassword.setText(csslist.get(0).getforget_text());
		} else {
			tvForgetPassword.setVisibility(View.GONE);
		}
	}
	/**
	 * Shown only for a non-empty register URL, with the label "Register" used when no text is
	 * stored.
	 */
	private void setRegisterUrl() {
		if(!csslist.get(0).getregister_url().isEmpty()) {
			btn_register.setVisibility(View.VISIBLE);
			if (!csslist.get(0).getregister_text().isEmpty()) {
				btn_register.setText(csslist.get(0).getregister_text());
			} else {
				btn_register.setText("Register");
			}
		}else{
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


	/* MD5 hex digest of the password, zero-padded to 32 chars */

	public static String convertPassMd5(String pass){
		// A signum of 1 makes BigInteger treat the digest as positive, and toString(16) drops
		// leading zeros. A digest starting with byte 0x0a would print 31 digits, which the loop
		// pads to 32. If MD5 is unavailable, null is returned.
		String password = null;
		MessageDigest mdEnc;
		try {
			mdEnc = MessageDigest.getInstance("MD5");
			mdEnc.update(pass.getBytes());
			pass = new BigInteger(1, mdEnc.digest()).toString(16);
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
	 * Distinct from gotoNextScreen by letter case; after a login it starts this activity with
	 * CLEAR_TOP so onCreate can read the profile keys LoginAsyncTask just committed.
	 */
	private void GoToNextScreen() {
		Intent i = new Intent(context,ProfileActivity.class);
		i.putExtra("EVENT_ID", EVENT_ID);
		i.putExtra("CALLFORM", "home");
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	/**
	 * Shows or hides the login panel based on its current visibility, starting the matching slide
	 * animation before the visibility change.
	 */
	public void slideUpDown(View view) {
		if(!isPanelShown()){
			Animation bottomUp = AnimationUtils.loadAnimation(this,R.anim.bottom_up);

			hiddenPanel.startAnimation(bottomUp);
			hiddenPanel.setVisibility(View.VISIBLE);
		}
		else{
			Animation bottomDown = AnimationUtils.loadAnimation(this,R.anim.bottom_down);

			hiddenPanel.startAnimation(bottomDown);
			hiddenPanel.setVisibility(View.GONE);

		}
	}

	private boolean isPanelShown() {
		return hiddenPanel.getVisibility() == View.VISIBLE;
	}

	/**
	 * The public void (View) signature is the form layout onClick attributes require; it always
	 * hides the panel.
	 */
	public void HideSlide(View view){
		Animation bottomDown = AnimationUtils.loadAnimation(this,R.anim.bottom_down);

		hiddenPanel.startAnimation(bottomDown);
		hiddenPanel.setVisibility(View.GONE);
	}



	/**
	 * `context` is used by CheckNetwork, the progress dialogs, the adapter and intents, so this
	 * must run before any of them.
	 */
	private void initializeDB() {
		context = this;
		application = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(application);
	}

	private void initializeUI() {
		texttitle = (TextView)findViewById(R.id.tvTitle);
		tvContactEmailHeader = (TextView)findViewById(R.id.tvContactEmailHeader);
		tvContactEmail = (TextView)findViewById(R.id.tvContactEmail);
		tvContactEmailHeader = (TextView)findViewById(R.id.tvContactEmailHeader);
		tvContactPhoneHeader = (TextView)findViewById(R.id.tvContactPhoneHeader);
		tvContactPhone = (TextView)findViewById(R.id.tvContactPhone);
		ivImage = (RoundedImageView) findViewById(R.id.ivImage);
		tvIdHeader = (TextView)findViewById(R.id.tvIdHeader);
		tvId = (TextView)findViewById(R.id.tvId);
		QrcodeImg = (ImageView)findViewById(R.id.qrImg);
		qrImg_2 = (ImageView)findViewById(R.id.qrImg_2);
		main_lay = (RelativeLayout)findViewById(R.id.main_lay);
		mainlay_2 = (RelativeLayout)findViewById(R.id.main_lay_2);

		// This tap acts only while the scanner is visible: it hides the scanner and the main
		// layout and shows the second layout holding the larger QR image.
		QrcodeImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(barcodeView.getVisibility() == View.VISIBLE) {
					barcodeView.setVisibility(View.GONE);
					main_lay.setVisibility(View.GONE);
					mainlay_2.setVisibility(View.VISIBLE);

				}
			}
		});

		// Reverses the toggle above, bringing the scanner and main layout back.
		qrImg_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mainlay_2.setVisibility(View.GONE);
				main_lay.setVisibility(View.VISIBLE);
				barcodeView.setVisibility(View.VISIBLE);
			}
		});

	}


	private void setDataonUI() {

		imgLoader = new ImageLoader(getApplicationContext());
		// The same stored QR URL is loaded into both QR views, so either layout shows the user's
		// code.
		imgLoader.DisplayImage(qrImage, loader,QrcodeImg);
		imgLoader.DisplayImage(qrImage, loader,qrImg_2);
		// An empty icon URL shows the bundled default icon; any other value goes to the image
		// loader.
		if (url_icon.isEmpty() && !url_icon.equalsIgnoreCase(null)) {
			ivImage.setBackgroundResource(R.drawable.default_user_icon);
		} else {
			imgLoader.DisplayImage(url_icon,loader,ivImage);
		}

		// A missing EVENT_ID extra throws NullPointerException here, which is caught, leaving
		// `banner_url` null.
		try {
			banner_url = base.getBannerImage(getIntent().getStringExtra("EVENT_ID").toString());
		} catch (NullPointerException np) {
		}

		texttitle.setText(name);
		// org.json's getString returns the text "null" for JSON null values, which is why the
		// literal string "null" is treated like an empty email and hides both email views.
		if(contact_email.equals("null") || contact_email.equalsIgnoreCase(null) || contact_email.isEmpty()){
			tvContactEmailHeader.setVisibility(View.GONE);
			tvContactEmail.setVisibility(View.GONE);
		}
		else {
			tvContactEmail.setText(contact_email);
		}

		// Phones: "123" and "456" show as "123/456"; "" and "456" show "456"; "123" and "null"
		// show "123"; when both are empty or "null" the header and value are hidden.
		if((!contact_phone1.isEmpty() && !contact_phone1.equalsIgnoreCase(null) && !contact_phone1.equalsIgnoreCase("null")) || (!contact_phone2.isEmpty() && !contact_phone2.equalsIgnoreCase(null) && !contact_phone2.equalsIgnoreCase("null"))){
			tvContactPhoneHeader.setVisibility(View.VISIBLE);
			tvContactPhone.setVisibility(View.VISIBLE);
			if(contact_phone1.isEmpty() || contact_phone1.equals("null")){
				tvContactPhone.setText(contact_phone2);

			} else {
				String s;
				if(!contact_phone2.equals("null") && !contact_phone2.isEmpty() && !contact_phone2.equals(null)){
					s = contact_phone1 +"/"+contact_phone2;
				}
				else{
					s = contact_phone1;
				}
				tvContactPhone.setText(s);
			}
		}else{
			tvContactPhoneHeader.setVisibility(View.GONE);
			tvContactPhone.setVisibility(View.GONE);
		}
		tvId.setText(reg_id);

		// Requires at least one splash-header row in the database, since element 0 is read.
		String titlecontent = base.getSplash_header().get(0).getEvent_splash_header();
		titlecontent.trim();
		imgLoader.DisplayImage(banner_url, loader, bannerImg);

	}

	/**
	 * Called from onCreate after the drawer views are found, and again when offline.
	 */
	private void setEventHomePage() {
		csslist = new ArrayList<EventCSS>();
		csslist = base.getEventCssDetails();
		prev_time = base.GetEventHome_Timestamp();
		mDrawerPane.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_2()));
		// The heading size is parsed as a float in sp, so "18" gives 18sp; a non-numeric value
		// throws NumberFormatException.
		float header_text_size = Float.valueOf(csslist.get(0).getfont_heading());
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, header_text_size);
		mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		// Must precede the next lines only in the sense that it rebuilds `homelist` and the
		// adapter with the freshly read `csslist.get(0)`.
		setDatatoGrid();
		texttitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, header_text_size);
		main_lay.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));
		mainlay_2.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));

	}

	/**
	 * Method to check whether external media is available and writable.
	 */
	private boolean checkExternalMedia() {
		// Only the write flag is returned; the read-only state sets availability true but still
		// yields false.
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// Can read and write the media
			mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// Can only read the media
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		} else {
			// Can't read or write
			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}

		return mExternalStorageWriteable;
	}

	/**
	 * `homelist` is replaced by the database list, so the empty list created first is discarded;
	 * the adapter receives the first style row and `uid` to decide how rows look.
	 */
	private void setDatatoGrid() {

		homelist = new ArrayList<EventHome>();
		homelist.clear();
		homelist = base.getEventHomeList();
		evAdapter = new EventGridAdapter(context, homelist, csslist.get(0),uid);
		mDrawerList.setAdapter(evAdapter);

		List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
		// Requires `homelist` to hold at least one item, since element 0 is read.
		infolist = base.getInfopgDetails(homelist.get(0).getrefid());
		mDrawerLayout.closeDrawers();
		if (infolist.size() > 0) {
			String pagecontentmain = infolist.get(0).get("PAGECONTENT");
		}
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}

	/**
	 * Every invalidateOptionsMenu from the drawer callbacks lands here and re-syncs the toggle.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.action_search);
		mDrawerToggle.syncState();
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean itemclicked = false;
		int id = item.getItemId();
		// Activate the navigation drawer toggle
		if (id == R.id.action_search) {
			{
				// The login panel is hidden first, then the right-edge drawer is toggled; either
				// way the item counts as handled.
				hiddenPanel.setVisibility(View.GONE);
				if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
					mDrawerLayout.closeDrawer(Gravity.RIGHT);
					itemclicked = true;
				} else {
					mDrawerLayout.openDrawer(Gravity.RIGHT);
					itemclicked = true;
				}
			}
			return itemclicked;
		}
		else if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}



	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The scanner camera runs only while the activity is in the foreground; onPause pauses it
		// again.
		barcodeView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		barcodeView.pause();
	}

	/**
	 * These three public (View) methods let the layout pause, resume or take a single scan;
	 * decodeSingle delivers one result to the same callback.
	 */
	public void pause(View view) {
		barcodeView.pause();
	}

	public void resume(View view) {
		barcodeView.resume();
	}

	public void triggerScan(View view) {
		barcodeView.decodeSingle(callback);
	}

	private BarcodeCallback callback = new BarcodeCallback() {

		@Override
		public void barcodeResult(BarcodeResult result) {
			// A null text shows the invalid-code message without pausing the scanner.
			if(result.getText() != null) {
				// Pausing stops further decodes while this result is handled; each path below
				// resumes the scanner, directly or in LoadContact.onPostExecute.
				barcodeView.pause();
				String Content = result.getText();
				Log.e("Content----", Content);
				// The id is the text after the last '-': "abc-def-1234" gives "1234", and a code
				// with no '-' yields the whole string, since -1 + 1 is 0.
				String Uid = Content.substring(Content.lastIndexOf('-') + 1, Content.length());
				Log.e("ID----", Uid);
				CheckNetwork cd = new CheckNetwork(context);
				if (cd.isConnectingToInternet()) {
					if (Content != null && !Content.trim().equals("null") && Content.trim().length() > 0) {
						// Online, the whole scanned text goes to LoadContact, which sends it as
						// the auth key.
						new LoadContact(Content).execute();
					}
				} else {
                         /*To SAVE IN OFFLINE QR TABLE*/
					if (Content != null && !Content.trim().equals("null") && Content.trim().length() > 0 && Uid.matches("\\d{1,9}")) {

						// Only the id, event and raw scanned text are stored; the other fields
						// stay empty strings.
						boolean success = base.Insert_contact(Integer.parseInt(Uid), AppData.event_id,"", "", "", "", "", "", "", Content);
						Log.e("success==", "" + success);
						if (!success) {
							Snackbar snackbar = Snackbar
									.make(coordinatorLayout, "Contact already exists",
											Snackbar.LENGTH_LONG);

							// Changing message text color
							View sbView = snackbar.getView();
							TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
							textView.setTextColor(Color.WHITE);
							textView.setTypeface(fontstyle4);
							snackbar.show();
							barcodeView.resume();
						} else {
							// A successful contact insert also records the scan in the QR table
							// for `AppData.userid`, unless getQr already finds it.
							boolean boolQr = base.getQr(AppData.userid, Content);
							if (boolQr) {

							} else {
								Boolean boolQR = base.InsertQr(AppData.userid, Content);
								Log.i("boolQr***", "" + boolQR);
							}
							Snackbar snackbar = Snackbar
									.make(coordinatorLayout, "Scan Successful-Details would be added when connected to the Internet",
											Snackbar.LENGTH_LONG);

							// Changing message text color
							View sbView = snackbar.getView();
							TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
							textView.setTextColor(Color.WHITE);
							textView.setTypeface(fontstyle4);
							snackbar.show();
							barcodeView.resume();
						}
					} else {
						Snackbar snackbar = Snackbar
								.make(coordinatorLayout, "Please scan a valid QR Code",
										Snackbar.LENGTH_LONG);

						// Changing message text color
						View sbView = snackbar.getView();
						TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
						textView.setTextColor(Color.WHITE);
						textView.setTypeface(fontstyle4);
						snackbar.show();
						barcodeView.resume();
					}
				}
			} else {
				Snackbar snackbar = Snackbar
						.make(coordinatorLayout, "Please scan a valid QR Code",
								Snackbar.LENGTH_LONG);

				// Changing message text color
				View sbView = snackbar.getView();
				TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				textView.setTypeface(fontstyle4);
				snackbar.show();
			}
		}

		@Override
		public void possibleResultPoints(List<ResultPoint> resultPoints) {
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The barcode view sees key presses first; anything it does not consume falls through to
		// the default handling.
		return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}


	/**
	 * Looks up a scanned person on the server and saves them as a contact; the constructor's
	 * argument is the raw scanned text.
	 */
	private class LoadContact extends AsyncTask<String, Void, String> {

		ProgressDialog pdialog;
		String authkey;

		public LoadContact(String authkey) {
			this.authkey = authkey;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(context);
			pdialog.setTitle("");
			pdialog.setMessage("Loading contact details..wait");
			pdialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			JSONParser parser = new JSONParser();

			// Posts to the scan endpoint for the current event with this user's `uid` and the
			// scanned text as the auth key.
			String scan_qr = ConnectionURL.scanqr_url + AppData.event_id;

			Log.e("scan_qr", scan_qr);
			String returned_Json = JSONParser.postAuthKeyJsonFromUrl(scan_qr,
					uid, authkey);
			Log.e("returned_Json", returned_Json);

			return returned_Json;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				JSONObject obj = new JSONObject(result);

				Log.e("Result--", "" + result);
				String status = obj.getString("status");
				Log.e("status--", "" + status);

				if (status.equalsIgnoreCase("true")) {
					JSONObject personobj = obj.getJSONObject("person");
					int id = personobj.getInt("id");
					Log.e("id--", "" + id);
					// Scanning one's own code only shows a message and saves nothing.
					if (uid.equalsIgnoreCase(String.valueOf(id))) {
						Snackbar snackbar = Snackbar
								.make(coordinatorLayout, "You have login from same user",
										Snackbar.LENGTH_LONG).setDuration(10000);

						// Changing message text color
						View sbView = snackbar.getView();
						TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
						textView.setTextColor(Color.WHITE);
						textView.setTypeface(fontstyle4);
						snackbar.show();


					} else {
						String name = personobj.getString("name");
						String title="";
						// `title` is optional, but every other person key is required; a missing
						// one throws JSONException, so no snackbar appears.
						if(personobj.has("title")) {
							title = personobj.getString("title");
						}
						String bio = personobj.getString("bio");
						String image = personobj.getString("url_icon");
						String phone1 = personobj.getString("contact_phone1");
						String phone2= personobj.getString("contact_phone2");
						String email = personobj.getString("contact_email");
						Log.e("email--", "" + email);
						// The scanned text is stored in the last column; a false result is
						// reported as an existing contact.
						boolean success = base.Insert_contact(id, AppData.event_id,name, title,bio, image, phone1, phone2, email, authkey);
						Log.e("sucess==", "" + success);
						if (success) {
							String s = "\"" + name + "\" has been saved to \"My Contact\"";

							Snackbar snackbar = Snackbar
									.make(coordinatorLayout, "Scan Successful-Details added to contacts",
											Snackbar.LENGTH_LONG).setDuration(10000);

							// Changing message text color
							View sbView = snackbar.getView();
							TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
							textView.setTextColor(Color.WHITE);
							textView.setTypeface(fontstyle4);
							snackbar.show();
						} else {
							String s = "\"" + name + "\" has been already saved in \"My Contact\"";

							Snackbar snackbar = Snackbar
									.make(coordinatorLayout, "Contact already exists",
											Snackbar.LENGTH_LONG).setDuration(10000);
							// Changing message text color
							View sbView = snackbar.getView();
							TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
							textView.setTextColor(Color.WHITE);
							textView.setTypeface(fontstyle4);
							snackbar.show();
						}
					}
				} else {
					Snackbar snackbar = Snackbar
							.make(coordinatorLayout, "Invalid QR",
									Snackbar.LENGTH_LONG).setDuration(4000);
					// Changing message text color
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle4);
					snackbar.show();
				}

			} catch (JSONException e) {
				e.printStackTrace();

			}
			// Dismissal and the scanner resume both happen after the JSON handling, even when it
			// threw; both depend on the dialog still showing.
			if (pdialog.isShowing()) {
				pdialog.dismiss();
				barcodeView.resume();
			}
		}
	}



	/**
	 * Checks the event's home data on the server and, when newer, rewrites the stored style,
	 * downloads images and refreshes text-menu pages. It writes activity fields
	 * (`curr_home_timestamp`, `imagetobedownloaded`, `mNavItems`, `nav`, `sub`, `childitem`,
	 * `downloadimages`) from its background thread.
	 */
	private class CheckHomeTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is built and made non-cancelable here, but this task never calls show on
			// it.
			pDialog = new ProgressDialog(ProfileActivity.this);
			pDialog.setTitle("");
			pDialog.setMessage("Checking...please wait");
			pDialog.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params) {
			String home_url = ConnectionURL.event_home_url + AppData.event_id;
			JSONParser parser = new JSONParser();
			String home_url_response = JSONParser.getJsonFromUrl(home_url);

			try {
				JSONObject obj = new JSONObject(home_url_response);
				curr_home_timestamp = obj.getInt("ts_updated_home");
				// A style refresh happens only for a strictly newer server timestamp; the style
				// keys here are required, so a missing one throws JSONException and the menu loop
				// is skipped too.
				if (curr_home_timestamp > prev_time) {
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

					// The optional keys default to "" or 0, which is what setForgotPassword and
					// setRegisterUrl test for.
					String forget_text = "";
					if (obj.has("forgot_text")) {
						forget_text = obj.getString("forgot_text");
					}
					String forget_url = "";
					if (obj.has("forgot_url")) {
						forget_url = obj.getString("forgot_url");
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

					String topbannerurl = img_banner_1;
					// The file name is the text after the last '/', so ".../img/top.png" is saved
					// as "top.png", banners under EVENTBANNER and icons under ICON.
					String filename = topbannerurl.substring(topbannerurl.lastIndexOf('/') + 1, topbannerurl.length());
					String foldername = "EVENTBANNER";
					downloadimages = new Downloadimages(context, topbannerurl, foldername, filename);
					imagetobedownloaded += 1;
					downloadimages.execute();

					String bottombannerurl = img_banner_2;
					String filename1 = bottombannerurl.substring(bottombannerurl.lastIndexOf('/') + 1, bottombannerurl.length());

					downloadimages = new Downloadimages(context, bottombannerurl, foldername, filename1);
					imagetobedownloaded += 1;
					downloadimages.execute();

					String back_icon_url = img_back_url;
					String filename2 = back_icon_url.substring(back_icon_url.lastIndexOf('/') + 1, back_icon_url.length());
					String foldername2 = "ICON";
					downloadimages = new Downloadimages(context, back_icon_url, foldername2, filename2);
					imagetobedownloaded += 1;
					downloadimages.execute();

					String sync_icon_url = img_sync_url;
					String filename3 = sync_icon_url.substring(sync_icon_url.lastIndexOf('/') + 1, sync_icon_url.length());
					downloadimages = new Downloadimages(context, sync_icon_url, foldername2, filename3);
					imagetobedownloaded += 1;
					downloadimages.execute();

					// Stores every style field, the new home timestamp and the icon URLs in one
					// call, so the next setEventHomePage reads them.
					base.UpdateMenuCSS(event_name, img_banner_1, img_banner_2,
							img_banner_url, color_bg, color_bg_1, color_bg_1_h,
							color_bg_2, color_bg_2_h, text_color, text_color_1,
							text_color_2, font_heading, font_body, forget_text,
							forget_url, timestamp_home, img_back_url, img_sync_url,register_text,register_url);

					// The serial executor runs this after the image downloads queued above.
					AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
						@Override
						public void run() {
					// The executor thread is not the UI thread, so the snackbar is posted through
					// runOnUiThread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
					Snackbar snackbar = Snackbar
							.make(coordinatorLayout, "Updated Successfully!",
									Snackbar.LENGTH_LONG);

					// Changing message text color
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle4);
					snackbar.show();
						}
					});
						}
					});
				}

				// This loop runs whether or not the style was refreshed; every entry becomes a
				// NavItem, and only "text" entries may rewrite stored data.
				JSONArray menuarr = obj.getJSONArray("menu");
				String home_event_id = obj.getString("event_id");
				for (int i = 0; i < menuarr.length(); i++) {
					JSONObject menuobj = menuarr.getJSONObject(i);

					nav = new NavItem();
					nav.setmTitle(menuobj.getString("text"));
					nav.setmIcon(menuobj.getString("img_icon"));
					nav.setRef_id(menuobj.getString("ref_id"));
					String ref_Id = menuobj.getString("ref_id");
					mNavItems.add(nav);

					String img_icon = "";
					if (menuobj.has("img_icon")) {
						img_icon = menuobj.getString("img_icon");
					}

					String text = "";
					if (menuobj.has("text")) {
						text = menuobj.getString("text");
					}

					String type = "";
					if (menuobj.has("type")) {
						type = menuobj.getString("type");
					}

					String ref_id = "";
					if (menuobj.has("ref_id")) {
						ref_id = menuobj.getString("ref_id");
					}
					String link = "";
					if (menuobj.has("link")) {
						link = menuobj.getString("link");
					}

					int timestamp = 0;
					if (menuobj.has("ts_updated_menu")) {
						timestamp = menuobj.getInt("ts_updated_menu");
					}

					if (type.equalsIgnoreCase("text")) {

						int prev_timestamp = base.getMenuTimeStamp(type, ref_id);
						// A stored timestamp below zero skips the item; only a strictly newer
						// server timestamp triggers the icon download, row update and submenu
						// fetch.
						if (prev_timestamp >= 0) {

							if (timestamp > prev_timestamp) {

								String imgfilename = img_icon.substring(img_icon.lastIndexOf('/') + 1, img_icon.length());
								String imgfoldername = "EVENTMENU";
								downloadimages = new Downloadimages(context, img_icon, imgfoldername, imgfilename);
								imagetobedownloaded += 1;
								downloadimages.execute();

								base.UpdateMenuItem(img_icon, text, type,
										ref_id, link, 0, ref_id, timestamp);

								// For a refreshed text item the `submenu` array is required; an
								// empty array marks the item as having no submenu.
								JSONArray childmenu_array = menuobj.getJSONArray("submenu");
								if (childmenu_array.length() > 0) {
									nav.setIsSubmenu(true);
									childitem = new ArrayList<Submenu>();
									for (int j = 0; j < childmenu_array.length(); j++) {
										JSONObject childmenuJson = childmenu_array.getJSONObject(j);
										sub = new Submenu();
										sub.setName(childmenuJson.getString("text"));
										sub.setImg_icon(childmenuJson.getString("img_icon"));
										sub.setRid(childmenuJson.getInt("ref_id"));
										String submenuiconurl = childmenuJson.getString("img_icon");
										String submenukey = childmenuJson.getString("text");

										String submenu_refid = childmenuJson.getString("ref_id");
										// Each submenu page is fetched synchronously on this
										// background thread, one request per submenu, from a URL
										// carrying the event id and the submenu's ref_id.
										String submenulisturl = "http://api.example/events/mapi/EventApp/event/faces/text/"
												+ AppData.event_id + "?ref_id=" + submenu_refid;

										JSONParser submenu_parser = new JSONParser();
										String submenu_textresponse = JSONParser
												.getJsonFromUrl(submenulisturl);

										JSONObject textobj = new JSONObject(
												submenu_textresponse);
										String texteventid = textobj.getString("event_id");
										String textrefid = textobj.getString("ref_id");
										String txtpagetitle = textobj.getString("page_title");
										String txtpgcontent = textobj.getString("page_content");

										// The stored page for this event, parent ref and submenu
										// ref is deleted before the fresh copy is inserted.
										base.Delete_subEventinfoTable(texteventid, ref_id, textrefid);
										Boolean textresult = base.Insrt_eventinfo(texteventid,textrefid,txtpagetitle,txtpgcontent,ref_Id);
										childitem.add(sub);
										nav.setChild(childitem);
									}
								} else {
									nav.setIsSubmenu(false);
								}

							}
						}

					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Nothing is returned and onPostExecute is empty, so the refreshed data reaches the
			// screen only on a later setEventHomePage.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}


	/**
	 * List adapter over NavItem rows; `originalData` and `mNavItems` refer to the same list, and
	 * getFilter returns null.
	 */
	class DrawerListAdapter extends BaseAdapter implements Filterable {

		Context mContext;
		private List<NavItem> originalData = null;
		List<NavItem> mNavItems;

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
			// Recycled rows are reused; new rows are inflated without a parent.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.drawer_item, null);
			} else {
				view = convertView;
			}

			NavItem navItem = new NavItem();
			navItem = mNavItems.get(position);

			TextView titleView = (TextView) view.findViewById(R.id.title);
			titleView.setText(navItem.getmTitle());
			titleView.setTypeface(fontstyle);

			ImageView imageview = (ImageView) view.findViewById(R.id.icon);

			ImageView right_arrow = (ImageView) view.findViewById(R.id.right_arrow);


			String imgurl = navItem.getmIcon();
			// Each bind starts a new ImageLoadTask for the row's icon and keeps only the latest
			// one in the activity's `imageload` field.
			imageload = (ImageLoadTask) new ImageLoadTask(imgurl, imageview).execute();


			// The right arrow appears only for items CheckHomeTask marked as having submenus.
			if (navItem.getIsSubmenu() == false) {
				right_arrow.setVisibility(View.GONE);
			} else {
				right_arrow.setVisibility(View.VISIBLE);
			}
			return view;
		}

		@Override
		public Filter getFilter() {
			return null;
		}

	}

	/**
	 * Posts the typed user id and the MD5 password hex to the event's login URL, then stores the
	 * returned profile.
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

			pDialog = new ProgressDialog(context);
			pDialog.setTitle("");
			pDialog.setMessage("Logging in...");
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String login_url = ConnectionURL.login_url + AppData.event_id;
			Log.e("TAG--", login_url);
			JSONParser jsonParser = new JSONParser();
			return JSONParser.postLoginStatus(login_url,username, password);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// The dialog is dismissed before parsing, so it disappears even when the response is
			// not valid JSON.
			pDialog.dismiss();

			try {
				JSONObject obj = new JSONObject(result);

				// Only "true" and "false" are handled; any other status value leaves the screen
				// unchanged.
				if (obj.getString("status").equalsIgnoreCase("true")) {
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
					// Static AppData flags are set alongside the preferences; the drawer's "qr"
					// item checks `isLoggedin`.
					AppData.isLoggedin = true;
					AppData.userqr = myqr;
					AppData.userid = user_id;

					// These are the keys onCreate reads, committed synchronously before
					// GoToNextScreen relaunches this screen.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("user_id", user_id);
					editor.putString("myqr", myqr);
					Log.e("myqr", myqr);
					editor.putString("authkey", authkey);
					editor.putString("id", id);
					editor.putString("name", name);
					editor.putString("designation", designation);
					editor.putString("bio", bio);
					editor.putString("url_icon", url_icon);
					editor.putString("contact_phone1", contact_phone1);
					editor.putString("contact_phone2", contact_phone2);
					editor.putString("contact_email", contact_email);
					editor.commit();

					// An existing log row for this user and event is flipped to "true"; otherwise
					// a new row is inserted with the auth key and QR.
					boolean isuserlogged = base.isUserExistsInLog(user_id,Integer.toString(AppData.event_id));
					if(isuserlogged){
						base.updateUserLog(user_id,Integer.toString(AppData.event_id),"true");
					} else {
						Boolean login = base.insertLogin(user_id, authkey, myqr, Integer.toString(AppData.event_id), Boolean.toString(AppData.isLoggedin));
						Log.i("LOG BOOL",""+login);
					}



					// The server's own status message is shown for both outcomes.
					String status_message = obj.getString("status_message");
					Snackbar snackbar = Snackbar
							.make(coordinatorLayout, "" + status_message,
									Snackbar.LENGTH_LONG);

					// Changing message text color
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle4);
					snackbar.show();
					GoToNextScreen();

				} else if (obj.getString("status").equalsIgnoreCase("false")) {
					String status_message = obj.getString("status_message");
					Snackbar snackbar = Snackbar
							.make(coordinatorLayout, "" + status_message,
									Snackbar.LENGTH_LONG);

					// Changing message text color
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle4);
					snackbar.show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

}
