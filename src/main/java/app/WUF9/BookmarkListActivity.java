/*
 * Shows the user's bookmark categories for one event and opens a details screen for each one. The
 * same screen hosts the event's navigation drawer and a slide-up login panel. onCreate builds
 * everything from the local database through BaseUEAPP: the first EventCSS row themes the toolbar,
 * status bar, drawer and login controls, getBookmarkList fills the main list, and getEventHomeList
 * fills the drawer. When a connection is available, CheckHomeTask fetches the event's home JSON,
 * rewrites the stored theme if the server timestamp is newer and refreshes text menu pages.
 * LoginAsyncTask posts the user id with an MD5-hashed password, saves the returned profile to
 * shared preferences and the login log, then opens the profile screen.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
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
import app.cyratra.imageloadOffline.BitmapImageLoader;
import app.cyratra.imageloadOnline.ImageLoader;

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

/**
 * The activity registers itself as a View.OnClickListener, but its onClick is empty. Every real
 * click is handled by the anonymous listeners set up in onCreate and in the adapters.
 */
public class BookmarkListActivity extends ActionBarActivity implements View.OnClickListener {


    private static String TAG = NewMainActivity.class.getSimpleName();

    ArrayList<Submenu> childitem;
    ArrayList<Submenu> listchild;
    /**
     * Theme rows from getEventCssDetails. Every caller reads only index 0, so an empty table makes
     * each get(0) throw IndexOutOfBoundsException. The list is replaced by setEventHomePage and
     * again by every MenuListAdapter.getView call.
     */
    List<EventCSS> csslist;

    NewMainActivity.DrawerSubListAdapter subadapter;
    Submenu sub;
    DrawerListAdapter adapter;
    StateListDrawable states;
    EventGridAdapter evAdapter;

    /**
     * Drawer rows in display order. setDatatoGrid loads them from the database and hands the same
     * list to evAdapter. The drawer click handler indexes this list by list position, so positions
     * line up only while both refer to the same list.
     */
    List<EventHome> homelist;
    EventHome eh;
    Context context;
    Downloadimages downloadimages;
    String colour_url;
    ApplicationConstant application;
    BaseUEAPP base;
    ProgressDialog pDialog;

    List<EventChildHome> child_homelist;
    private Toolbar mToolbar;
    Toolbar toolbar;
    EditText stickyView;
    RelativeLayout drawerPane;
    private ViewGroup root;
    private ViewGroup mainScreen;
    private View stickyViewSpacer;
    RelativeLayout stickyRlayout;
    Button btEventLogin;
    private View hiddenPanel;
    EditText etUserId, etPassword;
    TextView btn_register;
    TextView tvForgetPassword, tvPasswordHeader, tvUserNameHeader;
    private
    DrawerLayout mDrawerLayout;

    private
    ActionBarDrawerToggle mDrawerToggle;

    ListView mDrawersubList;
    private boolean isPanelShown;
    CheckNetwork cd;
    /**
     * EVENT_ID comes from the launching intent and is forwarded as an extra to every screen opened
     * from here. Network URLs and login checks use AppData.event_id instead.
     */
    String EVENT_ID, Sub_Ref_id, Parent_Ref_id, menuname, callform;
    LinearLayout Laytoolbar_imageview;
    ImageView bannerImg, leftarrow;
    String banner_url;
    int loader;
    public ImageLoader imageLoader;
    ImageView imageView_back;
    TextView desc, mTitle;
    private View heroImageView;
    private MenuItem mSearchAction;
    private
    CoordinatorLayout coordinatorLayout;

    Typeface fontstyle, fontstyle1, fontstyle2, fontstyle3, fontstyle4;

    ListView mDrawerList;
    TextView m;
    /**
     * User id read from the default shared preferences. It is null until a successful login has
     * stored one. It is passed to checkUserLoggedIn and to EventGridAdapter.
     */
    String uid;
    String list_title_color;
    ListView lvMenulist;
    RelativeLayout mDrawerPane;

    String page_content;

    /**
     * Bookmark categories from base.getBookmarkList. MenuListAdapter takes both its row count and
     * its row data from this list.
     */
    List<BookmarkMenu> submenulist;
    String page_title;

    /**
     * Set by CheckHomeTask from the server's ts_updated_home and compared against prev_time.
     * prev_time is the stored timestamp loaded in setEventHomePage.
     */
    int curr_home_timestamp = 0;
    int currentprogress = 0;
    int imagesAlreadyDownloaded = 0;
    int prev_time = 0;
    /**
     * Incremented once for each Downloadimages task CheckHomeTask starts, so it counts images
     * requested rather than images finished.
     */
    int imagetobedownloaded = 0;
    ProgressDialog progress;
    int maxprogress = 0;
    int prev_home_timestamp = 0;
    NewMainActivity.OfflineListAdapter offline_subadapter;
    ImageLoadTask imageload;
    ImageLoader imgLoader;
    SharedPreferences prefs;
    NavItem nav;
    /**
     * Navigation items built by CheckHomeTask, one per menu entry. Entries are only appended; this
     * class never clears the list, so a second run would add duplicates.
     */
    ArrayList<NavItem> mNavItems = new ArrayList<NavItem>();

