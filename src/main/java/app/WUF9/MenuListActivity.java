/*
 * Shows one event menu's sub-items as a searchable list, with a drawer of top-level menu entries
 * and a slide-up login panel. onCreate reads REFID, EVENT_ID, MENU_NAME and colour_url from the
 * launching intent and opens the local database in initializeDB. It then loads styling into
 * csslist and fills the drawer and list from the database; most colour calls read csslist.get(0),
 * so setEventHomePage must run before them. Tapping a drawer entry or list row routes on its type
 * string to another screen, passing EVENT_ID and colour_url along. When online, CheckHomeTask
 * fetches the event home JSON in the background and rewrites styling and text-menu rows when the
 * server timestamps are newer. LoginAsyncTask posts the user name and an MD5 hex of the password
 * and, on success, stores the profile before moving to the profile screen.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.EventChildHome;
import app.cyratra.SetGet.EventHome;
import app.cyratra.SetGet.NavItem;
import app.cyratra.SetGet.PeopleList;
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
 * Acts as its own click listener for the search box and the cancel label, through onClick near the
 * end; every other listener here is an anonymous class set up in onCreate.
 */
public class MenuListActivity extends ActionBarActivity implements OnClickListener {

    /**
     * Drawer entries built by CheckHomeTask from the server's menu array; entries are only ever
     * appended, so each run of the task adds to what is already in the list.
     */
    ArrayList<NavItem> mNavItems = new ArrayList<NavItem>();
    String colour_url, EVENT_ID;
    int REFID;
    private DrawerLayout mDrawerLayout;
    ListView mDrawerList, mDrawersubList;
    RelativeLayout mDrawerPane;
    ArrayList<Submenu> listchild, childitem;
    Submenu sub;
    NavItem nav;
    TextView desc;
    Toolbar mToolbar;
    ListView lvMenulist;
    MenuListAdapter listAdapter;
    TextView mTitle;
    DrawerListAdapter adapter;
    ImageView imageView_back;
    LinearLayout llHeader, Laytoolbar_imageview, llMenuListParent;
    OfflineListAdapter offline_subadapter;
    Typeface fontstyle, fontstyle1, fontstyle2, fontstyle3, fontstyle4, fontstyle5;
    BaseUEAPP base;
    ApplicationConstant application;
    EventGridAdapter evAdapter;
    EditText etMenuSearch;
    TextView tvcancel,tv_no_result;
    String page_title, page_content, menuname;
    Context context;
    /**
     * Top-level menu rows read from the database in setDatatoGrid; the drawer adapter shows them
     * and the drawer click handler indexes this same list by the tapped position, so the two must
     * stay in step.
     */
    List<EventHome> homelist;
    List<EventChildHome> child_homelist;
    /**
     * Styling rows from the database; only the first row is ever read, so every colour lookup
     * assumes the event has at least one row. The list is reloaded in setEventHomePage and again
     * in each MenuListAdapter.getView.
     */
    List<EventCSS> csslist;
    /**
     * Children of the REFID passed in the intent, as loaded by setDataToUI; the list adapter keeps
     * its own reference to it as the unfiltered source for searches.
     */
    ArrayList<EventChildHome> submenulist;
    int loader;
    String banner_url;
    ImageLoader imgLoader;
    NewMainActivity.DrawerSubListAdapter subadapter;
    EventHome eh;
    ArrayList<PeopleList> peoplelist;
    ImageView bannerImg,leftarrow;
    Downloadimages downloadimages;
    TextView tvHeader, tvUserNameHeader, tvPasswordHeader;
    ImageLoadTask imageload;
    int imgloader;
    StateListDrawable states;
    ProgressDialog progress;
    CheckNetwork cd;
    /**
     * curr_home_timestamp holds the server's ts_updated_home from the latest CheckHomeTask run,
     * which is compared with prev_time.
     */
    int curr_home_timestamp = 0,currentprogress=0,imagesAlreadyDownloaded=0;
    /**
     * prev_time is the stored home timestamp and must be read before CheckHomeTask starts;
     * onCreate ensures this because setEventHomePage runs before the task is launched.
     */
    int prev_time = 0, imagetobedownloaded = 0, maxprogress = 0,prev_home_timestamp=0;
    ProgressDialog pDialog;
    private ViewGroup mainScreen;
    private ViewGroup root;
    /**
     * Slide-up login form; its visibility alone records whether it is open, since isPanelShown
     * reads it directly.
     */
    private View hiddenPanel;
    private boolean isPanelShown;
    Button btEventLogin;
    EditText etUserId,etPassword;
    TextView tvForgetPassword,btn_register;
    /**
     * Default shared preferences; uid is the user_id saved there by an earlier successful login,
     * or null if there was none, and is passed to the drawer adapter and to the logged-in checks.
     */
    SharedPreferences prefs;
    String uid,list_title_color;


    Toolbar toolbar;
    private ActionBarDrawerToggle mDrawerToggle;
    private CoordinatorLayout coordinatorLayout;
    ImageView ivBack;


