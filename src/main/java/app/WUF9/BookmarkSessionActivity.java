/*
 * Hosts a two-tab screen, Bookmark and Note, where each tab is a fragment in a ViewPager kept in
 * step with a TabLayout, inside a themed screen with a navigation drawer and a slide-up login
 * panel. onCreate must load the stored event styling (csslist) and drawer entries before it colors
 * any widget, because every later color, font choice and link visibility reads csslist.get(0).
 * When online, CheckHomeTask fetches the event home JSON in the background. If that JSON's
 * timestamp is newer than the stored one, it rewrites the styling and queues image downloads, and
 * it refreshes text submenu pages in the local database. The login panel hashes the password, and
 * LoginAsyncTask posts it. On success it stores the returned profile in preferences, AppData and
 * the login log, then moves to ProfileActivity.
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
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import app.cyratra.Swipe.SessionBookmarkFragment;
import app.cyratra.Swipe.SessionNoteFragment;
import app.cyratra.Utility.AppData;
import app.cyratra.Utility.Downloadimages;
import app.cyratra.connection.CheckNetwork;
import app.cyratra.connection.ConnectionURL;
import app.cyratra.connection.JSONParser;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;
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
 * Implements View.OnClickListener only through the empty onClick at the end; all real click
 * handling is done by anonymous listeners set up in onCreate.
 */
public class BookmarkSessionActivity extends ActionBarActivity implements View.OnClickListener{

	private DrawerLayout mDrawerLayout;
    private static String TAG = NewMainActivity.class.getSimpleName();
    private ActionBarDrawerToggle mDrawerToggle;
    SharedPreferences prefs;
    ImageView imageView_back;
    ImageView leftarrow;
    ImageLoader imgLoader;
    RelativeLayout  mDrawerPane;
    ListView mDrawerList,mDrawersubList;
    public ImageLoader imageLoader;
    /**
     * Counters and timestamps shared with CheckHomeTask. prev_time is the stored home timestamp
     * read in setEventHomePage, and curr_home_timestamp is the server's value. imagetobedownloaded
     * goes up once per queued download: four for a styling update, plus one per updated text menu
     * icon.
     */
    int curr_home_timestamp = 0,currentprogress = 0,imagesAlreadyDownloaded = 0,prev_time=0,imagetobedownloaded = 0,maxprogress = 0;
    /**
     * uid is read from preferences once in onCreate and may be null when nobody has logged in.
     * EVENT_ID and colour_url come from the launching intent and are forwarded to every screen
     * opened from the drawer.
     */
    String uid,colour_url,EVENT_ID,page_content,page_title;
    EventGridAdapter evAdapter;
    private Toolbar mToolbar;
    private MenuItem mSearchAction;
    Typeface fontstyle,fontstyle1,fontstyle2, fontstyle3, fontstyle4;
    ApplicationConstant application;
    BaseUEAPP base;
    StateListDrawable states;
    ProgressDialog progress;
    EventHome eh;
    /**
     * Filled by CheckHomeTask from the server menu array, one NavItem per menu object on each run.
     */
    ArrayList<NavItem> mNavItems = new ArrayList<NavItem>();
    NavItem nav;
    ArrayList<Submenu> childitem,listchild;
    Submenu sub;
    private boolean isPanelShown;
    private View hiddenPanel,heroImageView,stickyViewSpacer;
    private ViewGroup root,mainScreen;
    private CoordinatorLayout coordinatorLayout;
    Context context;
    EditText etUserId,etPassword,stickyView;
    ImageLoadTask imageload;
    Button btEventLogin;
    TextView desc,m,mTitle,btn_register,tvForgetPassword,tvPasswordHeader,tvUserNameHeader;
    /**
     * Event styling rows from the local database; only the first element is ever read, so the list
     * must hold at least one row before any color is applied.
     */
    List<EventCSS> csslist; 
    /**
     * Drawer entries; the position given to DrawerItemClickListener indexes this list directly,
     * which holds because setDatatoGrid builds the drawer adapter from this same list.
     */
    List<EventHome> homelist;
    List<EventChildHome> child_homelist;
    List<BookmarkMenu> submenulist;
    Downloadimages downloadimages;
    CheckNetwork cd;
    ListView lvMenulist;
    String menuname,Parent_Ref_id,Sub_Ref_id,callform;
    DrawerListAdapter adapter;
    NewMainActivity.DrawerSubListAdapter subadapter;
    RelativeLayout stickyRlayout;
    NewMainActivity.OfflineListAdapter offline_subadapter;
    /**
     * loader keeps its default 0 and is passed as-is to DisplayImage in initializeDB.
     */
    int loader,prev_home_timestamp;
    String list_title_color;
    /**
     * Used by both LoginAsyncTask and CheckHomeTask; each task assigns a new dialog to it in
     * onPreExecute.
     */
    ProgressDialog pDialog;
    ImageView bannerImg;
    String banner_url;
    TabLayout tabLayout;
    ViewPager viewPager;
    Toolbar toolbar;
    LinearLayout Laytoolbar_imageview;
    
