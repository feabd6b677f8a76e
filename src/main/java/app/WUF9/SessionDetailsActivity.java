/*
 * Shows one event session, passed in the SESSIONOBJ intent extra. The screen holds its title,
 * location, a three-line description with a "more" link and one clickable URL, its date and times,
 * the people grouped by type, its sub-sessions and a personal note. A bookmark checkbox schedules
 * or cancels an AlarmManager reminder. onCreate must call initializeDB, initializeUI, setDataToUI
 * and setEventHomePage in that order, because each later step reads the database helper, bound
 * views or csslist colours that an earlier step set. The same screen hosts a navigation drawer
 * built from the local home table and a slide-up login panel. A background CheckHomeTask refreshes
 * the stored styling and menu rows when the server's home timestamp is newer.
 */
package app.WUF9;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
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
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.cyratra.Adapters.EventGridAdapter;
import app.cyratra.Adapters.ImageLoadTask;
import app.cyratra.Adapters.SpeakerModeratorMemberAdapter;
import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.EventChildHome;
import app.cyratra.SetGet.EventHome;
import app.cyratra.SetGet.NavItem;
import app.cyratra.SetGet.SessionList;
import app.cyratra.SetGet.SessionNote;
import app.cyratra.SetGet.SessionPeopleList;
import app.cyratra.SetGet.Submenu;
import app.cyratra.SetGet.session_peopleType;
import app.cyratra.SetGet.session_people_name;
import app.cyratra.Utility.AppData;
import app.cyratra.Utility.ClickSpan;
import app.cyratra.Utility.Downloadimages;
import app.cyratra.Utility.NonScrollableListView;
import app.cyratra.connection.CheckNetwork;
import app.cyratra.connection.ConnectionURL;
import app.cyratra.connection.JSONParser;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;
import app.cyratra.imageloadOffline.BitmapImageLoader;
import app.cyratra.imageloadOnline.ImageLoader;

import java.io.File;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is also the click listener for the toolbar bookmark checkbox; nearly all state
 * lives in package-private fields shared by onCreate, the helper methods, the inner adapters and
 * the two AsyncTask subclasses.
 */
public class SessionDetailsActivity extends ActionBarActivity implements View.OnClickListener {
    private DrawerLayout mDrawerLayout;
    RelativeLayout mDrawerPane;
    TextView mTitle;
    StateListDrawable states;
    ListView mDrawerList, mDrawersubList;
    LinearLayout sub_session_ListLay;
    NonScrollableListView lv_sub_List;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * EVENT_ID is the event key as a string; it comes from the starting intent and is forwarded in
     * almost every intent this screen builds, while the network and login-state calls use the
     * static AppData.event_id instead.
     */
    String menuname, EVENT_ID;
    TextView tvLocation;
    View viewEmptyList, viewEmptyList1;
    EventHome eh;
    CheckNetwork cd;
    Context context;
    SharedPreferences prefs;
    String uid;
    EventGridAdapter evAdapter;
    ArrayList<SessionPeopleList> peoplelist;
    List<SessionPeopleList> peopleList;
    ImageView bannerImg;
    TextView desc;
    ImageView imageView_back;
    ImageView leftarrow;
    LinearLayout locationLay;
    private LayoutInflater inflater;
    List<session_people_name> people_nameList;
    ArrayList<session_peopleType> people_typeList;
    NonScrollableListView lvSpeakerList;
    List<EventChildHome> child_homelist;
    ArrayList<Submenu> childitem;
    SessionList sessionListObj;
    List<EventHome> homelist;
    LinearLayout ViewLay1,llDelegateListParent,llSessionDetailsParent;

    List<EventCSS> csslist;
    List<EventHome> submenulist;
    ArrayList<NavItem> mNavItems = new ArrayList<>();
    ArrayList<Submenu> listchild;
    List<Integer> people_list_Pos, moderatorPos, CoordinatorPos, VideoPresenterPos, PanelistPos, GroupMemberPos, ChairpersonPos;
    List<SessionNote> contentsessionlist;
    List<SessionList> sub_sessionlist;
    Submenu sub;
    NavItem nav;
    ImageView ivAlarm, ivBack;
    String alarmdate, page_title, page_content;
    Downloadimages downloadimages;
    String colour_url, banner_url, finalday,
            finaldateformat, starttime, startdate, endtime,
            enddate, note;


    TextView tvStartTime, tvEndTime,tvStartTimeHeader,tvEndTimeHeader,
            tvSesionSubtitle,tvcancel,  tvSesionname,TextViewOtherEvent,tvSessionDetails,
            tvSesionTime,TextViewNote,tvForgetPassword,tvUserNameHeader,tvPasswordHeader,tvSpeakerHeader,
            tvSpeakerName,tvLocationHeader,tvmore,tvSessiondesc,tvHeader,btn_register;

    /**
     * Keys of the current session copied from SESSIONOBJ in setDataToUI; together they address the
     * bookmark, alarm-state, note, people and sub-session rows in the local database.
     */
    int refid=0, sessionid=0;
    int imgloader;
    EditText editTextNotes,etPassword,etUserId,etDelegateSearch;
    CheckBox cbBookmark;
    int loader, curr_home_timestamp=0, currentprogress=0,
            imagesAlreadyDownloaded=0;
    Button btSaveNote,btEventLogin;
    LinearLayout OtherEventLayout;
    /**
     * Holds the last URL found in the description by setDataToUI; the description link handler
     * reads this field when tapped, so it must still hold the clickified link at that moment.
     */
    String list_title_color,clicktext="";
    ImageLoader imgLoader;
    /**
     * Home timestamp read from the database in setEventHomePage; CheckHomeTask compares the
     * server's ts_updated_home against it to decide whether to rewrite the stored styling.
     */
    int prev_time = 0;
    /**
     * Incremented once for every image download that CheckHomeTask queues.
     */
    int imagetobedownloaded = 0,maxprogress=0;
    int prev_home_timestamp = 0;
    ProgressDialog pDialog,progress;
    Typeface fontstyle,fontstyle1,fontstyle2,fontstyle3,fontstyle5;
    LinearLayout Description_lay;
    ApplicationConstant app;
    BaseUEAPP base;
    Toolbar mToolbar, toolbar;
    DelegateDetailsActivity.OfflineListAdapter offline_subadapter;
    NewMainActivity.DrawerSubListAdapter subadapter;
    DrawerListAdapter adapter;
    LinearLayout llHeader;
    ImageLoadTask imageload;

    private CoordinatorLayout coordinatorLayout;

    private View hiddenPanel;
    ListView lvDelegateList;
    ScrollView scrollView1;


    private ViewGroup root;
    private ViewGroup mainScreen;
    private boolean isPanelShown;
    LinearLayout Laytoolbar_imageview;

     /*
     * Purpose of this function is to initialize Activity
     *
     * */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the screen. It sets up the toolbar, the drawer toggle and the notes field, then
        // runs the setup helpers in a fixed order and applies the theme colours. It starts the
        // home refresh when online and wires the drawer, login panel and link listeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sessiondetails);
        scrollView1= (ScrollView) findViewById(R.id.scrollView1);
        scrollView1.smoothScrollTo(0, 0);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Null when no user id has been saved; uid is passed to the drawer adapter and to
        // checkUserLoggedIn.
        uid = prefs.getString("user_id", null);
        hideKeyboard();

        fontstyle2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        fontstyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        fontstyle1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        fontstyle3 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        fontstyle5 = Typeface.createFromAsset(getAssets(), "fonts/The-Refinery.ttf");