    /**
     * Setup order matters: initializeUI loads the fonts and search views, initializeDB sets
     * context and base, and setEventHomePage fills csslist, all before any line that parses a
     * colour from csslist.get(0) or uses context.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menulist);
        coordinatorLayout= (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        prefs = PreferenceManager.getDefaultSharedPreferences(MenuListActivity.this);
        uid = prefs.getString("user_id", null);
        fontstyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Light.ttf");

        colour_url = getIntent().getStringExtra("colour_url");
        // The intent must carry EVENT_ID, since toString() is called on it directly; REFID below
        // comes back as 0 when that extra is absent.
        EVENT_ID = getIntent().getStringExtra("EVENT_ID").toString();
        Log.e("EVENT_ID", EVENT_ID);

        REFID = getIntent().getExtras().getInt("REFID");
        Log.e("REFID--->>", "" + REFID);


        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        initializeUI();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        // The toggle ties the drawer to the toolbar; invalidateOptionsMenu in both callbacks makes
        // Android call onPrepareOptionsMenu again, which resyncs the toggle state.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                mToolbar,  /* nav drawer icon to replace 'Up' caret */
                R.string.drawer_open,    /* "open drawer" description */
                R.string.drawer_close  /* "close drawer" description */
        ) {

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Together with the call after setDrawerListener, this keeps the drawer indicator
                // hidden; no code in this class enables it again.
                mDrawerToggle.setDrawerIndicatorEnabled(false);
                invalidateOptionsMenu();


            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                Log.i("SLIDER", "onDrawerClosed: " + getTitle());
                invalidateOptionsMenu();

            }
        };



        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        desc = (TextView) findViewById(R.id.desc);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        bannerImg = (ImageView) findViewById(R.id.bannerImg);
        mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        String title = getIntent().getStringExtra("MENU_NAME");

        // Titles longer than 20 characters are cut to their first 19 plus an ellipsis: a
        // 25-character title shows 19 characters followed by '...', while a title of exactly 20 is
        // shown whole. MENU_NAME must be present, as length() is called on it.
        if (title.length() > 20) {
            mTitle.setText(title.substring(0, 19) + "...");
        } else {
            mTitle.setText(title);

        }

        // fontstyle4 is the bold face loaded by initializeUI, which is why that call comes before
        // this line.
        mTitle.setTypeface(fontstyle4);

        leftarrow = (ImageView)mToolbar.findViewById(R.id.leftarrow);

        mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);
        mDrawerList = (ListView) findViewById(R.id.navList);
        mDrawersubList = (ListView) findViewById(R.id.navsubList);

        Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);


        // Tapping the toolbar image area closes this screen and returns to the activity that
        // launched it.
        Laytoolbar_imageview.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });


        // initializeDB must come first: it sets context and base, which setHeaderIcon, setDataToUI
        // and setEventHomePage all use.
        initializeDB();
        setHeaderIcon();
        onclickUI();
        setDataToUI();
               setEventHomePage();

        // Window.setStatusBarColor exists only from API 21, hence the version check; the
        // system-bar flag is added first so the window draws the colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // let the window draw the status bar background:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
        }
        mToolbar.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
        Log.i("FILE PATH+++", "" + Environment.getExternalStorageDirectory());
        String folderPath = Environment.getExternalStorageDirectory() + "/PestControl";
        File folder = new File(folderPath);

        // Only a fully mounted card passes; a read-only card also triggers the warning. The
        // warning is shown and setup simply continues.
        boolean sdcard = checkExternalMedia();
        if (!sdcard) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "SDCard not mounted!", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }

        // context is already set at this point by initializeDB, so the network check can use it.
        CheckNetwork cd = new CheckNetwork(context);

        // Online, CheckHomeTask checks the server for newer styling and menu data and writes it to
        // the database in the background; its onPostExecute is empty, so the screen keeps the data
        // already loaded. Offline, the drawer is rebuilt from the database.
        if (cd.isConnectingToInternet()) {

            Log.e("NET CONNECTION**", "TRUE");
            new CheckHomeTask().execute();
        } else {
            Log.e("NET CONNECTION**", "FALSE");
            setEventHomePage();
        }

        // Drawer taps are routed by the tapped row in homelist: a text of 'Bookmark' is checked
        // first, then the type string, both compared without case. Most branches close the drawer
        // and start the next screen with the row's parent ref id, EVENT_ID, colour_url and the row
        // text as MENU_NAME.
        mDrawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                Log.i("posi", "=" + pos);

                Log.e("TRUE", "ELSE");
                eh = homelist.get(pos);

                Log.e("ID===", eh.getParentRefid() + "HAS SUB==" + eh.getissubmenu() + "AND TYPE=" + eh.gettype());

                if (eh.gettext().equalsIgnoreCase("Bookmark")) {
                    mDrawerLayout.closeDrawers();

                    Intent i1 = new Intent(MenuListActivity.this, BookmarkListActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("colour_url", colour_url);
                    i1.putExtra("EVENT_ID", EVENT_ID);
                    i1.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i1);
                } else if (eh.gettype().equalsIgnoreCase("exhibitors")) {
                    mDrawerLayout.closeDrawers();

                    Intent i1 = new Intent(MenuListActivity.this, ExhibitorListActivity.class);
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

                    // checkUserLoggedIn returns a string, so the logged-in state is the text
                    // 'true'; the event id is kept as an int in AppData and converted here. Logged
                    // in, the contact screen opens; otherwise the login panel slides up.
                    if (base.checkUserLoggedIn(Integer.toString(AppData.event_id),uid).equalsIgnoreCase("true")) {
                        evAdapter.notifyDataSetChanged();
                        Intent i1 = new Intent(MenuListActivity.this, EventContactActivity.class);
                        i1.putExtra("EVENT_ID", EVENT_ID);
                        startActivity(i1);
                    } else {

                        mDrawerLayout.closeDrawers();
                        slideUpDown(view);
                    }

                } else if (eh.gettype().equalsIgnoreCase("qr")) {

                    // The profile screen needs a logged-in user; without one only a message is
                    // shown and the drawer stays open.
                    if (base.checkUserLoggedIn(Integer.toString(AppData.event_id),uid).equalsIgnoreCase("true")) {

                        mDrawerLayout.closeDrawers();
                        Intent i1 = new Intent(context, ProfileActivity.class);
                        i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i1.putExtra("EVENT_ID", EVENT_ID);
                        startActivity(i1);
                    } else {

                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Log in to use this feature", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        textView.setTypeface(fontstyle4);
                        snackbar.show();
                    }
                }
                else if (eh.gettype().equalsIgnoreCase("link")) {

                    // A link entry with a null or empty link does nothing at all, not even closing
                    // the drawer.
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

                    // Any other type opens NewMainActivity as 'other_parent' only when the
                    // database has info-page rows for this entry's own ref id; with none, the tap
                    // only closes the drawer.
                    List<HashMap<String, String>> infolist = new ArrayList<>();
                    infolist = base.getInfopgDetails(eh.getrefid());

                    if (infolist.size() > 0) {


                        mDrawerLayout.closeDrawers();

                        Intent i1 = new Intent(MenuListActivity.this, NewMainActivity.class);
                        i1.putExtra("PARENT_REFID", String.valueOf(eh.getrefid()));
                        i1.putExtra("CALLFORM", "other_parent");
                        i1.putExtra("EVENT_ID", EVENT_ID);
                        startActivity(i1);
                    }
                }

            }
        });


        // Submenu taps open NewMainActivity as 'other_sub' only when info-page rows exist for the
        // child's ref id; otherwise the drawer stays as it is.
        mDrawersubList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int pos, long id) {

                Log.e("SUB MENU POS==", "" + pos);

                EventChildHome ech = child_homelist.get(pos);

                Log.e("NOT CON", "");

                Log.e("SUB ID", "" + ech.getrefid());
                Log.e("CHILD SELECTED", "" + ech.getIs_Selected());

                List<HashMap<String, String>> infolist = new ArrayList<>();
                infolist = base.getInfopgDetails(ech.getrefid());

                if (infolist.size() > 0) {


                    mDrawerLayout.closeDrawers();

                    Intent i = new Intent(MenuListActivity.this, NewMainActivity.class);

                    i.putExtra("SUB_REFID", String.valueOf(ech.getrefid()));
                    i.putExtra("CALLFORM", "other_sub");
                    i.putExtra("EVENT_ID", EVENT_ID);

                    startActivity(i);

                }

            }
        });


        // Tapping the header text leaves the submenu list, shows the top-level list again, hides
        // the back image and clears the header.
        desc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                mDrawersubList.setVisibility(View.GONE);
                mDrawerList.setVisibility(View.VISIBLE);
                imageView_back.setVisibility(View.GONE);
                desc.setText("");
            }
        });



        hiddenPanel = findViewById(R.id.hidden_panel);

        etUserId=(EditText)findViewById(R.id.etUserId);
        etPassword=(EditText)findViewById(R.id.etPassword);
        btEventLogin=(Button)findViewById(R.id.btEventLogin);
        tvForgetPassword=(TextView)findViewById(R.id.tvForgetPassword);
        btn_register=(TextView)findViewById(R.id.btn_register);

        setForgotPassword();
        setRegisterUrl();


        // Touching a login field draws a 3-pixel rectangular border in the event's primary colour;
        // returning false lets the EditText still take focus and place the cursor.
        etUserId.setOnTouchListener(new View.OnTouchListener() {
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


        btEventLogin.setTypeface(fontstyle2);
        etUserId.setTypeface(fontstyle);
        etPassword.setTypeface(fontstyle);
        tvForgetPassword.setTypeface(fontstyle3);
        btn_register.setTypeface(fontstyle3);

        // With a single argument setTextSize is in scaled pixels, so the button text follows the
        // user's font-size setting.
        btEventLogin.setTextSize(15);
        btEventLogin.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
        btEventLogin.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
        btn_register.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));
        tvForgetPassword.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));

        btEventLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The user name is trimmed for the empty check but the password is not, so a
                // password of only spaces passes this check.
                String username = etUserId.getText().toString().trim();
                String password = etPassword.getText().toString();

                if (username.trim().length() == 0 || password.length() == 0) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Username and Password required", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle4);
                    snackbar.show();
                } else {


                    // The task is given the MD5 hex of the password rather than the typed text;
                    // see convertPassMd5 for how it is padded to 32 characters.
                    String encrypt_pass=convertPassMd5(etPassword.getText().toString());


                    CheckNetwork cd = new CheckNetwork(context);
                    if (cd.isConnectingToInternet()) {

                        new LoginAsyncTask(etUserId.getText().toString(),encrypt_pass).execute();
                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Internet connection unavailable", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        textView.setTypeface(fontstyle4);
                        snackbar.show();

                    }
                }
            }
        });



        tvForgetPassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the stored forgot-password URL in whichever app handles ACTION_VIEW; the
                // label is visible only when that URL is non-empty, as set by setForgotPassword.
                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(csslist.get(0).getforget_url()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        btn_register.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same as the forgot link but with the register URL; setRegisterUrl hides the
                // label when that URL is empty.
                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(csslist.get(0).getregister_url()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        // Touching the list hides the login panel and the keyboard; returning false lets the list
        // still scroll and deliver row clicks.
        lvMenulist.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hiddenPanel.setVisibility(View.GONE);
                hideKeyboard();
                return false;
            }
        });


        RelativeLayout main_lay = (RelativeLayout) findViewById(R.id.mainlay);
        // The page background uses the event background colour from the first styling row.
        main_lay.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));

        etMenuSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every keystroke refilters the list with the raw CharSequence, so leading or
                // trailing spaces are part of the search text. Filtering runs off the UI thread
                // and the result arrives later through publishResults.
                String result = etMenuSearch.getText().toString().trim();
                Log.e("CHAR===",""+s);

                listAdapter.getFilter().filter(s);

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
     * Hides the soft keyboard using the focused view's window token; when nothing has focus it
     * does nothing.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the forgot-password label with the server-given text only when a forgot URL is stored;
     * CheckHomeTask stores an empty string when the JSON has none, which hides it.
     */
    private void setForgotPassword(){

        if (!csslist.get(0).getforget_url().isEmpty()) {
            tvForgetPassword.setVisibility(View.VISIBLE);
            tvForgetPassword.setText(csslist.get(0).getforget_text());
            }else {
                tvForgetPassword.setVisibility(View.GONE);
            }
    }

    /**
     * Shows the register label only when a register URL is stored, falling back to the text
     * 'Register' when no label text was given.
     */
    private void setRegisterUrl(){


        if (!csslist.get(0).getregister_url().isEmpty()) {
            btn_register.setVisibility(View.VISIBLE);

            if (!csslist.get(0).getregister_text().isEmpty()){
                btn_register.setText(csslist.get(0).getregister_text());
            } else {
                btn_register.setText("Register");
            }

        }else {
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
     * Returns the MD5 digest of the password as lower-case hex, always 32 characters long, or null
     * if the MD5 algorithm is unavailable. getBytes uses the platform default charset.
     */
    public static String convertPassMd5(String pass){
        String password = null;
        MessageDigest mdEnc;

        try {
            mdEnc = MessageDigest.getInstance("MD5");
            mdEnc.update(pass.getBytes());
            // BigInteger with signum 1 reads the 16 digest bytes as a positive number, and
            // toString(16) drops leading zeros: a digest whose first byte is 0x0f gives 31 hex
            // digits, which the loop pads back to 32.
            pass = new BigInteger(1,mdEnc.digest()).toString(16);
            while (pass.length() < 32) {
                pass = "0" + pass;
            }
            password=pass;
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        return password;
    }

    /**
     * Opens the profile screen marked as 'home' after a successful login, clearing any copy of it
     * from the back stack, and finishes this activity so it is removed from the stack.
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
     * Toggles the login panel: shows it with the bottom_up animation when hidden and hides it with
     * bottom_down when visible. The animation starts before the visibility change so it plays on
     * the panel.
     */
    public void slideUpDown(View view) {
        if(!isPanelShown()){
            // Show the panel
            Animation bottomUp = AnimationUtils.loadAnimation(this,
                    R.anim.bottom_up);

            hiddenPanel.startAnimation(bottomUp);
            hiddenPanel.setVisibility(View.VISIBLE);
        }
        else{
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
     * Always hides the panel with the bottom_down animation, whatever its current state.
     */
    public void HideSlide(View view){
        Animation bottomDown = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        hiddenPanel.startAnimation(bottomDown);
        hiddenPanel.setVisibility(View.GONE);
    }



    /**
     * Reloads styling from the database, records the stored home timestamp for CheckHomeTask,
     * styles the drawer pane and title, then rebuilds the drawer list. font_heading must parse as
     * a float and is applied in scaled pixels.
     */
    private void setEventHomePage(){

        csslist = new ArrayList<>();
        csslist = base.getEventCssDetails();
        prev_time = base.GetEventHome_Timestamp();

        list_title_color=csslist.get(0).gettext_color_2();

        Log.e("COLOR TEXT****",""+csslist.get(0).getcolor_bg_2_h());

        mDrawerPane.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_2()));
        float header_text_size = Float.valueOf(csslist.get(0).getfont_heading());
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, header_text_size);
        mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));

        setDatatoGrid();
    }


    /**
     * True only for MEDIA_MOUNTED; a read-only card and every other state give false.
     */
    private boolean checkExternalMedia() {
        boolean stat;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Can read and write the media
            stat = true;

        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // Can only read the media
            stat = false;

        } else {
            // Media not mounted.
            stat = false;

        }
        return stat;

    }


    /**
     * Replaces homelist with the database's top-level menu rows and gives them to a new drawer
     * adapter. homelist must hold at least one row, because the first row's ref id is looked up in
     * the info-page table.
     */
    private void setDatatoGrid() {

        homelist = new ArrayList<>();
        homelist.clear();
        homelist = base.getEventHomeList();

        evAdapter = new EventGridAdapter(context, homelist, csslist.get(0), uid);
        mDrawerList.setAdapter(evAdapter);

        List<HashMap<String, String>> infolist = new ArrayList<>();
        infolist = base.getInfopgDetails(homelist.get(0).getrefid());

        mDrawerLayout.closeDrawers();

        if (infolist.size() > 0) {

            String pg_content = infolist.get(0).get("PAGECONTENT");
        }
    }

    /**
     * Sets context, the application object and the database helper that later methods use, then
     * shows the event banner. A NullPointerException while reading the banner URL is swallowed,
     * leaving banner_url null when DisplayImage is called.
     */
    private void initializeDB() {

        context = this;
        application = (ApplicationConstant) getApplication();
        base = new BaseUEAPP(application);
        imgLoader = new ImageLoader(context);
        // This log line also needs at least one splash-header row, as get(0) is called on the
        // result.
        Log.e("HEADER IMG*****", "" + base.getSplash_header().get(0).getEvent_splash_header());

        try {
            banner_url = base.getBannerImage(getIntent().getStringExtra("EVENT_ID").toString());
        } catch (NullPointerException ne) {
        }

        imgLoader.DisplayImage(banner_url, loader, bannerImg);

    }

    /**
     * Loads the six typefaces from assets and finds the search views; it runs before initializeDB,
     * so nothing here may use context or base.
     */
    private void initializeUI() {

        fontstyle1 = Typeface.createFromAsset(getAssets(), "fonts/HelveticaLTStd_Roman.otf");
        fontstyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Light.ttf");
        fontstyle2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        fontstyle3 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        fontstyle4 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        fontstyle5 = Typeface.createFromAsset(getAssets(), "fonts/The-Refinery.ttf");

        lvMenulist = (ListView) findViewById(R.id.lvMenulist);
        etMenuSearch = (EditText) findViewById(R.id.editTextSearch);
        tvcancel = (TextView) findViewById(R.id.cancel);
        etMenuSearch.setTypeface(fontstyle);
        tv_no_result = (TextView) findViewById(R.id.tv_no_result);
        tv_no_result.setTypeface(fontstyle);
    }

    /**
     * Builds the local path of the back icon from AppData.img_back_url: the file name is the text
     * after the last '/', so '.../icons/back.png' becomes 'back.png' in the app folder's ICON
     * directory. A null URL raises NullPointerException, which is caught and printed.
     */
    private void setHeaderIcon() {
        try {
            String back_url = AppData.img_back_url;
            String filename = back_url.substring(back_url.lastIndexOf('/') + 1, back_url.length());
            String s = Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(R.string.folder_name) + "/" + "ICON" + "/" + filename;
            BitmapImageLoader loadImage = new BitmapImageLoader(context, "BACK");

        } catch (NullPointerException ne) {
            ne.printStackTrace();
        }
    }


    /**
     * Both the cancel label and the search box send their taps to this activity's onClick.
     */
    private void onclickUI() {
        tvcancel.setOnClickListener(this);
        etMenuSearch.setOnClickListener(this);
    }


    /**
     * Loads the children of the REFID given in the intent and binds them to the searchable list.
     */
    private void setDataToUI() {


        submenulist = new ArrayList<>();
        submenulist = base.getSubMenuList(getIntent().getExtras().getInt("REFID"));

        listAdapter = new MenuListAdapter(MenuListActivity.this, submenulist);
        lvMenulist.setAdapter(listAdapter);

    }


    /**
     * Binds submenu rows and supports search. submenulist is the list currently shown;
     * originalData keeps the list given to the constructor, so each search scans every item rather
     * than the previous result.
     */
    private class MenuListAdapter extends BaseAdapter implements Filterable {

        Context mContext;
        List<EventChildHome> submenulist;
        BitmapImageLoader loadImage;



        public MenuListAdapter(Context context, ArrayList<EventChildHome> submenulist) {

            mContext = context;
            this.submenulist = submenulist;
            this.originalData = submenulist;
            loadImage = new BitmapImageLoader(context, "EVENTMENU");
        }

        @Override
        public int getCount() {

            return submenulist.size();

        }

        /**
         * Clicks are attached to each row view in getView rather than going through the ListView,
         * and these two methods return fixed values.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            // Reuses recycled rows through ViewHolder, so findViewById runs only when a row is
            // first inflated.
            ViewHolder viewHolder;

            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_menulist, null);

                viewHolder = new ViewHolder();
                viewHolder.tvMenuText = (TextView) view.findViewById(R.id.tvMenuText);
                viewHolder.tvSub_Menu_des_Text = (TextView) view.findViewById(R.id.tvSub_Menu_des_Text);

                viewHolder.ivMenuIcon = (ImageView) view.findViewById(R.id.ivMenuIcon);
                viewHolder.ll_ViewRowLayout = (RelativeLayout) view.findViewById(R.id.ViewRowLayout);

                view.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) view.getTag();
            }


            viewHolder.tvMenuText.setTypeface(fontstyle5);
            viewHolder.tvMenuText.setTextColor(Color.parseColor(AppData.bodytextcolor));

            viewHolder.tvSub_Menu_des_Text.setTypeface(fontstyle);
            viewHolder.tvSub_Menu_des_Text.setTextColor(Color.parseColor(AppData.bodytextcolor));
            viewHolder.tvMenuText.setText(submenulist.get(position).gettext());

            String des = submenulist.get(position).getDescription();
            // The description line is hidden when it is null, empty, the literal text 'null' or
            // only whitespace; otherwise it is shown with that text.
            if ( des != null && !des.isEmpty() && !des.equals("null") && des.trim().length() > 0 ) {
                viewHolder.tvSub_Menu_des_Text.setVisibility(View.VISIBLE);
                viewHolder.tvSub_Menu_des_Text.setText(des);
            } else {
                viewHolder.tvSub_Menu_des_Text.setVisibility(View.GONE);
            }

            //Set Icons
            String imgfilename = "";
            String imgfilepath = "";
            String imgfoldername = "EVENTMENU";

            String imgurl = submenulist.get(position).getimg_icon();
            Log.e("iconUrl >> ", imgurl);
            // The cached icon name is AppData.sub_menu_icon_name followed by the URL's last path
            // segment; for '.../menu/star.png' the segment is 'star.png'. getimg_icon must not be
            // null, since substring is called on it.
            String imgfilename_cutting = imgurl.substring(imgurl.lastIndexOf('/') + 1, imgurl.length());
            Log.e("sub-imgfilename1", imgfilename_cutting);
            imgfilename = AppData.sub_menu_icon_name + imgfilename_cutting;

            File extStore = Environment.getExternalStorageDirectory();
            File myFile = new File(extStore.getAbsolutePath() + "/" + context.getResources().getString(R.string.folder_name) + "/" + imgfoldername + "/" + imgfilename);

            // Clearing the icon first stops a recycled row from keeping the previous item's image
            // when this item's file does not exist.
            viewHolder.ivMenuIcon.setImageDrawable(null);
            if (myFile.exists()) {
                String imageInSD = Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(R.string.folder_name) + "/" + imgfoldername + "/" + imgfilename;
                Log.e("sub-imageInSD", imageInSD);
                loadImage.loadBitmap(imageInSD,viewHolder.ivMenuIcon);
            }



            // Styling is read again from the database for every row bound, and the result also
            // replaces the activity's csslist field.
            csslist=new ArrayList<EventCSS>();
            csslist = base.getEventCssDetails();
            states = new StateListDrawable();
            Log.i("BG***",""+csslist.get(0).getcolor_bg_2());

            int BackgroundColor=Color.parseColor(csslist.get(0).getcolor_bg_2());
            Log.e("BackgroundColor",""+BackgroundColor);
            int BackgroundColor_after_pressed=Color.parseColor(csslist.get(0).getcolor_bg_2_h());

            Log.i("COLOR***",""+BackgroundColor_after_pressed);

            // A StateListDrawable uses the first state that matches, so pressed and selected are
            // added before the empty state, which matches everything and acts as the default.
            states.addState(new int[]{android.R.attr.state_pressed},
                    new ColorDrawable(BackgroundColor_after_pressed));

            states.addState(new int[]{android.R.attr.state_selected},
                    new ColorDrawable(BackgroundColor_after_pressed));
            states.addState(new int[]{},
                    new ColorDrawable(BackgroundColor));
            viewHolder.ll_ViewRowLayout.setBackgroundDrawable(states);
            // setBackgroundColor replaces the state-list drawable set just before, so the row ends
            // with the plain event background colour.
            viewHolder.ll_ViewRowLayout.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Clearing the search text fires the TextWatcher, which refilters with an
                    // empty string and brings back every item. The filter publishes on a later
                    // UI-thread pass, so submenulist.get(position) below still reads the list the
                    // user tapped.
                    etMenuSearch.setText("");
                    tvcancel.setVisibility(View.GONE);
                    etMenuSearch.setGravity(Gravity.CENTER);
                    etMenuSearch.setCursorVisible(false);

                    String type = submenulist.get(position).gettype();
                    int Id = submenulist.get(position).getrefid();
                    Log.e("Id---", "" + Id);
                    Log.e("TYPE___", type);

                    // The type checks are separate ifs, but each compares against a different
                    // string, so at most one screen opens; an unknown type only resets the search
                    // box. Most targets also receive ISSUBMENU 1 and CALLFORM 'MENULIST'.
                    if (submenulist.get(position).gettype().equalsIgnoreCase("text")) {
                        Intent i = new Intent(context, InformationActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("REFID", submenulist.get(position).getrefid());
                        i.putExtra("MENU_NAME", submenulist.get(position).gettext());
                        Log.e("TITLE--", submenulist.get(position).gettext());
                        i.putExtra("colour_url", colour_url);
                        i.putExtra("EVENT_ID", EVENT_ID);
                        startActivity(i);
                    }

                    if (submenulist.get(position).gettype().equalsIgnoreCase("session")) {
                        Intent i = new Intent(context, SessionListActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("ISSUBMENU", 1);
                        i.putExtra("REFID", submenulist.get(position).getrefid());
                        Log.e("ref_id==", "" + submenulist.get(position).getrefid());
                        i.putExtra("colour_url", colour_url);
                        i.putExtra("EVENT_ID", EVENT_ID);
                        i.putExtra("MENU_NAME", submenulist.get(position).gettext());
                        i.putExtra("CALLFORM", "MENULIST");
                        startActivity(i);
                    }

                    if (submenulist.get(position).gettype().equalsIgnoreCase("people")) {
                        Intent i = new Intent(context, DelegateListActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("ISSUBMENU", 1);
                        // People is the only row type here that passes the item's parent ref id
                        // instead of its own.
                        i.putExtra("REFID", submenulist.get(position).getParentRefid());
                        Log.e("ref_id==", "" + submenulist.get(position).getParentRefid());
                        i.putExtra("colour_url", colour_url);
                        i.putExtra("EVENT_ID", EVENT_ID);
                        i.putExtra("MENU_NAME", submenulist.get(position).gettext());
                        i.putExtra("CALLFORM", "MENULIST");
                        i.putExtra("MENU_NAME", submenulist.get(position).gettext());
                        startActivity(i);
                    }

                    if (submenulist.get(position).gettype().equalsIgnoreCase("exhibitors")) {
                        Intent i = new Intent(context, ExhibitorListActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("ISSUBMENU", 1);
                        i.putExtra("REFID", submenulist.get(position).getrefid());
                        Log.e("ref_id==", "" + submenulist.get(position).getrefid());
                        i.putExtra("colour_url", colour_url);
                        i.putExtra("EVENT_ID", EVENT_ID);
                        i.putExtra("MENU_NAME", submenulist.get(position).gettext());
                        i.putExtra("CALLFORM", "MENULIST");
                        startActivity(i);
                    }

                    if (submenulist.get(position).gettype().equalsIgnoreCase("image")) {
                        Intent i = new Intent(context, GalleryDetailsActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("ISSUBMENU", 1);
                        i.putExtra("REFID", submenulist.get(position).getrefid());
                        Log.e("ref_id==", "" + submenulist.get(position).getrefid());
                        i.putExtra("colour_url", colour_url);
                        i.putExtra("EVENT_ID", EVENT_ID);
                        // The gallery receives its title under SUB_MENU_NAME rather than
                        // MENU_NAME.
                        i.putExtra("SUB_MENU_NAME", submenulist.get(position).gettext());
                        i.putExtra("CALLFORM", "MENULIST");
                        startActivity(i);
                    }

                    if (submenulist.get(position).gettype().equalsIgnoreCase("link")) {
                        mDrawerLayout.closeDrawers();
                        Intent i = new Intent(context, WebViewActivity.class);
                        String link = submenulist.get(position).getlink();
                        i.putExtra("ISSUBMENU", 1);
                        i.putExtra("REFID", submenulist.get(position).getrefid());
                        Log.e("ref_id==", "" + submenulist.get(position).getrefid());
                        i.putExtra("colour_url", colour_url);
                        i.putExtra("EVENT_ID", EVENT_ID);
                        i.putExtra("MENU_NAME", submenulist.get(position).gettext());
                        // The web view gets the URL in the 'link' extra, alongside the usual ref
                        // id, name and colour values.
                        i.putExtra("link", link);
                        i.putExtra("CALLFORM", "MENULIST");
                        startActivity(i);
                    }


                }
            });

            return view;
        }


        /**
         * Holds a row's child views so recycled rows can skip the view lookups.
         */
        class ViewHolder {
            ImageView ivMenuIcon;
            TextView tvMenuText,tvSub_Menu_des_Text;
            RelativeLayout ll_ViewRowLayout,main;
        }


        /**
         * One filter instance per adapter; getFilter always returns this same object.
         */
        Filter mFilter=new ItemFilter();
        private List<EventChildHome> originalData = null;
        public Filter getFilter() {
            return mFilter;
        }
        private class ItemFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on a worker thread. An empty search matches every item, because every
                // string contains the empty string; 'key' keeps 'Keynote' and any item whose
                // description mentions 'keys'.
                String filterString = constraint.toString().toLowerCase();

                Log.e("KEY------",filterString);

                FilterResults results = new FilterResults();

                // Always scans the constructor's list, never the list currently shown, so deleting
                // characters widens the result again.
                List<EventChildHome> list = originalData;

                int count = list.size();

                Log.e("COUNT----",""+count);
                final ArrayList<EventChildHome> nlist = new ArrayList<EventChildHome>(count);

                EventChildHome filterableItem;

                // keep items whose title or description contains the search text
                for (int i = 0; i < count; i++) {
                    filterableItem = list.get(i);
                    if (filterableItem.gettext().toString().toLowerCase().contains(filterString) || (filterableItem.getDescription() != null && filterableItem.getDescription().toString().toLowerCase().contains(filterString))) {
                        nlist.add(filterableItem);
                    }
                }

                results.values = nlist;
                results.count = nlist.size();

                return results;

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {


                // Runs on the UI thread. The no-result label is hidden first so each search starts
                // from the list view; if the new result is empty the label replaces the list and
                // the keyboard is hidden.
                if (tv_no_result.getVisibility() == View.VISIBLE){
                    tv_no_result.setVisibility(View.GONE);
                    lvMenulist.setVisibility(View.VISIBLE);
                }

                // Swapping the adapter's list before notifyDataSetChanged makes getCount and
                // getView use the filtered items.
                submenulist = (ArrayList<EventChildHome>) results.values;
                notifyDataSetChanged();

                Log.e("LIst of data===",""+submenulist.size());

                int count=submenulist.size();

                if(count==0)
                {  Log.e("COUNTIS====","ZERO");
                    tv_no_result.setVisibility(View.VISIBLE);
                    lvMenulist.setVisibility(View.GONE);
                    hideKeyboard();
                }


            }

        }


    }


    /**
     * Tapping the search box left-aligns it and shows the cancel label; cancel reverses that and
     * clears the text, which the TextWatcher turns back into the full list.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.editTextSearch:
                tvcancel.setVisibility(View.VISIBLE);
                etMenuSearch.setGravity(Gravity.LEFT);
                etMenuSearch.setCursorVisible(true);
                break;
            case R.id.cancel:
                tvcancel.setVisibility(View.GONE);
                etMenuSearch.setGravity(Gravity.CENTER);
                etMenuSearch.setText("");
                etMenuSearch.setCursorVisible(false);
                hideKeyboard();
                break;


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Called after each invalidateOptionsMenu from the drawer callbacks; syncState keeps the
     * toggle's look in line with the drawer.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        MenuItem search = menu.findItem(R.id.action_search);

        mDrawerToggle.syncState();

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id) {
            // The search action hides the login panel, then toggles the right-hand drawer. Other
            // items go to the drawer toggle, and to the superclass if the toggle does not consume
            // them.
            case R.id.action_search:

                hiddenPanel.setVisibility(View.GONE);

                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                return true;
            default:
                // If we got here,the user's action was not recognized.
                // Invoke the superclass to handle it.
                if (mDrawerToggle.onOptionsItemSelected(item)) {
                    return true;
                }

                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Drawer-style rows for submenu items with icons read from local storage. Unlike
     * MenuListAdapter, the icon path uses the bare last path segment with no name prefix, and a
     * null icon URL is caught and printed.
     */
    class OfflineListAdapter extends BaseAdapter {

        Context mContext;
        List<EventChildHome> mNavsubItems;
        BitmapImageLoader loadImage;


        public OfflineListAdapter(Context context, List<EventChildHome> subnavItems) {
            mContext = context;
            mNavsubItems = subnavItems;
            this.originalData = subnavItems;
            loadImage = new BitmapImageLoader(context, "EVENTMENU");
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

            try {
                String imgurl = navsubItem.getimg_icon();
                Log.e("iconUrl >> ", imgurl);
                String filename = imgurl.substring(imgurl.lastIndexOf('/') + 1, imgurl.length());
                String imageInSD = Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(R.string.folder_name) + "/" + "EVENTMENU" + "/" + filename;
                loadImage.loadBitmap(imageInSD, imageview);
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            }

            return view;
        }


        private List<EventChildHome> originalData = null;
    }


    /**
     * Rows for server-built NavItem entries; each shows the entry's title and shows the right
     * arrow only for entries marked as having submenus.
     */
    class DrawerListAdapter extends BaseAdapter implements Filterable{

        Context mContext;
        List<NavItem> mNavItems;


        public DrawerListAdapter(Context context, ArrayList<NavItem> navItems) {
            mContext = context;
            mNavItems = navItems;
            this.originalData = navItems;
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



            ImageView imageview = (ImageView) view.findViewById(R.id.icon);
            ImageView right_arrow = (ImageView) view.findViewById(R.id.right_arrow);

            String imgurl = navItem.getmIcon();
            // A new ImageLoadTask fetches the icon from its URL every time a row is bound,
            // recycled rows included, and its handle replaces the activity's imageload field.
            imageload = (ImageLoadTask) new ImageLoadTask(imgurl, imageview).execute();



            if (navItem.getIsSubmenu() == false) {
                right_arrow.setVisibility(View.GONE);
            }
            else {
                right_arrow.setVisibility(View.VISIBLE);
            }

            return view;
        }

        @Override
        public Filter getFilter() {
            return null;
        }


        private List<NavItem> originalData = null;
    }









    /**
     * Syncs the toggle after the activity's state has been restored, so its look matches whether
     * the drawer is open.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    //--------------------------event home---------------------------------------------------//

    private class CheckHomeTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pDialog is shared with LoginAsyncTask; whichever task runs onPreExecute last owns
            // the field.
            pDialog = new ProgressDialog(MenuListActivity.this);
            pDialog.setTitle("");
            pDialog.setMessage("Checking...please wait");
            pDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {

            // Runs on a background thread and fetches the home JSON for AppData.event_id. Styling
            // is refreshed only when ts_updated_home is greater than prev_time: with prev_time
            // 100, a server stamp of 120 refreshes and 100 does not. The menu loop below runs
            // either way, and any JSONException stops the remaining work and is only printed.
            String home_url = ConnectionURL.event_home_url + AppData.event_id;
            JSONParser jsonParser = new JSONParser();

            String home_url_response = jsonParser.getJsonFromUrl(home_url);

            try {
                JSONObject obj = new JSONObject(home_url_response);

                curr_home_timestamp = obj.getInt("ts_updated_home");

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
                    // Optional keys default to empty strings, which setForgotPassword and
                    // setRegisterUrl treat as a reason to hide their labels.
                    String forgot_text = "";
                    if (obj.has("forgot_text"))
                        forgot_text = obj.getString("forgot_text");

                    String forgot_url = "";
                    if (obj.has("forgot_url"))
                        forgot_url = obj.getString("forgot_url");

                    String register_text = "";
                    if (obj.has("register_text"))
                        register_text = obj.getString("register_text");

                    String register_url = "";
                    if (obj.has("register_url"))
                        register_url = obj.getString("register_url");

                    int timestamp_home = 0;
                    if (obj.has("ts_updated_home"))
                        timestamp_home = obj.getInt("ts_updated_home");

                    // Each image's local file name is the text after the last '/' of its URL;
                    // banners go to EVENTBANNER, back and sync icons to ICON, and the counter
                    // grows by one for each queued download.
                    String topbannerurl = img_banner_1;
                    String filename = topbannerurl.substring(topbannerurl.lastIndexOf('/') + 1, topbannerurl.length());
                    String foldername = "EVENTBANNER";
                    downloadimages = new Downloadimages(context, topbannerurl, foldername, filename);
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


                    // All styling values and the server's home timestamp are saved together in one
                    // database call.
                    base.UpdateMenuCSS(event_name, img_banner_1, img_banner_2, img_banner_url, color_bg, color_bg_1, color_bg_1_h, color_bg_2, color_bg_2_h, text_color, text_color_1, text_color_2, font_heading, font_body, forgot_text, forgot_url, timestamp_home, img_back_url, img_sync_url, register_text, register_url);

                    // The serial executor runs this after the image downloads queued above.
                    AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Updated Successfully!", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                        }
                    });
                        }
                    });

                }


                // Every menu entry becomes a NavItem appended to mNavItems, whatever its type;
                // only 'text' entries update the database below. text, img_icon and ref_id are
                // read without a presence check, so each entry must carry them.
                JSONArray menuarr = obj.getJSONArray("menu");

                String event_id = obj.getString("event_id");

                for (int i = 0; i < menuarr.length(); i++) {

                    JSONObject menuobj = menuarr.getJSONObject(i);

                    nav = new NavItem();
                    nav.setmTitle(menuobj.getString("text"));
                    nav.setmIcon(menuobj.getString("img_icon"));
                    nav.setRef_id(menuobj.getString("ref_id"));
                    String ref_Id = menuobj.getString("ref_id");

                    mNavItems.add(nav);

                    // These reads default to empty or 0 when a key is absent; type, link and
                    // ts_updated_menu rely on that default.
                    String img_icon = "";
                    if (menuobj.has("img_icon"))
                        img_icon = menuobj.getString("img_icon");

                    String text = "";
                    if (menuobj.has("text"))
                        text = menuobj.getString("text");

                    String type = "";
                    if (menuobj.has("type"))
                        type = menuobj.getString("type");

                    String ref_id = "";
                    if (menuobj.has("ref_id"))
                        ref_id = menuobj.getString("ref_id");

                    String link = "";
                    if (menuobj.has("link"))
                        link = menuobj.getString("link");

                    int timestamp = 0;
                    if (menuobj.has("ts_updated_menu"))
                        timestamp = menuobj.getInt("ts_updated_menu");

                    if (type.equalsIgnoreCase("text")) {
                        int prev_timestamp = base.getMenuTimeStamp(type, ref_id);

                        // Only text entries are refreshed, and only when the stored stamp is zero
                        // or more and the server stamp is newer: stored 50 and server 60
                        // refreshes, stored 60 and server 60 does not.
                        if (prev_timestamp >= 0) {
                            if (timestamp > prev_timestamp) {

                                String imgfilename = img_icon.substring(img_icon.lastIndexOf('/') + 1, img_icon.length());
                                String imgfoldername = "EVENTMENU";
                                downloadimages = new Downloadimages(context, img_icon, imgfoldername, imgfilename);
                                imagetobedownloaded++;
                                downloadimages.execute();

                                base.UpdateMenuItem(img_icon, text, type, ref_id, link, 0, ref_id, timestamp);

                                // A refreshed text entry must carry a submenu array. Each child
                                // triggers a further synchronous request for its text page, and
                                // that child's stored info row is deleted and inserted again with
                                // the fresh title and content.
                                JSONArray childmenu_array = menuobj.getJSONArray("submenu");

                                if (childmenu_array.length() > 0) {

                                    // Flagging the entry lets DrawerListAdapter show the arrow;
                                    // setChild is handed the growing childitem list after each
                                    // child is added.
                                    nav.setIsSubmenu(true);

                                    childitem = new ArrayList<>();

                                    for (int j = 0; j < childmenu_array.length(); j++) {

                                        JSONObject childmenuJson = childmenu_array.getJSONObject(j);
                                        sub = new Submenu();
                                        sub.setName(childmenuJson.getString("text"));
                                        sub.setImg_icon(childmenuJson.getString("img_icon"));
                                        sub.setRid(childmenuJson.getInt("ref_id"));

                                        childmenuJson.getString("img_icon");
                                        childmenuJson.getString("text");
                                        String submenu_refid = childmenuJson.getString("ref_id");


                                        String submenulisturl = "http://api.events.example/events/mapi/EventApp/event/faces/text/" + AppData.event_id + "?ref_id=" + submenu_refid;


                                        JSONParser jsonparser1 = new JSONParser();
                                        String submenu_textresponse = jsonparser1.getJsonFromUrl(submenulisturl);

                                        JSONObject textobj = new JSONObject(submenu_textresponse);

                                        String texteventid = textobj.getString("event_id");
                                        String textrefid = textobj.getString("ref_id");
                                        String txtpagetitle = textobj.getString("page_title");
                                        String txtpgcontent = textobj.getString("page_content");

                                        base.Delete_subEventinfoTable(texteventid, ref_id, textrefid);

                                        Boolean insrt_blog_infotbl = base.Insrt_eventinfo(texteventid, textrefid, txtpagetitle, txtpgcontent, ref_Id);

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

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }


    /**
     * Posts the user name and hashed password to the login URL for AppData.event_id in the
     * background and handles the JSON reply on the UI thread.
     */
    private class LoginAsyncTask extends AsyncTask<String, Void, String> {
        String username, password;


        private LoginAsyncTask(String user, String pass) {
            username = user;
            password = pass;

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MenuListActivity.this.context);
            pDialog.setTitle("");
            pDialog.setMessage("Logging in...");
            pDialog.setCancelable(true);
        }

        @Override
        protected String doInBackground(String... params) {
            String login_url = ConnectionURL.login_url + AppData.event_id;
            Log.e("TAG--", login_url);
            JSONParser jsonParser = new JSONParser();

            // The string returned by postLoginStatus goes unchanged to onPostExecute as result.
            return jsonParser.postLoginStatus(login_url, username, password);

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pDialog.dismiss();
            try {

                JSONObject obj = new JSONObject(result);

                String status = obj.getString("status");
                // Status is compared as text: 'true' stores the session, 'false' shows the
                // server's message, and any other value does nothing. Every profile field must be
                // present, because getString throws on a missing key and the JSONException is only
                // printed.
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
                    // The session is kept in three places: AppData statics for this process,
                    // shared preferences for later launches, and the database login log below.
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
                    // commit writes the preferences synchronously, so user_id is stored before the
                    // next screen starts.
                    editor.commit();

                    // An existing log row for this user and event is set to 'true'; otherwise a
                    // new row is inserted with the auth key, QR value and login flag.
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

                    // Moves on to the profile screen and finishes this activity.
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

                }

            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