    /**
     * Setup order matters here. initializeDB must come first because it assigns context and base.
     * initializeUI must come before setDataToUI because it assigns lvMenulist. setEventHomePage
     * must run after the toolbar title, drawer pane and drawer list are found, because it styles
     * those views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_list);
        coordinatorLayout =  (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Passing null as the default means uid stays null when nobody has logged in on this
        // device.
        uid = prefs.getString("user_id", null);
        colour_url = getIntent().getStringExtra("colour_url");
        EVENT_ID = getIntent().getStringExtra("EVENT_ID").toString();
        Log.e("EVENT_ID", EVENT_ID);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        bannerImg = (ImageView) findViewById(R.id.bannerImg);

        // Assigns context, application, base and imgLoader. Every database read and image load
        // below depends on these.
        initializeDB();
        initializeUI();
        setHeaderIcon();
        onclickUI();
        // Fills the bookmark list before the drawer exists. The list only needs lvMenulist and
        // base at this point.
        setDataToUI();
        mDrawerLayout =  (DrawerLayout) findViewById(R.id.drawerLayout);

        // Both drawer callbacks call invalidateOptionsMenu. That makes the system rerun
        // onPrepareOptionsMenu, which resyncs the toggle with the drawer's new state.
        mDrawerToggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {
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
        // The indicator is turned off at creation and again on each open, so the toolbar never
        // shows the drawer icon. The Laytoolbar_imageview click below acts as the back control
        // instead.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        desc = (TextView) findViewById(R.id.desc);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mTitle = mToolbar.findViewById(R.id.toolbar_title);
        String title = "Bookmark";

        // Titles longer than 20 characters are cut to their first 19 characters plus "...", giving
        // 22 characters. A 25-character title becomes 19 + 3 characters. "Bookmark" has 8
        // characters and is shown unchanged.
        if (title.length() > 20) {
            mTitle.setText(title.substring(0, 19) + "...");

        } else {
            mTitle.setText(title);
        }
        mTitle.setTypeface(fontstyle4);
        leftarrow = (ImageView) mToolbar.findViewById(R.id.leftarrow);
        mDrawerPane =  (RelativeLayout) findViewById(R.id.drawerPane);
        mDrawerList =  (ListView) findViewById(R.id.navList);
        mDrawersubList =  (ListView) findViewById(R.id.navsubList);
        Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
        // Tapping the toolbar image area finishes this activity, returning to whatever screen
        // started it.
        Laytoolbar_imageview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This is the first place csslist is loaded. The status bar, toolbar and login styling
        // below all read csslist.get(0), so this call must stay above them. It also needs mTitle,
        // mDrawerPane and mDrawerList, which are assigned just above.
        setEventHomePage();


        // Status bar colouring needs API 21 or higher. Older devices only get the toolbar colour
        // set on the next line. Color.parseColor throws IllegalArgumentException for a colour
        // string it cannot parse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
        }
        mToolbar.setBackgroundColor(Color.parseColor((csslist.get(0).getcolor_bg_1())));
        Log.i("FILE PATH+++", "" + Environment.getExternalStorageDirectory());
        File root = Environment.getExternalStorageDirectory();

        String path = root + "/" + "PestControl";
        File fs = new File(path);

        // checkExternalMedia returns false for read-only media as well as unmounted media. The
        // snackbar only informs the user, and onCreate carries on either way.
        if (checkExternalMedia() == false) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "SDCard not mounted!", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }

        // This local variable shadows the cd field, which this class never assigns. context is
        // already set by initializeDB at this point.
        CheckNetwork cd = new CheckNetwork(context);

        // When online, CheckHomeTask syncs with the server in the background. When offline,
        // setEventHomePage reloads theme, timestamp and drawer rows from the database again.
        if (cd.isConnectingToInternet()) {
            Log.e("NET CONNECTION**", "TRUE");

            new CheckHomeTask().execute();
        } else {
            Log.e("NET CONNECTION**", "FALSE");
            {
                setEventHomePage();

            }
        }

        // Routes a drawer tap by the tapped row's type. Most branches close the drawer and start
        // the matching list screen, forwarding REFID, colour_url, EVENT_ID and MENU_NAME as
        // extras.
        mDrawerList.setOnItemClickListener(new ListView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("posi", "=" + position);
                Log.e("TRUE", "ELSE");
                eh = homelist.get(position);
                Log.e("ID===", eh.getParentRefid() + "HAS SUB==" + eh.getissubmenu() + "AND TYPE=" + eh.gettype());

                // The Bookmark entry is matched by its display text, not by its type, and is
                // tested before any type check. A row titled "Bookmark" therefore reopens this
                // activity whatever its type is.
                if ((eh.gettext().equalsIgnoreCase("Bookmark"))) {
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(BookmarkListActivity.this, BookmarkListActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("colour_url", colour_url);
                    i1.putExtra("EVENT_ID", EVENT_ID);
                    i1.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i1);
                } else if (eh.gettype().equalsIgnoreCase("exhibitors")) {
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(BookmarkListActivity.this, ExhibitorListActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("colour_url", colour_url);
                    i1.putExtra("EVENT_ID", EVENT_ID);
                    i1.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i1);
                } else if (eh.gettype().equalsIgnoreCase("people")) {
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(context, DelegateListActivity.class);

                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("colour_url", colour_url);
                    i1.putExtra("EVENT_ID", EVENT_ID);
                    i1.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i1);
                } else if (eh.gettype().equalsIgnoreCase("menu")) {
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(context, MenuListActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("colour_url", colour_url);
                    i1.putExtra("EVENT_ID", EVENT_ID);
                    i1.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i1);
                } else if (eh.gettype().equalsIgnoreCase("session")) {
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(context, SessionListActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    Log.e("REFID--", "" + eh.getParentRefid());
                    i1.putExtra("MENU_NAME", eh.gettext());
                    Log.e("MENU_NAME--", "" + eh.gettext());
                    i1.putExtra("colour_url", colour_url);
                    Log.e("colour_url--", colour_url);
                    i1.putExtra("EVENT_ID", EVENT_ID);
                    startActivity(i1);
                } else if (eh.gettype().equalsIgnoreCase("image")) {
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(context, GalleryDetailsActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("MENU_NAME", eh.gettext());
                    i1.putExtra("colour_url", colour_url);
                    Log.e("colour_url--", colour_url);
                    i1.putExtra("EVENT_ID", EVENT_ID);
                    startActivity(i1);
                } else if (eh.gettype().equalsIgnoreCase("login")) {
                    mDrawerLayout.closeDrawers();

                    // checkUserLoggedIn returns a string, which is compared case-insensitively
                    // with "true". Any other value is treated as logged out.
                    if (base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid).equalsIgnoreCase("true")) {
                        evAdapter.notifyDataSetChanged();
                        Intent i = new Intent(BookmarkListActivity.this, EventContactActivity.class);
                        i.putExtra("EVENT_ID", EVENT_ID);
                        startActivity(i);
                    } else {
                        // For users who are not logged in, the login entry toggles the slide-up
                        // login panel instead of opening a screen.
                        slideUpDown(view);
                    }


                } else if (eh.gettype().equalsIgnoreCase("qr")) {
                    // The QR entry opens the profile only for logged-in users. Other users get a
                    // snackbar, and the drawer stays open.
                    if (base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid).equalsIgnoreCase("true")) {
                        mDrawerLayout.closeDrawers();

                        Intent i = new Intent(context, ProfileActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("EVENT_ID", EVENT_ID);
                        startActivity(i);

                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Log in to use this feature", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        textView.setTypeface(fontstyle4);
                        snackbar.show();
                    }
                } else if (eh.gettype().equalsIgnoreCase("link")) {
                    // A link entry with a null or empty link does nothing, not even close the
                    // drawer.
                    if (eh.getlink() != null && !eh.getlink().isEmpty()) {
                        mDrawerLayout.closeDrawers();
                        Intent i1 = new Intent(context, WebViewActivity.class);
                        i1.putExtra("REFID", eh.getParentRefid());
                        i1.putExtra("colour_url", colour_url);
                        i1.putExtra("EVENT_ID", EVENT_ID);
                        i1.putExtra("MENU_NAME", eh.gettext());
                        Log.e("page_title--", eh.gettext());
                        i1.putExtra("link", eh.getlink());
                        startActivity(i1);
                    }
                } else {
                    mDrawerLayout.closeDrawers();
                    List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
                    // Any other type is looked up as an info page by getrefid, not by
                    // getParentRefid. If no rows come back, the only visible effect is the drawer
                    // closing.
                    infolist = base.getInfopgDetails(eh.getrefid());

                    if (infolist.size() > 0) {
                        mDrawerLayout.closeDrawers();
                        Intent i1 = new Intent(BookmarkListActivity.this, NewMainActivity.class);
                        i1.putExtra("PARENT_REFID", String.valueOf(eh.getrefid()));
                        i1.putExtra("CALLFORM", "other_parent");
                        i1.putExtra("EVENT_ID", EVENT_ID);
                        startActivity(i1);
                    }

                }
            }
        });

        hiddenPanel = findViewById(R.id.hidden_panel);
        etUserId = (EditText) findViewById(R.id.etUserId);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btEventLogin = (Button) findViewById(R.id.btEventLogin);
        tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
        btn_register = (TextView) findViewById(R.id.btn_register);

        setForgotPassword();
        setRegisterUrl();

        // On touch, the field is given a 3-pixel rectangular outline in the theme's color_bg_1.
        // Returning false lets the EditText still receive the touch, so focus and cursor placement
        // work normally.
        etUserId.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("NewApi")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etUserId.setCursorVisible(true);
                ShapeDrawable shape = new ShapeDrawable(new RectShape());
                shape.getPaint().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
                shape.getPaint().setStyle(Paint.Style.STROKE);
                shape.getPaint().setStrokeWidth(3f);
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
                shape.getPaint().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
                shape.getPaint().setStyle(Paint.Style.STROKE);
                shape.getPaint().setStrokeWidth(3f);
                etPassword.setBackground(shape);
                return false;
            }
        });

        btEventLogin.setTypeface(fontstyle1);
        etUserId.setTypeface(fontstyle2);
        etPassword.setTypeface(fontstyle3);
        tvForgetPassword.setTypeface(fontstyle3);
        btn_register.setTypeface(fontstyle3);


        // A size without a unit is read as scaled pixels, so the login button text is 15sp.
        btEventLogin.setTextSize(15);
        btEventLogin.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
        btEventLogin.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));

        btn_register.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));
        tvForgetPassword.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));

        btEventLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is trimmed before the empty check, but the password is not. A user
                // id of only spaces is rejected, while a password of only spaces is accepted and
                // hashed. The user id is sent untrimmed.
                if ((etUserId.getText().toString().trim().length()) != 0 && (etPassword.getText().toString().length() != 0)) {
                    // The password is hashed on the UI thread before the network check.
                    // LoginAsyncTask only ever receives the 32-character hex digest, never the
                    // plain text.
                    String mdpass = convertPassMd5(etPassword.getText().toString());

                    CheckNetwork cd = new CheckNetwork(context);

                    if (cd.isConnectingToInternet()) {
                        new LoginAsyncTask(etUserId.getText().toString(), mdpass).execute();
                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Internet connection unavailable", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        textView.setTypeface(fontstyle4);
                        snackbar.show();
                    }
                } else {

                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Username and Password required", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle4);
                    snackbar.show();
                }

            }
        });

        // The forget and register links open in whatever app handles ACTION_VIEW for the themed
        // URL. FLAG_ACTIVITY_NEW_TASK starts that app as its own task.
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

        // Touching the bookmark list hides the login panel and the keyboard. Returning false keeps
        // the list's own scrolling and row clicks working.
        lvMenulist.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hiddenPanel.setVisibility(View.GONE);
                hideKeyboard();
                return false;
            }
        });


        RelativeLayout main_lay = (RelativeLayout) findViewById(R.id.mainlay);
        // The page background uses the theme's event background colour, which is separate from
        // color_bg_1 and color_bg_2 used by the toolbar and drawer.
        main_lay.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));

    }

    /**
     * The register link is shown only when the theme has a non-empty register URL. Its label is
     * register_text, or "Register" when that text is empty. getregister_url must not return null,
     * or isEmpty throws.
     */
    private void setRegisterUrl() {
        if (!csslist.get(0).getregister_url().isEmpty()) {
            btn_register.setVisibility(View.VISIBLE);
            if (!csslist.get(0).getregister_text().isEmpty()) {
                btn_register.setText(csslist.get(0).getregister_text());
            } else {
                btn_register.setText("Register");
            }
        } else {
            btn_register.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard() {
        // Only hide when some view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            // The keyboard is dismissed using the focused view's window token;
            // hideSoftInputFromWindow needs a token from the window that owns the input.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The forgot-password link is shown only when forget_url is non-empty. Unlike the register
     * link there is no fallback label, so an empty forget_text shows an empty link.
     */
    private void setForgotPassword() {
        if (!csslist.get(0).getforget_url().isEmpty()) {
            tvForgetPassword.setVisibility(View.VISIBLE);

            tvForgetPassword.setText(csslist.get(0).getforget_text());
        } else {
            tvForgetPassword.setVisibility(View.GONE);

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
     * Returns the MD5 of the string's bytes, taken in the platform default charset, as 32
     * lowercase hex digits. BigInteger drops leading zeros, so a digest whose first byte is 0x0a
     * gives 31 digits and the loop adds back one "0". Returns null only if MD5 is unavailable.
     */
    public static String convertPassMd5(String pass) {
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
     * FLAG_ACTIVITY_CLEAR_TOP together with finish removes this screen after login, so going back
     * from the profile does not return to the login panel.
     */
    private void GoToNextScreen() {
        Intent i = new Intent(context, ProfileActivity.class);
        i.putExtra("EVENT_ID", EVENT_ID);
        i.putExtra("CALLFORM", "home");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }


    /**
     * Toggles the login panel according to its current visibility. The animation starts before the
     * visibility change. Hiding sets GONE, so the hidden panel takes no layout space.
     */
    public void slideUpDown(View view) {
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

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
     */
    private boolean isPanelShown() {
        return hiddenPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Always plays the slide-down animation and sets the panel to GONE, even when it is already
     * hidden.
     */
    public void HideSlide(View view) {
        Animation bottomDown = AnimationUtils.loadAnimation(this,
                R.anim.bottom_down);
        hiddenPanel.startAnimation(bottomDown);
        hiddenPanel.setVisibility(View.GONE);

    }

    /**
     * This reloads the CSS row and the stored home timestamp from the database. prev_time is the
     * value CheckHomeTask compares against, so it must be read before that task runs.
     */
    private void setEventHomePage() {
        csslist = new ArrayList<EventCSS>();
        csslist = base.getEventCssDetails();
        prev_time = base.GetEventHome_Timestamp();
        // list_title_color keeps text_color_2 from the theme row. It is stored here for the drawer
        // list.
        list_title_color = csslist.get(0).gettext_color_2();


        Log.e("COLOR TEXT****", "" + csslist.get(0).getcolor_bg_2_h());
        mDrawerPane.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_2()));
        // font_heading is a string parsed as a float in scaled pixels; "18" gives an 18sp title. A
        // non-numeric value throws NumberFormatException and stops onCreate.
        float header_text_size = Float.valueOf(csslist.get(0).getfont_heading());
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, header_text_size);
        mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
        // The drawer is filled last because setDatatoGrid passes csslist.get(0) to the drawer
        // adapter, so the theme must already be reloaded.
        setDatatoGrid();
    }

    /**
     * Returns true only for MEDIA_MOUNTED. Read-only media and every other storage state give
     * false.
     */
    private boolean checkExternalMedia() {
        boolean stat = false;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            stat = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            stat = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            //  to know is we can neither read nor write
            stat = false;
        }
        return stat;
    }




    /**
     * Replaces homelist with the stored home rows and binds it to a new EventGridAdapter, built
     * with the current theme row and uid. homelist.get(0) below requires at least one stored row;
     * an empty table throws IndexOutOfBoundsException.
     */
    private void setDatatoGrid() {
        homelist = new ArrayList<EventHome>();

        homelist.clear();

        homelist = base.getEventHomeList();

        evAdapter = new EventGridAdapter(context, homelist, csslist.get(0), uid);
        mDrawerList.setAdapter(evAdapter);
        List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
        infolist = base.getInfopgDetails(homelist.get(0).getrefid());
        // Closing the drawers here means each reload, whether online or offline, leaves the drawer
        // shut.
        mDrawerLayout.closeDrawers();
        if (infolist.size() > 0) {
            String pageContent = (infolist.get(0).get("PAGECONTENT"));
        }
    }


    /**
     * Sets the shared context, application and base that the rest of the class relies on. It then
     * loads the event banner into bannerImg through the online ImageLoader.
     */
    private void initializeDB() {
        context = this;

        application = (ApplicationConstant) getApplication();
        base = new BaseUEAPP(application);
        imgLoader = new ImageLoader(context);

        Log.e("HEADER IMG*****", "" + base.getSplash_header().get(0).getEvent_splash_header());
        String url = base.getSplash_header().get(0).getEvent_splash_header();

        try {
            // If the EVENT_ID extra is missing, toString throws NullPointerException, which is
            // caught here. banner_url then stays null and is still passed to DisplayImage.
            banner_url = base.getBannerImage(getIntent().getStringExtra("EVENT_ID").toString());
        } catch (NullPointerException e) {

        }
        imgLoader.DisplayImage(banner_url, loader, bannerImg);
    }

    /**
     * Loads the five typefaces from assets. fontstyle is for drawer titles, fontstyle1 for the
     * login button, fontstyle2 for the user id field, fontstyle3 for body text and links, and
     * fontstyle4 for the toolbar title and snackbars.
     */
    private void initializeUI() {
        fontstyle1 = Typeface.createFromAsset(getAssets(), "fonts/HelveticaLTStd_Roman.otf");
        fontstyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Light.ttf");
        fontstyle2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        fontstyle3 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        fontstyle4 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

        // lvMenulist must be assigned before setDataToUI sets its adapter and before onCreate adds
        // its touch listener.
        lvMenulist =  (ListView) findViewById(R.id.lvMenulist);
    }

    private void setHeaderIcon() {

        try {
            String back_url = AppData.img_back_url;
            // A null AppData.img_back_url throws NullPointerException on substring. It is caught
            // below and only logged.
            String filename = back_url.substring(back_url.lastIndexOf('/') + 1, back_url.length());
            String s = Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(R.string.folder_name) + "/ICON/" + filename;
            BitmapImageLoader loader = new BitmapImageLoader(context, "BACK");
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        }
    }

    private void onclickUI() {

    }

    private void setDataToUI() {
        submenulist = new ArrayList<BookmarkMenu>();
        // The bookmark categories are loaded once. The adapter reads submenulist directly, so
        // replacing the list later would need a new adapter or a notify call.
        submenulist = base.getBookmarkList();
        lvMenulist.setAdapter(new MenuListAdapter());

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Inflates the main menu, which supplies the action_search item handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Runs each time the menu is invalidated, including from both drawer callbacks, so the
        // toggle is resynced with the drawer state after every open and close.
        mDrawerToggle.syncState();

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        int id = item.getItemId();
        boolean retval = true;
        switch (item.getItemId()) {

            // The search action hides the login panel and toggles the drawer on the right edge.
            // The drawer toggle handles the left edge.
            case R.id.action_search:
                hiddenPanel.setVisibility(View.GONE);
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }

                return true;
            default:
                // Other items go to the drawer toggle first; it returns true when it consumes the
                // home/up press.
                if (mDrawerToggle.onOptionsItemSelected(item)) {
                    return true;
                }

                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onPostCreate makes the toggle match a drawer state restored from
        // savedInstanceState.
        mDrawerToggle.syncState();
    }

    /**
     * Adapter for the bookmark category list. Each row shows an icon and a label, and a tap opens
     * the details screen that matches the row's type.
     */
    private class MenuListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return submenulist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Only new rows are inflated and given a ViewHolder. Recycled rows reuse the holder
            // stored in their tag, which avoids repeated findViewById calls.
            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


                convertView = inflater.inflate(R.layout.row_bookmark_list, null);
                viewHolder = new ViewHolder();
                viewHolder.tvMenuText =  convertView.findViewById(R.id.tvMenuText);
                viewHolder.ivMenuIcon =  convertView.findViewById(R.id.ivMenuIcon);
                viewHolder.ll_ViewRowLayout =  convertView.findViewById(R.id.ViewRowLayout);
                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tvMenuText.setTypeface(fontstyle3);
            // Row text colour comes from AppData.bodytextcolor, not from the theme row.
            // Color.parseColor throws if that value is null or unparseable.
            viewHolder.tvMenuText.setTextColor(Color.parseColor(AppData.bodytextcolor));
            viewHolder.tvMenuText.setText(submenulist.get(position).getText());
            Log.e("TEXT___", "" + submenulist.get(position).getText());
            Log.e("IMAGE_ICON", "" + submenulist.get(position).getImg_icon());

            // Icons load from the row's img_icon URL through the shared ImageLoader; loader is the
            // placeholder resource id argument.
            imgLoader.DisplayImage(submenulist.get(position).getImg_icon(), loader, viewHolder.ivMenuIcon);

            // The theme is read from the database again for every row bound. This replaces the
            // activity-wide csslist field each time.
            csslist = new ArrayList<EventCSS>();
            csslist = base.getEventCssDetails();

            states = new StateListDrawable();
            Log.i("BG***", "" + csslist.get(0).getcolor_bg_2());
            int BackgroundColor = Color.parseColor(csslist.get(0).getcolor_bg_2());
            Log.e("BackgroundColor", "" + BackgroundColor);
            int BackgroundColor_after_pressed = Color.parseColor(csslist.get(0).getcolor_bg_2_h());
            Log.i("COLOR***", "" + BackgroundColor_after_pressed);
            // A StateListDrawable uses the first state set that matches. Pressed and selected rows
            // get color_bg_2_h, and the empty state set, listed last, catches every other state
            // with color_bg_2.
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(BackgroundColor_after_pressed));
            states.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(BackgroundColor_after_pressed));

            states.addState(new int[]{}, new ColorDrawable(BackgroundColor));

            viewHolder.ll_ViewRowLayout.setBackgroundDrawable(states);

            viewHolder.ll_ViewRowLayout.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));