        colour_url = getIntent().getStringExtra("colour_url");
        // getStringExtra returns null for a missing key, and the toString call then throws, so
        // every caller must send EVENT_ID.
        EVENT_ID = getIntent().getStringExtra("EVENT_ID").toString();
        Log.e("EVENT_ID",EVENT_ID);


        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar action = getSupportActionBar();
        action.setDisplayShowTitleEnabled(false);
        action.setHomeButtonEnabled(true);
        OtherEventLayout = (LinearLayout) findViewById(R.id.OtherEventLayout);
        sub_session_ListLay = (LinearLayout) findViewById(R.id.sub_session_ListLay);
        lv_sub_List = (NonScrollableListView) findViewById(R.id.lv_sub_List);
        editTextNotes = (EditText) findViewById(R.id.editTextNotes);
        // Notes start unfocusable so the screen doesn't open with focus and the keyboard on this
        // field; the first touch makes it focusable, and returning false lets the EditText still
        // handle that touch and place the cursor.
        editTextNotes.setFocusable(false);
        editTextNotes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                editTextNotes.setCursorVisible(true);
                return false;
            }
        });
        btSaveNote = (Button) findViewById(R.id.btnSavenote);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // The toggle is tied to the toolbar, but its drawer indicator is switched off here and
        // again on opening; invalidateOptionsMenu makes the framework call onPrepareOptionsMenu,
        // which re-syncs the toggle with the drawer state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mDrawerToggle.setDrawerIndicatorEnabled(false);
                invalidateOptionsMenu();
            }
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                Log.i("SLIDER", "onDrawerClosed: " + getTitle());
                invalidateOptionsMenu();
            }
        };
        desc = (TextView)findViewById(R.id.desc);
        imageView_back = (ImageView)findViewById(R.id.imageView_back);


        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,GravityCompat.START);
        bannerImg = (ImageView) findViewById(R.id.bannerImg);
        mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        leftarrow = (ImageView) mToolbar.findViewById(R.id.leftarrow);
        mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);

        mDrawerList = (ListView) findViewById(R.id.navList);
        mDrawersubList = (ListView) findViewById(R.id.navsubList);
        Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);

        // The image area at the left of the toolbar acts as a back button: it simply finishes this
        // activity.
        Laytoolbar_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Order matters. initializeDB sets context and base, which every later step uses.
        // initializeUI binds the views that setDataToUI then fills. setDataToUI first loads
        // csslist, and setEventHomePage reloads it and builds the drawer list. setHeaderIcon needs
        // context, so it must follow initializeDB.
        initializeDB();
        initializeUI();
        setHeaderIcon();
        onClickUI();
        setDataToUI();
        setEventHomePage();

        // csslist.get(0) here and in the lines below needs at least one CSS row in the local
        // database; a colour string Color.parseColor can't read throws IllegalArgumentException
        // and stops onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
        }
        mToolbar.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));

        Log.i("FILE PATH+++", "" +Environment.getExternalStorageDirectory());
        String folderPath = Environment.getExternalStorageDirectory()+"/PestControl";
        File folder = new File(folderPath);
        // checkExternalMedia returns true only for read-write media, so a card mounted read-only
        // also shows this warning.
        if (!checkExternalMedia()) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "SDCard not mounted!", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(fontstyle2);
            snackbar.show();
        }

        // Online, CheckHomeTask fetches the home JSON in the background; offline, setEventHomePage
        // re-applies the cached styling and drawer list already read at the start of onCreate.
        CheckNetwork cd = new CheckNetwork(context);
        if (cd.isConnectingToInternet()) {
            Log.e("NET CONNECTION**", "TRUE");
            new CheckHomeTask().execute();
        } else {
            Log.e("NET CONNECTION**", "FALSE");
            setEventHomePage();
        }

        // Drawer rows come from homelist through evAdapter, so position indexes homelist directly.
        // The display text Bookmark is tested before any type, and each known type then opens its
        // own screen with REFID, colour_url, EVENT_ID and MENU_NAME. Unknown types fall through to
        // an info-page lookup.
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("posi", "=" + position);
                Log.e("TRUE", "ELSE");
                eh = homelist.get(position);
                Log.e("ID===", "" + eh.getParentRefid() + "HAS SUB==" + eh.getissubmenu() + "AND TYPE=" + eh.gettype());
                // Bookmark is matched on the entry's display text, case-insensitively, not on its
                // type field.
                if (eh.gettext().equalsIgnoreCase("Bookmark")) {
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(SessionDetailsActivity.this, BookmarkListActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("colour_url", colour_url);
                    i1.putExtra("EVENT_ID", EVENT_ID);
                    i1.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i1);
                }
                else if (eh.gettype().equalsIgnoreCase("exhibitors")) {
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(SessionDetailsActivity.this, ExhibitorListActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("colour_url", colour_url);
                    i1.putExtra("EVENT_ID", EVENT_ID);
                    i1.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i1);
                }
                else if (eh.gettype().equalsIgnoreCase("people")) {
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(context, DelegateListActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("colour_url", colour_url);
                    i1.putExtra("EVENT_ID", EVENT_ID);
                    i1.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i1);
                }
                else if (eh.gettype().equalsIgnoreCase("menu")) {
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(context, MenuListActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("colour_url", colour_url);
                    i1.putExtra("EVENT_ID", EVENT_ID);
                    i1.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i1);
                }
                else if (eh.gettype().equalsIgnoreCase("session")) {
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
                }
                else if (eh.gettype().equalsIgnoreCase("image")){
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(context, GalleryDetailsActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("MENU_NAME", eh.gettext());
                    i1.putExtra("colour_url", colour_url);
                    Log.e("colour_url--", colour_url);
                    i1.putExtra("EVENT_ID", EVENT_ID);
                    startActivity(i1);

                }
                else if (eh.gettype().equalsIgnoreCase("login")) {
                    mDrawerLayout.closeDrawers();
                    // checkUserLoggedIn returns a string, and only "true" in any case counts as
                    // logged in; the lookup is keyed by AppData.event_id and the saved uid.
                    boolean login = base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid).equalsIgnoreCase("true");
                    if (login == true) {
                        evAdapter.notifyDataSetChanged();
                            Intent i1 = new Intent(getApplicationContext(), EventContactActivity.class);
                        i1.putExtra("EVENT_ID", EVENT_ID);
                        startActivity(i1);
                    } else {
                        // A logged-out tap on the login entry toggles the slide-up login panel
                        // instead of opening the contact screen.
                        slideUpDown(view);
                    }

                }
                else if (eh.gettype().equalsIgnoreCase("qr")) {
                    boolean login = base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid).equalsIgnoreCase("true");
                    if (login == true) {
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
                        textView.setTypeface(fontstyle2);
                        snackbar.show();
                    }
                }
                else if (eh.gettype().equalsIgnoreCase("link")) {
                    // A link entry whose URL is null or empty does nothing and leaves the drawer
                    // open.
                    if (eh.getlink() != null && !eh.getlink().isEmpty()){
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
                }
                else {
                    // Any other type opens NewMainActivity as a parent page with CALLFORM
                    // other_parent, but only when the database holds info-page rows for this
                    // refid; with none, the tap just closes the drawer.
                    mDrawerLayout.closeDrawers();
                    List<HashMap<String, String>> infolist = new ArrayList<>();
                    infolist = base.getInfopgDetails(eh.getrefid());
                    if (infolist.size() > 0) {
                        mDrawerLayout.closeDrawers();
                        Intent i1 = new Intent(SessionDetailsActivity.this, NewMainActivity.class);
                        i1.putExtra("PARENT_REFID", String.valueOf(eh.getrefid()));
                        i1.putExtra("CALLFORM", "other_parent");
                        i1.putExtra("EVENT_ID", EVENT_ID);
                        startActivity(i1);
                    }
                }
            }
        });
        // Sub-menu taps open NewMainActivity with SUB_REFID and CALLFORM other_sub, again only
        // when info-page rows exist for the child's refid; with none, nothing happens and the
        // drawer stays open.
        mDrawersubList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("SUB MENU POS==", "" + position);
                EventChildHome ech = child_homelist.get(position);
                Log.e("NOT CON", "");
                Log.e("SUB ID", "" + ech.getrefid());
                Log.e("CHILD SELECTED", "" + ech.getIs_Selected());
                List<HashMap<String, String>> infolist = new ArrayList<>();
                infolist = base.getInfopgDetails(ech.getrefid());
                if (infolist.size() > 0) {
                    mDrawerLayout.closeDrawers();
                    Intent i = new Intent(SessionDetailsActivity.this, NewMainActivity.class);
                    i.putExtra("SUB_REFID", String.valueOf(ech.getrefid()));
                    i.putExtra("CALLFORM", "other_sub");
                    i.putExtra("EVENT_ID", EVENT_ID);
                    startActivity(i);
                }
            }
        });
        hiddenPanel = findViewById(R.id.hidden_panel);
        etUserId = (EditText) findViewById(R.id.etUserId);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btEventLogin = (Button) findViewById(R.id.btEventLogin);
        tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
        btn_register=(TextView)findViewById(R.id.btn_register);
        // Both helpers read csslist.get(0), which setDataToUI and setEventHomePage have loaded by
        // this point; moving these calls above those steps would fail.
        setForgotPassword();
        setRegisterUrl();


        // On touch the field gets a 3-pixel rectangular outline in color_bg_1. Returning false
        // lets the EditText take focus and move its cursor as usual. setBackground requires API
        // 16, which is why the lint check is suppressed.
        etUserId.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("NewApi")
            public boolean onTouch(View v, MotionEvent event) {
                etUserId.setCursorVisible(true);
                ShapeDrawable shape = new ShapeDrawable (new RectShape ());
                shape.getPaint ().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
                shape.getPaint ().setStyle (Paint.Style.STROKE);
                shape.getPaint ().setStrokeWidth (3);
                etUserId .setBackground (shape);

                return false;
            }
        });
        // Same outline treatment as the user id field, so whichever field was touched last keeps
        // the theme-coloured border.
        etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("NewApi")
            public boolean onTouch(View v, MotionEvent event) {
                etPassword.setCursorVisible(true);
                ShapeDrawable shape = new ShapeDrawable (new RectShape ());
                shape.getPaint ().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
                shape.getPaint ().setStyle (Paint.Style.STROKE);
                shape.getPaint ().setStrokeWidth (3);
                etPassword .setBackground (shape);

                return false;
            }

        });

        btEventLogin.setTypeface(fontstyle1);
        etUserId.setTypeface(fontstyle3);
        etPassword.setTypeface(fontstyle3);

        tvForgetPassword.setTypeface(fontstyle);
        btn_register.setTypeface(fontstyle);

        btEventLogin.setTextSize(15);
        // Login button text and background come from text_color_1 and color_bg_1, the same pair
        // used for the save-note button.
        btEventLogin.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
        btEventLogin.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));

        btn_register.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));
        tvForgetPassword.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));

        btEventLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is trimmed only for this emptiness check, so whitespace-only ids are
                // rejected, but the untrimmed text is what gets sent; the password is checked
                // without trimming.
                if (etUserId.getText().toString().trim().length() == 0 || etPassword.getText().toString().length() == 0) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Username and Password required", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle2);
                    snackbar.show();
                } else {
                    // The password is sent as the 32-character lowercase hex MD5 digest from
                    // convertPassMd5, not as typed.
                    String mdpass = convertPassMd5(etPassword.getText().toString());
                    CheckNetwork cd = new CheckNetwork(context);
                    if (cd.isConnectingToInternet()) {
                        // From API 11 upward AsyncTask.execute uses the shared serial executor, so
                        // this request starts only after any task queued earlier, such as
                        // CheckHomeTask, has finished.
                        new LoginAsyncTask(etUserId.getText().toString(), mdpass).execute();
                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Internet connection unavailable", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        textView.setTypeface(fontstyle2);
                        snackbar.show();
                    }
                }
            }
        });

        // Opens forget_url through ACTION_VIEW; setForgotPassword hides the link when that URL is
        // empty. FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
               intent.setData(Uri.parse(csslist.get(0).getforget_url()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Opens register_url the same way; setRegisterUrl hides this link when the URL is empty,
        // so an empty URL is never parsed here.
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(csslist.get(0).getregister_url()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
        // Any touch on the scrolled content hides the login panel and the keyboard; returning
        // false keeps normal scrolling.
        scrollView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hiddenPanel.setVisibility(View.GONE);
                hideKeyboard();
                return false;
            }
        });
        // The outer layout takes the event background colour, the same EventBackColor that each
        // sub-session row ends up with.
        RelativeLayout main_lay = (RelativeLayout) findViewById(R.id.search_layout);
        main_lay.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));
        Log.i("BACK COLOR---", "" + csslist.get(0).getEventBackColor());


        // Shows the full description after truncation. The global-layout listener removed itself
        // on its first run, so this longer text is not shortened again. The description is
        // re-rendered from HTML, and the link span added by clickify is not reapplied.
        tvmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSessiondesc.setText(Html.fromHtml(sessionListObj.getDescription()));
                tvmore.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows the forgotten-password link only when forget_url is non-empty; its label is
     * forget_text exactly as stored.
     */
    private void setForgotPassword() {
        if (!csslist.get(0).getforget_url().isEmpty()) {
            tvForgetPassword.setVisibility(View.VISIBLE);
            tvForgetPassword.setText(csslist.get(0).getforget_text());
        } else {
            tvForgetPassword.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the register link when register_url is set, labelled with register_text, or Register
     * when that text is empty.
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
     * Returns the MD5 of the string's bytes in the platform default charset as lowercase hex, or
     * null if the MD5 algorithm is unavailable.
     */
    public static String convertPassMd5(String pass) {
        String password = null;
        MessageDigest mdEnc;
        try {
            mdEnc = MessageDigest.getInstance("MD5");
            mdEnc.update(pass.getBytes());
            // With signum 1 the digest is read as a positive number, but toString(16) drops
            // leading zero digits. A digest whose first byte is 0x0a gives 31 digits, so the loop
            // adds one 0 to reach 32.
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
     * Posts the user name and hashed password for AppData.event_id. On success it saves the
     * returned profile in three places and moves on to the profile screen.
     */
    private class LoginAsyncTask extends AsyncTask<String, Void, String> {
        String username, password;

        private LoginAsyncTask(String user, String pass) {
            this.username = user;
            this.password = pass;
        }

        /**
         * Creates the progress dialog that onPostExecute dismisses, so it must exist before the
         * result arrives.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            //Create a progress dialog
            pDialog = new ProgressDialog(context);
            // Set progress dialog title
            pDialog.setTitle("");
            // Set progress dialog message
            pDialog.setMessage("Logging in...");
            pDialog.setCancelable(true);
        }
        @Override
        protected String doInBackground(String... params) {
            // The login URL gets the static AppData.event_id appended, not this screen's EVENT_ID
            // extra.
            String login_url = ConnectionURL.login_url+AppData.event_id;
            Log.e("TAG--",login_url);
            JSONParser jsonParser = new JSONParser();
            // Runs off the UI thread; the raw response string goes to onPostExecute unparsed.
            return jsonParser.postLoginStatus(login_url,username,password);
        }
        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            JSONObject obj;
            try {
                // Every field below is read with getString or getJSONObject, so a missing key
                // throws JSONException. The exception is printed, and from that point nothing more
                // is saved or shown. A status other than true or false is ignored.
                obj = new JSONObject(result);
                String status = obj.getString("status");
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
                    // Login state is kept in three places. Static AppData fields serve this
                    // process, default SharedPreferences persist across launches, and the database
                    // user log is what checkUserLoggedIn reads.
                    AppData.isLoggedin = true;
                    AppData.userqr = myqr;
                    AppData.userid = user_id;
                    SharedPreferences.Editor e = prefs.edit();
                    e.putString("user_id", user_id);
                    e.putString("myqr", myqr);
                    Log.e("myqr", myqr);
                    e.putString("authkey", authkey);
                    e.putString("id", id);
                    e.putString("name", name);
                    e.putString("designation", designation);
                    e.putString("bio", bio);
                    e.putString("url_icon", url_icon);
                    e.putString("contact_phone1", contact_phone1);
                    e.putString("contact_phone2", contact_phone2);
                    e.putString("contact_email", contact_email);
                    // commit writes synchronously on the UI thread, so the values are on disk
                    // before the profile screen reads them.
                    e.commit(); // commit changes
                    // Upserts the login row. An existing user/event row is set to "true";
                    // otherwise a new row stores the user id, auth key, QR code and logged-in
                    // flag.
                    if (base.isUserExistsInLog(user_id, Integer.toString(AppData.event_id))) {
                        base.updateUserLog(user_id, Integer.toString(AppData.event_id), "true");
                    } else {
                        Boolean login = base.insertLogin(user_id, authkey, myqr, Integer.toString(AppData.event_id), Boolean.toString(AppData.isLoggedin));
                        Log.i("LOG BOOL", "" + login);
                    }


                    // status_message is required on the success path too; if it is missing, the
                    // profile is already stored but the snackbar and navigation are skipped.
                    String status_message = obj.getString("status_message");
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "" + status_message, Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle2);
                    snackbar.show();
                    // Leaves this screen for the profile; the snackbar shown just before belongs
                    // to this activity's layout.
                    GoToNextScreen();

                } else if (status.equalsIgnoreCase("false")) {
                    String status_message = obj.getString("status_message");
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "" + status_message, Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle2);
                    snackbar.show();

                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }
    /**
     * Opens ProfileActivity with CALLFORM home. CLEAR_TOP removes activities above an existing
     * profile instance, and finish drops this screen from the back stack.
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
     * Toggles the login panel with the bottom_up or bottom_down animation. The panel's visibility,
     * read by isPanelShown, is the only state kept, so the two cannot disagree.
     */
    public void slideUpDown(View view) {
        if (!isPanelShown()) {
            // Show the panel
            Animation bottomUp = AnimationUtils.loadAnimation(this,
                    R.anim.bottom_up);
            hiddenPanel.startAnimation(bottomUp);
            hiddenPanel.setVisibility(View.VISIBLE);
        }
        else {
            // Hide the Panel
            Animation bottomDown = AnimationUtils.loadAnimation(this,
                    R.anim.bottom_down);
            hiddenPanel.startAnimation(bottomDown);
            hiddenPanel.setVisibility(View.GONE);
        }
    }
    /**
     * Visibility is the panel's only state; the isPanelShown field is separate and isn't read
     * here.
     */
    private boolean isPanelShown() {
        return hiddenPanel.getVisibility() == View.VISIBLE;
    }
    /**
     * Hides the panel with the slide-down animation whatever its current state; the View argument
     * is not used.
     */
    public void HideSlide(View view){
        Animation bottomDown = AnimationUtils.loadAnimation(this,
                R.anim.bottom_down);
        hiddenPanel.startAnimation(bottomDown);
        hiddenPanel.setVisibility(View.GONE);
    }
    /**
     * Hides the keyboard only when some view holds focus; called this early in onCreate, there is
     * often none, and then nothing happens.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Must run first in onCreate. It sets context and base, creates the empty people lists and
     * starts loading the banner image.
     */
    private void initializeDB() {
        // Reference to this activity for context.
        context = this;
        app = (ApplicationConstant) this.getApplication();
        base = new BaseUEAPP(app);
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        peoplelist = new ArrayList<SessionPeopleList>();
        people_typeList = new ArrayList<session_peopleType>();
        people_nameList = new ArrayList<session_people_name>();
        people_list_Pos = new ArrayList<Integer>();
        moderatorPos = new ArrayList<Integer>();
        CoordinatorPos = new ArrayList<Integer>();
        VideoPresenterPos = new ArrayList<Integer>();
        PanelistPos = new ArrayList<Integer>();
        GroupMemberPos = new ArrayList<Integer>();
        ChairpersonPos = new ArrayList<Integer>();
        imgLoader = new ImageLoader(getApplicationContext());

        // Any NullPointerException from the banner lookup is swallowed, leaving banner_url null.
        try{
            banner_url=base.getBannerImage(getIntent().getStringExtra("EVENT_ID").toString());
        }catch(NullPointerException ne){}
        // loader keeps its default 0 and is passed to the loader as its placeholder argument.
        imgLoader.DisplayImage(banner_url, loader, bannerImg);
    }
    /**
     * Binds and styles the header and description views. It needs the fonts loaded in onCreate and
     * AppData.bodytextcolor as a parseable colour string. The listener registered here runs on the
     * first layout pass, after setDataToUI has set the text.
     */
    private void initializeUI() {
        Description_lay = (LinearLayout) findViewById(R.id.Description_lay);
        locationLay = (LinearLayout) findViewById(R.id.locationLay);
        tvLocation = (TextView) findViewById(R.id.tvLocation);
        cbBookmark = (CheckBox) mToolbar.findViewById(R.id.cbBookmark);
        lvSpeakerList = (NonScrollableListView) findViewById(R.id.lvSpeakerList);
        viewEmptyList = findViewById(R.id.viewEmptyList);
        viewEmptyList1 = findViewById(R.id.viewEmptyList1);
        ViewLay1 = (LinearLayout) findViewById(R.id.ViewLay1);
        tvSesionname = (TextView) findViewById(R.id.tvSesionname);
        tvSesionSubtitle = (TextView) findViewById(R.id.tvSesionSubtitle);
        tvSesionTime = (TextView) findViewById(R.id.tvSesionTime);
        TextViewNote = (TextView) findViewById(R.id.TextViewNote);
        TextViewOtherEvent = (TextView) findViewById(R.id.TextViewOtherEvent);
        tvSessiondesc = (TextView) findViewById(R.id.tvSessiondesc);
        tvmore=(TextView)findViewById(R.id.tvmore);
        tvLocation.setTypeface(fontstyle);
        tvSesionname.setTypeface(fontstyle5);
        tvSesionSubtitle.setTypeface(fontstyle);
        tvSesionTime.setTypeface(fontstyle5);
        btSaveNote.setTypeface(fontstyle1);
        TextViewNote.setTypeface(fontstyle3);
        TextViewOtherEvent.setTypeface(fontstyle3);
        editTextNotes.setTypeface(fontstyle1);
        tvmore.setTypeface(fontstyle);
        tvSessiondesc.setTypeface(fontstyle);
        tvSessiondesc.setLinkTextColor(Color.BLUE);
        tvSessiondesc.setLinksClickable(true);
        tvLocation.setTextColor(Color.parseColor(AppData.bodytextcolor));
        tvSesionname.setTextColor(Color.parseColor(AppData.bodytextcolor));
        tvSesionSubtitle.setTextColor(Color.parseColor(AppData.bodytextcolor));
        tvSesionTime.setTextColor(Color.parseColor(AppData.bodytextcolor));
        tvSesionname.setTypeface(fontstyle1);
        tvSesionname.setTextSize(24);
        tvSesionSubtitle.setTypeface(fontstyle);
        tvSesionSubtitle.setTextSize(16);
        tvSesionTime.setTextSize(16);
        tvLocation.setTextSize(16);
        TextViewNote.setTextSize(16);
        tvSessiondesc.setTextSize(16);
        ViewTreeObserver vto = tvSessiondesc.getViewTreeObserver();
        // Shorten the description to three lines and offer "more" when it is longer
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tvSessiondesc
                        .getViewTreeObserver();
                // The listener removes itself first, because the setText below triggers another
                // layout pass that would otherwise shorten the text again.
                obs.removeGlobalOnLayoutListener(this);
                if (tvSessiondesc.getLineCount() > 3) {
                    // getLineEnd(2) is the end offset of the third line, and three characters are
                    // dropped to make room for the ellipsis. If that line ends at offset 120, the
                    // result is the first 117 characters plus "...", 120 in all. Setting a plain
                    // String keeps no spans.
                    int lineEndIndex = tvSessiondesc.getLayout()
                            .getLineEnd(2);
                    String text = tvSessiondesc.getText()
                            .subSequence(0, lineEndIndex  - 3)
                            + "...";
                    tvSessiondesc.setText(text);
                    tvmore.setVisibility(View.VISIBLE);
                }
                else {
                    tvmore.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Derives the cached back-icon path from AppData.img_back_url, taking the text after the last
     * slash as the file name, so a/b/back.png gives back.png. A null URL throws
     * NullPointerException, which is caught and printed.
     */
    private void setHeaderIcon() {
        try {
            String back_url = AppData.img_back_url;
            String filename = back_url.substring(back_url.lastIndexOf('/') + 1, back_url.length());
            String s = Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(R.string.folder_name) + "/ICON/" + filename;
            BitmapImageLoader Loader_back = new BitmapImageLoader(context, "BACK");
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        }
    }
    /**
     * Fills the screen from the SESSIONOBJ extra, which must be present. It also loads csslist,
     * which onCreate reads afterwards, and wires the save-note button.
     */
    private void setDataToUI() {
        sessionListObj = (SessionList) getIntent().getSerializableExtra("SESSIONOBJ");
        refid = sessionListObj.getRefId();
        sessionid = sessionListObj.getSessionId();
        String title = sessionListObj.getSessionTitle();
        // Titles over 20 characters become their first 19 characters plus "...", so a 25-character
        // title shows as 22; a title of exactly 20 is shown whole.
        if(title.length() > 20){
            mTitle.setText(title.substring (0,19) + "...");
        }
        else {
            mTitle.setText(title);
        }
        String Location=sessionListObj.getSessionLocation();
        // Hides the location row when the value is null, empty or whitespace only.
        if (Location!=null&&!Location.isEmpty()&&Location.trim().length() > 0){
            tvLocation.setText(sessionListObj.getSessionLocation());
        }
        else {
            locationLay.setVisibility(View.GONE);
        }
        String description=sessionListObj.getDescription();
        if (description!=null&&!description.isEmpty()&&description.trim().length() > 0){
            Description_lay.setVisibility(View.VISIBLE);

            tvSessiondesc.setText(Html.fromHtml(description));
            // Scans the rendered description text for http, https or ftp URLs. The loop keeps only
            // the last match, so with two links in the text only the second becomes clickable.
            String regex = "(http|ftp|https)://([\\w_-]+(?:(?:\\.[\\w_-]+)+))([\\w.,@?^=%&:/~+#-]*[\\w@?^=%&/~+#-])?";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(tvSessiondesc.getText().toString());   // get a matcher object
            while (m.find()) {
                clicktext = m.group();
                if(clicktext.startsWith("(") && clicktext.endsWith(")"))
                {
                    clicktext = clicktext.substring(1, clicktext.length() - 1);
                }
            }
            // Only a URL that passes isValid is turned into a link; otherwise the description
            // stays plain text.
            boolean valid = isValid(clicktext);
            Log.e("valid**URL", "" + valid);
            if (valid == true) {
                // The span opens WebViewActivity with clicktext as the link and the session title
                // as MENU_NAME.
                clickify(tvSessiondesc, clicktext, new ClickSpan.OnClickListener() {
                    @Override
                    public void onClick() {
                        Log.e("CLICK", "True");
                        Intent i = new Intent(SessionDetailsActivity.this, WebViewActivity.class);
                        i.putExtra("colour_url", colour_url);
                        i.putExtra("EVENT_ID", EVENT_ID);
                        i.putExtra("link", clicktext);
                        i.putExtra("MENU_NAME", sessionListObj.getSessionTitle());
                        startActivity(i);
                    }
                });
            }
        } else {
            Description_lay.setVisibility(View.GONE);
        }
        tvSesionname.setText(sessionListObj.getSessionTitle());
        String Subtitle=sessionListObj.getSessionSubTitle();
        // A missing or blank subtitle hides both the subtitle text and the ViewLay1 divider.
        if (Subtitle!=null&&Subtitle.trim().length() > 0) {
            tvSesionSubtitle.setText(Subtitle);
        } else{
            tvSesionSubtitle.setVisibility(View.GONE);
            ViewLay1.setVisibility(View.GONE);
        }
        // parse reads only the leading dd-MM-yyyy and ignores the trailing time, so a start text
        // of the form dd-MM-yyyy HH:mm becomes dd MMMM yyyy with the full month name. On
        // ParseException, finalday keeps its previous value, which is null on first use.
        String dateText= sessionListObj.getDateStartText();
        SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
        Date dt1 = null;
        try {
            dt1 = format1.parse(dateText);
            DateFormat format2 = new SimpleDateFormat("MMMM");
            DateFormat format3 = new SimpleDateFormat("dd");
            DateFormat format4 = new SimpleDateFormat("yyyy");
            String month = format2.format(dt1);
            String day = format3.format(dt1);
            String year = format4.format(dt1);
            finalday  = day+" "+month+" "+year;
            Log.e("finalday--",""+finalday);
        }catch (ParseException e1) {
            e1.printStackTrace();
            Log.e("EXCEPTION-----",""+e1);
        }
        // Start and end texts are split at spaces into a date and a time, and a text without a
        // time gives an empty time. With a start of 09:30 and an end of 10:15, the header reads
        // the formatted day, then " - 09:30 - 10:15".
        String separated[] = sessionListObj.getDateStartText().split(" ");
        startdate=separated[0];
        starttime=separated.length > 1 ? separated[1] : "";
        String separated1[] = sessionListObj.getDateEndText().split(" ");
        enddate=separated1[0];
        endtime=separated1.length > 1 ? separated1[1] : "";
        finaldateformat=finalday + " - " +starttime+ " - " +endtime;
        Log.e("finaldateformat--",finaldateformat);
        tvSesionTime.setText(finaldateformat);
        // A stored non-zero alarm state is re-checked here: CheckValidity resets it to 0 once the
        // start time has passed.
        if (base.getAlarmState(sessionid, refid) != 0) {
            CheckValidity();
        }
        peopleList = base.getEventSessionPeopleData(refid, sessionid);
        // people_typeList feeds the speaker adapter. When it is empty, the divider is made
        // invisible but keeps its space; otherwise both the divider and OtherEventLayout are
        // shown.
        people_typeList = base.getEventSessionPeople_type(refid, sessionid);
        Log.e("people_typeList--",""+people_typeList);
        if(people_typeList.size()==0) {
            viewEmptyList.setVisibility(View.INVISIBLE);
        }
        else
        {
            viewEmptyList.setVisibility(View.VISIBLE);
            OtherEventLayout.setVisibility(View.VISIBLE);
        }
        lvSpeakerList.setAdapter(new SpeakerModeratorMemberAdapter(this,people_typeList,EVENT_ID,colour_url,sessionListObj.getSessionTitle(),finaldateformat,sessionListObj.getRefId(),sessionListObj.getSessionId()));
        // The bookmark checkbox mirrors the stored flag: 0 leaves it unchecked, and any other
        // value checks it.
        if(base.getSessionBookmark(sessionListObj.getSessionId(),sessionListObj.getRefId())==0){
            cbBookmark.setChecked(false);
        }
        else {
            cbBookmark.setChecked(true);
        }

        // getSessionnote returns the word empty, in any case, when no note is stored; that
        // sentinel later decides between insert and update on save.
        note=base.getSessionnote(sessionid,refid);
        if(!note.equalsIgnoreCase("empty")){

            editTextNotes.setText(note);
        }
        else {
            editTextNotes.setText("");
        }
        // csslist is first loaded here; setEventHomePage reloads it, and the colour lookups in
        // onCreate run after both.
        csslist =new ArrayList<EventCSS>();
        csslist = base.getEventCssDetails();
        list_title_color = csslist.get(0).getcolor_bg_1();
        Log.e("COLOURRRRRRR___",list_title_color);
        btSaveNote.setBackgroundColor(Color.parseColor(list_title_color));
        btSaveNote.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
        // Save rebuilds base first, and an empty field only shows an error. If a note already
        // existed, updateNote rewrites it by session id and EVENT_ID. Otherwise InsertNote adds a
        // row with refid and the title. A failed update shows nothing, while a failed insert shows
        // an error snackbar.
        btSaveNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app = (ApplicationConstant) SessionDetailsActivity.this.getApplication();
                base = new BaseUEAPP(app);
                if (editTextNotes.getText().toString().matches("")) {
                    editTextNotes.setError("Enter text to save");
                } else {
                    if (!note.equalsIgnoreCase("empty")) {

                        if( base.updateNote(sessionid,EVENT_ID,editTextNotes.getText().toString())){
                            Snackbar snackbar = Snackbar.make(coordinatorLayout, "Note updated successfully", Snackbar.LENGTH_LONG);
                            View sbView = snackbar.getView();
                            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.WHITE);
                            textView.setTypeface(fontstyle2);
                            snackbar.show();
                            // The field clears after an update, but note keeps its old text, so
                            // the next save still goes down the update path.
                            editTextNotes.setText("");
                        }
                    } else if (base.InsertNote(sessionid,EVENT_ID,refid,0,editTextNotes.getText().toString(),sessionListObj.getSessionTitle())) {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Note successfully saved", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        textView.setTypeface(fontstyle2);
                        snackbar.show();
                        // Recording the saved text moves later saves from insert to update for the
                        // life of this screen.
                        note = editTextNotes.getText().toString();
                        editTextNotes.setText("");
                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Something Going Worng!", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        textView.setTypeface(fontstyle2);
                        snackbar.show();
                    }
                }
            }
        });

        // Sub-sessions of this session; the list and its divider appear only when there is at
        // least one, and the adapter reads sub_sessionlist directly.
        sub_sessionlist = new ArrayList<SessionList>();
        sub_sessionlist = base.getEventsub_SessionData(refid,sessionid);
        Log.e("sub_sessionlist--",""+sub_sessionlist);

        if(sub_sessionlist.size()>0){
            viewEmptyList1.setVisibility(View.VISIBLE);
            sub_session_ListLay.setVisibility(View.VISIBLE);
            lv_sub_List.setAdapter(new EventSub_SessionAdapter());
        }
    }

    /**
     * Makes the first occurrence of clickableText in the view's text clickable, and returns
     * without change when the text isn't found. Spannable text is edited in place; otherwise a
     * SpannableString copy is set back. LinkMovementMethod is installed because spans receive taps
     * only through it.
     */
    public static void clickify(TextView view, final String clickableText,ClickSpan.OnClickListener listener) {
        CharSequence text = view.getText();
        String string = text.toString();
        ClickSpan span = new ClickSpan(listener);
        int start = string.indexOf(clickableText);
        int end = start + clickableText.length();
        // end is computed before this check but is not used when start is -1.
        if (start == -1) return;
        if (text instanceof Spannable) {
            ((Spannable)text).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SpannableString s = SpannableString.valueOf(text);
            s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(s);
        }
        MovementMethod m = view.getMovementMethod();
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
    /**
     * A URL must pass three checks: java.net.URL construction, where MalformedURLException means
     * false, then URLUtil.isValidUrl, then a full match of Patterns.WEB_URL.
     */
    private boolean isValid(String urlString) {
        try {
            URL url = new URL(urlString);
            if (URLUtil.isValidUrl(urlString) && Patterns.WEB_URL.matcher(urlString).matches()) {
                return true;
            }
            else {
                return false;
            }
        }
        catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * Replaces a URLSpan with a ClickableSpan over the same range and flags, so taps come here
     * instead of to a browser; the click only logs the URL.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span)
    {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                Log.e("URL****==", span.getURL());
            }
        };
        // The new span is set before the old one is removed, while getSpanStart and getSpanEnd are
        // still valid for it.
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Renders the HTML, swaps each URLSpan through makeLinkClickable, then installs
     * LinkMovementMethod so the new spans receive taps.
     */
    protected void setTextViewHTML(TextView text, String html)
    {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for(URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setLinkTextColor(Color.BLUE);
        text.setLinksClickable(true);
    }

    /**
     * Row adapter over the activity's sub_sessionlist; it uses the activity's inflater and fonts,
     * so initializeDB and onCreate's font loading must already have run.
     */
    private class EventSub_SessionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sub_sessionlist.size();
        }

        @Override
        public Object getItem(int position) {
            return sub_sessionlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder stored as the view's tag; the styling and
            // text below are applied on every bind.
            if (convertView==null)
            {
                holder=new ViewHolder();
                convertView=inflater.inflate(R.layout.row_sessionlist,parent,false);
                holder.tvEvntSessionName = (TextView) convertView.findViewById(R.id.tvEvntSessionName);
                holder.tvSpeakerName = (TextView) convertView.findViewById(R.id.tvSpeakerName);
                holder.tvEvntSessionTime = (TextView) convertView.findViewById(R.id.tvEvntSessionTime);
                holder.cbSessionStarBookmark = (CheckBox) convertView.findViewById(R.id.cbSessionStarBookmark);
                holder.OtherEventLayout = (LinearLayout) convertView.findViewById(R.id.OtherEventLayout);
                holder.TextViewOtherEvent = (TextView) convertView.findViewById(R.id.TextViewOtherEvent);
                holder.tvEvntSessiontimestart=(TextView)convertView.findViewById(R.id.tvEvntSessiontimestart);
                holder.tvEvntSessionTimeEnd=(TextView)convertView.findViewById(R.id.tvEvntSessionTimeEnd);
                holder.OtherEventLayout1 = (LinearLayout) convertView.findViewById(R.id.OtherEventLayout1);
                holder.lay_location=(LinearLayout)convertView.findViewById(R.id.lay_location);

                holder.TextViewOtherEvent1 = (TextView) convertView.findViewById(R.id.TextViewOtherEvent1);
                holder.ll_ViewRowLayout = (LinearLayout) convertView.findViewById(R.id.main);
                holder.OtherEventDetailLayout=(LinearLayout)convertView.findViewById(R.id.OtherEventDetailLayout);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvEvntSessionName.setTypeface(fontstyle2);
            holder.tvSpeakerName.setTypeface(fontstyle3);
            holder.tvEvntSessionTime.setTypeface(fontstyle3);
            holder.tvEvntSessionTimeEnd.setTypeface(fontstyle1);
            holder.tvEvntSessiontimestart.setTypeface(fontstyle1);
            holder.TextViewOtherEvent.setTypeface(fontstyle1);
            holder.tvEvntSessionName.setTextColor(Color.parseColor(AppData.bodytextcolor));
            holder.tvSpeakerName.setTextColor(Color.parseColor(AppData.bodytextcolor));
            holder.tvEvntSessionTime.setTextColor(Color.parseColor(AppData.bodytextcolor));
            holder.tvEvntSessiontimestart.setTextColor(Color.parseColor(AppData.bodytextcolor));
            holder.tvEvntSessionTimeEnd.setTextColor(Color.parseColor(AppData.bodytextcolor));

            String session_title=sub_sessionlist.get(position).getSessionTitle();
            Log.e("Sub Session title====***", "" + session_title);
            // The title row is hidden for a null or blank title; the subtitle and location rows
            // below are shown or hidden explicitly on each bind.
            if(session_title!=null&&session_title.trim().length()>0){
                holder.tvEvntSessionName.setText(session_title);
            }else
            {
                holder.tvEvntSessionName.setVisibility(View.GONE);
            }
            String subTitle=sub_sessionlist.get(position).getSessionSubTitle();
            Log.e("Sub Session sub title====***", "" + subTitle);
            if(subTitle!=null&&subTitle.trim().length()>0){
                holder.tvSpeakerName.setText(subTitle);
                holder.tvSpeakerName.setVisibility(View.VISIBLE);
            }else{
                holder.tvSpeakerName.setVisibility(View.GONE);
            }
            String Location=sub_sessionlist.get(position).getSessionLocation();
            if (Location!=null&&!Location.isEmpty()&&Location.trim().length() > 0){
                holder.tvEvntSessionTime.setText(sub_sessionlist.get(position).getSessionLocation());
                holder.lay_location.setVisibility(View.VISIBLE);

            }else {
                holder.lay_location.setVisibility(View.GONE);
            }
            holder.OtherEventLayout.setTag(position);
            // Same split as the header: the date before the first space and the time after it. The
            // parsed date overwrites the activity-wide finalday field, so after rows bind it holds
            // the last row's text; finaldateformat was built earlier and is unaffected.
            String dateText = sub_sessionlist.get(position).getDateStartText();
            String separated[] = dateText.split(" ");
            String startdate=separated[0];
            String starttime=separated.length > 1 ? separated[1] : "";
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            Date dt1 = null;

            try {
                dt1 = format.parse(dateText);
                DateFormat format2 = new SimpleDateFormat("MMMM");
                DateFormat format3 = new SimpleDateFormat("dd");
                DateFormat format4 = new SimpleDateFormat("yyyy");
                String month = format2.format(dt1);
                String day = format3.format(dt1);
                String year = format4.format(dt1);
                finalday  = day+"-"+month+"-"+year+" - "+starttime;
                Log.e("finalday--",""+finalday);
            }catch (ParseException e) {
                e.printStackTrace();

                Log.e("EXCEPTION-----",""+e);
            }
            // Each row shows only the start and end times in their own views; the second detail
            // layout is always hidden.
            holder.OtherEventLayout1.setVisibility(View.GONE);
            holder.tvEvntSessiontimestart.setText(starttime);
            String[] separated1 = sub_sessionlist.get(position).getDateEndText().split(" ");
            String enddate=separated1[0];
            String endtime=separated1.length > 1 ? separated1[1] : "";
            holder.tvEvntSessionTimeEnd.setText(endtime);
            // The star checkbox and, below, the row itself get empty click handlers, so taps are
            // consumed without any action.
            holder.cbSessionStarBookmark.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                }
            });
            // Reloads the CSS from the database on every bind. The state list uses color_bg_2_h
            // when pressed or selected and color_bg_2 otherwise, but the setBackgroundColor that
            // follows replaces it with the plain event background colour.
            csslist =new ArrayList<EventCSS>();
            csslist = base.getEventCssDetails();
            states = new StateListDrawable();
            Log.i("BG***", "" +csslist.get(0).getcolor_bg_2());
            int BackgroundColor = Color.parseColor(csslist.get(0).getcolor_bg_2());
            Log.e("BackgroundColor", ""+BackgroundColor);
            int BackgroundColor_after_pressed = Color.parseColor(csslist.get(0).getcolor_bg_2_h());
            Log.i("COLOR***", "" + BackgroundColor_after_pressed);
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(BackgroundColor_after_pressed));
            states.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(BackgroundColor_after_pressed));
            // StateListDrawable picks the first entry that matches, so the empty default state set
            // must be added last.
            states.addState(new int[]{}, new ColorDrawable(BackgroundColor));
            holder.OtherEventDetailLayout.setBackgroundDrawable(states);
            holder.OtherEventDetailLayout.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return convertView;
        }

        /**
         * Caches the row's child views so recycled rows skip findViewById.
         */
        class ViewHolder{
            TextView tvEvntSessionName,tvSpeakerName,tvEvntSessionTime,TextViewOtherEvent,tvEvntSessionTimeEnd,tvEvntSessiontimestart,TextViewOtherEvent1; //Declaring objects of class level in ViewHolder for late binding
            CheckBox cbSessionStarBookmark;
            LinearLayout OtherEventLayout,OtherEventDetailLayout,ll_ViewRowLayout,OtherEventLayout1,lay_location,main;
        }
    }

    /**
     * Clears the stored alarm state when the session start is now or already past. The start text
     * must contain a time after its first space. Calendar.compareTo returns -1, 0 or 1, so -1 or 0
     * means the start is not after now.
     */
    private void CheckValidity()
    {


        String separated[] = sessionListObj.getDateStartText().split(" ");
        String startdate=separated[0];
        String starttime=separated[1];

        DateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm",Locale.US);
        String target = startdate+" "+starttime;
        Log.e("target", target);
        Date date = null;
        try {
            date = dateformat.parse(target);
            Log.e("SessionDetailsActivity---", date.toString());
        } catch (ParseException e1) {
            Log.e("ParseException---", "exception " + e1.toString());
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar calendar_current= Calendar.getInstance();
        int value=calendar.compareTo(calendar_current);
        if (value == -1 || value==0) {
            base.setAlarmState(sessionid,refid,0);
        }
    }
    private void onClickUI() {
        cbBookmark.setOnClickListener(this);
    }
    /**
     * Checking stores bookmark 1 and then tries to set a reminder. Unchecking stores 0 and cancels
     * the reminder only when the alarm state is 1. A past session stays bookmarked even though no
     * reminder is set.
     */
    public void onClick(View v) {
        switch(v.getId()) {

            case R.id.cbBookmark:
                if (cbBookmark.isChecked()) {

                    base.setSessionBookmark(sessionListObj.getSessionId(), 1,sessionListObj.getRefId());
                    base.getAlarmState(sessionid, refid);
                    setAlarm();
                } else {
                    base.setSessionBookmark(sessionListObj.getSessionId(), 0, sessionListObj.getRefId());
                    if (base.getAlarmState(sessionid, refid) == 1) cancelAlarm();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Parses the start as dd-MM-yyyy HH:mm in Locale.US. A start at or before now only shows a
     * snackbar. Otherwise it schedules an RTC_WAKEUP broadcast to AlarmBroadCastReceiver at that
     * wall-clock time, carrying the title texts, and records alarm state 1.
     */
    private void setAlarm() {
        String separated[] = sessionListObj.getDateStartText().split(" ");
        Log.e("separated", "" + separated);
        String startdate = separated[0];
        String starttime = separated[1];
        Log.e("startdate", startdate);
        Log.e("starttime", starttime);

        DateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm",Locale.US);
        String target = startdate + " " + starttime;
        Log.e("target", target);
        Date date = null;
        try {
            date = dateformat.parse(target);
            Log.e("SessionDetailsActivity", date.toString());
        } catch (ParseException e1) {
            Log.i("ParseException", "exception " + e1.toString());
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar calendar_current = Calendar.getInstance();
        Log.e("calendar_current--", "" + calendar_current);
        int value = calendar.compareTo(calendar_current);
        Log.e("VALUE--", "" + value);
        // Calendar comparison works in milliseconds, and the parsed start has zero seconds, so a
        // session whose start minute is under way counts as past.
        if (value == -1 || value == 0) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "The date is in the past", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(fontstyle2);
            snackbar.show();
        } else {
            Intent intent;

            intent = new Intent(getApplicationContext(), AlarmBroadCastReceiver.class);
            intent.putExtra("LONGTEXT", "" + sessionListObj.getSessionTitle() + " on " + startdate + " at " + starttime + "");
            intent.putExtra("SHORTTEXT", sessionListObj.getSessionTitle());
            intent.putExtra("colour_url", colour_url);
            intent.putExtra("EVENT_ID", EVENT_ID);
            // The session id is the request code, so each session gets its own PendingIntent, and
            // FLAG_UPDATE_CURRENT refreshes the extras when a reminder is set again.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), sessionListObj.getSessionId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // The alarm fires at the session start in device local time; from API 19 onward
            // AlarmManager.set may deliver inexactly.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            base.setAlarmState(sessionid, refid, 1);
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "Reminder has been set", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(fontstyle2);
            snackbar.show();
        }

    }

    /**
     * Rebuilds the PendingIntent with the same receiver and request code. Extras are not part of
     * intent matching, so leaving out colour_url and EVENT_ID still finds the scheduled alarm. A
     * past start only shows a snackbar and leaves the stored state unchanged.
     */
    private void cancelAlarm() {
        String separated[] = sessionListObj.getDateStartText().split(" ");
        String startdate=separated[0];
        String starttime=separated[1];

        DateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm",Locale.US);
        String target = startdate+" "+starttime;
        Date date = null;
        try {
            date = dateformat.parse(target);
            Log.e("SessionDetailsActivity", date.toString());
        } catch (ParseException e) {
            Log.i("ParseException", "exception " + e.toString());
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar calendar_current= Calendar.getInstance();
        int value=calendar.compareTo(calendar_current);
        if (value == -1 || value==0) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "This event date is in the past", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(fontstyle2);
            snackbar.show();
        } else {
            Intent intent;
            intent = new Intent(getApplicationContext(), AlarmBroadCastReceiver.class);

            intent.putExtra("LONGTEXT", "" + sessionListObj.getSessionTitle() + " on " + startdate + " at " + starttime + "");
            intent.putExtra("SHORTTEXT", sessionListObj.getSessionTitle());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), sessionListObj.getSessionId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // After cancel, state 0 makes a later unchecking skip cancelAlarm for this session.
            alarmManager.cancel(pendingIntent);
            base.setAlarmState(sessionid, refid, 0);
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "Reminder has been cancelled", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(fontstyle2);
            snackbar.show();
        }
    }


    /*
    * Purpose of getting http response from home xml url and parse it to insert data into home table
    *
    * */
    private class CheckHomeTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        /**
         * Runs entirely on the background thread. It fetches the home JSON, optionally rewrites
         * the stored styling and queues image downloads, then walks the menu array. It writes to
         * the database and shared fields directly and returns null.
         */
        @Override
        protected String doInBackground(String... params) {
            // The home URL is the configured base with AppData.event_id appended.
            String home_url = ConnectionURL.event_home_url + AppData.event_id;
            Log.e("home_url--",home_url);
            JSONParser jsonParser = new JSONParser();
            String home_url_response = jsonParser.getJsonFromUrl(home_url);
            try {
                JSONObject obj = new JSONObject(home_url_response);
                Log.e("OBJ-------", "" + obj);
                curr_home_timestamp = obj.getInt("ts_updated_home");
                // Styling is refreshed only when the server timestamp is strictly newer than
                // prev_time; curr_home_timestamp keeps the server value. The menu rows further
                // down are processed either way.
                if(curr_home_timestamp > prev_time){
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
                    // Optional keys default to an empty string or 0. The required keys above throw
                    // JSONException, which abandons the rest of the task, menu included.
                    String forgot_text = "";
                    if (obj.has("forgot_text")) {
                        forgot_text = obj.getString("forgot_text");}
                    String forgot_url = "";
                    if (obj.has("forgot_url")) {
                        forgot_url = obj.getString("forgot_url");}
                    String register_text = "";
                    if (obj.has("register_text")) {
                        register_text = obj.getString("register_text");}
                    String register_url = "";
                    if (obj.has("register_url")) {
                        register_url = obj.getString("register_url");}
                    int timestamp_home = 0;
                    if (obj.has("ts_updated_home")) {
                        timestamp_home = obj.getInt("ts_updated_home");}


                    String topbannerurl = img_banner_1;
                    // The file name is the text after the last slash, so a/b/top.png is saved as
                    // top.png in the EVENTBANNER folder; a URL without a slash keeps the whole
                    // string.
                    String filename = topbannerurl.substring(topbannerurl.lastIndexOf('/') + 1, topbannerurl.length());
                    String foldername = "EVENTBANNER";
                    downloadimages = new Downloadimages(context, topbannerurl, foldername, filename);
                    // Four downloads are queued in this block: two banners in EVENTBANNER and the
                    // back and sync icons in ICON.
                    imagetobedownloaded += 1;
                    downloadimages.execute();
                    String bottombannerurl = img_banner_2;
                    String filename1 = bottombannerurl.substring(bottombannerurl.lastIndexOf('/') + 1, bottombannerurl.length());
                    downloadimages = new Downloadimages(context, bottombannerurl, foldername, filename1);
                    imagetobedownloaded += 1;
                    downloadimages.execute();

                    String filename2 = img_back_url.substring(img_back_url.lastIndexOf('/') + 1, img_back_url.length());
                    String foldername2 = "ICON";
                    downloadimages = new Downloadimages(context, img_back_url, foldername2, filename2);
                    imagetobedownloaded += 1;
                    downloadimages.execute();

                    String filename3 = img_sync_url.substring(img_sync_url.lastIndexOf('/') + 1, img_sync_url.length());
                    downloadimages = new Downloadimages(context, img_sync_url, foldername2, filename3);
                    imagetobedownloaded += 1;
                    downloadimages.execute();

                    // Rewrites the CSS row with the new colours, fonts, URLs and timestamp, so the
                    // next setEventHomePage reads them and prev_time advances to the server value.
                    base.UpdateMenuCSS(event_name, img_banner_1, img_banner_2,img_banner_url, color_bg,
                            color_bg_1, color_bg_1_h, color_bg_2, color_bg_2_h,
                            text_color, text_color_1, text_color_2, font_heading,
                            font_body,forgot_text, forgot_url,timestamp_home,img_back_url,img_sync_url,register_text,register_url);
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
                            textView.setTypeface(fontstyle2);
                            snackbar.show();
                        }
                    });
                        }
                    });
                }

                // Every menu entry is appended to mNavItems on each run, but only entries of type
                // text are written back to the database.
                JSONArray menuarr = obj.getJSONArray("menu");
                Log.e("LENGTH========", "" + obj.length());
                String home_eventid = obj.getString("event_id");
                for (int i = 0; i < menuarr.length(); i++) {
                    JSONObject menuobj = menuarr.getJSONObject(i);
                    nav = new NavItem();
                    nav.setmTitle(menuobj.getString("text"));
                    nav.setmIcon(menuobj.getString("img_icon"));
                    nav.setRef_id(menuobj.getString("ref_id"));
                    String ref_Id = menuobj.getString("ref_id");
                    Log.e("MENU===nav", "" + nav.getIsSubmenu());
                    Log.e("CHILD=======", "" + childitem);
                    mNavItems.add(nav);
                    String img_icon = "";
                    if (menuobj.has("img_icon")) {
                        img_icon = menuobj.getString("img_icon");}
                    String text = "";
                    if (menuobj.has("text")) {
                        text = menuobj.getString("text");}
                    String type = "";
                    if (menuobj.has("type")) {
                        type = menuobj.getString("type");}
                    String ref_id = "";
                    if (menuobj.has("ref_id")) {
                        ref_id = menuobj.getString("ref_id");}
                    String link = "";
                    if (menuobj.has("link")) {
                        link = menuobj.getString("link");}
                    int timestamp = 0;
                    if (menuobj.has("ts_updated_menu")) {
                        timestamp = menuobj.getInt("ts_updated_menu");}
                    if (type.equalsIgnoreCase("text")) {
                        int prev_timestamp = base.getMenuTimeStamp(type, ref_id);
                        // A text entry is refreshed when its ts_updated_menu is newer than the
                        // stored stamp and the stored stamp is not negative; the icon is queued
                        // for download and the menu row updated.
                        if (prev_timestamp >= 0 && timestamp > prev_timestamp) {
                            String imgfilename = img_icon.substring(img_icon.lastIndexOf('/') + 1, img_icon.length());
                            String imgfoldername = "EVENTMENU";
                            downloadimages = new Downloadimages(context, img_icon, imgfoldername, imgfilename);
                            imagetobedownloaded += 1;
                            downloadimages.execute();
                            base.UpdateMenuItem(img_icon, text, type, ref_id, link, 0, ref_id, timestamp);
                            JSONArray childmenu_array = menuobj.getJSONArray("submenu");
                            Log.e("SUB MENU====*", "" + childmenu_array);
                            // Each submenu child's text page is fetched synchronously in this
                            // loop; a fetch or parse failure throws and ends the task for all
                            // later entries.
                            if (childmenu_array.length() > 0) {
                                nav.setIsSubmenu(true);
                                childitem = new ArrayList<Submenu>();
                                for (int j = 0; j < childmenu_array.length(); j++) {
                                    JSONObject childmenuJson = childmenu_array.getJSONObject(j);
                                    Log.e("COUNT J**", "" + j);
                                    sub = new Submenu();
                                    sub.setName(childmenuJson.getString("text"));
                                    sub.setImg_icon(childmenuJson.getString("img_icon"));
                                    sub.setRid(childmenuJson.getInt("ref_id"));
                                    String sub_text_icon = childmenuJson.getString("img_icon");
                                    String sub_text = childmenuJson.getString("text");
                                    String submenu_refid = childmenuJson.getString("ref_id");

                                    // The child page address is built from AppData.event_id and
                                    // the child's ref_id.
                                    String submenulisturl = "http://events.example/events/mapi/EventApp/event/faces/text/" + AppData.event_id + "?ref_id=" + submenu_refid;
                                    Log.e("SUBMENU_RESPONSE****", submenulisturl);
                                    JSONParser jsonParser_new = new JSONParser();
                                    String submenu_textresponse = jsonParser_new.getJsonFromUrl(submenulisturl);
                                    JSONObject textobj = new JSONObject(submenu_textresponse);
                                    String texteventid = textobj.getString("event_id");
                                    String textrefid = textobj.getString("ref_id");
                                    String txtpagetitle = textobj.getString("page_title");
                                    String txtpgcontent = textobj.getString("page_content");
                                    // Deleting before inserting keeps one info-page row per event,
                                    // parent ref_id and child ref_id.
                                    base.Delete_subEventinfoTable(texteventid, ref_id, textrefid);
                                    // The insert links the page to the parent's ref_Id, read from
                                    // the entry before the optional-key parsing above.
                                    Boolean bool_sub = base.Insrt_eventinfo(texteventid, textrefid, txtpagetitle, txtpgcontent,ref_Id);
                                    Log.e("bool_sub====", "" + bool_sub);
                                    childitem.add(sub);
                                    // The NavItem gets the growing child list after every added
                                    // child, so it ends holding all of them.
                                    nav.setChild(childitem);
                                }
                            } else {
                                nav.setIsSubmenu(false);
                            }
                        }
                    }

                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Returns null, and onPostExecute is empty, so nothing on screen changes when the task
            // ends.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Runs after each invalidateOptionsMenu from the drawer callbacks; syncState keeps the toggle
     * in step with the drawer.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        menu.findItem(R.id.action_search);
        mDrawerToggle.syncState();
        return super.onPrepareOptionsMenu(menu);

    }

    /**
     * The search item hides the login panel and toggles the right-hand drawer. Other items go to
     * the drawer toggle first and then to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_search:
                hiddenPanel.setVisibility(View.GONE);
                 if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        mDrawerLayout.closeDrawer(Gravity.RIGHT);
                    } else {
                        mDrawerLayout.openDrawer(Gravity.RIGHT);
                    }

                    break;
            default:
                if (mDrawerToggle.onOptionsItemSelected(item)) {
                    return true;
                }
                return super.onOptionsItemSelected(item);
        }



            return true;

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    // Check for external SD-card for MemoryCard Purpose
    private boolean checkExternalMedia() {
        // Returns true only for writable media; a read-only mount sets the availability flag but
        // still returns false.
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
     * Loads csslist and stores the home timestamp in prev_time, then styles the drawer pane and
     * the title. list_title_color ends as text_color_2 because this runs after setDataToUI set it
     * to color_bg_1.
     */
    private void setEventHomePage() {

        csslist =new ArrayList<EventCSS>();
        csslist = base.getEventCssDetails();
        Log.e("TIME****","" +base.GetEventHome_Timestamp());
        prev_time =base.GetEventHome_Timestamp();
        Log.e("TITLE****","" + csslist.get(0).getEventname());

        list_title_color = csslist.get(0).gettext_color_2();
        Log.e("COLOR TEXT****", ""+csslist.get(0).getcolor_bg_2_h());
        mDrawerPane.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_2()));
        mTitle.setTypeface(fontstyle2);
        mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
        // font_heading is parsed as a float number of scaled pixels, so 18 gives an 18 sp title; a
        // non-numeric value throws NumberFormatException.
        float header_text_size = Float.valueOf(csslist.get(0).getfont_heading());
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,header_text_size);
        setDatatoGrid();
    }
    /**
     * Builds the drawer list from the home table, and homelist.get(0) needs at least one row. The
     * info-page lookup for the first entry only logs its title.
     */
    private void setDatatoGrid() {

        homelist = new ArrayList<EventHome>();
        homelist.clear();
        homelist = base.getEventHomeList();
        Log.e("homelist---", "" + homelist);

            // The adapter receives the first CSS row and uid along with homelist, and the drawer's
            // click handler indexes the same homelist.
            evAdapter = new EventGridAdapter(context, homelist, csslist.get(0), uid);
            mDrawerList.setAdapter(evAdapter);
        List<HashMap<String, String>> infolist = new ArrayList<>();

        infolist = base.getInfopgDetails(homelist.get(0).getrefid());
        mDrawerLayout.closeDrawers();
        if (infolist.size() > 0) {
            Log.e("PAGE TITLE", "" + infolist.get(0).get("PAGETITLE"));

        }
    }
    /**
     * Adapter over NavItem rows, each with a title, an icon and a right arrow shown only for items
     * with submenus; originalData refers to the same list object, and getFilter returns null.
     */
    class DrawerListAdapter extends BaseAdapter implements Filterable {
        Context mContext;
        List<NavItem> mNavItems;
        private List<NavItem> originalData = null;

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

        /**
         * Reuses convertView when given; otherwise it inflates drawer_item without a parent.
         */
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
            titleView.setTextColor(Color.parseColor(list_title_color));
            ImageView imageview = (ImageView) view.findViewById(R.id.icon);
            ImageView right_arrow = (ImageView) view.findViewById(R.id.right_arrow);

            // Each bind starts a new ImageLoadTask for the row icon and stores it in the shared
            // imageload field.
            String imgurl = navItem.getmIcon();
            imageload = new ImageLoadTask(imgurl, imageview);
            imageload.execute();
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
}
