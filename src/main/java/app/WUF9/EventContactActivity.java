/*
 * Shows the user's saved contacts for an event in a list, styled from the event style row stored
 * in the local database, and lets the user export them to an .xls sheet that is handed to a share
 * chooser. onCreate wires the screen in a fixed order: first the database helpers, then the views,
 * then setEventHomePage, which loads csslist. Element 0 of csslist supplies nearly every colour,
 * URL and label used afterwards. A side drawer lists the stored event menu entries and opens other
 * screens according to each entry's type or text. When the device is online, a background task
 * fetches the event home JSON and refreshes the stored style, images and text pages if the server
 * timestamps are newer. A slide-up panel holds a login form; its task sends an MD5-hashed
 * password, stores the returned profile in shared preferences and moves on to the profile screen.
 */
package app.WUF9;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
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
import android.support.design.widget.FloatingActionButton;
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
import app.cyratra.imageloadOffline.BitmapImageLoader;
import app.cyratra.imageloadOnline.ImageLoader;

import com.wooplr.spotlight.SpotlightView;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so this activity can serve as the click listener registered for
 * ivBack in onclickUI. Its onClick only reads the clicked view's id.
 */
public class EventContactActivity extends ActionBarActivity implements View.OnClickListener{
    private static String TAG = NewMainActivity.class.getSimpleName();
    DrawerListAdapter adapter;

    /**
     * Holds one map per saved contact, as returned by base.getContacts(). This class reads the
     * keys NAME, EMAIL, PHONE1, PHONE2, IMAGE and TITLE. Both the list adapter and ExportContact
     * index this list directly, so setDataToUI must load it before either of them runs.
     */
    List<HashMap<String, String>> contactlist;

    private CoordinatorLayout coordinatorLayout;
    RelativeLayout drawerPane;
    FloatingActionButton fab;
    TextView desc,m;
    private MenuItem mSearchAction;
    private boolean isPanelShown;
    private View hiddenPanel;
    Toolbar toolbar;
    ListView mDrawerList,lvMenulist,mDrawersubList;//Menu
    RelativeLayout mDrawerPane;
    private DrawerLayout mDrawerLayout;
    private ViewGroup mainScreen;
    private ViewGroup root;
    private ActionBarDrawerToggle mDrawerToggle;
    ProgressDialog pDialog;
    public ImageLoader imageLoader;
    StateListDrawable states;

    TextView tvHeader, tvPasswordHeader, tvUserNameHeader,textUsername, textAuthKey;
    Typeface fontstyle,fontstyle1,fontstyle4,Buttonfont;
    EditText etUserId, etPassword,stickyView;
    Button btEventLogin,btScanQr;
    TextView tvForgetPassword,btn_register;

    String uid, authKey;
    SharedPreferences prefs;
    CheckNetwork cd;
    LinearLayout llContactListParent, Laytoolbar_imageview, llHeader,llLoginParent;
    ApplicationConstant application;
    BaseUEAPP base;
    RelativeLayout stickyRlayout;

    TextView mTitle;
    ListView llContactList;
    ImageView bannerImg,no_bookmark;
    int currentprogress=0,imagesAlreadyDownloaded=0;
    TextView no_text_found_text;
    /*Top image banner*/
    ImageView imageView_back,ivBack,ivHeaderBannerImage;
    ImageView leftarrow;
    String menuname;
    String list_title_color;
    private View stickyViewSpacer;
    Context context;
    File directory;

    String page_title,page_content;
    /*obj declaration*/
    Submenu sub;
    NavItem nav;
    Downloadimages downloadimages;
    ImageLoadTask imageload;
    EventHome eh;
    NewMainActivity.OfflineListAdapter offline_subadapter;
    EventGridAdapter evAdapter;
    /*LIST DECLARATION*/
    ArrayList<Submenu> childitem;
    ArrayList<Submenu> listchild;
    List<BookmarkMenu> submenulist;
    List<EventChildHome> child_homelist;
    /**
     * Holds the drawer menu entries in the same order that EventGridAdapter displays them, so a
     * click position in the drawer indexes straight into this list.
     */
    List<EventHome> homelist;
    /**
     * Event style rows from the database. Only element 0 is read, and it supplies nearly every
     * colour, URL and label on this screen. The table must therefore hold at least one row, or
     * every get(0) throws IndexOutOfBoundsException.
     */
    List<EventCSS> csslist;
    /**
     * CheckHomeTask fills this list with one NavItem per server menu entry. Entries are appended
     * on each run rather than replacing the existing ones.
     */
    ArrayList<NavItem> mNavItems = new ArrayList<NavItem>();
    NewMainActivity.DrawerSubListAdapter subadapter;

    private Toolbar mToolbar;
    private View heroImageView;

    private static final String INTRO_CARD = "fab_intro";
    /*INT DECLARATION*/
    int curr_home_timestamp = 0;

    ImageView QrcodeImg;
    String qrImage;
    /**
     * prev_time holds the stored home timestamp that setEventHomePage reads. imagetobedownloaded
     * counts each Downloadimages started by CheckHomeTask: four for a style update, plus one for
     * each refreshed menu icon.
     */
    int prev_time=0,imagetobedownloaded=0,maxprogress=0,prev_home_timestamp=0;
    int loader;
    int imgloader;

    /**
     * Every export writes to this same name inside directory, and the share intent rebuilds the
     * path from directory and this name.
     */
    String fileName = "contacts.xls";
    File file;
    ImageLoader imgLoader;
    String EVENT_ID;
    String banner_url,Parent_Ref_id,Sub_Ref_id,callform,colour_url;
    @Override
    @SuppressLint("NewApi") protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        // These typefaces are created once per onCreate and shared by the views and adapters
        // below. initializeUI later replaces fontstyle with a different asset font, so anything
        // styled with fontstyle after that call gets the replacement.
        fontstyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        Buttonfont=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
        fontstyle1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        fontstyle4=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Bold.ttf");

