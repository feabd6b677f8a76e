/*
 * Shows one web page for an event menu entry on a screen with a navigation drawer, a slide-up
 * login panel and a background refresh of the event's styling and text menus. onCreate reads the
 * EVENT_ID, MENU_NAME and link extras, then runs initializeDB, initializeUI, setDataToUI and
 * setEventHomePage in that order, because each later step reads the context, web view or styling
 * that an earlier one set. Drawer taps dispatch on each EventHome's text or type to open other
 * activities with the same extras, or a new instance of this activity for link items. When a
 * connection exists, CheckHomeTask compares the server's home timestamp with the stored one and
 * rewrites the stored styling, images and text menu pages, while LoginAsyncTask posts the hashed
 * credentials and saves the returned profile. Nearly every colour and font comes from the first
 * EventCSS row, so the database must hold at least one.
 */
package app.WUF9;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.net.http.SslError;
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
import android.support.v7.app.AlertDialog;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

public class WebViewActivity extends ActionBarActivity implements OnClickListener{
	
	String uid,colour_url,EVENT_ID,menu_name;
    SharedPreferences prefs;
	BaseUEAPP base;
	ApplicationConstant application;
	EventHome eh;
	Context context;
	TextView mTitle;
	String banner_url, list_title_color,menuname;
	ImageLoader imgLoader;
	Toolbar toolbar,mToolbar;
	/**
	 * Drawer entries from the database; the drawer click listener reads this list by row position,
	 * so it must be the list the drawer adapter shows.
	 */
	List<EventHome> homelist;
	List<HashMap<String, String>> infolist;
	EventGridAdapter evAdapter;
	Typeface fontstyle,fontstyle2,fontstyle3,fontstyle4,fontstyle1;
	List<EventChildHome> child_homelist;
	/**
	 * Styling rows from the database; only index 0 is ever read, and it must exist before any
	 * colour, font or URL lookup.
	 */
	List<EventCSS> csslist;
	ArrayList<Submenu> listchild;
	LinearLayout llInformationParent, llMenuListParent, llHeader,Laytoolbar_imageview;
	ImageView bannerImg,imageView_back,ivBack;
	TextView tvHeader,desc;
	ListView lvMenulist;
	WebView wvInformation;
	ProgressDialog progress,pDialog;
	/**
	 * Set only when initializeUI finds a connection; the client installed in setDataToUI forwards
	 * URL overrides and SSL errors to it when it is non-null.
	 */
	WebViewClient linkClient;
	int imgloader,refid,loader;
	String page_content,page_title;
	ArrayList<Submenu> childitem;
	Submenu sub;
	StateListDrawable states;
	ListView mDrawerList,mDrawersubList;
	RelativeLayout mDrawerPane;
	ImageView leftarrow;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	NewMainActivity.DrawerSubListAdapter subadapter;
	DrawerListAdapter adapter;
	OfflineListAdapter offline_subadapter;
    CheckNetwork cd;
	int currentprogress=0;
	List<EventChildHome> submenulist;
	ArrayList<PeopleList> peoplelist;
	NavItem nav;
	/**
	 * NavItems built by CheckHomeTask from the server menu; entries are appended on each run and
	 * the list is not cleared.
	 */
	ArrayList<NavItem> mNavItems=new ArrayList<NavItem>();
	ImageLoadTask imageload;
	private CoordinatorLayout coordinatorLayout;
	Downloadimages downloadimages;
	/**
	 * Server ts_updated_home from the latest CheckHomeTask run, written on its background thread.
	 */
	int curr_home_timestamp=0;
	/**
	 * Slide-up login panel; its visibility doubles as the shown flag that isPanelShown reads.
	 */
	private View hiddenPanel;
	private boolean isPanelShown;
	EditText etUserId,etPassword;
	Button btEventLogin;
	TextView tvForgetPassword,btn_register,tvUserNameHeader,tvPasswordHeader;
	