	/**
	 * Setup order matters. bannerImg must exist before initializeDB displays the banner, and fonts
	 * must be loaded before the title is styled. tabLayout, the drawer layout and both drawer
	 * lists must be found before setEventHomePage, which colors them and sets the drawer adapter.
	 * csslist is only usable after that call.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_session_bookmark_list);	
		 coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		 prefs = PreferenceManager.getDefaultSharedPreferences(this);
		 uid = prefs.getString("user_id", null);
		 colour_url = getIntent().getStringExtra("colour_url");
		 // The launching intent must carry EVENT_ID; calling toString on a missing extra throws
		 // before any UI is built.
		 EVENT_ID = getIntent().getStringExtra("EVENT_ID").toString();	
		 Log.e("EVENT_ID", EVENT_ID);
		 mToolbar = (Toolbar) findViewById(R.id.toolbar);
		 mTitle = ((TextView) mToolbar.findViewById(R.id.toolbar_title));
			
		 setSupportActionBar(mToolbar);
		 
		 getSupportActionBar().setDisplayShowTitleEnabled(false);
		 bannerImg = (ImageView) findViewById(R.id.bannerImg);	
		 initializeDB();
		 initializeUI();	
		 viewPager = (ViewPager) findViewById(R.id.tabanim_viewpager);
	     tabLayout = (TabLayout) findViewById(R.id.tabanim_tabs);
	     // colour_url must be a string Color.parseColor accepts, such as a #RRGGBB value; anything
	     // else, or null, throws here.
	     tabLayout.setBackgroundColor(Color.parseColor(colour_url));
	     tabLayout.addTab(tabLayout.newTab().setText("Bookmark"));
	     tabLayout.addTab(tabLayout.newTab().setText("Note"));
	    
	     // getTabCount is 2 at this point because both tabs were added just above, so the pager
	     // only asks for positions 0 and 1.
	     BookmarkPagerAdapter adapter = new BookmarkPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
	     viewPager.setAdapter(adapter);
	     // Keeps the tabs in step when the user swipes the pager; the tab listener below covers
	     // the other direction, tab tap to page.
	     viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
	     
	     tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
	            @Override
	            public void onTabSelected(TabLayout.Tab tab) {
	                viewPager.setCurrentItem(tab.getPosition());
	                // Position 1 is the Note tab. Any other position, in practice 0, shows the
	                // Bookmark title, which matches the initial title set further down.
	                if(tab.getPosition()==1){
	                	mTitle.setText("Notes - "+getIntent().getStringExtra("SUB_MENU_NAME"));
	                }
	                else{
	                	mTitle.setText("Bookmark - "+getIntent().getStringExtra("SUB_MENU_NAME"));
	                }
	            }

	            @Override
	            public void onTabUnselected(TabLayout.Tab tab) {

	            }

	            @Override
	            public void onTabReselected(TabLayout.Tab tab) {

	            }
	        });
	     
		 mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
	        // The drawer indicator is switched off at creation and again each time the drawer
	        // opens, and nothing here turns it back on. invalidateOptionsMenu on open and close
	        // makes onPrepareOptionsMenu run, which resyncs the toggle.
	        mDrawerToggle = new ActionBarDrawerToggle
	                ( this, mDrawerLayout,mToolbar, R.string.drawer_open, R.string.drawer_close){
	        	public void onDrawerOpened(View drawerView){
	                super.onDrawerOpened(drawerView);
	                mDrawerToggle.setDrawerIndicatorEnabled(false);
	                invalidateOptionsMenu();
	            }
	            public void onDrawerClosed(View view){
	                super.onDrawerClosed(view);
	                Log.i("SLIDER", "onDrawerClosed: " + getTitle());
	                invalidateOptionsMenu();
	            }
	        };
	        mDrawerLayout.setDrawerListener(mDrawerToggle);
	        mDrawerToggle.setDrawerIndicatorEnabled(false);


			desc = (TextView) findViewById(R.id.desc);
				imageView_back = (ImageView) findViewById(R.id.imageView_back);
			 mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
			 // Initial title matches tab 0, the page the pager shows first.
			 mTitle.setText("Bookmark - "+getIntent().getStringExtra("SUB_MENU_NAME"));
			 mTitle.setTypeface(fontstyle4);
			 leftarrow = (ImageView) mToolbar.findViewById(R.id.leftarrow);
	        
	        mDrawerPane = (RelativeLayout)findViewById(R.id.drawerPane);
	        mDrawerList = (ListView)findViewById(R.id.navList);
	        mDrawersubList = (ListView)findViewById(R.id.navsubList);
	        Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
			// Tapping the toolbar image area closes this screen, acting as its back control.
			Laytoolbar_imageview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

	        // Loads csslist and homelist from the database. The status bar, toolbar and login
	        // widgets below all read csslist.get(0), so this call must stay ahead of them.
	        setEventHomePage();
			// setStatusBarColor exists only from API 21, hence the version check; older devices
			// get only the toolbar tinted.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
			}
			mToolbar.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
 
	        Log.i("FILE PATH+++",""+Environment.getExternalStorageDirectory());

	        String folderPath=""+ Environment.getExternalStorageDirectory()+"/PestControl";
	        File folder = new File(folderPath);

	       // checkExternalMedia returns true only for a writable mount, so a read-only card also
	       // shows this warning.
	       if(!checkExternalMedia()){
				Snackbar snackbar = Snackbar.make(coordinatorLayout, "SDCard not mounted!", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				textView.setTypeface(fontstyle4);
				snackbar.show();
		   }
	       // Uses context, which initializeDB assigned earlier in onCreate.
	       CheckNetwork cd = new CheckNetwork(context);
	       if(cd.isConnectingToInternet()){   
		    	Log.e("NET CONNECTION**", "TRUE");
		    	 // CheckHomeTask does its network and database work on a background thread; its
		    	 // onPostExecute is empty, so this screen is not recolored when it finishes.
		    	 new CheckHomeTask().execute(); 
		    }
	       else{        	
        	Log.e("NET CONNECTION**", "FALSE"); 
        	// Offline, the stored styling and menu are reloaded from the database;
        	// setEventHomePage already ran once above.
        	setEventHomePage();        	
        }
		
        
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        
		hiddenPanel = findViewById(R.id.hidden_panel);
		etUserId = (EditText) findViewById(R.id.etUserId);
        	etPassword = (EditText) findViewById(R.id.etPassword);
        	
        	btEventLogin = (Button) findViewById(R.id.btEventLogin);
		tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
    		btn_register = (TextView) findViewById(R.id.btn_register);
    		setForgotPassword();
    		setRegisterUrl();
    		// On touch, the field gets a visible cursor and a rectangular 3-pixel border in
    		// color_bg_1. Returning false lets the EditText still handle the touch for focus and
    		// cursor placement. The border stays after the touch ends.
    		etUserId.setOnTouchListener(new View.OnTouchListener() {
    		
    		        @Override
    		        @SuppressLint("NewApi")
    		        public boolean onTouch(View v, MotionEvent event) {
						    		        	
						etUserId.setCursorVisible(true);
						ShapeDrawable rectShapeDrawable = new ShapeDrawable(new RectShape());
				        Paint paint = rectShapeDrawable.getPaint();

				        // set border color, stroke and stroke width
				        paint.setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
				        paint.setStyle(Paint.Style.STROKE);
				        paint.setStrokeWidth(3);
				        etUserId.setBackground(rectShapeDrawable);
	    			   		    		          
		    		      return false;
    		        }
    		    });
    		
    		// Same touch treatment as the user id field: cursor shown, color_bg_1 border, event
    		// passed on by returning false.
    		etPassword.setOnTouchListener(new View.OnTouchListener() {
	    		
		        @Override
		        @SuppressLint("NewApi")
		        public boolean onTouch(View v, MotionEvent event) {
					
					etPassword.setCursorVisible(true);
					ShapeDrawable rectShapeDrawable = new ShapeDrawable(new RectShape());
			        Paint paint = rectShapeDrawable.getPaint();

			        // set border color, stroke and stroke width
			        paint.setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
			        paint.setStyle(Paint.Style.STROKE);
			        paint.setStrokeWidth(3);
			        etPassword.setBackground(rectShapeDrawable);
    			   		    		          
	    		      return false;
		        }
		    });
        	
        	btEventLogin.setTypeface(fontstyle1);
        	etUserId.setTypeface(fontstyle2);
        	etPassword.setTypeface(fontstyle3);
        	tvForgetPassword.setTypeface(fontstyle3);
        	btn_register.setTypeface(fontstyle3);
        	
        		// The one-argument setTextSize uses scaled pixels, so this is 15sp.
        		btEventLogin.setTextSize(15);
        	  
        		btEventLogin.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));        	
        			btEventLogin.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
        		
        			btn_register.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));
        			tvForgetPassword.setTextColor(Color.parseColor(csslist.get(0).gettext_color())); 
        	
        	btEventLogin.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
										
					// The user id is checked after trimming, but the password is not. For example,
					// a user id of three spaces trims to length 0 and shows the required message.
					// The untrimmed user id text is what LoginAsyncTask receives.
					if (etUserId.getText().toString().trim().length() != 0 && etPassword.getText().toString().length() != 0){
									
									// Hashed before the connectivity check; only the 32-character
									// hex digest reaches LoginAsyncTask.
									String mdpass = convertPassMd5(etPassword.getText().toString());
									if(new CheckNetwork(context).isConnectingToInternet()){
										
										new LoginAsyncTask(etUserId.getText().toString(),mdpass).execute();
									}
									else{
										Snackbar snackbar = Snackbar.make(coordinatorLayout, "Internet connection unavailable", Snackbar.LENGTH_LONG);

										// Changing message text color
										View sbView = snackbar.getView();
										TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
										textView.setTextColor(Color.WHITE);
										textView.setTypeface(fontstyle4);
										snackbar.show();
									}
							}
							else{
								Snackbar snackbar = Snackbar.make(coordinatorLayout, "Username and Password required", Snackbar.LENGTH_LONG);

								// Changing message text color
								View sbView = snackbar.getView();
								TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
								textView.setTextColor(Color.WHITE);
								textView.setTypeface(fontstyle4);
								snackbar.show();
							}
								
				}
			});
        	// Opens forget_url in whatever app handles ACTION_VIEW, with NEW_TASK putting it in
        	// its own task. setForgotPassword hides this link when the URL is empty.
        	tvForgetPassword.setOnClickListener(new View.OnClickListener() {	
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(csslist.get(0).getforget_url()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                
            }
        });
        	// Opens register_url the same way; setRegisterUrl hides this link when that URL is
        	// empty.
        	btn_register.setOnClickListener(new View.OnClickListener() {	
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(csslist.get(0).getregister_url()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    
                }
            });
	}

	/**
	 * Loads five typefaces from font files bundled under assets/fonts. fontstyle4 is the one
	 * applied to the title and to every snackbar's text.
	 */
	private void initializeUI() {
		fontstyle1 = Typeface.createFromAsset(getAssets(), "fonts/HelveticaLTStd_Roman.otf");
		fontstyle = Typeface.createFromAsset(getAssets(),"fonts/Roboto_Light.ttf");
		fontstyle2 = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
		fontstyle3 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		fontstyle4 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Bold.ttf");
	}

