/*
 * Shows one exhibitor's profile (image, name, booth, phone, email, website, description and
 * bookmark state) from the serialized object passed in the launching intent, styled with colours
 * and fonts read from the local event CSS table. onCreate wires the views, opens the database
 * helper and fills the profile. It then loads the side drawer from the local event home list and,
 * when online, starts a background check that refreshes theme data, images and text-menu pages if
 * the server's home timestamp is newer than the stored one. Drawer taps route to other screens by
 * menu text or type, passing REFID, colour_url, EVENT_ID and MENU_NAME extras. A slide-up login
 * panel posts the user id and an MD5-hashed password, stores the returned profile in shared
 * preferences and AppData, and moves on to the profile screen. Many steps read csslist.get(0), so
 * the CSS table must hold a row before they run.
 */
package app.WUF9;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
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
import android.widget.ScrollView;
import android.widget.TextView;

import app.cyratra.Adapters.EventGridAdapter;
import app.cyratra.Adapters.ImageLoadTask;
import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.EventChildHome;
import app.cyratra.SetGet.EventHome;
import app.cyratra.SetGet.ExhibitorList;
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
 * Implements OnClickListener so the phone, email, website and bookmark views share one click
 * handler, onClick, which dispatches on the view id.
 */
public class ExhibitorDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    CheckNetwork cd;
    Context context;
    BaseUEAPP base;
    String list_title_color;
    ImageView ivExhibitorprofileimage;
    TextView tvExhibitorname, tvExhibitorlocation, tvExhibitorfax, tvExhibitoraddress, tvExhibitordesc, tvExhibitordesc_more;
    TextView tvExhibitorphone, tvExhibitorWebHeader, tvExhibitorweb, tvExhibitorPhoneHeader, tvExhibitorFaxHeader, tvExhibitorAddressHeader, tvExhibitorDescHeader,tvmore;
    TextView tvHeader, tvPasswordHeader, tvUserNameHeader;
    ImageLoader imgLoader;
    CheckBox cbBookmark;
    Toolbar toolbar;
    /**
     * Combined text for the phone view; it stays empty when neither number is set, and callphone
     * then does nothing.
     */
    String phone = "";
    /**
     * phone1 and phone2 start as empty strings, so null numbers from the exhibitor still pass the
     * isEmpty checks in setDatatoUI and callphone.
     */
    String phone1 = "";
    String phone2 = "";
    String banner_url;
    ImageView bannerImg;
    Typeface fontstyle1, fontstyle2, fontstyle;
    FrameLayout headerImage;
    /**
     * Exhibitor read from the EXHIBITOROBJ intent extra; every profile view and the bookmark key
     * (exhibitor id plus refid) come from it.
     */
    ExhibitorList exhibitorobj;
    /**
     * colour_url and EVENT_ID arrive as intent extras and are forwarded unchanged to every screen
     * the drawer opens; EVENT_ID must be present, or the toString call in onCreate fails.
     */
    String colour_url, EVENT_ID;
    /**
     * Left at 0 and passed to ImageLoader.DisplayImage together with the banner.
     */
    int loader;
    /**
     * Shared by CheckHomeTask and LoginAsyncTask; each task replaces it in onPreExecute.
     */
    ProgressDialog pDialog;
    SharedPreferences prefs;
    String uid;
    RelativeLayout llExhibitorDetailsParent, Description_lay_more;
    /**
     * Drawer rows from the local event home table; a position in mDrawerList indexes straight into
     * this list.
     */
    List<EventHome> homelist;
    EventHome eh;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    LinearLayout Laytoolbar_imageview;
    TextView mTitle;
    DrawerListAdapter adapter;
    ApplicationConstant application;
    StateListDrawable states;
    Typeface fontstyle3, fontstyle4;
    private ViewGroup root;
    NavItem nav;
    /**
     * CheckHomeTask adds one NavItem per server menu entry here; the list is never cleared, so
     * each run appends.
     */
    ArrayList<NavItem> mNavItems = new ArrayList<NavItem>();
    Submenu sub;
    ArrayList<Submenu> childitem, listchild;
    int curr_home_timestamp = 0;
    ListView mDrawersubList;
    /**
     * Theme rows from the database; nearly all colours, fonts, URLs and labels are read from
     * element 0.
     */
    List<EventCSS> csslist;
    EventGridAdapter evAdapter;
    TextView desc,btn_register;
    String page_title,page_content;
    /**
     * Slide-up login panel; its visibility alone decides whether slideUpDown shows it or hides it.
     */
    private View hiddenPanel;
    private boolean isPanelShown;
    private ViewGroup mainScreen;
    ImageView ivBack,imageView_back;
    String menuname;
    RelativeLayout mDrawerPane,llHeader;
    List<EventChildHome> child_homelist;
    ImageLoadTask imageload;
    Toolbar mToolbar;
    private CoordinatorLayout coordinatorLayout;
    ImageView leftarrow;
    EditText etUserId, etPassword;
    TextView tvForgetPassword;
    Button btEventLogin;
    ScrollView scrollView1;
    ProgressDialog progress;
    int refid;
    Downloadimages downloadimages;
    int currentprogress=0;
    int imagesAlreadyDownloaded=0;
    /**
     * Home timestamp stored locally and read in setEventHomePage; CheckHomeTask refreshes theme
     * data only when the server value is larger.
     */
    int prev_time =0;
    /**
     * Counts the image downloads CheckHomeTask starts: four per theme update, plus one for each
     * refreshed text menu.
     */
    int imagetobedownloaded=0;
    int maxprogress=0;
    int prev_home_timestamp=0;
    OfflineListAdapter offline_subadapter;
    NewMainActivity.DrawerSubListAdapter subadapter;
    List<EventHome> submenulist;
    TextView tvless;
    /**
     * Left at 0 and passed to DisplayImage with the profile picture.
     */
    int imgloader;

    /**
     * Order matters here: initializeUI finds the views, initializeDB sets context and base,
     * setDatatoUI needs base and imgLoader, and setEventHomePage loads csslist, which the status
     * bar, toolbar and login panel styling then read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_details);

        scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
        fontstyle4 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        prefs = PreferenceManager.getDefaultSharedPreferences(ExhibitorDetailsActivity.this);
        // Null when nobody has logged in; checkUserLoggedIn receives it as it is.
        uid = prefs.getString("user_id", null);

        fontstyle2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        fontstyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        fontstyle1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        fontstyle3 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        // The extra must hold a serializable exhibitor, because every later fill step dereferences
        // it.
        exhibitorobj = (ExhibitorList) getIntent().getSerializableExtra("EXHIBITOROBJ");
        colour_url = getIntent().getStringExtra("colour_url");
        EVENT_ID = getIntent().getStringExtra("EVENT_ID").toString();
        Log.e("EVENT_ID", EVENT_ID);


        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        ActionBar action = getSupportActionBar();
        // The toolbar's own title view, mTitle, shows the exhibitor name in place of the action
        // bar title.
        action.setDisplayShowTitleEnabled(false);
        action.setHomeButtonEnabled(true);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // Drawer toggle linked to the toolbar; opening the drawer turns the indicator off, and
        // both callbacks invalidate the options menu, which makes onPrepareOptionsMenu resync the
        // toggle.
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
        desc = (TextView) findViewById(R.id.desc);

        imageView_back = (ImageView) findViewById(R.id.imageView_back);

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // The indicator is off from the start, so the toolbar shows the custom back area instead
        // of the drawer icon.
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        bannerImg = (ImageView) findViewById(R.id.bannerImg);
        mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        leftarrow = (ImageView) mToolbar.findViewById(R.id.leftarrow);

        mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);
        mDrawerList = (ListView) findViewById(R.id.navList);
        mDrawersubList = (ListView) findViewById(R.id.navsubList);

        Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
        // The custom back area only closes this screen.
        Laytoolbar_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExhibitorDetailsActivity.this.finish();
            }
        });
        initializeUI();

        setHeaderIcon();
        onClickUI();
        initializeDB();
        setDatatoUI();
        // Reads the theme and the home list; it must run before any csslist.get(0) call below.
        setEventHomePage();

        // Colouring the status bar needs Lollipop or later; the toolbar gets the same colour on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
        }
        mToolbar.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));


        Log.i("FILE PATH+++", "" + Environment.getExternalStorageDirectory());
        String folderPath = Environment.getExternalStorageDirectory() + "/PestControl";
        new File(folderPath);
        // Only writable storage counts; read-only or missing media shows the notice.
        if (checkExternalMedia() == false) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "SDCard not mounted!", Snackbar.LENGTH_SHORT);
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }

        // A fresh local checker built from context, which initializeDB has set by this point.
        CheckNetwork cd = new CheckNetwork(context);
        if (cd.isConnectingToInternet()) {
            Log.e("NET CONNECTION**", "TRUE");
            // Online, theme and menus are refreshed in the background; offline, the drawer and
            // theme are reloaded from the database only.
            new CheckHomeTask().execute();
        } else {

            Log.e("NET CONNECTION**", "FALSE");
            setEventHomePage();

        }



        // Dispatch order: a row titled Bookmark wins whatever its type, then type values are
        // compared ignoring case, and anything unmatched falls through to the info page branch.
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("posi", "=" + position);

                Log.e("TRUE","ELSE");
                // The position maps straight into homelist, the list behind evAdapter.
                eh = homelist.get(position);
                Log.e("ID===", eh.getParentRefid() + "HAS SUB==" + eh.getissubmenu() + "AND TYPE=" + eh.gettype());
                if (eh.gettext().equalsIgnoreCase("Bookmark")) {
                    mDrawerLayout.closeDrawers();
                    Intent i = new Intent(ExhibitorDetailsActivity.this,
                            BookmarkListActivity.class);
                    i.putExtra("REFID", eh.getParentRefid());
                    i.putExtra("colour_url", colour_url);
                    i.putExtra("EVENT_ID", EVENT_ID);
                    i.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i);
                } else if (eh.gettype().equalsIgnoreCase("exhibitors")) {
                    mDrawerLayout.closeDrawers();
                    Intent i = new Intent(ExhibitorDetailsActivity.this,
                            ExhibitorListActivity.class);
                    i.putExtra("REFID", eh.getParentRefid());
                    i.putExtra("colour_url", colour_url);
                    i.putExtra("EVENT_ID", EVENT_ID);
                    i.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i);



                } else if (eh.gettype().equalsIgnoreCase("people")) {
                    mDrawerLayout.closeDrawers();
                    Intent i = new Intent(context,
                            DelegateListActivity.class);
                    i.putExtra("REFID", eh.getParentRefid());
                    i.putExtra("colour_url", colour_url);
                    i.putExtra("EVENT_ID", EVENT_ID);
                    i.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i);
                } else if (eh.gettype().equalsIgnoreCase("menu")) {
                    mDrawerLayout.closeDrawers();
                    Intent i = new Intent(context,
                            MenuListActivity.class);
                    i.putExtra("REFID", eh.getParentRefid());
                    i.putExtra("colour_url", colour_url);
                    i.putExtra("EVENT_ID", EVENT_ID);
                    i.putExtra("MENU_NAME", eh.gettext());
                    startActivity(i);
                } else if (eh.gettype().equalsIgnoreCase("session")) {
                    mDrawerLayout.closeDrawers();
                    Intent i = new Intent(context,
                            SessionListActivity.class);
                    i.putExtra("REFID", eh.getParentRefid());

                    Log.e("REFID--", "" + eh.getParentRefid());
                    i.putExtra("MENU_NAME", eh.gettext());

                    Log.e("MENU_NAME--", "" + eh.gettext());
                    i.putExtra("colour_url", colour_url);
                    Log.e("colour_url--", colour_url);
                    i.putExtra("EVENT_ID", EVENT_ID);
                    startActivity(i);
                }
                else if (eh.gettype().equalsIgnoreCase("image")) {
                    mDrawerLayout.closeDrawers();
                    Intent i = new Intent(context,
                            GalleryDetailsActivity.class);
                    i.putExtra("REFID", eh.getParentRefid());
                    i.putExtra("MENU_NAME", eh.gettext());
                    i.putExtra("colour_url", colour_url);
                    Log.e("colour_url--", colour_url);
                    i.putExtra("EVENT_ID", EVENT_ID);
                    startActivity(i);
                }
                else if (eh.gettype().equalsIgnoreCase("login")) {
                    mDrawerLayout.closeDrawers();

                    // When logged in, the grid is refreshed and the contact screen opens;
                    // otherwise the login panel is toggled over this page.
                    if (base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid)
                            .equalsIgnoreCase("true")) {

                        evAdapter.notifyDataSetChanged();
                        Intent i = new Intent(getApplicationContext(),
                                EventContactActivity.class);
                        i.putExtra("EVENT_ID", EVENT_ID);
                        startActivity(i);
                    } else {
                        slideUpDown(view);
                    }
                }else if (eh.gettype().equalsIgnoreCase("qr")) {


                    // The QR profile needs a login; without one a snackbar asks for it and the
                    // drawer stays open.
                    if (base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid).equalsIgnoreCase("true")) {
                        mDrawerLayout.closeDrawers();
                        Intent i = new Intent(context, ProfileActivity.class);
                        // CLEAR_TOP reuses an existing ProfileActivity in the task instead of
                        // stacking another one.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("EVENT_ID", EVENT_ID);
                        startActivity(i);
                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Log in to use this feature", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        textView.setTypeface(fontstyle4);
                        snackbar.show();
                    }

                }


                else if (eh.gettype().equalsIgnoreCase("link")) {
                    // Only a non-empty link opens the web view; an empty one leaves the drawer
                    // open and does nothing.
                    if(eh.getlink() != null && !eh.getlink().isEmpty())
                    {
                    mDrawerLayout.closeDrawers();
                    Intent i = new Intent(context,
                            WebViewActivity.class);
                    i.putExtra("REFID", eh.getParentRefid());
                        i.putExtra("colour_url",colour_url);
                        i.putExtra("EVENT_ID",EVENT_ID);
                        i.putExtra("MENU_NAME",eh.gettext());
                        Log.e("page_title--",eh.gettext());

                    i.putExtra("link", eh.getlink());
                    startActivity(i);}} else {
                    mDrawerLayout.closeDrawers();
                    // Any other type opens NewMainActivity only when the database has an info page
                    // for this refid; with no page the tap just closes the drawer.
                    List<HashMap<String, String>> infolist=base.getInfopgDetails(eh.getrefid());

                    if (infolist.size()>0)
                    {


                    mDrawerLayout.closeDrawers();
                    Intent i = new Intent(ExhibitorDetailsActivity.this, NewMainActivity.class);
                    i.putExtra("PARENT_REFID",String.valueOf(eh.getrefid()));
                        i.putExtra("CALLFORM","other_parent");
                        i.putExtra("EVENT_ID",EVENT_ID);
                    startActivity(i);
                }}
            }
        });

        // Submenu taps follow the same rule as the fallback branch above, but pass SUB_REFID and
        // CALLFORM other_sub instead.
        mDrawersubList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("SUB MENU POS==", "" + position);

                EventChildHome ech = child_homelist.get(position);
                Log.e("NOT CON", "");
                Log.e("SUB ID", "" + ech.getrefid());
                Log.e("CHILD SELECTED", "" + ech.getIs_Selected());

                List<HashMap<String, String>> infolist=base.getInfopgDetails(ech.getrefid());

                if (infolist.size()>0)
                {
                    mDrawerLayout.closeDrawers();
                    Intent i = new Intent(ExhibitorDetailsActivity.this, NewMainActivity.class);
                    i.putExtra("SUB_REFID",String.valueOf(ech.getrefid()));
                    i.putExtra("CALLFORM","other_sub");
                    i.putExtra("EVENT_ID",EVENT_ID);
                    startActivity(i);
                }

            }
        });
        // Tapping the header text returns from the submenu list to the main list, hides the back
        // arrow and clears the header.
        desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawersubList.setVisibility(View.GONE);
                mDrawerList.setVisibility(View.VISIBLE);
                imageView_back.setVisibility(View.GONE);
                desc.setText("");
            }
        });

        // Expands the description: it puts back the full text that the layout listener shortened
        // and hides the more link.
        tvmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvExhibitordesc.setText(exhibitorobj.getExDesc());
                tvExhibitordesc.setTextSize(15f);
                tvmore.setVisibility(View.GONE);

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

        // On touch the field gets a 3-pixel outline in the theme's first background colour;
        // returning false lets the EditText still take focus and place the cursor.
        etUserId.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("NewApi")
            @Override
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

        // Gets the same outline treatment as the user id field.
        etPassword.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("NewApi")
            @Override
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

        btEventLogin.setTypeface(fontstyle1);
        etUserId.setTypeface(fontstyle3);
        etPassword.setTypeface(fontstyle3);
        tvForgetPassword.setTypeface(fontstyle);
        btn_register.setTypeface(fontstyle);

        btEventLogin.setTextSize(15f);

        btEventLogin.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
        btEventLogin.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
        btn_register.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));
        tvForgetPassword.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));

        btEventLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is checked after trimming but sent untrimmed; the password is
                // checked exactly as typed.
                if (etUserId.getText().toString().trim().length() != 0 && etPassword.getText().toString().length() != 0) {

                    // Only the hex MD5 digest of the password is posted to the login service.
                    String mdpass = convertPassMd5(etPassword.getText().toString());

                    CheckNetwork cn = new CheckNetwork(context);
                    if (cn.isConnectingToInternet()) {
                        new LoginAsyncTask(etUserId.getText().toString(), mdpass).execute();
                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Internet connection unavailable", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        textView.setTypeface(fontstyle4);
                        snackbar.show();
                    }
                } else {

                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Username and Password required", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle4);
                    snackbar.show();
                }
            }
        });

        // Opens the theme's forgot-password URL in whatever app handles ACTION_VIEW for it.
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

        // Any touch on the scroll area hides the login panel and the keyboard; returning false
        // lets the scroll go on.
        scrollView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hiddenPanel.setVisibility(View.GONE);
                hideKeyboard();
                return false;
            }
        });

        RelativeLayout main_lay = (RelativeLayout) findViewById(R.id.search_layout);
        main_lay.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));

    }


    /**
     * Hides the soft keyboard using the focused view's window token; it does nothing when no view
     * has focus.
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
     * Shows the forgot-password link only when the theme has a URL for it; the label is the
     * theme's forget_text as it is.
     */
    private void setForgotPassword()
    {
        if(!csslist.get(0).getforget_url().isEmpty())
        {
            tvForgetPassword.setVisibility(View.VISIBLE) ;
            tvForgetPassword.setText(csslist.get(0).getforget_text());
        }else {
            tvForgetPassword.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the register link only when a URL exists, labelled with the theme text, or with
     * Register when that text is empty.
     */
    private void setRegisterUrl()
    {


        if(!csslist.get(0).getregister_url().isEmpty())
        {
            btn_register.setVisibility(View.VISIBLE);
            if(!csslist.get(0).getregister_text().isEmpty()) {
                btn_register.setText(csslist.get(0).getregister_text());
            }else{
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

    //Converting Password into MD5
    public static String convertPassMd5(String pass) {
        String password = null;
        MessageDigest mdEnc;
        try {
            mdEnc = MessageDigest.getInstance("MD5");
            mdEnc.update(pass.getBytes());
            // Signum 1 keeps the number positive; toString(16) drops leading zeros, so a digest
            // starting with byte 0x0f yields 31 digits and the loop below pads it back to 32.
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
     * Opens the profile screen after login and finishes this one, so Back does not return to the
     * login form.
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
     * Toggles the login panel: it slides up when hidden and down when visible, with the animation
     * started before the visibility changes.
     */
    public void slideUpDown(final View view) {
        if (!isPanelShown()) {
            // Show the panel
            Animation bottomUp = AnimationUtils.loadAnimation(ExhibitorDetailsActivity.this,
                    R.anim.bottom_up);

            hiddenPanel.startAnimation(bottomUp);
            hiddenPanel.setVisibility(View.VISIBLE);
        } else {
            // Hide the Panel
            Animation bottomDown = AnimationUtils.loadAnimation(ExhibitorDetailsActivity.this,
                    R.anim.bottom_down);

            hiddenPanel.startAnimation(bottomDown);
            hiddenPanel.setVisibility(View.GONE);
        }

    }

    private boolean isPanelShown() {
        return hiddenPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Always slides the panel down, whatever its current state.
     */
    public void HideSlide(View view) {
        // Hide the Panel
        Animation bottomDown = AnimationUtils.loadAnimation(ExhibitorDetailsActivity.this,
                R.anim.bottom_down);

        hiddenPanel.startAnimation(bottomDown);
        hiddenPanel.setVisibility(View.GONE);
    }

    /**
     * Reloads the theme rows, stores the local home timestamp for CheckHomeTask to compare
     * against, themes the drawer and title, then rebuilds the drawer list through setDatatoGrid.
     */
    private void setEventHomePage() {
        csslist = new ArrayList<EventCSS>();
        csslist = base.getEventCssDetails();

        Log.e("TIME****", "" + base.GetEventHome_Timestamp());
        prev_time = base.GetEventHome_Timestamp();

        Log.e("TITLE****", "" + csslist.get(0).getEventname());
        list_title_color = csslist.get(0).gettext_color_2();
        Log.e("COLOR TEXT****", "" + csslist.get(0).getcolor_bg_2_h());

        mDrawerPane.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_2()));


        String title = exhibitorobj.getExName();
        // Names longer than 20 characters keep their first 19 plus an ellipsis, so a 25-character
        // name becomes 22 characters; a name of exactly 20 shows whole.
        if (title.length() > 20) {
            mTitle.setText(title.substring(0, 19) + "...");
        } else {
            mTitle.setText(title);
        }


        mTitle.setTypeface(fontstyle2);
        mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
        // font_heading must be numeric text; it is applied in scaled pixels.
        float header_text_size=Float.valueOf(csslist.get(0).getfont_heading());
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, header_text_size);


        setDatatoGrid();
    }

    /**
     * Returns true only when external storage is mounted read-write; read-only media returns
     * false.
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

    /**
     * Builds the drawer from the local home list and looks up the first entry's info page; the
     * list must hold at least one row.
     */
    private void setDatatoGrid() {
        homelist = new ArrayList<EventHome>();
        homelist.clear();
        homelist = base.getEventHomeList();
        Log.e("homelist---", "" + homelist);
        evAdapter = new EventGridAdapter(context, homelist, csslist.get(0), uid);
        mDrawerList.setAdapter(evAdapter);

        List<HashMap<String, String>> infolist=base.getInfopgDetails(homelist.get(0).getrefid());
        mDrawerLayout.closeDrawers();
        if (infolist.size()>0)
        {

           // The page title is only logged here.
           String menuname= infolist.get(0).get("PAGETITLE");
            Log.e("PAGE TITLE",""+menuname);
        }
    }


    /**
     * Must run before any use of context or base; the banner lookup swallows a
     * NullPointerException, and DisplayImage then receives a null URL.
     */
    private void initializeDB() {
        context = ExhibitorDetailsActivity.this;
        application = (ApplicationConstant) ExhibitorDetailsActivity.this.getApplication();
        base = new BaseUEAPP(application);
        imgLoader = new ImageLoader(getApplicationContext());


        Log.e("HEADER IMG*****", "" + base.getSplash_header().get(0).getEvent_splash_header());
        try {
            banner_url = base
                    .getBannerImage(getIntent().getStringExtra("EVENT_ID")
                            .toString());
        } catch (NullPointerException ne) {
        }


        imgLoader.DisplayImage(banner_url, loader, bannerImg);
    }


    /**
     * Finds and styles the profile views; the colours come from AppData.bodytextcolor, which must
     * be a parseable colour string.
     */
    private void initializeUI() {

        ivExhibitorprofileimage = (ImageView) findViewById(R.id.ivExhibitorprofileimage);
        tvExhibitorname = (TextView) findViewById(R.id.tvExhibitorname);
        tvExhibitorlocation = (TextView) findViewById(R.id.tvExhibitorlocation);
        tvExhibitorPhoneHeader = (TextView) findViewById(R.id.tvExhibitorPhoneHeader);
        tvExhibitorphone = (TextView) findViewById(R.id.tvExhibitorphone);
        tvExhibitorFaxHeader = (TextView) findViewById(R.id.tvExhibitorFaxHeader);
        tvExhibitorfax = (TextView) findViewById(R.id.tvExhibitorfax);
        tvExhibitorAddressHeader = (TextView) findViewById(R.id.tvExhibitorAddressHeader);
        tvExhibitoraddress = (TextView) findViewById(R.id.tvExhibitoraddress);
        tvExhibitordesc = (TextView) findViewById(R.id.tvExhibitordesc);
        tvExhibitordesc_more = (TextView) findViewById(R.id.tvExhibitordesc_more);
        tvmore = (TextView) findViewById(R.id.tvmore);
        Description_lay_more = (RelativeLayout) findViewById(R.id.Description_lay_more);
        tvExhibitorWebHeader = (TextView) findViewById(R.id.tvExhibitorWebHeader);
        tvExhibitorweb = (TextView) findViewById(R.id.tvExhibitorweb);

        cbBookmark = (CheckBox) mToolbar.findViewById(R.id.cbBookmark);


        tvExhibitorname.setTypeface(fontstyle1);
        tvExhibitorname.setTextSize(26f);
        tvExhibitorlocation.setTypeface(fontstyle);
        tvExhibitorlocation.setTextSize(15f);
        tvExhibitorPhoneHeader.setTypeface(fontstyle);
        tvExhibitorphone.setTypeface(fontstyle1);
        tvExhibitorFaxHeader.setTypeface(fontstyle);
        tvExhibitorfax.setTypeface(fontstyle1);
        tvExhibitorAddressHeader.setTypeface(fontstyle);
        tvExhibitoraddress.setTypeface(fontstyle1);
        tvExhibitordesc.setTypeface(fontstyle);
        tvExhibitordesc_more.setTypeface(fontstyle);
        tvExhibitorWebHeader.setTypeface(fontstyle);
        tvExhibitorweb.setTypeface(fontstyle1);
        tvmore.setTypeface(fontstyle);
        tvExhibitorname.setTextColor(Color.parseColor(AppData.bodytextcolor));
        tvExhibitorlocation.setTextColor(Color.parseColor(AppData.bodytextcolor));
        tvExhibitorphone.setTextColor(Color.parseColor(AppData.bodytextcolor));
        tvExhibitorfax.setTextColor(Color.parseColor(AppData.bodytextcolor));
        tvExhibitoraddress.setTextColor(Color.parseColor(AppData.bodytextcolor));
        tvExhibitordesc.setTextColor(Color.parseColor(AppData.bodytextcolor));
        tvExhibitordesc_more.setTextColor(Color.parseColor(AppData.bodytextcolor));
        tvExhibitorweb.setTextColor(Color.parseColor(AppData.bodytextcolor));

        // Shorten the description to three lines and offer "more" when it is longer
        ViewTreeObserver vto = tvExhibitordesc.getViewTreeObserver();
        // Runs once after the first layout, when line counts are known and setDatatoUI has already
        // set the text; the listener removes itself so the shortened text does not trigger another
        // cut.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tvExhibitordesc.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                if (tvExhibitordesc.getLineCount() > 3) {
                    // This is the end of the third line; three characters are dropped for the
                    // ellipsis, so a third line ending at index 150 keeps 147 characters plus
                    // three dots, 150 in all.
                    int lineEndIndex = tvExhibitordesc.getLayout().getLineEnd(2);
                    String text = tvExhibitordesc.getText().subSequence(0, lineEndIndex - 3) + "...";
                    tvExhibitordesc.setText(text);
                    tvmore.setVisibility(View.VISIBLE);
                }
                else
                {
                    tvmore.setVisibility(View.GONE);
                }


            }
        });


    }


    /**
     * Builds the local path of the back icon from the file name after the last slash of
     * AppData.img_back_url (for a/b/back.png that is back.png) and creates a loader for the BACK
     * folder; a null URL or context raises a NullPointerException that is printed and ignored.
     */
    private void setHeaderIcon() {
        try {
            String back_url = AppData.img_back_url;
            String filename = back_url.substring(back_url.lastIndexOf('/') + 1, back_url.length());
            final String s = Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(R.string.folder_name) + "/ICON/" + filename;

            new BitmapImageLoader(context, "BACK");


        } catch (NullPointerException ne) {
            ne.printStackTrace();
        }
    }

    /**
     * Fills the profile from exhibitorobj and sets the bookmark box from the database; it needs
     * imgLoader and base from initializeDB.
     */
    private void setDatatoUI() {

       String imgurl = exhibitorobj.getExImage();
        if (imgurl.isEmpty()) {
            ivExhibitorprofileimage.setBackgroundResource(R.drawable.default_user_icon);
        } else {
            imgLoader.DisplayImage(imgurl, imgloader, ivExhibitorprofileimage);

        }

        imgLoader.DisplayImage(imgurl, imgloader, ivExhibitorprofileimage);
        tvExhibitorname.setText(exhibitorobj.getExName());
        tvExhibitorlocation.setText(exhibitorobj.getExBooth());

        // Null numbers leave phone1 or phone2 at their empty defaults.
        if (exhibitorobj.getExPhone1() != null) {

            phone1 = exhibitorobj.getExPhone1();
        }
        if (exhibitorobj.getExPhone2() != null) {

            phone2 = exhibitorobj.getExPhone2();
        }

        // With both numbers present they go one per line, so 111 and 222 become 111, a newline,
        // then 222; with one present only that one is used; with none, phone keeps its earlier
        // value, which starts empty.
        if (!phone1.isEmpty() && !phone2.isEmpty()) {

            phone = exhibitorobj.getExPhone1() + "\n" + exhibitorobj.getExPhone2();

        } else if (!phone1.isEmpty() && phone2.isEmpty()) {

            phone = exhibitorobj.getExPhone1();
        } else if (phone1.isEmpty() && !phone2.isEmpty()) {

            phone = exhibitorobj.getExPhone2();
        }

        tvExhibitorphone.setText(phone);

        // The e-mail address is shown in the view named fax, and sendmail reads it back from
        // there.
        if (exhibitorobj.getExMail().isEmpty()) {
            tvExhibitorfax.setText(""); ;
        }else {
            tvExhibitorfax.setText(exhibitorobj.getExMail());
        }

        if (exhibitorobj.getExLink().isEmpty()) {
            tvExhibitorweb.setText(""); ;
        }else {
            tvExhibitorweb.setText(exhibitorobj.getExLink());
        }

        tvExhibitoraddress.setText(exhibitorobj.getExAdd());
        tvExhibitordesc.setText(exhibitorobj.getExDesc());
        tvExhibitordesc_more.setText(exhibitorobj.getExDesc());

        // Bookmarks are keyed by exhibitor id and refid; 0 means not bookmarked, and any other
        // value checks the box.
        int isBookmarked = base.getBookmark(exhibitorobj.getExid(), exhibitorobj.getrefid());
        if (isBookmarked == 0) {
            cbBookmark.setChecked(false);
        } else {
            cbBookmark.setChecked(true);
        }

    }

    /**
     * This activity handles clicks for the phone, mail, web and bookmark views in onClick.
     */
    private void onClickUI() {

        tvExhibitorphone.setOnClickListener(this);
        tvExhibitorfax.setOnClickListener(this);
        tvExhibitorweb.setOnClickListener(this);
        cbBookmark.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // By the time onClick runs the box has already toggled, so isChecked gives the new
            // state, which is stored as 1 or 0.
            case R.id.cbBookmark:
                if (cbBookmark.isChecked()) {
                    base.setExhibitorBookmark(exhibitorobj.getExid(), 1, exhibitorobj.getrefid());

                } else {
                    base.setExhibitorBookmark(exhibitorobj.getExid(), 0, exhibitorobj.getrefid());

                }

                break;

            case R.id.tvExhibitorphone:
                callphone();

                break;
            case R.id.tvExhibitorfax:
                sendmail();

                break;
            case R.id.tvExhibitorweb:
                openweb();

                break;
        }

    }

    /**
     * Asks before dialing; with one number Yes calls the shown text, and with two numbers the
     * buttons are relabelled so each one dials its own number.
     */
    private void callphone() {
        if (!tvExhibitorphone.getText().toString().isEmpty()) {
            final AlertDialog alert_call = new AlertDialog.Builder(this).create();

            String msg = "Do you want to call " + phone + "?";
            // With two numbers the two buttons offer one number each
            final boolean twoNumbers = !phone1.isEmpty() && !phone2.isEmpty();


            View dialogView = getLayoutInflater().inflate(R.layout.custom_alert_dialog, null);
            alert_call.setView(dialogView);

            TextView Text_title = (TextView) dialogView.findViewById(R.id.dialog_textTitle);
            Text_title.setText(msg);
            Text_title.setTypeface(fontstyle);

            Button Text_title_yes = (Button) dialogView.findViewById(R.id.dialog_text_Yes);
            Text_title_yes.setTypeface(fontstyle);
            Text_title_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // ACTION_CALL dials at once without the dialer asking for confirmation, and it
                    // needs the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (twoNumbers ? phone1 : tvExhibitorphone.getText().toString())));
                    startActivity(intent);
                }
            });
            Button Text_title_no = (Button) dialogView.findViewById(R.id.dialog_text_No);
            Text_title_no.setTypeface(fontstyle);
            Text_title_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With two numbers the No button dials the second one; with one number it only
                    // dismisses the dialog.
                    if (twoNumbers) {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone2)));
                    }
                    alert_call.dismiss();
                }
            });
            if (twoNumbers) {
                Text_title_yes.setText(phone1);
                Text_title_no.setText(phone2);
            }

            alert_call.show();
        }


    }

    /**
     * Asks for confirmation, then opens a mail chooser addressed to the text of the fax view, with
     * fixed subject and body strings.
     */
    private void sendmail() {
        if (!tvExhibitorfax.getText().toString().isEmpty()) {
            {
                final AlertDialog alert_mail = new AlertDialog.Builder(this).create();


                View dialogView = getLayoutInflater().inflate(R.layout.custom_alert_dialog, null);
                alert_mail.setView(dialogView);

                TextView Text_title = (TextView) dialogView.findViewById(R.id.dialog_textTitle);
                Text_title.setText("Do you want to email " + exhibitorobj.getExMail() + "?");
                Text_title.setTypeface(fontstyle);

                Button Text_title_yes = (Button) dialogView.findViewById(R.id.dialog_text_Yes);
                Text_title_yes.setTypeface(fontstyle);
                Text_title_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent i = new Intent(Intent.ACTION_SEND);
                        // The message/rfc822 type limits the chooser to apps that handle e-mail.
                        i.setType("message/rfc822");
                        i.putExtra(Intent.EXTRA_EMAIL, new String[] {tvExhibitorfax.getText().toString()});
                        i.putExtra(Intent.EXTRA_SUBJECT, "subject of email");
                        i.putExtra(Intent.EXTRA_TEXT   , "body of email");
                        // If no app can take the intent, a snackbar reports it instead of letting
                        // the exception escape.
                        try {
                            startActivity(Intent.createChooser(i, "Send mail..."));
                        } catch (ActivityNotFoundException ex) {
                            Snackbar snackbar = Snackbar.make(coordinatorLayout, "There are no email clients installed.", Snackbar.LENGTH_SHORT);
                            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.WHITE);
                            snackbar.show();

                        }

                    }
                });
                Button Text_title_no = (Button) dialogView.findViewById(R.id.dialog_text_No);
                Text_title_no.setTypeface(fontstyle);
                Text_title_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        alert_mail.dismiss();
                    }
                });
                alert_mail.show();
            }

        }
    }

    /**
     * Opens the shown web address as typed; text without a scheme is passed to Uri.parse
     * unchanged.
     */
    private void openweb() {
        if (!tvExhibitorweb.getText().toString().isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(tvExhibitorweb.getText().toString()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Called after each invalidateOptionsMenu from the drawer callbacks, so the toggle state is
     * resynced on every open and close.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem search = menu.findItem(R.id.action_search);
        mDrawerToggle.syncState();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            // The search action hides the login panel and toggles the right-hand drawer.
            case R.id.action_search:

                hiddenPanel.setVisibility(View.GONE);
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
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


    /**
     * Background sync of the event home data; it runs only when onCreate finds a network
     * connection.
     */
    private class CheckHomeTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ExhibitorDetailsActivity.this);
            pDialog.setTitle("");
            pDialog.setMessage("Checking...please wait");
            pDialog.setCancelable(false);
        }
        @Override
        protected String doInBackground(String... params) {

            // Fetches the home JSON for AppData.event_id; a missing key on any required read
            // throws JSONException, which skips all remaining work.
            String home_url = ConnectionURL.event_home_url + AppData.event_id;

            Log.e("home_url--", home_url);
            JSONParser jParser = new JSONParser();
            String home_url_response = jParser.getJsonFromUrl(home_url);
            try {

                JSONObject obj = new JSONObject(home_url_response);

                Log.e("OBJ-------", "" + obj);

                curr_home_timestamp=obj.getInt("ts_updated_home");
                // Theme data is refreshed only when the server timestamp is larger than prev_time;
                // equal values skip it, while the menu pass below still runs.
                if(curr_home_timestamp>prev_time)
                {
                    String eventname = obj.getString("event_name");
                    String banner_image_url1 = obj.getString("img_banner_1");
                    String banner_image_url2 = obj.getString("img_banner_2");
                    String img_banner_url = obj.getString("img_banner_url");

                    String img_back_url = obj.getString("img_back_url");
                    String img_sync_url = obj.getString("img_sync_url");

                    String colour = obj.getString("color_bg");
                    String colour_1 = obj.getString("color_bg_1");
                    String colour_1_h = obj.getString("color_bg_1_h");
                    String colour_2 = obj.getString("color_bg_2");
                    String colour_2_h = obj.getString("color_bg_2_h");
                    String text_color = obj.getString("text_color");
                    String text_colour_1 = obj.getString("text_color_1");
                    String text_colour_2 = obj.getString("text_color_2");
                    String heading_font = obj.getString("font_heading");
                    // font_body is read as an int, turned into text, then parsed back for
                    // UpdateMenuCSS.
                    String body_font = obj.getInt("font_body") +"";

                    // Optional keys default to empty strings, which hide the forgot and register
                    // links.
                    String forget_text = "";
                    if(obj.has("forgot_text"))
                        forget_text = obj.getString("forgot_text");

                    String forget_url = "";
                    if(obj.has("forgot_url"))
                        forget_url = obj.getString("forgot_url");

                    String register_text = "";
                    if(obj.has("register_text"))
                        register_text = obj.getString("register_text");

                    String register_url = "";
                    if(obj.has("register_url"))
                        register_url = obj.getString("register_url");

                    int timestamp = 0;
                    if(obj.has("ts_updated_home"))
                        timestamp = obj.getInt("ts_updated_home");


                    // Each image is saved under the file name after the last slash of its URL: the
                    // two banners go into EVENTBANNER and the back and sync icons into ICON,
                    // adding four to the download count.
                    String topbannerurl = banner_image_url1;
                    String filename = topbannerurl.substring(topbannerurl.lastIndexOf('/') + 1, topbannerurl.length());
                    String foldername = "EVENTBANNER";
                    downloadimages = new Downloadimages(context, topbannerurl, foldername, filename);
                    imagetobedownloaded++;
                    downloadimages.execute();

                    String bottombannerurl = banner_image_url2;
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

                    base.UpdateMenuCSS(eventname, banner_image_url1, banner_image_url2, img_banner_url, colour, colour_1, colour_1_h
                            , colour_2, colour_2_h, text_color, text_colour_1, text_colour_2
                            , heading_font,Integer.parseInt(body_font), forget_text, forget_url, timestamp, img_back_url, img_sync_url
                            , register_text, register_url);

                    // The serial executor runs this after the image downloads queued above.
                    AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Updated Successfully!", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                                }
                            });
                        }
                    });
                }

                // Menu entries are processed whether or not the theme changed.
                JSONArray menuarr = obj.getJSONArray("menu");
                Log.e("LENGTH========", "" + obj.length());
                String eventid=obj.getString("event_id");

                for (int i = 0; i < menuarr.length(); i++) {
                    JSONObject menuobj = menuarr.getJSONObject(i);

                    // A NavItem is built from the required text, img_icon and ref_id keys before
                    // the optional reads below, so a missing one of those ends the whole pass.
                    nav = new NavItem();
                    nav.setmTitle(menuobj.getString("text"));
                    nav.setmIcon(menuobj.getString("img_icon"));
                    nav.setRef_id(menuobj.getString("ref_id"));
                    String ref_Id=menuobj.getString("ref_id");
                    Log.e("MENU===nav", "" + nav.getIsSubmenu());
                    Log.e("CHILD=======", "" + childitem);
                    mNavItems.add(nav);
                    String img_icon="";
                    if(menuobj.has("img_icon"))
                        img_icon= menuobj.getString("img_icon");

                    String text="";
                    if(menuobj.has("text"))
                        text= menuobj.getString("text");

                    String type="";
                    if(menuobj.has("type"))
                        type= menuobj.getString("type");

                    String ref_id="";
                    if(menuobj.has("ref_id"))
                        ref_id= menuobj.getString("ref_id");

                    String link="";
                    if(menuobj.has("link"))
                        link= menuobj.getString("link");

                    int timestamp = 0;
                    if(menuobj.has("ts_updated_menu"))
                        timestamp = menuobj.getInt("ts_updated_menu");

                    // Only text menus are refreshed, and only when a stored timestamp exists (is
                    // not negative) and the server's is newer: stored 100 and server 120
                    // refreshes, stored 120 and server 120 does not.
                    if(type.equalsIgnoreCase("text")) {
                        int prev_timestamp = base.getMenuTimeStamp(type, ref_id);
                        if (prev_timestamp>=0) {
                            if (timestamp > prev_timestamp) {

                                String imgfilename = img_icon.substring(img_icon.lastIndexOf('/') + 1, img_icon.length());
                                String imgfoldername = "EVENTMENU";
                                downloadimages = new Downloadimages(context, img_icon, imgfoldername, imgfilename);
                                imagetobedownloaded++;
                                downloadimages.execute();


                                base.UpdateMenuItem(img_icon, text, type, ref_id, link, 0, ref_id, timestamp);

                                // The submenu array is required here; a text menu without one
                                // throws and stops the pass.
                                JSONArray childmenu_array = menuobj.getJSONArray("submenu");
                                Log.e("SUB MENU====*", "" + childmenu_array);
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

                                        String img_icon_sub = childmenuJson.getString("img_icon");
                                        String text_sub = childmenuJson.getString("text");
                                        String submenu_refid = childmenuJson.getString("ref_id");

                                        // Each submenu's page is fetched synchronously on this
                                        // background thread, one request per child.
                                        String submenulisturl = "http://events.example/events/mapi/EventApp/event/faces/text/"+ AppData.event_id +"?ref_id=" + submenu_refid;
                                        Log.e("SUBMENU_RESPONSE****", submenulisturl);

                                        JSONParser submenu_textparser = new JSONParser();
                                        String submenu_textresponse = submenu_textparser.getJsonFromUrl(submenulisturl);
                                        JSONObject textobj = new JSONObject(submenu_textresponse);

                                        String texteventid=textobj.getString("event_id");
                                        String textrefid=textobj.getString("ref_id");
                                        String txtpagetitle=textobj.getString("page_title");
                                        String txtpgcontent=textobj.getString("page_content");

                                        // The old info row for this submenu under its parent is
                                        // deleted before the new title and content are inserted,
                                        // so a repeat sync replaces the row instead of duplicating
                                        // it.
                                        base.Delete_subEventinfoTable(texteventid, ref_id, textrefid);
                                        Boolean bool_sub=base.Insrt_eventinfo(texteventid,textrefid,txtpagetitle,txtpgcontent,ref_Id);
                                        Log.e("bool_sub====",""+bool_sub);


                                        childitem.add(sub);
                                        // setChild is given the same growing list each time, so
                                        // after the loop it holds every child.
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

        /**
         * Nothing on screen is refreshed when the task ends; new data shows on the next load.
         */
        @Override
        protected void onPostExecute(String result) {
        }
    }


    /**
     * Adapter for submenu rows whose icons load from the EVENTMENU folder on external storage, the
     * folder CheckHomeTask downloads menu icons into.
     */
    class OfflineListAdapter extends BaseAdapter {
        Context mContext;
        List<EventChildHome> mNavsubItems;
        private List<EventChildHome> originalData = null;
        BitmapImageLoader loadImage;

        public OfflineListAdapter(Context context, List<EventChildHome> subnavItems) {
            mContext = context;
            mNavsubItems = subnavItems;
            originalData = subnavItems;
            loadImage=new BitmapImageLoader(context,"EVENTMENU");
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
            // Row views are reused when the list passes one back; drawer_item is inflated only for
            // new rows.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

                // The local file name is the text after the icon URL's last slash; a null URL
                // throws a NullPointerException, which is printed, and the row keeps its text
                // without an icon.
                String filename=imgurl.substring(imgurl.lastIndexOf('/') + 1, imgurl.length());
                String imageInSD = Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(R.string.folder_name) + "/EVENTMENU/"+filename;

                loadImage.loadBitmap(imageInSD, imageview);

            } catch (NullPointerException ne) {
                ne.printStackTrace();
            }

            return view;
        }

    }



    /**
     * Adapter for NavItem rows; the title colour comes from list_title_color, so setEventHomePage
     * must have run first.
     */
    class DrawerListAdapter extends BaseAdapter implements Filterable {
        Context mContext;
        List<NavItem> mNavItems;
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
            TextView titleView = (TextView) view.findViewById(R.id.title);
            titleView.setText(navItem.getmTitle());
            titleView.setTypeface(fontstyle);
            titleView.setTextColor(Color.parseColor(list_title_color));
            ImageView imageview = (ImageView) view.findViewById(R.id.icon);
            ImageView right_arrow = (ImageView) view.findViewById(R.id.right_arrow);

            final String imgurl = navItem.getmIcon();

            // Starts a new ImageLoadTask for every bound row, reused ones included, and keeps only
            // the latest task in the imageload field.
            imageload = (ImageLoadTask) new ImageLoadTask(imgurl, imageview).execute();

            // The right arrow marks items that have a submenu.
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
     * Posts the credentials to the login URL for AppData.event_id and, on a true status, stores
     * the session and opens the profile screen.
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
            pDialog = new ProgressDialog(context);
            pDialog.setTitle("");
            pDialog.setMessage("Logging in...");
            // Unlike the dialog in CheckHomeTask, this one can be cancelled.
            pDialog.setCancelable(true);

        }

        @Override
        protected String doInBackground(String... params) {

            String login_url = ConnectionURL.login_url + AppData.event_id;
            Log.e("TAG--", login_url);

            String response = "";

            JSONParser jParser = new JSONParser();
            response = jParser.postLoginStatus(login_url, username, password);

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            try {
                // An empty or non-JSON response throws JSONException, which is printed without any
                // message to the user.
                JSONObject obj = new JSONObject(result);

                // A status of true logs in, false shows the server message, and any other value
                // does nothing.
                if(obj.getString("status").equalsIgnoreCase("true"))
                {
                    String user_id = obj.getString("user_id");
                    String authkey = obj.getString("auth");
                    String myqr = obj.getString("qr");

                    JSONObject personobj=obj.getJSONObject("person");
                    String id = personobj.getString("id");
                    String name = personobj.getString("name");
                    String designation = personobj.getString("designation");
                    String bio = personobj.getString("bio");
                    String url_icon = personobj.getString("url_icon");
                    String contact_phone1 = personobj.getString("contact_phone1");
                    String contact_phone2 = personobj.getString("contact_phone2");
                    String contact_email = personobj.getString("contact_email");

                    // AppData holds the session for this process; the preferences below keep it
                    // across restarts, and commit writes them synchronously.
                    AppData.isLoggedin=true;
                    AppData.userqr = myqr;
                    AppData.userid = user_id;

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("user_id", user_id);
                    editor.putString("myqr", myqr);
                    Log.e("myqr", myqr);
                    editor.putString("authkey", authkey);
                    editor.putString("id", ""+id);
                    editor.putString("name", ""+name);
                    editor.putString("designation", ""+designation);
                    editor.putString("bio", ""+bio);
                    editor.putString("url_icon", ""+url_icon);
                    editor.putString("contact_phone1", ""+contact_phone1);
                    editor.putString("contact_phone2", ""+contact_phone2);
                    editor.putString("contact_email", ""+contact_email);
                    editor.commit();

                    // An existing log row for this user and event is flagged true; otherwise a new
                    // row is inserted with the auth key and QR.
                    if (base.isUserExistsInLog(user_id, Integer.toString(AppData.event_id))) {
                        // Doing login... update global flag
                        base.updateUserLog(user_id, Integer.toString(AppData.event_id), "true");

                    }
                    else {
                        Boolean login = base.insertLogin(
                                user_id,
                                authkey,
                                myqr,
                                Integer.toString(AppData.event_id),
                                Boolean.toString(AppData.isLoggedin)
                        );
                        Log.i("LOG BOOL", "" + login);

                    }


                    String status_message = obj.getString("status_message");
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, ""+status_message, Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle4);
                    snackbar.show();

                    // The snackbar is shown just before GoToNextScreen finishes this activity.
                    GoToNextScreen();
                }else if(obj.getString("status").equalsIgnoreCase("false"))
                {
                    String status_message = obj.getString("status_message");
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, ""+status_message, Snackbar.LENGTH_SHORT);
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