	private ViewGroup root;
	private ViewGroup mainScreen;
	int imagesAlreadyDownloaded = 0;
	/**
	 * Stored home timestamp loaded by setEventHomePage; CheckHomeTask rewrites the styling only
	 * when the server value is strictly greater.
	 */
	int prev_time=0;
	int imagetobedownloaded=0;
	int maxprogress=0;
	int prev_home_timestamp=0;
	/**
	 * The EVENT_ID, MENU_NAME and link extras must all be non-null here: EVENT_ID is dereferenced
	 * with toString, the title's length is read, and setDataToUI calls contains on the link. uid
	 * is null until a login has been saved and is passed on as it is.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);
		
		fontstyle4 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Bold.ttf");
		fontstyle1 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Medium.ttf");
		
		fontstyle2 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		fontstyle3 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		uid = prefs.getString("user_id", null);
		
		colour_url = getIntent().getStringExtra("colour_url");
		EVENT_ID = getIntent().getStringExtra("EVENT_ID").toString();
		Log.e("EVENT_ID",EVENT_ID);
		mToolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
       
        // The drawer indicator is switched off at setup and again each time the drawer opens, so
        // the toolbar never shows it; invalidateOptionsMenu on open and close re-runs
        // onPrepareOptionsMenu, which re-syncs the toggle.
        mDrawerToggle = new ActionBarDrawerToggle(WebViewActivity.this, mDrawerLayout,
        		mToolbar, R.string.drawer_open, R.string.drawer_close) {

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
        desc = (TextView)findViewById(R.id.desc);
        imageView_back = (ImageView)findViewById(R.id.imageView_back);
        bannerImg = (ImageView)findViewById(R.id.bannerImg);
        mTitle = (TextView)mToolbar.findViewById(R.id.toolbar_title);
       String title= getIntent().getStringExtra("MENU_NAME");
       menu_name = title;
       // Titles longer than 20 characters are cut to their first 19 plus an ellipsis: a
       // 25-character name becomes 19 characters and "...", 22 in all, while a name of exactly 20
       // characters is shown whole.
       if(title.length() > 20)
       {
       String shortTitle=title.substring(0, 19) +"...";
       Log.e(" YourString1==",shortTitle);
       mTitle.setText(shortTitle);
       }else
       {
    	   mTitle.setText(title);
       }
        
        mTitle.setTypeface(fontstyle4);
       
        leftarrow = (ImageView)mToolbar.findViewById(R.id.leftarrow);
        
        mDrawerPane = (RelativeLayout)findViewById(R.id.drawerPane);
       
        mDrawerList = (ListView)findViewById(R.id.navList);
        mDrawersubList = (ListView)findViewById(R.id.navsubList);
        
        
        Laytoolbar_imageview = (LinearLayout)mToolbar.findViewById(R.id.Laytoolbar_imageview);
        // The toolbar arrow steps back through the web view's own history first and leaves the
        // activity only when there is no earlier page, the same rule onKeyDown applies to the back
        // key.
        Laytoolbar_imageview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (wvInformation.canGoBack()) {
	                wvInformation.goBack();
	            } else {
	             finish();
	            }
			}
		});
        
		// Order matters: initializeDB sets context and base, initializeUI finds wvInformation and
		// builds linkClient, setDataToUI wraps that client and loads the link, and
		// setEventHomePage fills csslist, which the status bar and toolbar colours below and every
		// later style lookup read from index 0.
		initializeDB(); // method to initialize database
		initializeUI(); // method to initialize UI
		setDataToUI(); // method to set data to UI
		setEventHomePage();//method to set data to Navigation Page
		//set Status Bar Color
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	        Window window = getWindow();
	        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        window.setStatusBarColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
	    }
		//setting ToolBar Color
		mToolbar.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		
		String folderPath=Environment.getExternalStorageDirectory()+"/"+"PestControl";
		  Log.i("FILE PATH+++", ""+Environment.getExternalStorageDirectory());
		  File folder=new File(folderPath);
		  // Only a volume mounted read-write counts as available; a read-only or missing one shows
		  // this notice, but loading the screen carries on.
		  if(!checkExternalMedia()){
					Snackbar snackbar = Snackbar.make(coordinatorLayout, 
							"SDCard not mounted!", 
					Snackbar.LENGTH_LONG);
					
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle4);
					snackbar.show();
		  }
		  
		  // This local CheckNetwork shadows the cd field set in initializeUI. With a connection,
		  // CheckHomeTask refreshes stored data in the background; without one, setEventHomePage
		  // runs again from what is already stored.
		  CheckNetwork cd = new CheckNetwork(context);
		  if(cd.isConnectingToInternet())
			{
				Log.e("NET CONNECTION**", "TRUE");
				new CheckHomeTask().execute();
				
			}else{
				Log.e("NET CONNECTION**", "FALSE");
				setEventHomePage();
			} 
		  
		// The Bookmark test on the item text comes before every type test, so a row with that text
		// opens the bookmark list whatever its type. All text and type comparisons ignore case,
		// and each branch passes the same colour_url and EVENT_ID extras on.
		mDrawerList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              Log.i("posi","="+position);
              Log.e("TRUE", "ELSE");
 			  eh = homelist.get(position);
              menu_name = eh.gettext();
              Log.e("ID===",eh.getParentRefid()+"HAS SUB=="+eh.getissubmenu()+"AND TYPE="+eh.gettype());
              if(eh.gettext().equalsIgnoreCase("Bookmark"))
              {
            	    mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(WebViewActivity.this, BookmarkListActivity.class);
					i1.putExtra("REFID",
							eh.getParentRefid());
					i1.putExtra("colour_url", colour_url);
					i1.putExtra("EVENT_ID", EVENT_ID);
					i1.putExtra("MENU_NAME", eh.gettext());
					startActivity(i1);
            	  
              }else if(eh.gettype().equalsIgnoreCase("exhibitors")){
            	  mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(WebViewActivity.this, ExhibitorListActivity.class);
					i1.putExtra("REFID",
							eh.getParentRefid());
					i1.putExtra("colour_url", colour_url);
					i1.putExtra("EVENT_ID", EVENT_ID);
					i1.putExtra("MENU_NAME", eh.gettext());
					startActivity(i1);
				}else if(eh.gettype().equalsIgnoreCase("people")){
					mDrawerLayout.closeDrawers();
				
					Intent i1 = new Intent(context, DelegateListActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					i1.putExtra("colour_url", colour_url);
					i1.putExtra("EVENT_ID", EVENT_ID);
					i1.putExtra("MENU_NAME", eh.gettext());
					startActivity(i1);
					
				}else if(eh.gettype().equalsIgnoreCase("menu")){
					mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(context, MenuListActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					i1.putExtra("colour_url", colour_url);
					i1.putExtra("EVENT_ID", EVENT_ID);
					i1.putExtra("MENU_NAME", eh.gettext());
					startActivity(i1);
				}else if(eh.gettype().equalsIgnoreCase("session")){
					mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(context, SessionListActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					Log.e("REFID--",""+eh.getParentRefid());
					i1.putExtra("MENU_NAME", eh.gettext());
					Log.e("MENU_NAME--",""+eh.gettext());
					i1.putExtra("colour_url", colour_url);
					Log.e("colour_url--",colour_url);
					i1.putExtra("EVENT_ID", EVENT_ID);
					startActivity(i1);
				}else if(eh.gettype().equalsIgnoreCase("image")){
					mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(context, GalleryDetailsActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					i1.putExtra("MENU_NAME", eh.gettext());
					i1.putExtra("colour_url", colour_url);
					Log.e("colour_url--",colour_url);
					i1.putExtra("EVENT_ID", EVENT_ID);
					startActivity(i1);
				}else if(eh.gettype().equalsIgnoreCase("login")){
					mDrawerLayout.closeDrawers();
					// For the login type, a stored login for this event opens the contact screen;
					// otherwise the slide-up login panel is toggled instead of leaving the screen.
					// The check is keyed by AppData.event_id rather than the EVENT_ID extra.
					String logged_flag = base.checkUserLoggedIn(Integer.toString(AppData.event_id),
							uid);
					if (logged_flag.equalsIgnoreCase("true")) {
						evAdapter.notifyDataSetChanged();
						Intent i = new Intent(
								getApplicationContext(),
								EventContactActivity.class);
						i.putExtra("EVENT_ID",
								EVENT_ID);
						startActivity(i);
					} else {
						slideUpDown(view);
						
					}
				}else if(eh.gettype().equalsIgnoreCase("qr")){
					
					// QR items also need a stored login; unlike the login item, the drawer stays
					// open when the user is not logged in and only a notice appears.
					String logged_flag = base.checkUserLoggedIn(Integer.toString(AppData.event_id),uid);
					if(logged_flag.equalsIgnoreCase("true")){
						mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(context, ProfileActivity.class);
					// CLEAR_TOP brings an already running ProfileActivity forward and removes the
					// activities above it in the task.
					i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i1.putExtra("EVENT_ID", EVENT_ID);
					startActivity(i1);
					}
					else{
				Snackbar snackbar = Snackbar.make(coordinatorLayout, 
								"Log in to use this feature", 
								 Snackbar.LENGTH_LONG);
						
						View sbView = snackbar.getView();
						TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
						textView.setTextColor(Color.WHITE);
						textView.setTypeface(fontstyle4);
						snackbar.show();
					}
				}else if(eh.gettype().equalsIgnoreCase("link")){
					
					// A link row with an empty link does nothing and leaves the drawer open;
					// otherwise a fresh instance of this activity starts with that link as its
					// page.
					if((!eh.getlink().isEmpty()) && (!eh.getlink().equals(null))){
					mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(context, WebViewActivity.class);
					i1.putExtra("REFID",
							eh.getParentRefid());
					i1.putExtra("colour_url", colour_url);
					i1.putExtra("EVENT_ID", EVENT_ID);
					i1.putExtra("MENU_NAME", eh.gettext());
					Log.e("page_title--", eh.gettext());
					i1.putExtra("link", eh.getlink());
					startActivity(i1);
					}
				}else{
              mDrawerLayout.closeDrawers();
              // Any other type opens NewMainActivity only when stored info pages exist for the
              // row's refid; with none, the drawer just closes.
              if(base.getInfopgDetails(eh.getrefid()).size() > 0){
            	  mDrawerLayout.closeDrawers();
                  Intent i = new Intent(WebViewActivity.this, NewMainActivity.class);
                  i.putExtra("PARENT_REFID", String.valueOf(eh.getrefid()));
                  i.putExtra("CALLFORM", "other_parent");
                  i.putExtra("EVENT_ID", EVENT_ID);
                  startActivity(i);      	  
              }
				}
            }
        });
		// Sub-menu rows follow the same rule as the default branch above, passing the child's
		// refid as SUB_REFID with CALLFORM other_sub; child_homelist must line up with the rows of
		// mDrawersubList.
		mDrawersubList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              Log.e("SUB MENU POS==", ""+position);
              EventChildHome ech = child_homelist.get(position);
              Log.e("NOT CON", "");
              Log.e("SUB ID", ""+ech.getrefid());
              Log.e("CHILD SELECTED", ""+ech.getIs_Selected());
              if (base.getInfopgDetails(ech.getrefid()).size() > 0) {
                          mDrawerLayout.closeDrawers();
                          Intent i = new Intent(WebViewActivity.this, NewMainActivity.class);
                          i.putExtra("SUB_REFID", String.valueOf(ech.getrefid()));
                          i.putExtra("CALLFORM", "other_sub");
                          i.putExtra("EVENT_ID", EVENT_ID);
                          startActivity(i);
                      
			} 
            }
        });
		
		 // Tapping the description header leaves the sub-menu view: the top-level list comes back,
		 // the back arrow hides and the header text is cleared.
		 desc.setOnClickListener(new OnClickListener() {
			 
			    public void onClick(View v) {
			    	mDrawersubList.setVisibility(View.GONE);
			    	mDrawerList.setVisibility(View.VISIBLE);
			    	imageView_back.setVisibility(View.GONE);
			    	
			        desc.setText("");
			        
			    }
			});
		 
		 hiddenPanel = findViewById(R.id.hidden_panel);
		
		 etUserId = (EditText)findViewById(R.id.etUserId);
		 etPassword = (EditText)findViewById(R.id.etPassword);
		
		 btEventLogin = (Button)findViewById(R.id.btEventLogin);
		 tvForgetPassword = (TextView)findViewById(R.id.tvForgetPassword);
		 btn_register = (TextView)findViewById(R.id.btn_register);
		 
		 
		 setForgotPassword();
		 setRegisterUrl();
		 // Touching a login field gives it a 3-pixel rectangular outline in the color_bg_1 theme
		 // colour; returning false lets the touch continue to the field's normal handling, so it
		 // still gains focus and the caret.
		 etUserId.setOnTouchListener(new View.OnTouchListener() {
				
				@SuppressLint("NewApi")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					etUserId.setCursorVisible(true);

		            ShapeDrawable shape =  new ShapeDrawable (new RectShape());
		            shape.getPaint().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		            shape.getPaint().setStyle(Paint.Style.STROKE);
		            shape.getPaint().setStrokeWidth(3);
		            etUserId.setBackground(shape);

					return false;
				}
			});
		 
		 // Same outline treatment as the user id field, in the same theme colour.
		 etPassword.setOnTouchListener(new View.OnTouchListener() {
				
				@SuppressLint("NewApi")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					etPassword.setCursorVisible(true);
					
					ShapeDrawable shape =  new ShapeDrawable (new RectShape());
		            shape.getPaint().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		            shape.getPaint().setStyle(Paint.Style.STROKE);
		            shape.getPaint().setStrokeWidth(3);
		            etPassword.setBackground(shape);
					
					return false;
				}
			});

		 btEventLogin.setTypeface(fontstyle1);
		 etUserId.setTypeface(fontstyle2);
		 etPassword.setTypeface(fontstyle2);
		 tvForgetPassword.setTypeface(fontstyle3);
		 btn_register.setTypeface(fontstyle3);
		 
		 btEventLogin.setTextSize(15f);
		 
		 btEventLogin.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		 btEventLogin.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		 btn_register.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));
		 tvForgetPassword.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));
		 
		 btEventLogin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The user id is trimmed before the empty test but the password is not, so a
				// password made only of spaces passes this check and is hashed as typed.
				if(etUserId.getText().toString().trim().length()==0 || etPassword.getText().toString().length()==0){
					Snackbar snackbar = Snackbar.make(coordinatorLayout, 
							"Username and Password required", 
							Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle4);
					snackbar.show();
				}else{
					// Only the MD5 hex of the password is sent; the user id goes to the task
					// untrimmed.
					String mdpass=convertPassMd5(etPassword.getText().toString());
					CheckNetwork cd = new CheckNetwork(context);
					if(cd.isConnectingToInternet()){
						new LoginAsyncTask(etUserId.getText().toString(),
								mdpass).execute();
					}else{
						Snackbar snackbar = Snackbar.make(coordinatorLayout, 
								"Internet connection unavailable", 
								Snackbar.LENGTH_LONG);

								View sbView = snackbar.getView();
								TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
								textView.setTextColor(Color.WHITE);
								textView.setTypeface(fontstyle4);
								snackbar.show();
					}
				}
			}
		});
		 
		 // The forgot-password and register views open their stored URLs in an external viewer
		 // through ACTION_VIEW; setForgotPassword and setRegisterUrl hide these views when the
		 // stored URL is empty.
		 tvForgetPassword.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
			          intent.setData(Uri.parse(csslist.get(0).getforget_url()));
			          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			          startActivity(intent);
				}
			});
		 
		
		 	btn_register.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
			          intent.setData(Uri.parse(csslist.get(0).getregister_url()));
			          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			          startActivity(intent);
				}
			});

		 	// Any touch on the page hides the login panel and the soft keyboard; returning false
		 	// keeps scrolling and link taps working as usual.
		 	wvInformation.setOnTouchListener(new View.OnTouchListener(){

	             @Override
	             public boolean onTouch(View v, MotionEvent event) {
	            		
	            	 hiddenPanel.setVisibility(View.GONE);
	            	 hideKeyboard();
	                 return false;
	             }
	        });
		 	
		 	// Every colour string from csslist must be in a form Color.parseColor accepts, such as
		 	// #RRGGBB, or parseColor throws IllegalArgumentException.
		 	wvInformation.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));
		 	
	}
	/**
	 * Hides the soft keyboard for whichever view currently holds focus, using that view's window
	 * token.
	 */
	private void hideKeyboard() {    
	    // Only hide when some view has focus
	    View view = this.getCurrentFocus();
	    if (view != null) {
	        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	    }
	}
	