	/**
	 * Sets context, the application object and the BaseUEAPP database helper that nearly every
	 * later step uses, then starts showing the event banner in bannerImg.
	 */
	private void initializeDB() {
		context = this;
		application = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(application);
		
		  imgLoader = new ImageLoader(context);
		// base.getSplash_header().get(0) assumes at least one splash header row; an empty list
		// would throw here.
		Log.e("HEADER IMG*****",
				""
						+ base.getSplash_header().get(0)
								.getEvent_splash_header());

		base.getSplash_header().get(0)
				.getEvent_splash_header();

		// The NullPointerException catch covers a missing EVENT_ID extra or a null in the lookup.
		// banner_url then stays null and is still passed to DisplayImage.
		try {
			banner_url = base.getBannerImage(getIntent().getStringExtra("EVENT_ID").toString());
		} catch (NullPointerException ne) {

		}
		
		imgLoader.DisplayImage(banner_url, loader, bannerImg);

	}
	

	/**
	 * Shows the register link only when register_url is non-empty; the label falls back to
	 * Register when register_text is empty.
	 */
	private void setRegisterUrl() {
        
      if (!csslist.get(0).getregister_url().isEmpty()) {
      	btn_register.setVisibility(View.VISIBLE);
          if (!csslist.get(0).getregister_text().isEmpty()) {
          	btn_register.setText(csslist.get(0).getregister_text());
          } else {
          	btn_register.setText("Register");
          	}
      	}
      else{
      	btn_register.setVisibility(View.GONE);
      }
      }
	/**
	 * Hides the soft keyboard for whichever view holds focus; with no focused view there is no
	 * window token to use, so it does nothing.
	 */
	private void hideKeyboard()
	{
		View view = this.getCurrentFocus();
		if (view != null) {  
		    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	/**
	 * Unlike setRegisterUrl, this has no fallback label: an empty forget_text gives a visible but
	 * blank link.
	 */
	private void setForgotPassword() {
        
        if (!csslist.get(0).getforget_url().isEmpty()) {
        	tvForgetPassword.setVisibility(View.VISIBLE);
    		tvForgetPassword.setText(csslist.get(0).getforget_text());
		}
        else{
        	tvForgetPassword.setVisibility(View.GONE);
        }
        }
	
	
	/**
	 * Case-insensitive matching lets the final two-to-four letter label be lower case. The address
	 * needs word characters, dots or hyphens before the at sign, and at least one dot-ended label
	 * after it. A final label of five letters fails the {2,4} range.
	 */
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
	 * Hashes the bytes of pass in the platform default charset and renders the 128-bit digest as
	 * lower-case hex. BigInteger drops leading zeros, so a digest whose first byte is 0x0a gives
	 * 31 digits, and the loop prepends one 0 to reach 32. Returns null only when MD5 is
	 * unavailable.
	 */
	public static String convertPassMd5(String pass){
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
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}	        
	        return password;
	    }
	
	
/**
 * CLEAR_TOP closes activities above an existing ProfileActivity in this task. finish removes this
 * screen so Back does not return to the login panel.
 */
private void GoToNextScreen(){
		
		Intent i = new Intent(context, ProfileActivity.class);
		i.putExtra("EVENT_ID", EVENT_ID);
		i.putExtra("CALLFORM", "home");
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
	//Slide up down code
	public void slideUpDown(View view) {
		// Toggles the login panel with a slide animation. It is public and takes a View so it fits
		// a layout onClick handler, and the drawer's login entry also calls it.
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
	 * Reads visibility directly, so it reflects changes made by both slide methods and by the
	 * search action.
	 */
	private boolean isPanelShown() {
		return hiddenPanel.getVisibility() == View.VISIBLE;
	}
	
	
	
	/**
	 * Always plays the slide-down animation and hides the panel, even when the panel is already
	 * hidden.
	 */
	public void HideSlide(View v){
		
		 Animation bottomDown = AnimationUtils.loadAnimation(this,
                     R.anim.bottom_down);
     			
			hiddenPanel.startAnimation(bottomDown);
			hiddenPanel.setVisibility(View.GONE);
	}
	
	
	/**
	 * Reloads styling and the home timestamp from the database and applies them. font_heading must
	 * be numeric: for example, "18" gives an 18sp title, and other text makes Float.valueOf throw.
	 * prev_time set here is the baseline CheckHomeTask compares against.
	 */
	private void setEventHomePage() {
		csslist = new ArrayList<EventCSS>();
		csslist = base.getEventCssDetails();
		prev_time = base.GetEventHome_Timestamp();
		list_title_color = csslist.get(0).gettext_color_2();

		Log.e("COLOR TEXT****", "" + csslist.get(0).getcolor_bg_2_h());
		mDrawerPane.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_2()));		
		float header_text_size = Float.valueOf(csslist.get(0).getfont_heading());
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, header_text_size);
		mTitle.setTextColor(Color.parseColor(csslist.get(0)
				.gettext_color_1()));
		tabLayout.setTabTextColors(Color.parseColor(csslist.get(0).gettext_color_1()), Color.parseColor(csslist.get(0).getEventBackColor()));
		tabLayout.setSelectedTabIndicatorColor(Color.parseColor(csslist.get(0).getEventBackColor()));
		// Indicator height is given in pixels.
		tabLayout.setSelectedTabIndicatorHeight(5);
		setDatatoGrid();
	}