        // The export folder is <external storage>/<folder_name>/Contact/. mkdirs also creates any
        // missing parent folders.
        directory = new File(Environment.getExternalStorageDirectory().toString() + "/" + getApplication().getResources().getString(R.string.folder_name) + "/Contact/");
        Log.i("DIR===", "" + directory);
        if (!directory.exists()) {
            Log.i("IF====", "TRUE");
            directory.mkdirs();
        }
        file = new File(directory, fileName);
        Log.i("file===", "" + file);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        bannerImg = (ImageView) findViewById(R.id.bannerImg);

        // uid, qrImage and authKey come from values that LoginAsyncTask.onPostExecute saved on an
        // earlier login, and they are null if no login has been stored. EVENT_ID comes from the
        // launching intent and is null if the caller did not set it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        uid = prefs.getString("user_id", null);
        EVENT_ID = getIntent().getStringExtra("EVENT_ID");
        qrImage = prefs.getString("myqr", null);
        authKey = prefs.getString("authkey", null);

        no_bookmark = (ImageView) findViewById(R.id.no_bookmark);
        no_text_found_text = (TextView) findViewById(R.id.no_text_found_text);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        Log.e("########", "" + qrImage);
        // initializeDB must run before initializeUI because it sets context, base and imgLoader,
        // which initializeUI and everything after it use.
        initializeDB();

        initializeUI();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        // Opening the drawer hides the hamburger indicator. Both callbacks invalidate the options
        // menu so that onPrepareOptionsMenu runs again and re-syncs the toggle with the drawer.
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
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        desc = (TextView) findViewById(R.id.desc);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        // set header title
        mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        // A title longer than 20 characters is cut to its first 19 characters plus an ellipsis, so
        // a 25-character title shows as 22 characters. "My Contacts" has 11 characters and is
        // shown whole.
        String title = "My Contacts";
        if(title.length()>20 ){
            // print only 19 character
            mTitle.setText(title.substring(0, 19) + "...");
        }else{
            // print whole string
            mTitle.setText(title);
        }
        mTitle.setTypeface(fontstyle4);