	/**
	 * The forgot-password link appears only when a URL is stored, labelled with the stored text
	 * even when that text is empty.
	 */
	private void setForgotPassword(){
		
		if(!csslist.get(0).getforget_url().isEmpty()){
			
			tvForgetPassword.setVisibility(View.VISIBLE);
			tvForgetPassword.setText(csslist.get(0).getforget_text());
			
		}else{
			tvForgetPassword.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The register link appears only when a URL is stored, and an empty stored label falls back to
	 * Register: URL set and text empty gives a visible Register link, URL empty hides it whatever
	 * the text.
	 */
	private void setRegisterUrl(){
		if(!csslist.get(0).getregister_url().isEmpty()){
			
			btn_register.setVisibility(View.VISIBLE);
			
			if(!csslist.get(0).getregister_text().isEmpty()){
				
				btn_register.setText(csslist.get(0).getregister_text());
				
			}else{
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
	
	/**
	 * Returns the MD5 digest of the string as 32 lower-case hex characters, or null when the
	 * platform offers no MD5. getBytes uses the platform default charset, so non-ASCII passwords
	 * hash according to that charset.
	 */
	public static String convertPassMd5(String pass) {
		String password = null;
		MessageDigest mdEnc;
		try {
			mdEnc = MessageDigest.getInstance("MD5");
			mdEnc.update(pass.getBytes());
			// Signum 1 makes BigInteger read the 16 digest bytes as a positive number, so no minus
			// sign appears, but toString(16) drops leading zeros, which the loop restores. A
			// digest starting with byte 0x0a prints 31 digits and gets one 0 prepended; one
			// starting 0x00 0x0f prints 29 and gets three.
			String md5 = new BigInteger(1, mdEnc.digest()).toString(16);
			while (md5.length() < 32) {
				md5 = "0" + md5;
			}
			password = md5;
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
		return password;
	}
	
	/**
	 * After a successful login, opens ProfileActivity with CALLFORM home and finishes this screen
	 * so back does not return here.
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
	 * Toggles the login panel: a hidden panel slides up and shows, a shown one slides down and
	 * hides. Visibility changes as the animation starts, so isPanelShown reports the new state at
	 * once and the next call reverses it.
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
	 * Always slides the panel down and hides it, whatever its current state.
	 */
	public void HideSlide(View view) {
		Animation bottomDown = AnimationUtils.loadAnimation(this,
				R.anim.bottom_down);

		hiddenPanel.startAnimation(bottomDown);
		hiddenPanel.setVisibility(View.GONE);
	}
	
	/**
	 * Loads the styling rows and the stored home timestamp, then styles the drawer pane and title
	 * and rebinds the drawer list. prev_time must be read before CheckHomeTask starts, which
	 * onCreate ensures; list_title_color set here is read by DrawerListAdapter rows. font_heading
	 * is parsed as a float in sp, and text that is not a number throws NumberFormatException.
	 */
	private void setEventHomePage() {
		csslist = new ArrayList<EventCSS>();
		csslist = base.getEventCssDetails();
		
		prev_time = base.GetEventHome_Timestamp();
		
		list_title_color = csslist.get(0).gettext_color_2();
		Log.e("COLOR TEXT****",""+csslist.get(0).getcolor_bg_2_h());
		mDrawerPane.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_2()));

		mTitle.setTypeface(fontstyle4);
		mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		float header_text_size=(Float.valueOf(csslist.get(0).getfont_heading()));
		mTitle.setTextSize((TypedValue.COMPLEX_UNIT_SP),header_text_size);
		setDatatoGrid();
	}
	
	
	/**
	 * Returns true only for MEDIA_MOUNTED; MEDIA_MOUNTED_READ_ONLY and every other state give
	 * false.
	 */
	private boolean checkExternalMedia(){
			boolean mExternalStorageAvailable ;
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
	 * Replaces homelist with the stored home entries and binds it to the drawer list through
	 * EventGridAdapter, styled by the first css row and uid; the drawer click listener reads this
	 * same list by position.
	 */
	private void setDatatoGrid() {
		homelist = new ArrayList<EventHome>();
		homelist.clear();
		homelist = base.getEventHomeList();
		evAdapter = new EventGridAdapter(context,homelist,csslist.get(0),uid);
		mDrawerList.setAdapter(evAdapter);
		
	}
	/**
	 * Sets context first because every later step, CheckNetwork, the adapters and the dialogs,
	 * uses it. A NullPointerException while reading the banner is swallowed, leaving banner_url
	 * null, and the banner is still handed to the image loader together with the int loader field
	 * at its default of 0.
	 */
	private void initializeDB() {
		context = this;
		application = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(application);
		imgLoader = new ImageLoader(context);
		try {
			banner_url = base.getBannerImage(getIntent()
					.getStringExtra("EVENT_ID").toString());
		} catch (NullPointerException e) {

		}

		imgLoader.DisplayImage(banner_url, loader, bannerImg);
		
	}

	/**
	 * Re-finds the drawer views and fetches the web view. The link-handling client is built only
	 * when a connection exists at this moment; without one, linkClient stays null and the wrapper
	 * in setDataToUI falls back to loading URLs itself.
	 */
	private void initializeUI() {
		
		mDrawerList = (ListView)findViewById(R.id.navList);
        mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);
        
        mDrawerList = (ListView)findViewById(R.id.navList);
        mDrawerLayout = (DrawerLayout)findViewById(R.id.drawerLayout); 

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		wvInformation = (WebView) findViewById(R.id.wvInformation);
		 cd = new CheckNetwork(context);
		 if(cd.isConnectingToInternet()){
			  wvInformation.setWebViewClient(linkClient = new WebViewClient(){
		           @Override
		           public boolean shouldOverrideUrlLoading( WebView wv,  String url){  
		        	   // A URL containing .pdf anywhere in it opens in a new instance of this
		        	   // activity with the URL as its link, where setDataToUI routes it through
		        	   // the Google Docs viewer; any other URL loads in this same view. Returning
		        	   // true tells the web view the load was handled here.
		        	   if(url.contains(".pdf"))
		    		    {
		        		   	Intent intent = new Intent(WebViewActivity.this,WebViewActivity.class);
			    			
				    		intent.putExtra("EVENT_ID", EVENT_ID);
				            intent.putExtra("colour_url", colour_url);
				    		intent.putExtra("MENU_NAME",menu_name);
				    		intent.putExtra("link", url);
				    		startActivity(intent);
		    		    }
		        	   else{
		        	   	   pDialog = new ProgressDialog(WebViewActivity.this);
		        		   pDialog.setMessage("Please wait..");
		        		   pDialog.setIndeterminate(false);
		        		   pDialog.setCancelable(true);
		               
		               wv.loadUrl(url); 
		        	   }
		               return true;  
		           }
		           
		           

					// On a certificate error the load waits until the user chooses: continue calls
					// proceed, cancel calls cancel. The message names the primary error, so
					// SSL_EXPIRED reads The certificate has expired. Do you want to continue
					// anyway?, and any other code keeps the generic SSL Certificate error. text.
					@Override
					public void onReceivedSslError(WebView view,
							final SslErrorHandler handler, SslError error) {
						final AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
						String message = "SSL Certificate error.";
						switch (error.getPrimaryError()) {
							case SslError.SSL_UNTRUSTED:
							    message = "The certificate authority is not trusted.";
							    break;
							case SslError.SSL_EXPIRED:
							    message = "The certificate has expired.";
							    break;
							case SslError.SSL_IDMISMATCH:
							    message = "The certificate Hostname mismatch.";
							    break;
							case SslError.SSL_NOTYETVALID:
							    message = "The certificate is not yet valid.";
							    break;
						}
						message += " Do you want to continue anyway?";

						builder.setTitle("SSL Certificate Error");
						builder.setMessage(message);
						builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
						        handler.proceed();
						    }
						});
						builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
						        handler.cancel();
						    }
						});
						final AlertDialog dialog = builder.create();
						dialog.show();
					}
		           
		      });
		}else{
			// Without a connection only this notice appears and no client is set at this point.
			Snackbar snackbar = Snackbar.make(coordinatorLayout, 
					"No Internet Connection", 
					 Snackbar.LENGTH_LONG);
			
			View sbView = snackbar.getView();
			TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			textView.setTypeface(fontstyle4);
			snackbar.show();
		}
		
		
		
		// fontstyle is the typeface that DrawerListAdapter and OfflineListAdapter rows use for
		// their titles.
		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto_Light.ttf");
	}

	private void setHeaderIcon() {
		try {
			String back_url = AppData.img_back_url;
			String filename = back_url.substring(
					back_url.lastIndexOf('/') + 1, back_url.length());

			String imageInSD = Environment.getExternalStorageDirectory()
					.toString()
					+ "/"
					+ context.getResources().getString(R.string.folder_name)
					+ "/ICON/" + filename;

			BitmapImageLoader loadImage = new BitmapImageLoader(context, "BACK");

		} catch (NullPointerException ne) {
			ne.printStackTrace();
		}
	}

	private void onclickUI() {
		
	}

	/**
	 * Enables JavaScript and installs the client that stays on the view: it forwards URL overrides
	 * and SSL errors to linkClient when one exists, otherwise it loads the URL itself and leaves
	 * SSL errors to the default handling, which cancels the load. Because this client replaces the
	 * one set in initializeUI, linkClient is reached only through these forwards.
	 */
	private void setDataToUI() {

		wvInformation.getSettings().setJavaScriptEnabled(true);
		wvInformation.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		wvInformation.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (linkClient != null) {
					return linkClient.shouldOverrideUrlLoading(view, url);
				}
				view.loadUrl(url);
				return true;
			}

			public void onPageFinished(WebView view, String url) {
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				if (linkClient != null) {
					linkClient.onReceivedSslError(view, handler, error);
				} else {
					super.onReceivedSslError(view, handler, error);
				}
			}

			// A load error shows its description in one reused alert dialog created above; the OK
			// button only closes it.
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Log.e("", "Error: " + description);
				alertDialog.setTitle("Error");
				alertDialog.setMessage(description);
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								return;
							}
						});
				alertDialog.show();
			}
		});
		
		
		// The link extra must be present. A link containing .pdf is wrapped in the Google Docs
		// viewer with the URL percent-encoded by Uri.encode, so its own ? and & stay inside the
		// url parameter; the notice uses a custom 9000 ms duration in place of a named length.
		String url = getIntent().getStringExtra("link");
		
		if(url.contains(".pdf"))
	    {
	    	Snackbar snackbar = Snackbar.make(coordinatorLayout, 
					"Please Wait.Loading pdf...", 
					9000);
			
			View sbView = snackbar.getView();
			TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			textView.setTypeface(fontstyle4);
			snackbar.show();
	      wvInformation.loadUrl("http://docs.google.com/gview?embedded=true" + "&url=" + Uri.encode(url));
	    }else
		wvInformation.loadUrl(url);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		default:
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
	 * Runs each time the menu is invalidated, which the drawer callbacks trigger on open and
	 * close, and re-syncs the toggle's indicator with the drawer state.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    MenuItem item =  menu.findItem(R.id.action_search);
		
	    mDrawerToggle.syncState();
	    return super.onPrepareOptionsMenu(menu);
	}
   
	

	/**
	 * The search action first hides the login panel, then opens or closes the drawer on the right
	 * edge; other items go to the drawer toggle first and then to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {

		case R.id.action_search:
			hiddenPanel.setVisibility(View.GONE);
			
			if(mDrawerLayout.isDrawerOpen(Gravity.RIGHT)){
				mDrawerLayout.closeDrawer(Gravity.RIGHT);
			}else{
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
  * Syncs the toggle after the activity's state has been restored, once the drawer's open or closed
  * state is known.
  */
 @Override
  protected void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      mDrawerToggle.syncState();
  }
  
  
	/**
	 * Back walks the web view history while any exists and consumes the key; with no history it
	 * finishes the activity and still passes the key on to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& (wvInformation.canGoBack())) {
            wvInformation.goBack();
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK){
        finish();
        }
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Started from onCreate only when a connection is present. All work happens in doInBackground
	 * and onPostExecute is empty, so this task redraws nothing from the refreshed rows; its one
	 * visible result is the Updated Successfully notice.
	 */
	private class CheckHomeTask extends AsyncTask<String, Void, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(WebViewActivity.this);
			pDialog.setTitle("");  
			pDialog.setMessage("Checking...please wait");
			pDialog.setCancelable(false);
			
		}
		
		@Override
		protected String doInBackground(String... params) {
			// The request is keyed by AppData.event_id rather than the EVENT_ID extra; a body that
			// is not valid JSON ends in the JSONException catch and the task returns null.
			String home_url = ConnectionURL.event_home_url
					+ AppData.event_id;
		    
		    JSONParser json = new JSONParser();
			String home_url_response = JSONParser.getJsonFromUrl(home_url);
			
			
			try {
				JSONObject obj = new JSONObject(home_url_response);
				
				
				// ts_updated_home is required: without it getInt throws and the whole refresh,
				// menus included, is skipped.
				curr_home_timestamp = obj.getInt("ts_updated_home");
				
			    	// Styling is rewritten only when the server timestamp is strictly newer than
			    	// prev_time: stored 100 with server 120 refreshes, server 100 leaves it alone.
			    	// The menu loop further down runs either way.
			    	if(curr_home_timestamp > prev_time)
				{
			
					
					// Every branding field here is read with getString or getInt and is therefore
					// required; one missing key throws JSONException and abandons the rest of the
					// task, menus included. Only the forgot and register texts and URLs are
					// optional and default to empty strings, which later hides the matching links.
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
				   
				    String forgot_text = "";
				    if(obj.has("forgot_text")){
				    forgot_text = obj.getString("forgot_text");
				    }
				    
				    String forgot_url = "";
				    if(obj.has("forgot_url")){
				    forgot_url = obj.getString("forgot_url");
				    }
				    
				    String register_text = "";
				    if(obj.has("register_text")){
				    register_text = obj.getString("register_text");
				    }
				    
				    String register_url = "";
				    if(obj.has("register_url")){
				    register_url = obj.getString("register_url");
				    }
				    
				    int timestamp_home = 0;
				    if(obj.has("ts_updated_home")){
				    timestamp_home =obj.getInt("ts_updated_home");
				    }
				    
				    String topbannerurl = img_banner_1;
						// Each image is saved under the part of its URL after the last slash, so a
						// URL ending /img/top.png is stored as top.png, and a URL with no slash
						// keeps its whole text. The two banners go to EVENTBANNER, the back and
						// sync icons to ICON.
						String filename = topbannerurl.substring(topbannerurl
								.lastIndexOf('/') + 1, topbannerurl.length());

						String foldername = "EVENTBANNER";
						downloadimages = new Downloadimages(context,
								topbannerurl, foldername, filename);
						// imagetobedownloaded is raised once per queued download, for these four
						// images and for each refreshed menu icon below.
						imagetobedownloaded++;
						
						downloadimages.execute();
						
					
					String bottombannerurl = img_banner_2;
					String filename1 = bottombannerurl.substring(bottombannerurl
							.lastIndexOf('/') + 1, bottombannerurl.length());

					downloadimages = new Downloadimages(context,
							bottombannerurl, foldername, filename1);
					imagetobedownloaded++;
					downloadimages.execute();
					
					
					String back_icon_url = img_back_url;
							String filename2 = back_icon_url.substring(back_icon_url
									.lastIndexOf('/') + 1, back_icon_url.length());

							String foldername2 = "ICON";
							downloadimages = new Downloadimages(context,
									back_icon_url, foldername2, filename2);
							imagetobedownloaded++;
							downloadimages.execute();
							
							
							String sync_icon_url = img_sync_url;
							String filename3 = sync_icon_url.substring(sync_icon_url
									.lastIndexOf('/') + 1, sync_icon_url.length());

							downloadimages = new Downloadimages(context,
									sync_icon_url, foldername2, filename3);
							imagetobedownloaded++;
							downloadimages.execute();
				
							
							
				    // Writes the new styling together with timestamp_home, which equals
				    // curr_home_timestamp since both come from ts_updated_home.
				    base.UpdateMenuCSS(event_name,img_banner_1,img_banner_2,img_banner_url,
				    		color_bg,color_bg_1,color_bg_1_h,color_bg_2,color_bg_2_h,text_color,
				    		text_color_1,text_color_2,font_heading,font_body,forgot_text,forgot_url,           			
				    		timestamp_home,img_back_url,img_sync_url,
				    		register_text,register_url);
				    					    
				    // The serial executor runs this after the image downloads queued above.
				    AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
				    	@Override
				    	public void run() {
				    // doInBackground runs off the main thread, so the notice is posted to the UI
				    // thread before touching any view.
				    runOnUiThread(new Runnable() {
				    @Override
				    public void run() {
				    Snackbar snackbar = Snackbar.make(coordinatorLayout, 
							"Updated Successfully!", 
							Snackbar.LENGTH_LONG);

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

				  // The menu array and event_id are required even when styling was not refreshed.
				  // Each entry's text, img_icon and ref_id are read with getString straight away,
				  // so those three keys must exist in every entry.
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
					 
					  // After the required reads above, link, type and ts_updated_menu are the
					  // fields that truly fall back, to empty strings and 0, when absent.
					  String img_icon;
					  img_icon="";
					  if(menuobj.has("img_icon")){
						  img_icon = menuobj.getString("img_icon");
					  }
					  
					  String text;
					  text="";
					  if(menuobj.has("text")){
						  text = menuobj.getString("text");
					  }
					  
					  String type;
					  type = "";
					  if(menuobj.has("type")){
						  type = menuobj.getString("type");
					  }
					  
					  String ref_id;
					  ref_id = "";
					  if(menuobj.has("ref_id")){
						  ref_id = menuobj.getString("ref_id");
					  }
					  
					  String link;
					  link = "";
					  if(menuobj.has("link")){
						  link = menuobj.getString("link");
					  }
					  
					  int timestamp=0;
					  if(menuobj.has("ts_updated_menu")){
						  timestamp = menuobj.getInt("ts_updated_menu");
					  }
					  
					  // Only items of type text are refreshed, and only when the stored timestamp
					  // for that type and ref_id is zero or more and strictly older than
					  // ts_updated_menu: stored 5 with server 9 refreshes, stored 9 skips, and a
					  // negative stored value skips the item.
					  if(type.equalsIgnoreCase("text"))
					  {
						  int prev_timestamp = base.getMenuTimeStamp(type,ref_id);
					  	if(prev_timestamp >=0){
					  		
					  		if(timestamp > prev_timestamp){
					  	  
								  // The menu icon goes to EVENTMENU under the text after the last
								  // slash of its URL, the folder OfflineListAdapter reads icons
								  // from.
								  String imgurl=img_icon;
								  String imgfilename = imgurl.substring(imgurl
										  .lastIndexOf('/') + 1, imgurl.length());

								  String imgfoldername = "EVENTMENU";
	
								  downloadimages = new Downloadimages(context,imgurl,imgfoldername,imgfilename);
								  imagetobedownloaded++;
								  downloadimages.execute();
								  
								  base.UpdateMenuItem(img_icon,text,type,ref_id,link,0,ref_id,timestamp);
	
								  // A refreshed text item must carry a submenu array, since
								  // getJSONArray throws when it is absent. Each child's page is
								  // fetched in turn on this background thread, then its stored
								  // info row is deleted and inserted again with the new title and
								  // content, linked to the parent's ref_id.
								  JSONArray childmenu_array = menuobj
								    			.getJSONArray("submenu");
								  if (childmenu_array.length() > 0) {
								    			nav.setIsSubmenu(true);
								    			childitem = new ArrayList<Submenu>();
								    			for (int j = 0; j < childmenu_array
								    					.length(); j++) {

								    				JSONObject childmenuJson = childmenu_array
								    						.getJSONObject(j);
								    				// The same childitem list is set on nav after each
								    				// addition, so the item ends up holding every child
								    				// in server order.
								    				sub = new Submenu();

								    				sub.setName(childmenuJson
								    						.getString("text"));
								    				sub.setImg_icon(childmenuJson
								    						.getString("img_icon"));
								    				sub.setRid(childmenuJson
								    						.getInt("ref_id"));

								    				String imgurl1 = childmenuJson
								    						.getString("img_icon");
								    				String text1 = childmenuJson
								    						.getString("text");
								    				
								    				// The child's ref_id goes into the page request
								    				// query, and the response must contain event_id,
								    				// ref_id, page_title and page_content or the task
								    				// stops here.
								    				String submenu_refid = childmenuJson.getString("ref_id");
								 
													
													String submenulisturl ="http://hosted.example/events/mapi/EventApp/event/faces/text/"
														+ AppData.event_id
														+ "?ref_id="+submenu_refid; 
										       
										       JSONParser json1 = new JSONParser();
											   String submenu_textresponse = JSONParser.getJsonFromUrl(submenulisturl);
											   JSONObject textobj = new JSONObject(submenu_textresponse);
											   
											   String texteventid = textobj.getString("event_id");
								    		   String textrefid = textobj.getString("ref_id");
								    		   String txtpagetitle = textobj.getString("page_title");
								    		   String txtpgcontent = textobj.getString("page_content");
								    		   
								    		   base.Delete_subEventinfoTable(texteventid, ref_id, textrefid);
													
							    			   Boolean event_info_status = base.Insrt_eventinfo(texteventid, textrefid, 
													   txtpagetitle,txtpgcontent,ref_Id); 
											   
											   
								    				childitem.add(sub);
								    				nav.setChild(childitem);
								    			}
								    		}else{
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
		}};
	
	/**
	 * Posts the user id and MD5 password to the login URL for AppData.event_id and, on success,
	 * saves the returned profile before moving to the profile screen.
	 */
	private class LoginAsyncTask extends AsyncTask<String, Void, String> {
		
		String username,password;
		
		private LoginAsyncTask(String user , String pass){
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
			String login_url = ConnectionURL.login_url
					+ AppData.event_id; 
			Log.e("TAG--",""+login_url);
				JSONParser jsonparser = new JSONParser();
				return JSONParser.postLoginStatus(login_url,username,password);
		}

		/**
		 * The progress dialog is dismissed before parsing. Status true saves the session, false
		 * shows the server's message, and any other value shows nothing. Every field of person is
		 * read before anything is saved, so a missing one saves nothing; status_message is read
		 * after the saves, so without it the data stays stored but the screen does not change.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			try {
				JSONObject obj = new JSONObject(result);
				if(obj.getString("status").equalsIgnoreCase("true")){
					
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
					
					// AppData keeps the session for the running process, while the preferences,
					// written with commit so the write completes before the next step, keep it
					// across restarts; onCreate reads user_id back from them.
					AppData.isLoggedin = true;
					AppData.userqr=myqr;
					AppData.userid=user_id;
					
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
					editor.commit();
					
					// One login row per user and event: an existing row is flagged true, otherwise
					// a new row stores the user id, auth key, QR code and the logged-in flag as
					// text.
					if(base.isUserExistsInLog(user_id, Integer.toString(AppData.event_id)) ){
						base.updateUserLog( user_id, Integer.toString(AppData.event_id), "true");
					}else{//insert log into local database
						Boolean login = base.insertLogin(user_id, authkey, myqr, Integer.toString(AppData.event_id),
								Boolean.toString(AppData.isLoggedin));
						Log.i("LOG BOOL", ""+login);
					}
					
					
					
					String status_message = obj.getString("status_message");
					Snackbar snackbar = Snackbar.make(coordinatorLayout, 
							""+status_message, 
							Snackbar.LENGTH_LONG);

							View sbView = snackbar.getView();
							TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
							textView.setTextColor(Color.WHITE);
							textView.setTypeface(fontstyle4);
							snackbar.show();
					
					GoToNextScreen();
				}else if(obj.getString("status").equalsIgnoreCase("false")){
					
					String status_message = obj.getString("status_message");
					Snackbar snackbar = Snackbar.make(coordinatorLayout, 
							""+status_message, 
							Snackbar.LENGTH_LONG);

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
 * Adapter over NavItem rows; originalData holds the same list reference as mNavItems, and
 * getFilter returns null.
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
			// Reuses convertView when the list offers one and inflates drawer_item only for new
			// rows.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.drawer_item, null);
			} else {
				view = convertView;
			}
			NavItem navItem = new NavItem();
			 navItem = mNavItems.get(position);
			TextView titleView = (TextView) view.findViewById(R.id.title);
			titleView.setText( navItem.getmTitle() );
			titleView.setTypeface(fontstyle);
			// list_title_color is set in setEventHomePage, so rows must not be drawn before it
			// runs; a null value fails inside Color.parseColor.
			titleView.setTextColor(Color.parseColor(list_title_color));
			
			ImageView imageview = (ImageView) view.findViewById(R.id.icon);
			ImageView right_arrow = (ImageView) view.findViewById(R.id.right_arrow);
			
			String imgurl = navItem.getmIcon();
			
			// A new ImageLoadTask starts every time a row is bound, recycled rows included, and
			// only the latest one is kept in the imageload field.
			imageload = (ImageLoadTask) new ImageLoadTask(imgurl, imageview).execute();
			// The right arrow appears only on entries flagged as having a submenu, which
			// CheckHomeTask sets for refreshed text items with children.
			if(navItem.getIsSubmenu()==false){
				right_arrow.setVisibility(view.GONE);
			}else{
				right_arrow.setVisibility(view.VISIBLE);
			}
			
			return view;
		}
		@Override
		public Filter getFilter() {
			return null;
		}
	}
	
	
	 /**
	  * Adapter over EventChildHome rows whose icons come from local files in the EVENTMENU folder
	  * under the app folder on external storage, the same folder name CheckHomeTask passes to
	  * Downloadimages for menu icons.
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
				// One BitmapImageLoader, created with the EVENTMENU tag, is shared by every row
				// this adapter draws.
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
				
				View view;
				if (convertView == null) {
					LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = inflater.inflate(R.layout.drawer_item, null);
				} else {
					view = convertView;
				}
				EventChildHome navsubItem = new EventChildHome();
				navsubItem = mNavsubItems.get(position);
				TextView titleView = (TextView) view.findViewById(R.id.title);
				titleView.setText( navsubItem.gettext() );
				titleView.setTypeface(fontstyle);
				
				ImageView imageview = (ImageView) view.findViewById(R.id.icon);
				try{
				String imgurl = navsubItem.getimg_icon();
				Log.e("iconUrl >> ", imgurl);
				// The file name is the text after the icon URL's last slash, so a URL ending
				// /icons/menu1.png maps to menu1.png in EVENTMENU. A null icon URL throws inside
				// the try, and the row keeps whatever image its recycled view last held.
				String filename = imgurl.substring(
						imgurl.lastIndexOf('/') + 1, imgurl.length());
				
				String imageInSD = Environment.getExternalStorageDirectory()
						.toString()
						+ "/"
						+ context.getResources().getString(R.string.folder_name)
						+ "/EVENTMENU/" + filename;
					
					loadImage.loadBitmap(imageInSD, imageview);
				}
				catch(NullPointerException ne){
					ne.printStackTrace();
				}
				return view;
			}

		}

}