	// Checks whether the SD card is mounted and writable
	private boolean checkExternalMedia() {
		boolean mExternalStorageAvailable;
		boolean mExternalStorageWriteable;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		} else {
			// We can neither read nor write
			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}
		// A read-only mount returns false, the same as an absent card.
		return mExternalStorageWriteable;
	}
	
	/**
	 * Binds the stored home menu to the drawer list through EventGridAdapter, styled by the first
	 * CSS row and given uid, then closes any open drawer. homelist.get(0) requires at least one
	 * home item.
	 */
	private void setDatatoGrid() {

		homelist = new ArrayList<EventHome>();
		homelist.clear();
		homelist = base.getEventHomeList();
		
		evAdapter = new EventGridAdapter(context,
				homelist, csslist.get(0), uid);
		mDrawerList.setAdapter(evAdapter);
		
		List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
	 		infolist = base.getInfopgDetails(homelist.get(0).getrefid());
		 mDrawerLayout.closeDrawers();
			if (infolist.size() > 0) {
				 String pageContent = infolist.get(0).get("PAGECONTENT");
			}
		
	}
	/**
	 * Inflates the main menu, whose action_search item toggles the right-hand drawer in
	 * onOptionsItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Runs after each invalidateOptionsMenu call from the drawer callbacks, resyncing the toggle
	 * icon with the drawer state.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    MenuItem item = menu.findItem(R.id.action_search);
	    
	     mDrawerToggle.syncState();
	    
	    return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * The search action hides the login panel first, then opens or closes the drawer on the right
	 * edge. Other items go to the drawer toggle and then to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_search:		
    		hiddenPanel.setVisibility(View.GONE);
			if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			    mDrawerLayout.closeDrawer(Gravity.RIGHT);
			} 
			else {
			    mDrawerLayout.openDrawer(Gravity.RIGHT);
			}
			return true;		
		default:
			if (mDrawerToggle.onOptionsItemSelected(item)) {
				return true;
			}			
		}
		return super.onOptionsItemSelected(item);	
		
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}
	/**
	 * Routes a drawer tap by the tapped home item. The text Bookmark is checked first, whatever
	 * the type; after that, type values are matched case-insensitively. Each branch forwards
	 * EVENT_ID, and most also pass REFID, colour_url and MENU_NAME.
	 */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			Log.i("posi", "=" + position);
			
			Log.e("TRUE", "ELSE");
			
			eh = homelist.get(position);
			Log.e("ID===", eh.getParentRefid() + "HAS SUB==" + eh.getissubmenu()+ "AND TYPE="+eh.gettype());
			 // Matching on the label rather than the type means an item labelled Bookmark of any
			 // type opens the bookmark list.
			 if (eh.gettext().equalsIgnoreCase("Bookmark")) {				
				mDrawerLayout.closeDrawers();
				Intent i1 = new Intent(BookmarkSessionActivity.this, BookmarkListActivity.class);
				i1.putExtra("REFID", eh.getParentRefid());
				i1.putExtra("colour_url", colour_url);
				i1.putExtra("EVENT_ID",EVENT_ID);
				i1.putExtra("MENU_NAME",eh.gettext());
				startActivity(i1);
			}
			else if(eh.gettype().equalsIgnoreCase("exhibitors")){
				
				mDrawerLayout.closeDrawers();
				Intent i1 = new Intent(BookmarkSessionActivity.this, ExhibitorListActivity.class);
				i1.putExtra("REFID", eh.getParentRefid());
				i1.putExtra("colour_url", colour_url);
				i1.putExtra("EVENT_ID",EVENT_ID);
				i1.putExtra("MENU_NAME",eh.gettext());
				startActivity(i1);
			}
			else if(eh.gettype().equalsIgnoreCase("people")){
				
				mDrawerLayout.closeDrawers();
				Intent i1 = new Intent(context, DelegateListActivity.class);
				i1.putExtra("REFID", eh.getParentRefid());
				i1.putExtra("colour_url", colour_url);
				i1.putExtra("EVENT_ID",EVENT_ID);
				i1.putExtra("MENU_NAME",eh.gettext());
				startActivity(i1);
			}
			else if(eh.gettype().equalsIgnoreCase("menu")){
				
				mDrawerLayout.closeDrawers();
				Intent i1 = new Intent(context, MenuListActivity.class);
				i1.putExtra("REFID", eh.getParentRefid());
				i1.putExtra("colour_url", colour_url);
				i1.putExtra("EVENT_ID",EVENT_ID);
				i1.putExtra("MENU_NAME",eh.gettext());
				startActivity(i1);
			}else if(eh.gettype().equalsIgnoreCase("session")){
				
				mDrawerLayout.closeDrawers();
				Intent i1 = new Intent(context, SessionListActivity.class);
				i1.putExtra("REFID", eh.getParentRefid());
				Log.e("REFID--", ""+ eh.getParentRefid());	
				i1.putExtra("MENU_NAME", eh.gettext());
				Log.e("MENU_NAME--", ""+ eh.gettext());	
				i1.putExtra("colour_url", colour_url);
				Log.e("colour_url--", colour_url);
				i1.putExtra("EVENT_ID",EVENT_ID);
				startActivity(i1);
				
				
			}else if(eh.gettype().equalsIgnoreCase("image")){
				
				mDrawerLayout.closeDrawers();
				Intent i1 = new Intent(context, GalleryDetailsActivity.class);
				i1.putExtra("REFID", eh.getParentRefid());
				i1.putExtra("MENU_NAME",eh.gettext());
				i1.putExtra("colour_url", colour_url);
				Log.e("colour_url--", colour_url);
				i1.putExtra("EVENT_ID",EVENT_ID);
				startActivity(i1);
				
				
			}else if(eh.gettype().equalsIgnoreCase("login")){	
			
				mDrawerLayout.closeDrawers();
				// checkUserLoggedIn returns a string, and only "true" counts as logged in. It is
				// keyed by AppData.event_id, not the EVENT_ID extra, and by the uid read at
				// startup.
				if(base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid).equalsIgnoreCase("true")){
					evAdapter.notifyDataSetChanged();
					Intent i = new Intent(BookmarkSessionActivity.this, EventContactActivity.class);
					i.putExtra("EVENT_ID",EVENT_ID);
					startActivity(i);
				}else{
					
					// When the user is not logged in, the slide-up login panel opens instead of
					// the contact screen.
					slideUpDown(view);
								
				}
			}else if(eh.gettype().equalsIgnoreCase("qr")){	
				
				// Unlike the login branch, the drawer stays open when the user is not logged in,
				// and only a snackbar is shown.
				if(base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid).equalsIgnoreCase("true")){
					
					mDrawerLayout.closeDrawers();
					Intent i = new Intent(context, ProfileActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("EVENT_ID",EVENT_ID);
					startActivity(i);
				}else{
					Snackbar snackbar = Snackbar.make(coordinatorLayout, "Log in to use this feature", Snackbar.LENGTH_LONG);

					// Changing message text color
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle4);
					snackbar.show();						
				}
				
			}else if(eh.gettype().equalsIgnoreCase("link")){	
				
				// A null or empty link does nothing at all, and the drawer stays open.
				if(eh.getlink()!=null && !eh.getlink().isEmpty()){
					mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(context, WebViewActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					i1.putExtra("colour_url", colour_url);
					i1.putExtra("EVENT_ID",EVENT_ID);
					i1.putExtra("MENU_NAME",eh.gettext());
					Log.e("page_title--", eh.gettext());	
					i1.putExtra("link", eh.getlink());
					startActivity(i1);
				}
				
				
			}else {
				
				 
			        // Any other type is treated as an info page. NewMainActivity opens only when
			        // the database holds info rows for the item's refid; otherwise the tap just
			        // closes the drawer.
			        mDrawerLayout.closeDrawers();
			        List<HashMap<String, String>> infoListChild =
			 				new ArrayList<HashMap<String, String>>();
			 		infoListChild = base.getInfopgDetails(eh.getrefid());
			        if(infoListChild.size()>0){
			        	
			        	mDrawerLayout.closeDrawers();
						Intent i1 = new Intent(BookmarkSessionActivity.this, NewMainActivity.class);
						i1.putExtra("PARENT_REFID", String.valueOf(eh.getrefid()));
						i1.putExtra("CALLFORM", "other_parent");
						i1.putExtra("EVENT_ID",EVENT_ID);
						startActivity(i1);
						
			        }
			       
			}
		}
	}
	/**
	 * List adapter for NavItem rows. originalData and mNavItems refer to the same list, and
	 * getFilter returns null, so this adapter does no filtering.
	 */
	class DrawerListAdapter extends BaseAdapter implements Filterable {
		private List<NavItem> originalData = null;
		Context mContext;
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
	 
		/**
		 * Reuses convertView when one is given. Each bind starts a new ImageLoadTask for the row
		 * icon and shows the right arrow only for items with a submenu.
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
			ImageView imageview=(ImageView) view.findViewById(R.id.icon);
			ImageView right_arrow=(ImageView) view.findViewById(R.id.right_arrow);
			String imgurl = navItem.getmIcon();
			imageload =  (ImageLoadTask) new ImageLoadTask(imgurl,imageview).execute();
			
			if(navItem.getIsSubmenu() == false){
				
				right_arrow.setVisibility(View.GONE);
			}else{
				right_arrow.setVisibility(View.VISIBLE);

			}
		 
			return view;
		}
		
		@Override
		public Filter getFilter() {
			return null;
		}
	}
	
	// Refreshes the event styling and menu content from the server when newer
	private class CheckHomeTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(BookmarkSessionActivity.this);
			pDialog.setTitle("");
			pDialog.setMessage("Checking...please wait");
			pDialog.setCancelable(false);
		}
		
		/**
		 * Works in two passes over one home JSON: styling fields only when ts_updated_home is
		 * newer than prev_time, then the menu array on every run. Any JSONException, such as a
		 * missing required key, ends the whole pass in the catch below, and database writes made
		 * before that point remain.
		 */
		@Override
		protected String doInBackground(String... params) {	
			// The URL ends with AppData.event_id, the global event, not the EVENT_ID extra.
			String home_url = ConnectionURL.event_home_url+ AppData.event_id;
			JSONParser jParser = new JSONParser();
			String home_url_response = null;
			home_url_response = jParser.getJsonFromUrl(home_url);
			try {
			JSONObject obj = new JSONObject(home_url_response);
			curr_home_timestamp = obj.getInt("ts_updated_home");
			
				// Equal timestamps skip the styling update. For example, a stored 100 and a server
				// 100 change nothing, while a server 101 rewrites the styling.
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
					String font_heading =  obj.getString("font_heading");
					// font_body is read as an int, unlike font_heading, which stays a string and
					// is parsed as a float later.
					int font_body = obj.getInt("font_body");
					String forgot_text = "";
					// These four keys are optional and default to empty strings, which
					// setForgotPassword and setRegisterUrl treat as a signal to hide the link.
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
					int timestamp_home = 0;
					if (obj.has("ts_updated_home")) {
						timestamp_home = obj.getInt("ts_updated_home");
					}

					String topbannerurl = img_banner_1;					
					// The file name is everything after the last slash. For a URL with no slash,
					// lastIndexOf gives -1, so the whole string is used.
					final String filename = topbannerurl.substring(topbannerurl.lastIndexOf('/')+1, topbannerurl.length());							
					final String foldername = "EVENTBANNER";	
					downloadimages = new Downloadimages(context, topbannerurl, foldername, filename);
					// Each download is started from this background thread; the counter only
					// tallies them.
					imagetobedownloaded++;
					downloadimages.execute();
					
					String bottombannerurl = img_banner_2;					
					final String filename1 = bottombannerurl.substring(bottombannerurl.lastIndexOf('/')+1, bottombannerurl.length());	
					downloadimages = new Downloadimages(context, bottombannerurl, foldername, filename1);
					imagetobedownloaded++;
					downloadimages.execute();
					
					
					String backbuttonurl = img_back_url;					
					final String filename2 = backbuttonurl.substring(backbuttonurl.lastIndexOf('/')+1, backbuttonurl.length());							
					final String foldername2 = "ICON";	
					downloadimages = new Downloadimages(context, backbuttonurl, foldername2, filename2);
					imagetobedownloaded++;
					downloadimages.execute();
					
					String syncbuttonurl = img_sync_url;					
					final String filename3 = syncbuttonurl.substring(syncbuttonurl.lastIndexOf('/')+1, syncbuttonurl.length());									
					downloadimages = new Downloadimages(context, syncbuttonurl, foldername2, filename3);
					imagetobedownloaded++;
					downloadimages.execute();
					
					// Stores the new styling and timestamp_home, so the next setEventHomePage
					// reads these values and takes this timestamp as prev_time.
					base.UpdateMenuCSS(event_name, img_banner_1, img_banner_2,
							img_banner_url, color_bg, color_bg_1, color_bg_1_h,
							color_bg_2,color_bg_2_h, text_color, text_color_1, text_color_2,
							font_heading,font_body, forgot_text, forgot_url,timestamp_home,img_back_url,img_sync_url,register_text,register_url);														
				
				// The serial executor runs this after the image downloads queued above.
				AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
					@Override
					public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Snackbar snackbar = Snackbar.make(coordinatorLayout, "Updated Successfully!", Snackbar.LENGTH_LONG);

						// Changing message text color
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
				
				// The menu array and event_id are required keys, read whether or not the styling
				// changed.
				JSONArray menuarr = obj.getJSONArray("menu");
				String event_id = obj.getString("event_id");	
				for (int i = 0; i < menuarr.length(); i++) {

					JSONObject menuobj = menuarr.getJSONObject(i);
					nav = new NavItem();	
					// text, img_icon and ref_id are read unconditionally here, so an entry lacking
					// one throws before the has() checks below can supply defaults.
					nav.setmTitle(menuobj.getString("text"));
					nav.setmIcon(menuobj.getString("img_icon"));
					nav.setRef_id(menuobj.getString("ref_id"));
					String ref_Id = menuobj.getString("ref_id");
					// Every entry is added to mNavItems, whether or not it is of text type.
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
					
					// Only text entries are refreshed in the database; entries of other types are
					// just collected as NavItems.
					if(type.equalsIgnoreCase("text")){
						
						int prev_timestamp = base.getMenuTimeStamp(type, ref_id);
						
						// A negative stored timestamp skips the entry. Otherwise the entry updates
						// only when the server's ts_updated_menu is strictly newer than the stored
						// value.
						if(prev_timestamp >= 0){
							
							if(timestamp > prev_timestamp){
								
								String imgfilename = img_icon.substring(img_icon.lastIndexOf('/')+1, img_icon.length());							
								final String imgfoldername = "EVENTMENU";	
								downloadimages = new Downloadimages(context, img_icon, imgfoldername, imgfilename);
								imagetobedownloaded++;
								downloadimages.execute();
						
								base.UpdateMenuItem(img_icon, text, type, ref_id, link,0, ref_id,timestamp);
						
								// submenu is a required key for updated text entries; an empty
								// array marks the NavItem as having no submenu.
								JSONArray childmenu_array = menuobj.getJSONArray("submenu");
								if(childmenu_array.length()>0){
									
									nav.setIsSubmenu(true);
									childitem = new ArrayList<Submenu>();	
									
									// Each child makes its own blocking request on this background
									// thread, so the refresh takes longer the more children there
									// are.
									for(int j=0;j<childmenu_array.length();j++){
										
										JSONObject childmenuJson = childmenu_array.getJSONObject(j);
										sub = new Submenu();
										sub.setName(childmenuJson.getString("text"));
										sub.setImg_icon(childmenuJson.getString("img_icon"));
										// The child ref_id is read as an int for the Submenu and
										// again as a string for the request URL.
										sub.setRid(childmenuJson.getInt("ref_id"));
										String submenu_img = childmenuJson.getString("img_icon");
										String menuname = childmenuJson.getString("text");
										String submenu_refid = childmenuJson.getString("ref_id");
										
										//Make request to get data of each menu
										String submenulisturl = "http://api.example/events/mapi/EventApp/event/faces/text/"+ AppData.event_id + "?ref_id="+submenu_refid;
										
										JSONParser jParser_textresponse = new JSONParser();
										String submenu_textresponse = null;
										submenu_textresponse = jParser_textresponse.getJsonFromUrl(submenulisturl);
										JSONObject textobj = new JSONObject(submenu_textresponse);
										String texteventid = textobj.getString("event_id");
										String textrefid = textobj.getString("ref_id");
										String txtpagetitle = textobj.getString("page_title");
										String txtpgcontent = textobj.getString("page_content");
										
										// The old info rows for this child are deleted before its
										// fresh title and content are inserted under the parent
										// ref_Id.
										base.Delete_subEventinfoTable(texteventid, ref_id, textrefid);
										Boolean menuinfoinsrt = base.Insrt_eventinfo(texteventid,textrefid, txtpagetitle, txtpgcontent, ref_Id);
										
										childitem.add(sub);
										// setChild receives the same growing list each time, so
										// the NavItem ends up holding all of its children.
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
						
			// Always returns null, and onPostExecute ignores the result.
			return null;	
		}
		@Override
		protected void onPostExecute(String result) {
		}
	}
	

	/**
	 * Posts the user id and MD5 password for AppData.event_id off the main thread, then handles
	 * the JSON reply on the main thread.
	 */
	private class LoginAsyncTask extends AsyncTask<String, Void, String> {

		String username,password;

		private LoginAsyncTask(String user,String pass) {
			this.username = user;
			this.password=pass;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(context);
			pDialog.setTitle("");
			pDialog.setMessage("Logging in...");
			// This dialog is cancelable, unlike the one CheckHomeTask creates.
			pDialog.setCancelable(true);
		}

		@Override
		protected String doInBackground(String... params) {
		
			String login_url = ConnectionURL.login_url+ AppData.event_id;
			Log.e("TAG--", login_url);
			JSONParser jParser = new JSONParser();
			String response = null;
			// postLoginStatus performs the POST; its raw response string goes straight to
			// onPostExecute, which parses it as JSON.
			response = jParser.postLoginStatus(login_url,username,password);
			
			return response;
		}

		/**
		 * After completing background task
		 * **/

		@Override
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			// The dialog is dismissed before parsing, whatever the reply holds.
			pDialog.dismiss();
			JSONObject obj;
			try {
				String myqr ="";
				String authkey = "";
				// A status other than true or false is ignored without any message.
				obj = new JSONObject(result);
				if(obj.getString("status").equalsIgnoreCase("true")){

					// Every person field is read with getString, so a reply missing any of them
					// lands in the catch before any login state is saved.
					String user_id = obj.getString("user_id");
					authkey = obj.getString("auth");
					myqr = obj.getString("qr");
					JSONObject personobj = obj.getJSONObject("person");
					

					String id = personobj.getString("id");
					String name = personobj.getString("name");
					String designation = personobj.getString("designation");
					String bio = personobj.getString("bio");
					String url_icon = personobj.getString("url_icon");
					String contact_phone1 = personobj.getString("contact_phone1");
					String contact_phone2 = personobj.getString("contact_phone2");
					String contact_email = personobj.getString("contact_email");

					// Login state is kept in three places: AppData statics, default
					// SharedPreferences, and the database login log written just below.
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
					// commit writes synchronously and returns whether it succeeded.
					editor.commit();

					Boolean isExists = base.isUserExistsInLog(user_id,
							Integer.toString(AppData.event_id));

					// An existing log row is set to "true". Otherwise a new row stores the user
					// id, auth key, QR and the logged-in flag as a string.
					if (isExists == true) {
						base.updateUserLog(user_id, Integer.toString(AppData.event_id), "true");

					} else {

						Boolean login = base.insertLogin(user_id, authkey, myqr, Integer.toString(AppData.event_id), Boolean.toString(AppData.isLoggedin));
						Log.i("LOG BOOL", "" + login);
					}											
					

					String status_message = obj.getString("status_message");
					Snackbar snackbar = Snackbar.make(coordinatorLayout, ""+status_message, Snackbar.LENGTH_LONG);

					// Changing message text color
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle4);
					snackbar.show();	
					 // Leaves for ProfileActivity and finishes this screen right after showing the
					 // snackbar.
					 GoToNextScreen();
				}				
				else if(obj.getString("status").equalsIgnoreCase("false")){
					
					String status_message = obj.getString("status_message");
					Snackbar snackbar = Snackbar.make(coordinatorLayout, ""+status_message, Snackbar.LENGTH_LONG);

					// Changing message text color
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
	 * Required by View.OnClickListener; the empty body means any view given this activity as its
	 * listener does nothing on click.
	 */
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Supplies a new fragment for each position the pager asks for: 0 for bookmarks, 1 for notes.
	 * FragmentPagerAdapter keeps created fragments in the fragment manager and calls getItem only
	 * for positions not yet created.
	 */
	public class BookmarkPagerAdapter extends FragmentPagerAdapter {
	    int mNumOfTabs;

	    public BookmarkPagerAdapter(FragmentManager fm, int NumOfTabs) {
	        super(fm);
	        this.mNumOfTabs = NumOfTabs;
	    }

	    @Override
	    public Fragment getItem(int position) {
	        switch (position) {
	            case 0:
					return new SessionBookmarkFragment();
	            case 1:
					return new SessionNoteFragment();
	            default:
	                // Never reached while getCount stays at 2, since the pager never asks for a
	                // position at or past getCount.
	                return null;
	        }
	    }

	    @Override
	    public int getCount() {
	        return mNumOfTabs;
	    }
	}
	
	
}