            // A new listener is set on every bind. It captures this call's final position, so
            // recycled rows always act on the row they currently show.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String type = submenulist.get(position).getType();


                    // The three type checks are independent ifs. Exhibitors and people both open
                    // BookMarkDetailsActivity and are told apart only by the CALLFORM table tag,
                    // while sessions use BookmarkSessionActivity. Any other type does nothing.
                    if (submenulist.get(position).getType().equalsIgnoreCase("exhibitors")) {

                        Intent i = new Intent(context, BookMarkDetailsActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("SUB_MENU_NAME", submenulist.get(position).getText());
                        Log.e("TITLE--", submenulist.get(position).getText());
                        i.putExtra("colour_url", colour_url);
                        i.putExtra("EVENT_ID", EVENT_ID);
                        i.putExtra("CALLFORM", "EXHIBITORTABLE");
                        startActivity(i);
                    }
                    if (submenulist.get(position).getType().equalsIgnoreCase("session")) {

                        Intent i = new Intent(context, BookmarkSessionActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("SUB_MENU_NAME", submenulist.get(position).getText());
                        Log.e("TITLE--", submenulist.get(position).getText());
                        i.putExtra("colour_url", colour_url);
                        i.putExtra("EVENT_ID", EVENT_ID);
                        i.putExtra("CALLFORM", "SESSIONTABLE");
                        startActivity(i);
                    }
                    if (submenulist.get(position).getType().equalsIgnoreCase("people")) {

                        Intent i = new Intent(context, BookMarkDetailsActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("SUB_MENU_NAME", submenulist.get(position).getText());
                        Log.e("TITLE--", submenulist.get(position).getText());
                        i.putExtra("colour_url", colour_url);
                        i.putExtra("EVENT_ID", EVENT_ID);
                        i.putExtra("CALLFORM", "DELEGATETABLE");
                        startActivity(i);
                    }

                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView ivMenuIcon;
            TextView tvMenuText;
            RelativeLayout ll_ViewRowLayout;

        }
    }

    /**
     * Background sync of the event home data. It refreshes the stored theme and banner images when
     * the server timestamp is newer, then walks the menu array to build navigation items and
     * refresh text menus and their submenu pages.
     */
    private class CheckHomeTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(BookmarkListActivity.this);
            pDialog.setTitle("");
            pDialog.setMessage("Checking...please wait");
            pDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {

            // The URL is built from AppData.event_id rather than the EVENT_ID extra, and the whole
            // request runs on the task's background thread.
            String home_url = ConnectionURL.event_home_url + AppData.event_id;


            JSONParser parser = new JSONParser();
            String home_url_response = parser.getJsonFromUrl(home_url);

            try {
                JSONObject obj = new JSONObject(home_url_response);
                curr_home_timestamp = obj.getInt("ts_updated_home");
                // The theme refresh runs only when the server timestamp is strictly greater than
                // the stored one. With stored 100 and server 120 it refreshes; with server 100 it
                // skips straight to the menu array.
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
                    // The forgot and register fields are optional in the response and default to
                    // empty strings. setForgotPassword and setRegisterUrl then hide the matching
                    // links.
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
                    int timestamp_home =0;
                    if(obj.has("ts_updated_home")) {
                        timestamp_home = obj.getInt("ts_updated_home");
                    }


                    String topbannerurl = img_banner_1;
                    // The file name is everything after the last '/', so ".../banners/top.png"
                    // becomes "top.png". If the URL has no '/', lastIndexOf returns -1 and the
                    // whole string is kept.
                    String filename = topbannerurl.substring(topbannerurl.lastIndexOf('/') + 1, topbannerurl.length());
                    String foldername = "EVENTBANNER";
                    downloadimages = new Downloadimages(context, topbannerurl, foldername, filename);
                    // Four downloads are started: both banners go into EVENTBANNER, and the back
                    // and sync icons go into ICON. Each bumps the counter once.
                    imagetobedownloaded++;
                    downloadimages.execute();

                    String bottombannerurl = img_banner_2;
                    String filename1 = bottombannerurl.substring(bottombannerurl.lastIndexOf('/') + 1, bottombannerurl.length());
                    downloadimages = new Downloadimages(context, bottombannerurl, foldername, filename1);
                    imagetobedownloaded++;
                    downloadimages.execute();


                    String filename2 = img_back_url.substring(img_back_url.lastIndexOf('/') + 1, img_back_url.length());
                    String foldername2 = "ICON";
                    downloadimages = new Downloadimages(context, img_back_url, foldername2, filename2);
                    imagetobedownloaded++;
                    downloadimages.execute();

                    String filename3 = img_sync_url.substring(img_sync_url.lastIndexOf('/') + 1, img_sync_url.length());
                    downloadimages = new Downloadimages(context, img_sync_url, foldername2, filename3);
                    imagetobedownloaded++;
                    downloadimages.execute();

                    // The new theme and ts_updated_home are written to the database. The open
                    // screen keeps its old colours, because nothing in this class reapplies
                    // csslist after the task ends.
                    base.UpdateMenuCSS(event_name, img_banner_1, img_banner_2, img_banner_url, color_bg, color_bg_1,
                            color_bg_1_h, color_bg_2, color_bg_2_h, text_color, text_color_1, text_color_2, font_heading, font_body,forgot_text,forgot_url,timestamp_home, img_back_url, img_sync_url, register_text, register_url);

                    // The serial executor runs this after the image downloads queued above.
                    AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                    // The serial executor's Runnable runs on a background thread. Building and
                    // showing the Snackbar needs the UI thread, hence runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Snackbar snackbar = Snackbar.make(coordinatorLayout, "Updated Successfully!", Snackbar.LENGTH_LONG);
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

                // The menu array is processed whether or not the theme was refreshed. A missing
                // "menu" or "event_id" key throws JSONException, which ends parsing.
                JSONArray menuarr = obj.getJSONArray("menu");
                String event_id = obj.getString("event_id");
                for (int i = 0; i < menuarr.length(); i++) {
                    JSONObject menuobj = menuarr.getJSONObject(i);
                    nav = new NavItem();

                    // text, img_icon and ref_id are read with getString here, so they are
                    // required; a missing one throws and stops the loop. The has() checks below
                    // only default type, link and the timestamp.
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

                    // Only menus of type "text" are synced. An entry is refreshed when the stored
                    // timestamp is non-negative and the server one is strictly newer: stored 5 and
                    // server 9 refreshes, while stored 9 and server 9 is skipped.
                    if (type.equalsIgnoreCase("text")) {

                        int prev_timestamp = base.getMenuTimeStamp(type, ref_id);

                        if (prev_timestamp >= 0 && timestamp > prev_timestamp) {

                            String imgfilename = img_icon.substring(img_icon.lastIndexOf('/') + 1, img_icon.length());
                            String imgfoldername = "EVENTMENU";
                            downloadimages = new Downloadimages(context, img_icon, imgfoldername, imgfilename);

                            imagetobedownloaded++;
                            downloadimages.execute();

                            // Stores the menu row with ref_id passed twice, once as its own id and
                            // once in the later position.
                            base.UpdateMenuItem(img_icon, text, type, ref_id, link, 0, ref_id, timestamp);




                            // Each refreshed text menu must carry a "submenu" array; a missing one
                            // throws JSONException and ends the sync.
                            JSONArray childmenu_array = menuobj.getJSONArray("submenu");

                            if (childmenu_array.length() > 0) {
                                nav.setIsSubmenu(true);

                                childitem = new ArrayList<Submenu>();
                                for (int j = 0; j < childmenu_array.length(); j++) {
                                    JSONObject childmenuJson = childmenu_array.getJSONObject(j);
                                    sub = new Submenu();
                                    sub.setName(childmenuJson.getString("text"));
                                    sub.setImg_icon(childmenuJson.getString("img_icon"));
                                    // getInt accepts a number or a numeric string for ref_id;
                                    // anything else throws JSONException.
                                    sub.setRid(childmenuJson.getInt("ref_id"));

                                    String submenu_img = childmenuJson.getString("img_icon");
                                    String submenu_text = childmenuJson.getString("text");
                                    String submenu_refid = childmenuJson.getString("ref_id");
                                    // One extra request is made per submenu entry, sequentially on
                                    // this background thread. A long submenu list therefore delays
                                    // the sync linearly.
                                    String submenulisturl = "http://hosted.example/events/mapi/EventApp/event/faces/text/" + AppData.event_id + "?ref_id=" + submenu_refid;

                                    JSONParser textparser = new JSONParser();
                                    String submenu_textresponse = textparser.getJsonFromUrl(submenulisturl);
                                    JSONObject textobj = new JSONObject(submenu_textresponse);
                                    String texteventid = textobj.getString("event_id");
                                    String textrefid = textobj.getString("ref_id");
                                    String txtpagetitle = textobj.getString("page_title");
                                    String txtpgcontent = textobj.getString("page_content");
                                    // Existing info rows for this event, parent ref id and child ref id are
                                    // deleted before the fresh page is inserted, so repeated syncs
                                    // do not pile up duplicate rows.
                                    base.Delete_subEventinfoTable(texteventid, ref_id, textrefid);
                                    Boolean menuinfoinsrt = base.Insrt_eventinfo(texteventid, textrefid, txtpagetitle, txtpgcontent, ref_Id);

                                    // childitem is the same list on every iteration, so setChild
                                    // always receives it. After the loop the NavItem holds every
                                    // parsed submenu.
                                    childitem.add(sub);
                                    nav.setChild(childitem);
                                }
                            } else {
                                nav.setIsSubmenu(false);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

        }

    }

    /**
     * Adapter for NavItem rows that shows a title, an icon and an arrow that marks items with
     * submenus.
     */
    class DrawerListAdapter extends BaseAdapter implements Filterable {
        Context mContext;

        /**
         * Both fields hold the caller's list itself, not a copy. This class's mNavItems field
         * shadows the activity's field of the same name.
         */
        public DrawerListAdapter(Context context, ArrayList<NavItem> navItems) {
            mContext = context;
            this.mNavItems = navItems;
            this.originalData = navItems;
        }

        List<NavItem> mNavItems;
        private List<NavItem> originalData = null;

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
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.drawer_item, null);
            } else {
                view = convertView;
            }
            NavItem navItem = new NavItem();
            navItem = mNavItems.get(position);

            TextView titleView =  view.findViewById(R.id.title);
            titleView.setText(navItem.getmTitle());
            titleView.setTypeface(fontstyle);
            ImageView imageview =  view.findViewById(R.id.icon);
            ImageView right_arrow =  view.findViewById(R.id.right_arrow);
            String imgurl = navItem.getmIcon();
            // A new ImageLoadTask is started for every bind, including for recycled rows.
            imageload = new ImageLoadTask(imgurl, imageview);
            imageload.execute();

            // The right arrow is shown only for items flagged as having a submenu, which
            // CheckHomeTask sets from a non-empty submenu array.
            if (!navItem.getIsSubmenu()) {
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
     * Posts a login for the current event. It keeps the user id as typed and the password already
     * hashed by convertPassMd5.
     */
    private class LoginAsyncTask extends AsyncTask<String, Void, String> {
        String username;
        String password;

        private LoginAsyncTask(String user, String pass) {
            this.username = user;
            this.password = pass;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(context);
            pDialog.setTitle("");
            pDialog.setMessage("Logging in...");
            pDialog.setCancelable(true);
        }

        @Override
        protected String doInBackground(String... params) {
            String login_url = ConnectionURL.login_url + AppData.event_id;
            Log.e("TAG--", login_url);
            JSONParser parser = new JSONParser();
            // The raw response string is handed to onPostExecute, which parses it on the UI
            // thread.
            return parser.postLoginStatus(login_url, username, password);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            try {
                // A response that is not valid JSON, or that lacks a required key, throws
                // JSONException. That is logged, and no message is shown.
                JSONObject obj = new JSONObject(result);
                // Only "true" and "false" status values are handled, case-insensitively. Any other
                // status produces no feedback.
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

                    // The static AppData fields make the login visible in memory to other screens.
                    // The preferences make it survive restarts, because commit writes
                    // synchronously.
                    AppData.isLoggedin = true;
                    AppData.userqr = myqr;
                    AppData.userid = user_id;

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

                    // An existing log row for this user and event is updated to "true". Otherwise
                    // a new row is inserted, so each user and event pair keeps one row.
                    if (base.isUserExistsInLog(user_id, Integer.toString(AppData.event_id))) {
                        base.updateUserLog(user_id, Integer.toString(AppData.event_id), "true");

                    } else {
                        Boolean login = base.insertLogin(user_id, authkey, myqr, Integer.toString(AppData.event_id), Boolean.toString(AppData.isLoggedin));
                        Log.i("LOG BOOL", "" + login);
                    }

                    String status_message = obj.getString("status_message");
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "" + status_message, Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle4);
                    snackbar.show();

                    // Moves to the profile screen and finishes this activity right after queuing
                    // the success snackbar.
                    GoToNextScreen();
                } else if (obj.getString("status").equalsIgnoreCase("false")) {

                    // A "false" status shows the server's status_message, and the login panel
                    // stays open so the user can retry.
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

}