        leftarrow = (ImageView) mToolbar.findViewById(R.id.leftarrow);
        mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);

        mDrawerList = (ListView) findViewById(R.id.navList);
        mDrawersubList = (ListView) findViewById(R.id.navsubList);

        Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
        // Tapping the toolbar's image area finishes this screen, returning to whatever activity is
        // below it on the back stack.
        Laytoolbar_imageview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This call must follow the lookups of mTitle, mDrawerPane, mDrawerList and mDrawerLayout,
        // because setEventHomePage styles those views and fills the drawer. It also loads csslist
        // and prev_time, which every later line and CheckHomeTask depend on.
        setEventHomePage();
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar. The added flag is needed for the window to draw the colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));

        }

        mToolbar.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));

        // setDataToUI needs fab, no_bookmark and llContactList already found, and csslist already
        // loaded for showIntro.
        setDataToUI();
        /*Check SDCard Available Or Not*/
        Log.i("FILE PATH+++", "" + Environment.getExternalStorageDirectory());

        String folderPath = Environment.getExternalStorageDirectory() + "/" + "PestControl";
        File file = new File(folderPath);

        // checkExternalMedia returns true only for a read-write mount, so a read-only card also
        // triggers this warning. The warning is the only effect; the rest of the screen still
        // loads.
        if (!checkExternalMedia()) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "SDCard not mounted!", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(fontstyle4);
            snackbar.show();
        }

        // context was set in initializeDB above. When online, CheckHomeTask refreshes style and
        // menu data in the background. When offline, the page is rebuilt from stored data by
        // calling setEventHomePage a second time.
        CheckNetwork cd = new CheckNetwork(context);
        if (cd.isConnectingToInternet()) {
            Log.e("NET CONNECTION**", "TRUE");
            new CheckHomeTask().execute();
        } else {
            Log.e("NET CONNECTION**", "FALSE");
            setEventHomePage();
        }

        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.i("posi", "=" + position);

                Log.e("TRUE", "ELSE");
                eh = homelist.get(position);
                Log.e("ID===", eh.getParentRefid() + "HAS SUB==" + eh.getissubmenu()+"AND TYPE="+eh.gettype());
                if ( eh.gettext().equalsIgnoreCase("Bookmark")) {
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(EventContactActivity.this, BookmarkListActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("colour_url", csslist.get(0).getcolor_bg_1());
                    i1.putExtra("MENU_NAME", eh.gettext());
                    i1.putExtra("EVENT_ID",String.valueOf(eh.getEventid()));

                    startActivity(i1);
                }else if (eh.gettype().equalsIgnoreCase("exhibitors")){
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(EventContactActivity.this, ExhibitorListActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("colour_url", csslist.get(0).getcolor_bg_1());
                    i1.putExtra("EVENT_ID",String.valueOf(eh.getEventid()));
                    i1.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i1);
                }else if (eh.gettype().equalsIgnoreCase("people")){
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(context, DelegateListActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("colour_url", csslist.get(0).getcolor_bg_1());
                    i1.putExtra("EVENT_ID",String.valueOf(eh.getEventid()));
                    i1.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i1);
                }else if (eh.gettype().equalsIgnoreCase("menu")){
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(context, MenuListActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("colour_url", csslist.get(0).getcolor_bg_1());
                    i1.putExtra("EVENT_ID",String.valueOf(eh.getEventid()));
                    i1.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i1);
                }else if (eh.gettype().equalsIgnoreCase("session")){
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(context, SessionListActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    Log.e("REFID--",""+eh.getParentRefid());
                    i1.putExtra("MENU_NAME", eh.gettext());
                    Log.e("MENU_NAME--",""+eh.gettext());
                    i1.putExtra("colour_url", csslist.get(0).getcolor_bg_1());
                    Log.e("colour_url--", csslist.get(0).getcolor_bg_1());
                    i1.putExtra("EVENT_ID",String.valueOf(eh.getEventid()));
                    startActivity(i1);
                }else if (eh.gettype().equalsIgnoreCase("image")){
                    mDrawerLayout.closeDrawers();
                    Intent i1 = new Intent(context, GalleryDetailsActivity.class);
                    i1.putExtra("REFID", eh.getParentRefid());
                    i1.putExtra("MENU_NAME", eh.gettext());
                    i1.putExtra("colour_url", csslist.get(0).getcolor_bg_1());
                    Log.e("colour_url--", csslist.get(0).getcolor_bg_1());
                    i1.putExtra("EVENT_ID",String.valueOf(eh.getEventid()));
                    startActivity(i1);
                } else if (eh.gettype().equalsIgnoreCase("login")){
                    mDrawerLayout.closeDrawers();
                    // For the login entry, the logged-in check uses AppData.event_id and the
                    // stored uid. If a logged-in row exists, the drawer adapter is refreshed and
                    // this screen is opened again; otherwise the login panel slides in, or out if
                    // it is already showing.
                    String loggedflag=base.checkUserLoggedIn(Integer.toString(AppData.event_id),uid);
                    if(loggedflag.equalsIgnoreCase("true")){
                        evAdapter.notifyDataSetChanged();

                        Intent i1 = new Intent(getApplicationContext(), EventContactActivity.class);
                        i1.putExtra("EVENT_ID",String.valueOf(eh.getEventid()));
                        startActivity(i1);
                    }else {
                        //User  Not  Login
                        slideUpDown(view);
                    }
                }else if (eh.gettype().equalsIgnoreCase("qr")){
                    // The QR entry opens the profile screen only for a logged-in user. CLEAR_TOP
                    // clears the activities above an existing profile activity in the task and
                    // brings that one forward.
                    String loggedflag=base.checkUserLoggedIn(Integer.toString(AppData.event_id),uid);
                    if(loggedflag.equalsIgnoreCase("true")){
                        mDrawerLayout.closeDrawers();
                        Intent i1 = new Intent(context, ProfileActivity.class);
                        i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i1.putExtra("EVENT_ID",String.valueOf(eh.getEventid()));
                        startActivity(i1);
                    }else {
                        //User  Not  Login
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Log in to use this feature", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        textView.setTypeface(fontstyle4);
                        snackbar.show();
                    }

                }else if (eh.gettype().equalsIgnoreCase("link")){

                    // An entry with a null or empty link does nothing and leaves the drawer open.
                    // Unlike the other branches, this one passes this screen's EVENT_ID instead of
                    // the entry's event id.
                    if(eh.getlink() != null && !eh.getlink().isEmpty()){
                        mDrawerLayout.closeDrawers();
                        Intent i1 = new Intent(context, WebViewActivity.class);
                        i1.putExtra("REFID", eh.getParentRefid());
                        i1.putExtra("colour_url", csslist.get(0).getcolor_bg_1());
                        i1.putExtra("EVENT_ID",EVENT_ID);
                        i1.putExtra("MENU_NAME", eh.gettext());
                        Log.e("page_title--", eh.gettext());
                        i1.putExtra("link", eh.getlink());
                        startActivity(i1);
                    }

                } else {/*else=infopage*/
                    // Any other type is treated as an info page. NewMainActivity opens with
                    // CALLFORM set to other_parent only when the database holds info rows for the
                    // entry's ref id; if there are none, the drawer just closes.
                    mDrawerLayout.closeDrawers();
                    List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();

                    infolist = base.getInfopgDetails(eh.getrefid());
                    if (infolist.size() > 0) {
                        mDrawerLayout.closeDrawers();
                        Intent i1 = new Intent(EventContactActivity.this, NewMainActivity.class);/*Home*/
                        i1.putExtra("PARENT_REFID", String.valueOf(eh.getrefid()));
                        i1.putExtra("CALLFORM","other_parent");
                        i1.putExtra("EVENT_ID",String.valueOf(eh.getEventid()));
                        startActivity(i1);
                    }


                }

            }
        });

        /*Fab button color change*/
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(csslist.get(0).getcolor_bg_1())));

        // The button's tint was set from the theme colour on the line above. A tap builds the
        // spreadsheet and offers it for sharing.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExportContact();
            }
        });

        // The login form lives in hidden_panel, which slideUpDown and HideSlide show and hide.
        // setForgotPassword and setRegisterUrl read csslist, which setEventHomePage has loaded by
        // this point.
        hiddenPanel = findViewById(R.id.hidden_panel);
        etUserId = (EditText) findViewById(R.id.etUserId);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btEventLogin = (Button) findViewById(R.id.btEventLogin);
        tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
        btn_register = (TextView) findViewById(R.id.btn_register);
        setForgotPassword();
        setRegisterUrl();

        // When touched, the field gets a 3-pixel rectangular outline in the theme colour.
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places the cursor as usual.
        etUserId.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("NewApi")
            public boolean onTouch(View v, MotionEvent event) {

                etUserId.setCursorVisible(true);
                ShapeDrawable shape = new ShapeDrawable(new RectShape());
                shape.getPaint().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1())); // COLOR
                shape.getPaint().setStyle(Paint.Style.STROKE);
                shape.getPaint().setStrokeWidth(3);
                etUserId.setBackground(shape);
                return false;
            }
        });

        // Applies the same outline behaviour as the user id field above. Returning false again
        // lets the field handle the touch normally.
        etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("NewApi")
            public boolean onTouch(View v, MotionEvent event) {
                etPassword.setCursorVisible(true);
                ShapeDrawable shape = new ShapeDrawable(new RectShape());
                shape.getPaint().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1())); // COLOR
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

        // setTextSize with a plain float is in scaled pixels, so the button text scales with the
        // user's font size setting.
        btEventLogin.setTextSize(15);
        btEventLogin.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1())); // Btn text color
        btEventLogin.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1())); // Btn back color
        btn_register.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));
        tvForgetPassword.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));

        btEventLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The user id is trimmed for the emptiness check but the password is not, so a
                // password made only of spaces passes. The id is sent untrimmed; only the password
                // is replaced by its MD5 hex string before LoginAsyncTask posts it.
                if (etUserId.getText().toString().trim().length() == 0 || etPassword.getText().toString().length() == 0) {
                  Snackbar snackbar = Snackbar.make(coordinatorLayout, "Username and Password required", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle4);
                    snackbar.show();
                } else {
                    String mdpass = convertPassMd5(etPassword.getText().toString());
                    CheckNetwork cd = new CheckNetwork(context);
                    if (cd.isConnectingToInternet()) {
                        LoginAsyncTask async = new LoginAsyncTask(etUserId.getText().toString(), mdpass);
                        async.execute();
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


        // setForgotPassword keeps this link hidden when the URL is empty, so it is visible only
        // when there is a URL to parse. NEW_TASK lets the viewing app open the URL in its own
        // task.
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(csslist.get(0).getforget_url()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // setRegisterUrl likewise keeps this link visible only for a non-empty register URL, which
        // is then opened in an external viewer.
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(csslist.get(0).getregister_url()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Touching anywhere on the main layout hides the login panel at once, without animation.
        // Returning false lets the touch continue to the layout's normal handling.
        RelativeLayout main_lay = (RelativeLayout) findViewById(R.id.mainlay);
        main_lay.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));

        main_lay.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hiddenPanel.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * Draws a spotlight over the given view with a white heading and subheading on a dark mask,
     * using the theme colour for the line and arc. The intro is keyed by usageId, and setDataToUI
     * always passes INTRO_CARD.
     */
    private void showIntro(View view, String usageId) {
        new SpotlightView.Builder(this)
                .introAnimationDuration(400)
                .performClick(true)
                .fadeinTextDuration(400)
                .setTypeface(fontstyle)
                .headingTvColor(Color.parseColor("#ffffff"))
                .headingTvSize(22)
                .headingTvText("Export contact")
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(22)
                .subHeadingTvText("and email")
                .maskColor(Color.parseColor("#dc000000"))
                .target(view)
                .lineAnimDuration(400)
                .lineAndArcColor(Color.parseColor(csslist.get(0).getcolor_bg_1()))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(true)
                .usageId(usageId) //UNIQUE ID
                .show();
    }


    /**
     * Builds a sheet named MyContacts with the four headers in row 0 and contact k (counting from
     * 0) in row k+1, so three contacts fill rows 1 to 3. Columns 0 to 3 take NAME, EMAIL, PHONE1
     * and PHONE2 from each map.
     */
    private void ExportContact() {
        WorkbookSettings wbSettings = new WorkbookSettings();
        wbSettings.setLocale(new Locale("en", "EN"));
        WritableWorkbook workbook;
        try {
            // createWorkbook targets the fixed file chosen in onCreate. An IOException here or
            // from write() skips everything after it and is only logged.
            workbook = Workbook.createWorkbook(file, wbSettings);

            WritableSheet sheet = workbook.createSheet("MyContacts", 0);
            try {
                sheet.addCell(new Label(0, 0, "Name"));
                sheet.addCell(new Label(1, 0, "Email"));
                sheet.addCell(new Label(2, 0, "Contact No 1"));
                sheet.addCell(new Label(3, 0, "Contact No 2"));
                for (int i = 1; i <= contactlist.size(); i++) {
                    Log.e("NAME===", ""+contactlist.get(i-1).get("NAME"));
                    sheet.addCell(new Label(0, i,  contactlist.get(i-1).get("NAME")));
                    sheet.addCell(new Label(1, i,contactlist.get(i-1).get("EMAIL")));
                    sheet.addCell(new Label(2, i,contactlist.get(i-1).get("PHONE1")));
                    sheet.addCell(new Label(3, i, contactlist.get(i-1).get("PHONE2")));
                }

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("application/excel");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "Contact List");
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + directory + "/"
                        + fileName));
                sendIntent.putExtra(Intent.EXTRA_TEXT, "My contact list");
                startActivity(Intent.createChooser(sendIntent, "Email:"));

            } catch (RowsExceededException e) {
                e.printStackTrace();
            } catch (WriteException e) {
                e.printStackTrace();
            }


            // The added cells reach the file only when write() runs; close() then finishes the
            // workbook and releases the file.
            workbook.write();
            try {
                workbook.close();
            } catch (WriteException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    private void setForgotPassword() {

        // The link is shown with the server-supplied text only when the stored forget URL is
        // non-empty. getforget_url() must not return null, or isEmpty throws.
        if (!csslist.get(0).getforget_url().isEmpty()) {
            tvForgetPassword.setVisibility(View.VISIBLE);
            tvForgetPassword.setText(csslist.get(0).getforget_text());
        } else {
            tvForgetPassword.setVisibility(View.GONE);
        }
    }

    private void setRegisterUrl() {
        // The register link is shown only for a non-empty register URL, and an empty register text
        // falls back to the label "Register".
        if (!(csslist.get(0).getregister_url().isEmpty())) {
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
     * Returns the MD5 of pass as 32 lowercase hex digits, or null if MD5 is unavailable.
     * BigInteger with signum 1 treats the digest as positive but drops leading zero digits, so the
     * loop pads them back: a digest starting with byte 0x0a produces 31 digits and gets one "0"
     * prepended. getBytes() uses the platform default charset.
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
     * Called after a successful login. It opens the profile screen for this screen's EVENT_ID with
     * CALLFORM set to home, clearing activities above an existing profile activity, then finishes
     * this activity so that back does not return to it.
     */
    private void GoToNextScreen() {

        Intent i = new Intent(context,ProfileActivity.class);
        i.putExtra("EVENT_ID", EVENT_ID);
        i.putExtra("CALLFORM", "home");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();

    }

    // slide the view from below itself to the current position
    public void slideUpDown(View view) {
        // The panel's current visibility decides the direction, so repeated calls alternate
        // between sliding it up and sliding it down. Each animation is started on the panel before
        // its visibility is changed.
        if (!isPanelShown()) {
            // Show the panel
            Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);

            hiddenPanel.startAnimation(bottomUp);
            hiddenPanel.setVisibility(View.VISIBLE);
        } else {
            // Hide the Panel
            Animation bottomDown = AnimationUtils.loadAnimation(this, R.anim.bottom_down);

            hiddenPanel.startAnimation(bottomDown);
            hiddenPanel.setVisibility(View.GONE);
        }
    }

    private boolean isPanelShown() {
        return hiddenPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Always slides the panel down and hides it, whatever its current state. Its public
     * single-View signature is the form an XML onClick attribute requires.
     */
    public void HideSlide(View view) {
        Animation bottomDown = AnimationUtils.loadAnimation(this, R.anim.bottom_down);

        hiddenPanel.startAnimation(bottomDown);
        hiddenPanel.setVisibility(View.GONE);
    }




    /**
     * Sets the shared context, the application object cast to ApplicationConstant (which throws
     * ClassCastException if the app uses another Application class), the BaseUEAPP database helper
     * and the online image loader.
     */
    private void initializeDB() {
        context = this;
        application = (ApplicationConstant) getApplication();
        base = new BaseUEAPP(application);
        imgLoader = new ImageLoader(context);
    }

    /**
     * Finds the contact list view, switches fontstyle to a different asset font used by the list
     * rows, and shows the event banner. A missing EVENT_ID extra throws NullPointerException
     * inside the try, which leaves banner_url null when DisplayImage is called.
     */
    private void initializeUI() {
        llContactList = (ListView) findViewById(R.id.llContactList);

        // Set Font
        fontstyle = Typeface.createFromAsset(getAssets(), "fonts/HelveticaLTStd_Roman.otf");
        try {
            banner_url = base.getBannerImage(getIntent().getStringExtra("EVENT_ID").toString());
        }catch (NullPointerException ne){

        }
        base.getSplash_header().get(0).getEvent_splash_header();

        Log.e("image_url===",""+banner_url);
        imgLoader.DisplayImage(banner_url, loader, bannerImg);
    }

    /**
     * Loads the back icon from the ICON folder on external storage, using the part of
     * AppData.img_back_url after its last slash, so a/b/back.png gives back.png. A null URL throws
     * NullPointerException, and the bundled back icon is used instead.
     */
    private void setHeaderIcon() {

        try {
            String back_url = AppData.img_back_url;
            String filename = back_url.substring(back_url.lastIndexOf('/') + 1, back_url.length());
            String imageInSD = Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(R.string.folder_name) + "/ICON/" + filename;
            BitmapImageLoader loadImage = new BitmapImageLoader(context, "BACK");
            loadImage.loadBitmap(imageInSD, ivBack);
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            ivBack.setImageResource(R.drawable.ic_action_back);
        }
    }

    private void onclickUI() {
        ivBack.setOnClickListener(this);
    }

    @SuppressWarnings("deprecation")
    private void setDataToUI() {
        // Loads the contacts and binds the list. If there is at least one contact, the first row's
        // NAME decides the export button: an empty NAME hides it; otherwise the button is shown
        // and the intro spotlight points at it. The empty-state image and text are hidden in both
        // cases. With no contacts, those views keep their layout visibility.
        contactlist = base.getContacts();

        Log.e("Contactlist COUNT--", ""+contactlist.size());
        if(contactlist.size()>0) {
            if (contactlist.get(0).get("NAME").equals("")) {
                fab.setVisibility(View.INVISIBLE);
                no_bookmark.setVisibility(View.INVISIBLE);
                no_text_found_text.setVisibility(View.INVISIBLE);
            }else {
                fab.setVisibility(View.VISIBLE);
                no_bookmark.setVisibility(View.INVISIBLE);
                no_text_found_text.setVisibility(View.INVISIBLE);

            showIntro(fab, INTRO_CARD);
            }
        }

        llContactList.setAdapter(new ContactListAdapter());

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void setEventHomePage() {
        // Reloads csslist and prev_time from the database, applies the drawer and title styling,
        // then rebuilds the drawer menu. font_heading is parsed as a float in scaled pixels, so
        // "18" gives 18sp; a non-numeric value throws NumberFormatException.
        csslist = new ArrayList<EventCSS>();

        csslist = base.getEventCssDetails();
        prev_time = base.GetEventHome_Timestamp();

        mDrawerPane.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_2()));
        float header_text_size = Float.valueOf(csslist.get(0).getfont_heading());

        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, header_text_size);
        mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));

        setDatatoGrid();

    }
    /**
     * Returns true only for MEDIA_MOUNTED. MEDIA_MOUNTED_READ_ONLY and every other storage state
     * return false.
     */
    private boolean checkExternalMedia() {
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

    private void setDatatoGrid() {
        // Binds the stored home entries to the drawer through EventGridAdapter, which also
        // receives the style row and uid. homelist must be non-empty because the first entry's
        // info page is looked up here.
        homelist = new ArrayList<EventHome>();
        homelist.clear();
        homelist = base.getEventHomeList();

        evAdapter = new EventGridAdapter(context, homelist, csslist.get(0),uid);
        mDrawerList.setAdapter(evAdapter);

        List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();

        infolist = base.getInfopgDetails(homelist.get(0).getrefid());

        mDrawerLayout.closeDrawers();
        if (infolist.size() > 0) {
            String pgcontent = infolist.get(0).get("PAGECONTENT");
        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    /**
     * Runs each time the menu is invalidated, including from the drawer callbacks, which keeps the
     * toggle icon in step with the drawer state.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        menu.findItem(R.id.action_search);
        mDrawerToggle.syncState();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search action toggles the right-hand drawer. Any other item goes first to the drawer
        // toggle, which handles the home button, and then to the default handling.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_search:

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

    /**
     * Syncs the drawer toggle state once the activity has been created.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Calling syncState after onRestoreInstanceState lets the toggle match a drawer that was
        // restored open or closed.
        super.onPostCreate(savedInstanceState);

        mDrawerToggle.syncState();
    }

    /**
     * Fetches the event home JSON on AsyncTask's background executor. It refreshes stored style
     * and images when the server timestamp is newer, then walks the menu array to refresh text
     * pages. It returns null and its onPostExecute does nothing, so results reach the app only
     * through the database, mNavItems and the snackbar.
     */
    private class CheckHomeTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(EventContactActivity.this);
            pDialog.setTitle("");
            pDialog.setMessage("Checking...please wait");
            pDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {

            // The URL is the configured home base plus AppData.event_id, not this screen's
            // EVENT_ID extra. getJsonFromUrl runs synchronously on this background thread.
            String home_url = ConnectionURL.event_home_url + AppData.event_id;
            final JSONParser jParser = new JSONParser();
            String home_url_response = JSONParser.getJsonFromUrl(home_url);
            JSONObject obj;
            try {
                obj = new JSONObject(home_url_response);
                // getInt throws if ts_updated_home is missing or not numeric. The catch below then
                // skips the rest of the sync, including the menu loop.
                curr_home_timestamp = obj.getInt("ts_updated_home");
                /*Check ts_updated_home from EVENTCSS table to above ts_updated_home equals means no update
                * less means we have to update*/
                if (curr_home_timestamp > prev_time) {
                    // The style fields are re-read only when the server copy is newer; an equal or
                    // older timestamp skips straight to the menu loop. The colour, font and banner
                    // fields are required, while the forgot and register pairs default to empty
                    // strings when absent.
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
                    String forgot_text = "", forgot_url = "", register_text = "", register_url = "";
                    if (obj.has("forgot_text")) {
                        forgot_text = obj.getString("forgot_text");
                    }
                    if (obj.has("forgot_url")) {
                        forgot_url = obj.getString("forgot_url");
                    }
                    if (obj.has("register_text")) {
                        register_text = obj.getString("register_text");
                    }
                    if (obj.has("register_url")) {
                        register_url = obj.getString("register_url");
                    }
                    int timestamp_home = 0;
                    if (obj.has("ts_updated_home")) {
                        timestamp_home = obj.getInt("ts_updated_home");
                    }
                    //download images
                    String topbannerurl = img_banner_1;
                    // Each image's file name is the text after the last slash, so a/b/top.png
                    // gives top.png. A URL with no slash keeps its whole text, because lastIndexOf
                    // returns -1. Banners are stored in EVENTBANNER, and the back and sync icons
                    // in ICON.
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
                    //icon
                    String filename2 = img_back_url.substring(img_back_url.lastIndexOf('/') + 1, img_back_url.length());
                    String foldername2 = "ICON";

                    downloadimages = new Downloadimages(context, img_back_url, foldername2, filename2);
                    imagetobedownloaded++;
                    downloadimages.execute();

                    String filename3 = img_sync_url.substring(img_sync_url.lastIndexOf('/') + 1, img_sync_url.length());
                    downloadimages = new Downloadimages(context, img_sync_url, foldername2, filename3);
                    imagetobedownloaded++;
                    downloadimages.execute();

                    //insert into EVENTCSS Table
                    base.UpdateMenuCSS(event_name, img_banner_1, img_banner_2, img_banner_url, color_bg, color_bg_1,
                            color_bg_1_h, color_bg_2, color_bg_2_h, text_color, text_color_1, text_color_2, font_heading,
                            font_body, forgot_text, forgot_url, timestamp_home, img_back_url, img_sync_url, register_text, register_url);

                    // The serial executor runs this after the image downloads queued above.
                    AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                    // runOnUiThread is needed because Snackbar touches views, and this Runnable
                    // runs on a worker thread.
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

                // The menu array and event_id are read on every run, not only after a style
                // update. A NavItem is appended to mNavItems for each entry before its type is
                // checked, so it is added even when the entry is not a text page.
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
                    // text, img_icon and ref_id were already read with getString above, so if any
                    // is missing the loop has already thrown and stopped at that entry. The has
                    // checks matter only for type, link and ts_updated_menu, which default to
                    // empty or 0.
                    String img_icon = "", ref_id = "", text = "", type = "", link = "";
                    if (menuobj.has("img_icon")) {
                        img_icon = menuobj.getString("img_icon");
                    }
                    if (menuobj.has("text")) {
                        text = menuobj.getString("text");
                    }
                    if (menuobj.has("type")) {
                        type = menuobj.getString("type");
                    }
                    if (menuobj.has("ref_id")) {
                        ref_id = menuobj.getString("ref_id");
                    }
                    if (menuobj.has("link")) {
                        link = menuobj.getString("link");
                    }
                    int timestamp = 0;
                    if (menuobj.has("ts_updated_menu")) {
                        timestamp = menuobj.getInt("ts_updated_menu");
                    }
                    // Only entries of type text are refreshed. An entry is left as stored when
                    // getMenuTimeStamp returns a negative value or the server timestamp is not
                    // greater than the stored one. For example, stored 100 and server 120 triggers
                    // a refresh, while stored 120 and server 120 does not.
                    if (type.equalsIgnoreCase("text")) {

                        int prev_timestamp = base.getMenuTimeStamp(type, ref_id);
                        if (prev_timestamp >= 0) {
                            if (timestamp > prev_timestamp) {

                                String imgfilename = img_icon.substring(img_icon.lastIndexOf('/') + 1, img_icon.length());
                                String imgfoldername = "EVENTMENU";

                                downloadimages = new Downloadimages(context, img_icon, imgfoldername, imgfilename);
                                imagetobedownloaded++;
                                downloadimages.execute();

                                //update eventmenucss
                                base.UpdateMenuItem(img_icon, text, type, ref_id, link, 0, ref_id, timestamp);

                                // getJSONArray throws when submenu is absent, which ends the whole
                                // menu loop through the catch below.
                                JSONArray childmenu_array = menuobj.getJSONArray("submenu");

                                if (childmenu_array.length() > 0) {
                                    nav.setIsSubmenu(true);
                                    childitem = new ArrayList<Submenu>();
                                    // For each child, a second request fetches its text page
                                    // synchronously on this thread, and the stored info rows for
                                    // that parent and child are replaced. The child's ref_id must
                                    // be an integer for setRid, and the response must carry
                                    // event_id, ref_id, page_title and page_content.
                                    for (int j = 0; j < childmenu_array.length(); j++) {

                                        JSONObject childmenuJson = childmenu_array.getJSONObject(j);
                                        sub = new Submenu();
                                        sub.setName(childmenuJson.getString("text"));
                                        sub.setImg_icon(childmenuJson.getString("img_icon"));
                                        sub.setRid(childmenuJson.getInt("ref_id"));

                                        String image_url = childmenuJson.getString("img_icon");
                                        String title = childmenuJson.getString("text");
                                        String submenu_refid = childmenuJson.getString("ref_id");

                                        //Send submenu refid to insert data into info page

                                        String submenulisturl = "http://events.example/events/mapi/EventApp/event/faces/text/" + AppData.event_id + "?ref_id=" + submenu_refid;
                                        final JSONParser jParser1 = new JSONParser();
                                        String submenu_textresponse = jParser1.getJsonFromUrl(submenulisturl);
                                        JSONObject textobj = new JSONObject(submenu_textresponse);
                                        String texteventid = textobj.getString("event_id");
                                        String textrefid = textobj.getString("ref_id");
                                        String txtpagetitle = textobj.getString("page_title");
                                        String txtpgcontent = textobj.getString("page_content");

                                        //Delete data from info page and insert with refid
                                        base.Delete_subEventinfoTable(texteventid, ref_id, textrefid);
                                        Boolean addinfo = base.Insrt_eventinfo(texteventid, textrefid, txtpagetitle, txtpgcontent, ref_Id);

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
     * List adapter over NavItem entries using drawer_item rows. mNavItems and originalData both
     * refer to the list passed in, so changes to that list appear after notifyDataSetChanged.
     */
    class DrawerListAdapter extends BaseAdapter implements Filterable {
        List<NavItem> mNavItems;
        Context mContext;
        private List<NavItem> originalData = null;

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

        /**
         * Reuses convertView when one is passed in, but starts a new ImageLoadTask for the icon on
         * every call, so scrolling reloads icons. The right arrow shows only for items flagged as
         * having a submenu.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            NavItem navItem = new NavItem();

            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.drawer_item, null);

            }
            navItem = mNavItems.get(position);
            // Get a reference to the TextView in the layout
            TextView titleView = (TextView) convertView.findViewById(R.id.title);
            titleView.setText(navItem.getmTitle());
            titleView.setTypeface(fontstyle);
            // Get a reference to the ImageView in the layout
            ImageView imageview = (ImageView) convertView.findViewById(R.id.icon);
            ImageView right_arrow = (ImageView) convertView.findViewById(R.id.right_arrow);

            /*load from web*/
            String imgurl = navItem.getmIcon();
            imageload = (ImageLoadTask) new ImageLoadTask(imgurl, imageview).execute();

            if (navItem.getIsSubmenu() == false) {

                right_arrow.setVisibility(View.GONE);
            } else {

                right_arrow.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        @Override
        public Filter getFilter() {

            return null;
        }
    }

    /**
     * Row adapter over contactlist. getCount follows the list, but getItem returns null and
     * getItemId returns 0, so rows are looked up in contactlist by position rather than through
     * the adapter.
     */
    private class ContactListAdapter extends BaseAdapter {
        /**
         * v is shared across getView calls; each call reassigns it before returning it.
         */
        View v = null;

        @Override
        public int getCount() {
            return contactlist.size();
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
        public View getView(int position, View convertView,
                            ViewGroup parent) {

            final ViewHolder viewHolder;
            // A new row inflates row_contacts and caches its views in a ViewHolder tag, and a
            // recycled row reuses that tag. Every field must therefore be set again below, or it
            // keeps the previous contact's values.
            if (convertView == null) {
                v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_contacts, null);
                /*for ViewHolder a class that contains all the views and added as tags to the layout which helps us in retreiving the views
                without doing the findViewById in subsequent calls to getView()*/
                viewHolder = new ViewHolder();
                viewHolder.tvContactName = (TextView) v.findViewById(R.id.tvContactName);
                viewHolder.tvContactEmail = (TextView) v.findViewById(R.id.tvContactEmail);
                viewHolder.tvContactPhone = (TextView) v.findViewById(R.id.tvContactPhone);
                viewHolder.tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                viewHolder.tvContactBio = (TextView) v.findViewById(R.id.tvContactBio);
                viewHolder.ivImage = (RoundedImageView) v.findViewById(R.id.ivImage);
                viewHolder.main = (RelativeLayout) v.findViewById(R.id.main);
                viewHolder.tvContactPhoneHeader = (TextView) v.findViewById(R.id.tvContactPhoneHeader);
                viewHolder.tvContactEmailHeader = (TextView) v.findViewById(R.id.tvContactEmailHeader);
                v.setTag(viewHolder);
            } else {
                v = convertView;
                viewHolder = (ViewHolder) v.getTag();
                 /*the ViewHolder gets recycled. Here we just reuse the ViewHolder*/
            }
           /*Set the values for the views*/
            viewHolder.tvContactName.setTypeface(fontstyle);
            viewHolder.tvContactEmail.setTypeface(fontstyle);
            viewHolder.tvContactPhone.setTypeface(fontstyle);
            viewHolder.tvTitle.setTypeface(fontstyle);
            viewHolder.tvContactBio.setTypeface(fontstyle);
            viewHolder.tvContactPhoneHeader.setTypeface(fontstyle);
            viewHolder.tvContactEmailHeader.setTypeface(fontstyle);

            // AppData.bodytextcolor must be a colour string that Color.parseColor accepts, such as
            // #333333; otherwise parseColor throws IllegalArgumentException.
            viewHolder.tvContactName.setTextColor(Color.parseColor(AppData.bodytextcolor));
            viewHolder.tvContactEmail.setTextColor(Color.parseColor(AppData.bodytextcolor));
            viewHolder.tvContactPhone.setTextColor(Color.parseColor(AppData.bodytextcolor));
            viewHolder.tvTitle.setTextColor(Color.parseColor(AppData.bodytextcolor));
            viewHolder.tvContactBio.setTextColor(Color.parseColor(AppData.bodytextcolor));
            viewHolder.tvContactPhoneHeader.setTextColor(Color.parseColor(AppData.bodytextcolor));
            viewHolder.tvContactEmailHeader.setTextColor(Color.parseColor(AppData.bodytextcolor));

            final String contact_email = contactlist.get(position).get("EMAIL");
            final String contact_phone1 = contactlist.get(position).get("PHONE1");
            final String contact_phone2 = contactlist.get(position).get("PHONE2");
            final String img_url = contactlist.get(position).get("IMAGE");
            Log.e("img_url",img_url);
            // IMAGE must be non-null here. Both the empty string and the stored text "null" fall
            // back to the default user icon.
            if (!img_url.isEmpty() && !img_url.equals("null") && !(img_url.equalsIgnoreCase(null))) {
                imgLoader.DisplayImage(img_url, imgloader, viewHolder.ivImage);
            } else {
                viewHolder.ivImage.setBackgroundResource(R.drawable.default_user_icon);
            }

            // An empty NAME marks a scanned contact whose details are not filled in yet, and the
            // row shows a placeholder message instead.
            if (!contactlist.get(position).get("NAME").equals("") && !contactlist.get(position).get("NAME").isEmpty()) {
            viewHolder.tvContactName.setVisibility(View.VISIBLE);
                viewHolder.tvContactName.setText(contactlist.get(position).get("NAME"));
            } else {
                viewHolder.tvContactName.setVisibility(View.VISIBLE);
                viewHolder.tvContactName.setText("Scanned-Details would be added when connected to the Internet");
            }
            viewHolder.tvTitle.setText(contactlist.get(position).get("TITLE"));

            // The email and its header are hidden together when EMAIL is empty or the text "null".
            if (!contact_email.isEmpty() && !(contact_email.equals(null)) && !(contact_email.equalsIgnoreCase("null"))) {
                viewHolder.tvContactEmail.setText(contactlist.get(position).get("EMAIL"));
                viewHolder.tvContactEmail.setVisibility(View.VISIBLE);
                viewHolder.tvContactEmailHeader.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvContactEmailHeader.setVisibility(View.GONE);
                viewHolder.tvContactEmail.setVisibility(View.GONE);
            }

            // Phone text: two numbers give "123/456"; an empty or "null" first number gives only
            // the second ("456"); an empty or "null" second number gives only the first ("123").
            // The section is hidden only when both numbers are empty or "null".
            if ((!contact_phone1.isEmpty() && !contact_phone1.equalsIgnoreCase(null) && !contact_phone1.equalsIgnoreCase("null")) || (!contact_phone2.isEmpty() && !contact_phone2.equalsIgnoreCase(null) && !contact_phone2.equalsIgnoreCase("null"))) {
                viewHolder.tvContactPhoneHeader.setVisibility(View.VISIBLE);
                viewHolder.tvContactPhone.setVisibility(View.VISIBLE);

                String phone = null;

                if(contact_phone1.isEmpty()||contact_phone1.equals("null")){
                    phone = contact_phone2;
                }else if(!contact_phone2.equals("null") && !contact_phone2.isEmpty() && !contact_phone2.equals(null)){
                    phone = contact_phone1 + "/" + contact_phone2;
                }else{
                    phone = contact_phone1;
                }
                viewHolder.tvContactPhone.setText(phone);

            }else{
                viewHolder.tvContactPhoneHeader.setVisibility(View.GONE);
                viewHolder.tvContactPhone.setVisibility(View.GONE);
            }

           /*Pressed and selected background colors*/
            csslist = new ArrayList<EventCSS>();
            // Every row re-reads the style rows from the database and reassigns the activity's
            // csslist.
            csslist = base.getEventCssDetails();
            states = new StateListDrawable();

            Log.i("BG***", "" + csslist.get(0).getcolor_bg_2());
            int BackgroundColor = Color.parseColor(csslist.get(0).getcolor_bg_2());
            Log.e("BackgroundColor", "" + BackgroundColor);
            int BackgroundColor_after_pressed = Color.parseColor(csslist.get(0).getcolor_bg_2_h());
            Log.i("COLOR***", "" + BackgroundColor_after_pressed);
            // StateListDrawable uses the first state that matches, so pressed and selected must
            // come before the empty-state default, which matches any state.
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(BackgroundColor_after_pressed));
            states.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(BackgroundColor_after_pressed));
            states.addState(new int[]{}, new ColorDrawable(BackgroundColor));
            viewHolder.main.setBackgroundDrawable(states);
            viewHolder.main.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));
            return v;
        }

        class ViewHolder {
            protected TextView tvContactName, tvContactEmail, tvContactPhone, tvTitle, tvContactBio,tvContactEmailHeader,tvContactPhoneHeader;
            RoundedImageView ivImage;
            RelativeLayout main;

        }
    }

    /**
     * Posts the user id and the already hashed password to the login URL for AppData.event_id on a
     * background thread, then handles the JSON reply on the UI thread.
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
            String login_response = "";
            String login_url = ConnectionURL.login_url + AppData.event_id;
            Log.e("TAG--", login_url);
            final JSONParser jParser = new JSONParser();
            // The reply from postLoginStatus goes straight to onPostExecute. A reply that is not
            // JSON ends in the logged JSONException below, and the user sees no message.
            login_response = jParser.postLoginStatus(login_url, username, password);

            return login_response;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            JSONObject obj;
            try {
                obj = new JSONObject(result);

                // status true stores the account: it sets the AppData flags, then writes every
                // profile field to the default shared preferences with commit, so onCreate finds
                // them on the next visit. status false shows the server's message. Any other
                // status does nothing.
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

                    /*this  method will check login status for eventid to effect unique based on each event id*/
                    if(base.isUserExistsInLog(user_id,Integer.toString(AppData.event_id))){//user exits means update
                        //Just update status details based on the event id and user id
                        base.updateUserLog(user_id,Integer.toString(AppData.event_id), "true");//true or false
                    }else{//user not exits means insert
                        // A log row is kept per user and event id. An existing row is set to true;
                        // otherwise a new row is inserted with the auth key, the QR value and the
                        // logged-in flag as text.
                        Boolean login=base.insertLogin(user_id,authkey,myqr,Integer.toString(AppData.event_id),Boolean.toString(AppData.isLoggedin));
                        Log.i("LOG BOOL",""+login);
                    }
                    String status_message = obj.getString("status_message");
                    Snackbar snackbar = Snackbar.make(coordinatorLayout,""+status_message, Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle4);
                    snackbar.show();
                    // GoToNextScreen finishes this activity right after the message is queued.
                    GoToNextScreen();


                } else if (obj.getString("status").equalsIgnoreCase("false")) {

                    String status_message = obj.getString("status_message");
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, ""+status_message, Snackbar.LENGTH_LONG);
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
