/*
 * Shows the user's bookmarked exhibitors, delegates or sessions, chosen by the CALLFORM extra and
 * read from the local database through BaseUEAPP, and it hosts a navigation drawer and a slide-up
 * login panel. onCreate must set up the database helper, fonts, toolbar and drawer views before
 * setEventHomePage runs, because setEventHomePage loads csslist and the rest of onCreate reads
 * theme colours from csslist.get(0). When the device is online, CheckHomeTask fetches the event
 * home JSON on a background thread. If that JSON's update timestamp is newer than the stored one,
 * the task queues banner and icon downloads and rewrites the stored CSS row, and it also refreshes
 * text-type menu pages. Login hashes the password to 32-character MD5 hex and posts it through
 * LoginAsyncTask. On success it saves the returned profile to the default SharedPreferences and to
 * a login log table, then opens the profile screen.
 */
package app.WUF9;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.TextView;

import app.cyratra.Adapters.EventGridAdapter;
import app.cyratra.Adapters.ImageLoadTask;
import app.cyratra.SetGet.BookmarkList;
import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.EventChildHome;
import app.cyratra.SetGet.EventHome;
import app.cyratra.SetGet.ExhibitorList;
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
import java.io.Serializable;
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
 * The activity implements View.OnClickListener, but its own onClick is empty. Every click here is
 * handled by anonymous listeners attached to individual views.
 */
public class BookMarkDetailsActivity extends ActionBarActivity implements View.OnClickListener{
	
	private static String TAG = NewMainActivity.class.getSimpleName();
	TextView mTitle,desc;
	String Parent_Ref_id,colour_url,Sub_Ref_id,EVENT_ID;
	String page_title,page_content;
	Toolbar toolbar;
	ApplicationConstant application;
	Context context;
	BaseUEAPP base;
	List<EventCSS> csslist;
	/**
	 * Holds the ts_updated_home value read by CheckHomeTask. It is compared with prev_time to
	 * decide whether the stored CSS and banners need refreshing.
	 */
	int currentprogress=0;
	int curr_home_timestamp=0;
	Typeface fontstyle,fontstyle1,fontstyle2,fontstyle3,fontstyle4;
	ImageView bannerImg;
	ListView lvMenulist;
	CheckNetwork cd;
	private List<ExhibitorList> exhibitorlist;
	List<PeopleList> peoplelist;
	List<SessionList> contentsessionlist;
	List<EventChildHome> child_homelist;
	List<BookmarkList> bookmarklist;
	public ImageLoader imageLoader; 
    ImageView imageView_back;
    ListView mDrawerList,mDrawersubList;
    RelativeLayout mDrawerPane;
    /**
     * CheckHomeTask appends to this list on its background thread, adding one NavItem for each
     * entry in the server's menu array.
     */
    ArrayList<NavItem> mNavItems = new ArrayList<NavItem>();
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private MenuItem mSearchAction;
	String banner_url;
	int loader;
	NewMainActivity.DrawerSubListAdapter subadapter;
	NewMainActivity.OfflineListAdapter offline_subadapter;
	Submenu sub;
	ArrayList<Submenu> childitem;
	/**
	 * Holds the CALLFORM extra. setDataToUI calls equalsIgnoreCase on it, so it must be set before
	 * that method runs.
	 */
	String callform;
	ProgressDialog progress;
	/**
	 * CheckHomeTask increments imagetobedownloaded once for each Downloadimages task it starts.
	 * setEventHomePage loads the stored home timestamp into prev_time.
	 */
	int imagesAlreadyDownloaded=0,prev_time=0,imagetobedownloaded=0,maxprogress=0;
	ImageLoader imgLoader;
	RelativeLayout drawerPane;
	int prev_home_timestamp=0;
	DrawerListAdapter adapter;
	ArrayList<Submenu> listchild;
	Button btEventLogin;
	TextView btn_register;
	String list_title_color;
	NavItem nav;
	ImageLoadTask imageload;
	EventGridAdapter evadapter;
	EditText stickyView;
	RelativeLayout stickyRlayout;
	private Toolbar mToolbar;
	List<EventHome> homelist;
	LinearLayout Laytoolbar_imageview;
	TextView tvForgetPassword;
	TextView tvUserNameHeader,tvPasswordHeader;
	/**
	 * Both async tasks share this dialog field, and each task replaces it with a new
	 * ProgressDialog in onPreExecute.
	 */
	ProgressDialog pDialog;
	private ViewGroup root;
	EventHome eh;
	StateListDrawable states;
	private CoordinatorLayout coordinatorLayout;
	String uid;
	SharedPreferences prefs;
	String menuname;
	EditText etUserId,etPassword;
	private View hiddenPanel;
	private boolean isPanelShown;
	ImageView leftarrow;
	Downloadimages downloadimages;
	private ViewGroup mainScreen;
	private View heroImageView;
	private View stickyViewSpacer;
	ImageView no_text_found;
	TextView no_text_found_text;
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookmark_list);
		
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		// uid stays null until a login has stored "user_id". It is passed to the drawer adapter
		// and to checkUserLoggedIn.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		uid = prefs.getString("user_id", null);
		
	      colour_url=getIntent().getStringExtra("colour_url");
	      // The EVENT_ID extra is required here. If it is absent, toString throws a
	      // NullPointerException before any view is set up.
	      EVENT_ID=getIntent().getStringExtra("EVENT_ID").toString();
	      
			Log.e("EVENT_ID", EVENT_ID);
			// CALLFORM is copied only when present, so callform keeps its default value otherwise.
			if(getIntent().getExtras().getString("CALLFORM")!=null){
				callform=getIntent().getExtras().getString("CALLFORM");	
	  		}
			
			  mToolbar = (Toolbar) findViewById(R.id.toolbar);
				mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
				setSupportActionBar(mToolbar);
				// The title goes into the custom toolbar_title TextView, so the built-in action
				// bar title is turned off.
				getSupportActionBar().setDisplayShowTitleEnabled(false);
				
				 bannerImg = (ImageView) findViewById(R.id.bannerImg);
			
		//****************DATABASE CONNECTION**************************		
		initializeDB();		
		// initializeDB must run first because it assigns context and base, which every later step
		// uses. initializeUI then loads the fonts and lvMenulist that setDataToUI needs.
		initializeUI();
		setHeaderIcon();
		onclickUI();
		setDataToUI();
		
		 mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		   
		   // The toggle is attached to the toolbar. Its indicator is switched off here and again
		   // when the drawer opens. Both callbacks call invalidateOptionsMenu, which re-runs
		   // onPrepareOptionsMenu, which in turn calls syncState.
		   mDrawerToggle = new ActionBarDrawerToggle(
		           this,  
		           mDrawerLayout,         
		            mToolbar, 
		           R.string.drawer_open, 
		           R.string.drawer_close) {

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

			desc=(TextView) findViewById(R.id.desc);
			imageView_back=(ImageView) findViewById(R.id.imageView_back);
		    
		    mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		    
		    mTitle.setTypeface(fontstyle4);
		    leftarrow=(ImageView) mToolbar.findViewById(R.id.leftarrow);
		    mDrawerPane=(RelativeLayout) findViewById(R.id.drawerPane);
		    mDrawerList=(ListView) findViewById(R.id.navList);
		    mDrawersubList=(ListView) findViewById(R.id.navsubList);
		    
		    Laytoolbar_imageview=(LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
		    // Tapping the toolbar's image area finishes the activity and returns to the previous
		    // screen.
		    Laytoolbar_imageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BookMarkDetailsActivity.this.finish();
				}
			});
		   
		    // This call must come after mDrawerLayout, mDrawerPane and mDrawerList are looked up,
		    // because it colours the pane and sets the list adapter. It also fills csslist, which
		    // every csslist.get(0) below depends on.
		    setEventHomePage();
		    //***************SET COLOR THEME FOR DEVICE**************
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				
				Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
				
			}
			mToolbar.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
			Log.i("FILE PATH+++",""+Environment.getExternalStorageDirectory());
			 String foldername="PestControl";
		       String folderPath = Environment.getExternalStorageDirectory() + "/" + foldername;
		       // Constructing a File object only builds a path; nothing is created on disk.
		       new File(folderPath);
		       
		       // checkExternalMedia returns true only for read-write storage, so read-only media
		       // also triggers the "not mounted" snackbar.
		       boolean bool = checkExternalMedia();
		       if(!bool)
		       {
		    	   Snackbar snackbar = Snackbar.make(coordinatorLayout, "SDCard not mounted!", Snackbar.LENGTH_LONG);
					TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle4);
					snackbar.show();
		   		}
		       
			// This local variable shadows the cd field. When offline, the drawer is loaded from
			// the database a second time. When online, the drawer keeps the database contents
			// already shown while CheckHomeTask runs in the background.
			CheckNetwork cd = new CheckNetwork(context);
			if (cd.isConnectingToInternet()) {
				Log.e("NET CONNECTION**", "TRUE");
				new CheckHomeTask().execute();// Load xml then banner etc
			}
			else {
				Log.e("NET CONNECTION**", "FALSE");
				setEventHomePage();
			}
			
			    mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						
						// position indexes homelist, the same list that setDatatoGrid passed to
						// the drawer adapter, so the two must stay in step.
						Log.i("posi", "="+position);
							Log.e("TRUE", "ELSE");
							eh= homelist.get(position);
							
							Log.e("ID===", eh.getParentRefid()+"HAS SUB=="+eh.getissubmenu()+"AND TYPE="+eh.gettype());
								
								// The item text "Bookmark" is tested before the type, so that item
								// always opens BookmarkListActivity whatever its type is. Each
								// navigation branch forwards REFID, colour_url, EVENT_ID and
								// MENU_NAME.
								if(eh.gettext().equalsIgnoreCase("Bookmark")){
									mDrawerLayout.closeDrawers();
									Intent i1 = new Intent(BookMarkDetailsActivity.this,
											BookmarkListActivity.class);
									i1.putExtra("REFID", eh.getParentRefid());
									i1.putExtra("colour_url", colour_url);
									i1.putExtra("EVENT_ID", EVENT_ID);
									i1.putExtra("MENU_NAME", eh.gettext());
									
									startActivity(i1);
								}
								else if(eh.gettype().equalsIgnoreCase("exhibitors")){
									mDrawerLayout.closeDrawers();
									Intent i1 = new Intent(BookMarkDetailsActivity.this,
											ExhibitorListActivity.class);
									i1.putExtra("REFID", eh.getParentRefid());
									i1.putExtra("colour_url", colour_url);
									i1.putExtra("EVENT_ID", EVENT_ID);
									i1.putExtra("MENU_NAME", eh.gettext());
									
									startActivity(i1);
								}else if(eh.gettype().equalsIgnoreCase("people")){
									mDrawerLayout.closeDrawers();
									Intent i1 = new Intent(context,
											DelegateListActivity.class);
									i1.putExtra("REFID", eh.getParentRefid());
									i1.putExtra("colour_url", colour_url);
									i1.putExtra("EVENT_ID", EVENT_ID);
									i1.putExtra("MENU_NAME", eh.gettext());
									
									startActivity(i1);
								}else if(eh.gettype().equalsIgnoreCase("menu")){
									mDrawerLayout.closeDrawers();
									
									Intent i1 = new Intent(context,
											MenuListActivity.class);
									i1.putExtra("REFID", eh.getParentRefid());
									i1.putExtra("colour_url", colour_url);
									i1.putExtra("EVENT_ID", EVENT_ID);
									i1.putExtra("MENU_NAME", eh.gettext());
									
									startActivity(i1);
								}else if(eh.gettype().equalsIgnoreCase("session")){
									mDrawerLayout.closeDrawers();
									
									Intent i1 = new Intent(context,
											SessionListActivity.class);
									i1.putExtra("REFID", eh.getParentRefid());
									Log.e("REFID--",""+eh.getParentRefid());
									i1.putExtra("MENU_NAME", eh.gettext());
									Log.e("MENU_NAME--",""+eh.gettext());
									i1.putExtra("colour_url", colour_url);
									Log.e("colour_url--", colour_url);
									i1.putExtra("EVENT_ID", EVENT_ID);
									startActivity(i1);
									
								}else if(eh.gettype().equalsIgnoreCase("image")){
									mDrawerLayout.closeDrawers();
									
									Intent i1 = new Intent(context,
											GalleryDetailsActivity.class);
									i1.putExtra("REFID", eh.getParentRefid());
									i1.putExtra("MENU_NAME", eh.gettext());
									i1.putExtra("colour_url", colour_url);
									Log.e("colour_url--", colour_url);
									i1.putExtra("EVENT_ID", EVENT_ID);
									startActivity(i1);

								}else if(eh.gettype().equalsIgnoreCase("login")){
									mDrawerLayout.closeDrawers();
									// checkUserLoggedIn returns a String that is compared with
									// "true". It uses the static AppData.event_id, not the
									// EVENT_ID extra. A user who is not logged in gets the login
									// panel toggled instead.
									if(base.checkUserLoggedIn(Integer.toString(AppData.event_id),uid).equalsIgnoreCase("true")){
										evadapter.notifyDataSetChanged();
										Intent i1 = new Intent(BookMarkDetailsActivity.this,EventContactActivity.class);
										i1.putExtra("EVENT_ID", EVENT_ID);
										startActivity(i1);
									}else{
										slideUpDown(view);
									}
								}else if(eh.gettype().equalsIgnoreCase("qr")){
									
									// The drawer closes only on the logged-in path. Otherwise it
									// stays open while the snackbar explains that login is needed.
									if(base.checkUserLoggedIn(Integer.toString(AppData.event_id),uid).equalsIgnoreCase("true")){
										mDrawerLayout.closeDrawers();
										Intent i1 = new Intent(context,ProfileActivity.class);
										i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										i1.putExtra("EVENT_ID",EVENT_ID);
										startActivity(i1);
									}else{
										 Snackbar snackbar = Snackbar.make(coordinatorLayout, "Log in to use this feature", Snackbar.LENGTH_LONG);
											TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
											textView.setTextColor(Color.WHITE);
											textView.setTypeface(fontstyle4);
											
											snackbar.show();
									}
								}else if(eh.gettype().equalsIgnoreCase("link")){
									
									// A null or empty link does nothing, and the drawer stays
									// open.
									if(eh.getlink()!=null && !eh.getlink().isEmpty()){
										mDrawerLayout.closeDrawers();
										Intent i1 = new Intent(context,WebViewActivity.class);
										i1.putExtra("REFID", eh.getParentRefid());
										i1.putExtra("colour_url", colour_url);
										i1.putExtra("EVENT_ID", EVENT_ID);
										i1.putExtra("MENU_NAME",eh.gettext());
										Log.e("page_title--",eh.gettext());
										i1.putExtra("link",eh.getlink());
										startActivity(i1);
									}
								}
								
								else{
									mDrawerLayout.closeDrawers();	
								
									// Any other type opens NewMainActivity as "other_parent", but
									// only when the database holds at least one info page row for
									// that item's refid.
									List<HashMap<String, String>> infopg=new ArrayList<HashMap<String, String>>();
									infopg=base.getInfopgDetails(eh.getrefid());
									if(infopg.size()>0){
									mDrawerLayout.closeDrawers();
									  Intent i1 = new Intent(BookMarkDetailsActivity.this,NewMainActivity.class);
									  i1.putExtra("PARENT_REFID", String.valueOf(eh.getrefid()));
									  i1.putExtra("CALLFORM", "other_parent");
									  i1.putExtra("EVENT_ID",EVENT_ID);
									  startActivity(i1);
									}}
			}});
		    
		    hiddenPanel = findViewById(R.id.hidden_panel);
		    
		 etUserId= (EditText) findViewById(R.id.etUserId);
		 etPassword= (EditText) findViewById(R.id.etPassword);
		 btEventLogin=(Button) findViewById(R.id.btEventLogin);
		 tvForgetPassword=(TextView) findViewById(R.id.tvForgetPassword);
		 btn_register=(TextView) findViewById(R.id.btn_register);
			
			setForgotPassword();
			setRegisterUrl();
			
			// Touching a field outlines it with a 3-pixel rectangle stroke in the theme colour.
			// Returning false lets the EditText still take focus and place the cursor.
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
		  etUserId.setTypeface(fontstyle2);
		  etPassword.setTypeface(fontstyle3);
		  tvForgetPassword.setTypeface(fontstyle3);
		  btn_register.setTypeface(fontstyle3);
		 
		  btEventLogin.setTextSize(15);
		  btEventLogin.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		  btEventLogin.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		  btn_register.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));
		  tvForgetPassword.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));
		 
		  btEventLogin.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

				    // if edit text is empty
				    if (etUserId.getText().toString().trim().length() == 0
				             ||  etPassword.getText().toString().length() == 0) {
				    	Snackbar snackbar = Snackbar.make(coordinatorLayout, "Username and Password required", Snackbar.LENGTH_LONG);
				        View sbView = snackbar.getView();
						
						TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
						textView.setTextColor(Color.WHITE);
						textView.setTypeface(fontstyle4);
						snackbar.show();
					        } else {
					        	// The MD5 hex, not the typed password, is what LoginAsyncTask
					        	// posts.
					        	String mdpass = convertPassMd5(etPassword.getText().toString());
					            	CheckNetwork cd = new CheckNetwork(context);
									if (cd.isConnectingToInternet()) {

										// device has internet connection
									    new LoginAsyncTask(etUserId.getText().toString(), mdpass).execute();

									} else {
										Snackbar snackbar = Snackbar.make(coordinatorLayout, "Internet connection unavailable", Snackbar.LENGTH_LONG);
									    
									    View sbView = snackbar.getView();
										
										TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
										textView.setTextColor(Color.WHITE);
										textView.setTypeface(fontstyle4);
										
										snackbar.show();
									}    
					        }
					}});
			
			tvForgetPassword.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// Opens the configured forgot-password URL in whichever app handles
					// ACTION_VIEW for it.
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
			
			// Touching the bookmark list hides the login panel at once, without animation, and
			// closes the keyboard. Returning false lets the list scroll and click as usual.
			lvMenulist.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					hiddenPanel.setVisibility(View.GONE);
					hideKeyboard();
					return false;
				}
			});

			RelativeLayout main_lay=(RelativeLayout) findViewById(R.id.mainlay);
			main_lay.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));
	}

	private void setRegisterUrl() {
		// The register button is shown only when register_url is non-empty, and its label falls
		// back to "Register" when register_text is empty. Both values must be non-null for
		// isEmpty; CheckHomeTask stores "" for missing keys.
		if(!csslist.get(0).getregister_url().isEmpty()){
			btn_register.setVisibility(View.VISIBLE);
			if(!csslist.get(0).getregister_text().isEmpty()){
				btn_register.setText(csslist.get(0).getregister_text());
				
			}
			else
			{
				btn_register.setText("Register");
			}
		}else{
			btn_register.setVisibility(View.GONE);
		}
	}

	/**
	 * A window token comes only from a focused view, so nothing happens when no view has focus.
	 */
	private void hideKeyboard() {
		// Check if no view has focus:
		View view = BookMarkDetailsActivity.this.getCurrentFocus();
		if (view != null) {
		    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	private void setForgotPassword() {
		// The forgot link is shown only when its URL is non-empty. Its text is used exactly as
		// stored, even if empty.
		if(!csslist.get(0).getforget_url().isEmpty()){
			tvForgetPassword.setVisibility(View.VISIBLE);
			tvForgetPassword.setText(csslist.get(0).getforget_text());
		}else{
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
	 * Uses the platform default charset for the bytes. BigInteger(1, digest) keeps the number
	 * positive, but toString(16) drops leading zeros. For example, a digest starting with byte
	 * 0x0a prints 31 hex digits, and the loop pads it back to 32. Returns null if MD5 is
	 * unavailable.
	 */
	public static String convertPassMd5(String pass) {
        String password = null;
        MessageDigest mdEnc;
        try {
            mdEnc = MessageDigest.getInstance("MD5");
            mdEnc.update(pass.getBytes());
            pass = new BigInteger(1, mdEnc.digest()).toString(16);
            // left-pad the hex digest to 32 characters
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
	 * Opens the profile screen after a successful login, marking the caller as "home". CLEAR_TOP
	 * reuses an existing ProfileActivity in the task instead of stacking a new one.
	 */
	private void GoToNextScreen() {
		Intent i = new Intent(context, ProfileActivity.class);
		i.putExtra("EVENT_ID", EVENT_ID);
		i.putExtra("CALLFORM", "home");
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	/**
	 * Toggles the login panel according to its current visibility: slide up when hidden, slide
	 * down and hide when visible. The drawer's login item reaches this method when no user is
	 * logged in.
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
	
	private boolean isPanelShown() {
	    return hiddenPanel.getVisibility() == View.VISIBLE;
	  }	
	
	/**
	 * Always hides the panel with the slide-down animation. The View argument is not read.
	 */
	public void HideSlide(View v)
	{
		Animation bottomDown = AnimationUtils.loadAnimation(this,
        R.anim.bottom_down);
		hiddenPanel.startAnimation(bottomDown);
                hiddenPanel.setVisibility(View.GONE);
	}
	
//***************** 	DRAWER LAYOUT IMPLEMENTATION****************************
	 private void setEventHomePage() {
	   		
	   		csslist=new ArrayList<EventCSS>();
	   		csslist=base.getEventCssDetails();
	   		prev_time=base.GetEventHome_Timestamp();
	   		list_title_color=csslist.get(0).gettext_color_2();
	   		
	   		 Log.e("COLOR TEXT****", ""+csslist.get(0).getcolor_bg_2_h());
	   			mDrawerPane.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_2()));
	   		
	   		// font_heading is stored as text. For example, "20" becomes 20sp, while a non-numeric
	   		// value throws a NumberFormatException here.
	   		float header_text_size = Float.valueOf(csslist.get(0).getfont_heading());
			mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, header_text_size);
			mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
	   		setDatatoGrid();
	}
	 
    /**
     * Only the writeable flag is returned. MEDIA_MOUNTED gives true; MEDIA_MOUNTED_READ_ONLY and
     * every other state give false.
     */
    private boolean checkExternalMedia(){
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
		 // homelist is replaced by the database list, so the drawer positions used in the item
		 // click handler follow that list's order.
		 homelist =new ArrayList<EventHome>();
		 homelist.clear();
		 
			homelist=base.getEventHomeList();
	
			evadapter = new EventGridAdapter(context, homelist,csslist.get(0),uid);
			
			mDrawerList.setAdapter(evadapter);
			
			List<HashMap<String, String>> infopg=new ArrayList<HashMap<String, String>>();
			// Reads info page rows for the first drawer item, so the home list must hold at least
			// one item or get(0) throws.
			infopg=base.getInfopgDetails(homelist.get(0).getrefid());
			
			mDrawerLayout.closeDrawers();
			
			if(infopg.size()>0){
				String pageContent=infopg.get(0).get("PAGECONTENT");
			}
	}
	
	private void initializeDB() {
			// context must be assigned first, since the image loader and every later helper is
			// built from it.
			context = this;

			    application = (ApplicationConstant) getApplication();
			    base = new BaseUEAPP(application);

			    imgLoader = new ImageLoader(context);
			    
			    // getSplash_header() must return at least one row, or get(0) throws before the
			    // banner loads.
			    Log.e("HEADER IMG*****", ""+base.getSplash_header().get(0).getEvent_splash_header());
			    base.getSplash_header().get(0).getEvent_splash_header();
			   
			    // A missing EVENT_ID extra is swallowed here, leaving banner_url null when
			    // DisplayImage is called.
			    try	{
			    	banner_url=base.getBannerImage(getIntent().getStringExtra("EVENT_ID").toString());
			    }catch (NullPointerException e) {
				}
			  
			    imgLoader.DisplayImage(banner_url,loader, bannerImg);
	}
	
	private void initializeUI() 
	{
		// Loads the five typefaces from assets; the list rows, login panel and snackbars reuse
		// them by field name.
		fontstyle1 = Typeface.createFromAsset(getAssets(),"fonts/HelveticaLTStd_Roman.otf");
		fontstyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Light.ttf");
		fontstyle2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		fontstyle3 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		fontstyle4 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
	
		lvMenulist=(ListView) findViewById(R.id.lvMenulist);
		
		no_text_found=(ImageView) findViewById(R.id.no_text_found);
		no_text_found_text=(TextView) findViewById(R.id.no_text_found_text);
		 
		no_text_found_text.setTypeface(fontstyle3);
		}

		private void setHeaderIcon() {
			try
	         {
			    String back_url=AppData.img_back_url;
			    // Takes the file name after the last '/', or the whole string when there is no
			    // slash. A null AppData.img_back_url ends in the caught NullPointerException.
			    String filename = back_url.substring(back_url.lastIndexOf('/') + 1, back_url.length());
			    String folderPath = Environment.getExternalStorageDirectory().toString() + "/"+context.getResources().getString(R.string.folder_name)+"/ICON/" + filename;
			    new BitmapImageLoader(context,"BACK");
			}
			catch (NullPointerException ne) 
		    {
				ne.printStackTrace();
		   }
		}

	private void onclickUI() 
	{
	}

	/**
	 * Runs from both onCreate and onResume, so the list is rebuilt from the database each time the
	 * screen returns to the foreground. A null SUB_MENU_NAME extra appears as "Bookmark- null".
	 */
	private void setDataToUI() 
	{
		 mTitle.setText("Bookmark- "+getIntent().getStringExtra("SUB_MENU_NAME"));
		// Visibility is reset first because an earlier empty result may have hidden the list. A
		// callform matching none of the three tables keeps this reset state and the list's
		// previous adapter.
		lvMenulist.setVisibility(View.VISIBLE);
		no_text_found.setVisibility(View.GONE);
		no_text_found_text.setVisibility(View.GONE);
		if(callform.equalsIgnoreCase("EXHIBITORTABLE"))
		{
			Log.e("CALLFORM", callform);
			exhibitorlist=new ArrayList<ExhibitorList>();
			exhibitorlist=base.getExhibitorBookmark();
			if(exhibitorlist.size()>0)
			{
				lvMenulist.setAdapter(new ExhibitorBookmarkAdapter());
			}else{
				lvMenulist.setVisibility(View.GONE);

				no_text_found.setVisibility(View.VISIBLE);
				no_text_found_text.setVisibility(View.VISIBLE);
			}
	    }
		else if(callform.equalsIgnoreCase("DELEGATETABLE"))
		{
			peoplelist=new ArrayList<PeopleList>();
			peoplelist=base.getDelegateBookmark();
			if(peoplelist.size()>0)
			{
				lvMenulist.setAdapter(new DelegateListAdapter());
			}else{
				lvMenulist.setVisibility(View.GONE);
				no_text_found.setVisibility(View.VISIBLE);
				no_text_found_text.setVisibility(View.VISIBLE);
			}
		}
		else if(callform.equalsIgnoreCase("SESSIONTABLE"))
		{
			contentsessionlist=new ArrayList<SessionList>();
			contentsessionlist=base.getSessionBookmark();
			if(contentsessionlist.size()>0)
			{
				// Long titles are cut to 19 characters plus "...". For example, "Bookmark-" (9
				// characters) plus "Keynote Sessions Day" (20 characters) is 29 characters, which
				// becomes "Bookmark-Keynote Se...". A title of exactly 20 characters is kept
				// whole.
				String title="Bookmark-"+contentsessionlist.get(0).getMainTitle();
				
				if (title.length() > 20) {
				    mTitle.setText(title.substring(0, 19)+"...");
				}
				else
				{
					 mTitle.setText(title);
				}
				
				lvMenulist.setAdapter(new SessionListAdapter());
			}else{
				lvMenulist.setVisibility(View.GONE);
				no_text_found.setVisibility(View.VISIBLE);
				no_text_found_text.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Reads the peoplelist field directly, so it shows whatever list setDataToUI last assigned.
	 * getItem and getItemId return placeholders; row clicks go through listeners set in getView,
	 * not through the ListView.
	 */
	private class DelegateListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return peoplelist.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Caches the row's child views in the row's tag so recycled rows skip repeated
		 * findViewById calls.
		 */
		class ViewHolder{
			TextView tvMenuText,tvmenuSubtext;
	        RelativeLayout ll_ViewRowLayout;
	        ImageView ivMenuIcon;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			
			ViewHolder viewHolder;
			
			if (view == null) {
				LayoutInflater mInflater = (LayoutInflater)
			    getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			    view = mInflater.inflate(R.layout.row_bookmark_details, null);
			    viewHolder = new ViewHolder();
			    
			    viewHolder.tvMenuText = (TextView) view.findViewById(R.id.tvMenuText);
			    viewHolder.ivMenuIcon = (ImageView) view.findViewById(R.id.ivMenuIcon);
			    viewHolder.tvmenuSubtext = (TextView) view.findViewById(R.id.tvmenuSubtext);
			    viewHolder.ll_ViewRowLayout=(RelativeLayout)view. findViewById(R.id.main);
				
			    view.setTag(viewHolder);
			    
			}else {
		        viewHolder = (ViewHolder) view.getTag();
		    }
			
			viewHolder.tvMenuText.setTypeface(fontstyle3);
			viewHolder.tvmenuSubtext.setTypeface(fontstyle);
			viewHolder.tvMenuText.setTextColor(Color.parseColor(AppData.bodytextcolor));
			viewHolder.tvMenuText.setText(peoplelist.get(position).getDelName());
			viewHolder.tvmenuSubtext.setText(peoplelist.get(position).getDelDesig());
			viewHolder.tvmenuSubtext.setTextSize(14);
		
			// An empty icon URL shows the default user drawable as the background; otherwise the
			// image loader fills the ImageView.
			if(peoplelist.get(position).getDelIcon().isEmpty())
			{
				viewHolder.ivMenuIcon.setBackgroundResource(R.drawable.default_user_icon);
			}else
			{
				imgLoader.DisplayImage(peoplelist.get(position).getDelIcon(), loader,viewHolder.ivMenuIcon);
			}
			
			// The CSS row is read from the database again on every bind.
			csslist=new ArrayList<EventCSS>();
			csslist=base.getEventCssDetails();
			 states = new StateListDrawable();
	         
	        Log.i("BG***", ""+csslist.get(0).getcolor_bg_2());

            int BackgroundColor = Color.parseColor(csslist.get(0).getcolor_bg_2());
            Log.e("BackgroundColor", ""+BackgroundColor);

            int BackgroundColor_after_pressed = Color.parseColor(csslist.get(0).getcolor_bg_2_h());
            Log.i("COLOR***", ""+BackgroundColor_after_pressed);

            // StateListDrawable uses the first state set that matches. Pressed and selected rows
            // therefore get color_bg_2_h, and the empty set, added last, matches every other
            // state. If the empty set were added first, it would win every time.
            states.addState(new int[] { android.R.attr.state_pressed },
                new ColorDrawable(BackgroundColor_after_pressed));
             states.addState(new int[] { android.R.attr.state_selected },
                new ColorDrawable(BackgroundColor_after_pressed));
            states.addState(new int[] {}, new ColorDrawable(BackgroundColor));

	        viewHolder.ll_ViewRowLayout.setBackgroundDrawable(states);
	       
	        // The listener is replaced on each bind, so a recycled row opens the delegate for its
	        // current position. CLEAR_TOP reuses an existing details activity.
	        view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i=new Intent(context, DelegateDetailsActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("PEOPLEOBJ", peoplelist.get(position));
					i.putExtra("colour_url", colour_url);
					i.putExtra("EVENT_ID",EVENT_ID);
					startActivity(i);
				}
			});
			
			return view;
		}
	}
	
	/**
	 * Same pattern as the delegate adapter, but over contentsessionlist with the session row
	 * layout.
	 */
	private class SessionListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return contentsessionlist.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		class ViewHolder{
			TextView tvEvntSessionName,tvSpeakerName,tvEvntSessionTime,tvEvntSessiontimestart,tvEvntSessionTimeEnd;
			TextView TextViewOtherEvent,TextViewOtherEvent1;
			CheckBox cbSessionStarBookmark;
			LinearLayout OtherEventLayout,OtherEventLayout1,OtherEventDetailLayout,ll_ViewRowLayout;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			
			ViewHolder holder;
			
			if (view == null) {
				LayoutInflater mInflater = (LayoutInflater)
			    getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			    view = mInflater.inflate(R.layout.row_sessionlist, null);
			    holder = new ViewHolder();
			    
			    holder.tvEvntSessionName = (TextView) view.findViewById(R.id.tvEvntSessionName);
			    holder.tvSpeakerName = (TextView) view.findViewById(R.id.tvSpeakerName);
			    holder.tvEvntSessionTime = (TextView) view.findViewById(R.id.tvEvntSessionTime);
			    holder.cbSessionStarBookmark = (CheckBox) view.findViewById(R.id.cbSessionStarBookmark);
			    holder.OtherEventLayout = (LinearLayout) view.findViewById(R.id.OtherEventLayout);
			    holder.TextViewOtherEvent = (TextView) view.findViewById(R.id.TextViewOtherEvent);
			    holder.tvEvntSessiontimestart = (TextView) view.findViewById(R.id.tvEvntSessiontimestart);
			    holder.tvEvntSessionTimeEnd = (TextView) view.findViewById(R.id.tvEvntSessionTimeEnd);
			    holder.OtherEventLayout1 = (LinearLayout) view.findViewById(R.id.OtherEventLayout1);
			    holder.TextViewOtherEvent1 = (TextView) view.findViewById(R.id.TextViewOtherEvent1);
			    holder.ll_ViewRowLayout = (LinearLayout) view.findViewById(R.id.main);
			    holder.OtherEventDetailLayout = (LinearLayout) view.findViewById(R.id.OtherEventDetailLayout);
				
			    view.setTag(holder);
			    
			}else {
		        holder = (ViewHolder) view.getTag();
		    }
			
			holder.tvEvntSessionName.setTypeface(fontstyle2);
			holder.tvSpeakerName.setTypeface(fontstyle1);
			holder.tvEvntSessionTime.setTypeface(fontstyle1);
			holder.tvEvntSessionTimeEnd.setTypeface(fontstyle1);
			holder.tvEvntSessiontimestart.setTypeface(fontstyle3);
			holder.TextViewOtherEvent.setTypeface(fontstyle1);
			holder.tvEvntSessionName.setTextColor(Color.parseColor(AppData.bodytextcolor));
			holder.tvSpeakerName.setTextColor(Color.parseColor(AppData.bodytextcolor));
			holder.tvEvntSessionTime.setTextColor(Color.parseColor(AppData.bodytextcolor));
			holder.tvEvntSessiontimestart.setTextColor(Color.parseColor(AppData.bodytextcolor));
			holder.tvEvntSessionTimeEnd.setTextColor(Color.parseColor(AppData.bodytextcolor));
			holder.tvEvntSessionName.setText(contentsessionlist.get(position).getSessionTitle());
			
			String subTitle=contentsessionlist.get(position).getSessionSubTitle();
			// The subtitle line is hidden when it is null or only whitespace. Both branches set
			// visibility because recycled rows keep their last state.
			if(subTitle!=null && subTitle.trim().length()>0)
			{
				holder.tvSpeakerName.setVisibility(View.VISIBLE);
				holder.tvSpeakerName.setText(subTitle);
			}else
			{
				holder.tvSpeakerName.setVisibility(View.GONE);
			}
			
			holder.tvEvntSessionTime.setText(contentsessionlist.get(position).getSessionLocation());
			holder.OtherEventLayout.setTag(Integer.valueOf(position));
			
			String dateText=contentsessionlist.get(position).getDateStart();
			Log.e("DateStart--", dateText);
			holder.TextViewOtherEvent1.setText(contentsessionlist.get(position).getDateStart());
			holder.tvEvntSessiontimestart.setText(contentsessionlist.get(position).getDateStartText());
			holder.tvEvntSessionTimeEnd.setText(contentsessionlist.get(position).getDateEndText());
			
			csslist=new ArrayList<EventCSS>();
			csslist=base.getEventCssDetails();
			 states = new StateListDrawable();
	         
	        Log.i("BG***", ""+csslist.get(0).getcolor_bg_2());

            int BackgroundColor = Color.parseColor(csslist.get(0).getcolor_bg_2());
            Log.e("BackgroundColor", ""+BackgroundColor);

            int BackgroundColor_after_pressed = Color.parseColor(csslist.get(0).getcolor_bg_2_h());
            Log.i("COLOR***", ""+BackgroundColor_after_pressed);

            states.addState(new int[] { android.R.attr.state_pressed },
                new ColorDrawable(BackgroundColor_after_pressed));
             states.addState(new int[] { android.R.attr.state_selected },
                new ColorDrawable(BackgroundColor_after_pressed));
            states.addState(new int[] {}, new ColorDrawable(BackgroundColor));

	        // Here the pressed and selected colours apply to the inner detail layout, not the row
	        // root.
	        holder.OtherEventDetailLayout.setBackgroundDrawable(states);
	       
	        view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i=new Intent(context, SessionDetailsActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("SESSIONOBJ", contentsessionlist.get(position));
					i.putExtra("colour_url", colour_url);
					i.putExtra("EVENT_ID",EVENT_ID);
					startActivity(i);
				}
			});
			
			return view;
		}
	}
		
	/**
	 * Same pattern as the delegate adapter, but over exhibitorlist, using name and booth as the
	 * two text lines.
	 */
	private class ExhibitorBookmarkAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return exhibitorlist.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
	
		class ViewHolder{
			TextView tvMenuText,tvmenuSubtext;
	        RelativeLayout ll_ViewRowLayout;
	        ImageView ivMenuIcon;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			
			ViewHolder viewHolder;
			
			if (view == null) {
				LayoutInflater mInflater = (LayoutInflater)
			    getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			    view = mInflater.inflate(R.layout.row_bookmark_details, null);
			    viewHolder = new ViewHolder();
			    
			    viewHolder.tvMenuText = (TextView) view.findViewById(R.id.tvMenuText);
			    viewHolder.ivMenuIcon = (ImageView) view.findViewById(R.id.ivMenuIcon);
			    viewHolder.tvmenuSubtext = (TextView) view.findViewById(R.id.tvmenuSubtext);
			    viewHolder.ll_ViewRowLayout=(RelativeLayout)view. findViewById(R.id.main);
				
			    view.setTag(viewHolder);
			    
			}else {
		        viewHolder = (ViewHolder) view.getTag();
		    }
			
			viewHolder.tvMenuText.setTypeface(fontstyle3);
			viewHolder.tvmenuSubtext.setTypeface(fontstyle);
			viewHolder.tvMenuText.setTextColor(Color.parseColor(AppData.bodytextcolor));
			viewHolder.tvMenuText.setText(exhibitorlist.get(position).getExName());
			viewHolder.tvmenuSubtext.setText(exhibitorlist.get(position).getExBooth());
			viewHolder.tvmenuSubtext.setTextSize(14);
		
			if(exhibitorlist.get(position).getExIcon().isEmpty())
			{
				viewHolder.ivMenuIcon.setBackgroundResource(R.drawable.default_user_icon);
			}else
			{
				imgLoader.DisplayImage(exhibitorlist.get(position).getExIcon(), loader,viewHolder.ivMenuIcon);
			}
			
			csslist=new ArrayList<EventCSS>();
			csslist=base.getEventCssDetails();
			 states = new StateListDrawable();
	         
	        Log.i("BG***", ""+csslist.get(0).getcolor_bg_2());

            int BackgroundColor = Color.parseColor(csslist.get(0).getcolor_bg_2());
            Log.e("BackgroundColor", ""+BackgroundColor);

            int BackgroundColor_after_pressed = Color.parseColor(csslist.get(0).getcolor_bg_2_h());
            Log.i("COLOR***", ""+BackgroundColor_after_pressed);

            states.addState(new int[] { android.R.attr.state_pressed },
                new ColorDrawable(BackgroundColor_after_pressed));
             states.addState(new int[] { android.R.attr.state_selected },
                new ColorDrawable(BackgroundColor_after_pressed));
            states.addState(new int[] {}, new ColorDrawable(BackgroundColor));

	        viewHolder.ll_ViewRowLayout.setBackgroundDrawable(states);
	        // This call replaces the state-list background set just above. Exhibitor rows
	        // therefore show the plain event background colour in every state.
	        viewHolder.ll_ViewRowLayout.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));
	       
	        view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {					
					
					Intent i=new Intent(context, ExhibitorDetailsActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The cast selects the putExtra(String, Serializable) overload.
					i.putExtra("EXHIBITOROBJ",(Serializable) exhibitorlist.get(position));
					i.putExtra("colour_url", colour_url);
					Log.e("colour_url", colour_url);
					i.putExtra("EVENT_ID",EVENT_ID);
					((Activity) context).startActivity(i);
				}
			});
			
			return view;
		}
	}
	
	@Override
	public void onClick(View v) 
	{
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflates the main menu, which includes the search action handled below.
	    getMenuInflater().inflate(R.menu.main, menu);
	    return true;
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.action_search);
		
	    // Keeps the drawer toggle in step after the drawer callbacks call invalidateOptionsMenu.
	    mDrawerToggle.syncState();
	    
	    return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	    boolean handled = false;

	    int id = item.getItemId();
	    switch (id) {
	        // The search action hides the login panel and toggles the drawer on the right edge.
	        // Other items go first to the drawer toggle, then to the superclass.
	        case R.id.action_search:

	    		hiddenPanel.setVisibility(View.GONE);

	            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
	                mDrawerLayout.closeDrawer(Gravity.RIGHT);
	            }
	            
	            else {
	                mDrawerLayout.openDrawer(Gravity.RIGHT);
	            }
	            handled = true;
	            break;
	    }

	    if (!handled) {
	        handled = mDrawerToggle.onOptionsItemSelected(item);
	        if (!handled) {
	            handled = super.onOptionsItemSelected(item);
	        }
	    }

	    return handled;
	}	
	
	 @Override
	    protected void onPostCreate(Bundle savedInstanceState) {
	    	super.onPostCreate(savedInstanceState);
	    	// Syncs the toggle after state restore, once the drawer layout knows whether it is
	    	// open.
	    	mDrawerToggle.syncState();
	    }
	
	@Override
	    public void onResume(){
	    	super.onResume();
	    	
	    	// Reloads the bookmarks so the list matches the database whenever the activity
	    	// resumes.
	    	setDataToUI();
	    }
	
	 /**
	  * originalData and mNavItems refer to the same list passed in. getFilter returns null, and
	  * item ids are the positions.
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
		 
		    @SuppressLint("InflateParams")
			@Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		    	
		    	View view;
		        if (convertView == null) {
		            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		            view = inflater.inflate(R.layout.drawer_item, null);
		        }
		        else {
		            view = convertView;
		        }
		 
		        NavItem navItem=new NavItem();
		         
		        navItem = mNavItems.get(position);
		        
		        TextView titleView = (TextView) view.findViewById(R.id.title);
		        titleView.setText(navItem.getmTitle());
		        titleView.setTypeface(fontstyle);
		       
		        ImageView imageview = (ImageView) view.findViewById(R.id.icon);
		        ImageView right_arrow = (ImageView) view.findViewById(R.id.right_arrow);
		        
		        String imgurl=navItem.getmIcon();
		       
		    	// Starts a new ImageLoadTask on every bind, keeping only the most recent one in
		    	// the imageload field.
		    	imageload=(ImageLoadTask) new ImageLoadTask(imgurl,imageview).execute();
		        
		        // The right arrow is shown only for items flagged as having a submenu.
		        if(!navItem.getIsSubmenu())
		        {
		        	right_arrow.setVisibility(View.GONE);
		        }else
		        {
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
	  * Refreshes cached event data from the server, entirely inside doInBackground. onPostExecute
	  * does nothing, so no view is updated from here apart from the success snackbar.
	  */
	 private class CheckHomeTask extends AsyncTask<String, Void, String> {
		 
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Create a progressdialog
				pDialog = new ProgressDialog(BookMarkDetailsActivity.this);
				// Set progressdialog title
				pDialog.setTitle("");
				// Set progressdialog message
				pDialog.setMessage("Checking...please wait");
				pDialog.setCancelable(false);
			}

			@Override
			protected String doInBackground(String... params) {
				
				String home_url = ConnectionURL.event_home_url+AppData.event_id;
				JSONParser jparser = new JSONParser();
				// The home URL is the configured base plus AppData.event_id. A response that is
				// not a JSON object raises JSONException, which is caught below, so nothing is
				// updated.
				String home_url_response = jparser.getJsonFromUrl(home_url);
				
				try 
					{
						 JSONObject obj =new JSONObject(home_url_response);
						 
						 curr_home_timestamp=obj.getInt("ts_updated_home");
					
						 // Styling is refreshed only when the server timestamp is strictly newer.
						 // For example, a stored value of 100 against a server value of 100 skips
						 // this block, but the menu loop below still runs.
						 if (curr_home_timestamp>prev_time) 
						 {
							
							 // These keys are read with getString or getInt, so a missing key
							 // throws JSONException and abandons the whole refresh. The four keys
							 // checked with has() below default to "" instead.
							 String event_name=obj.getString("event_name");
							 String img_banner_1=obj.getString("img_banner_1");
							 String img_banner_2=obj.getString("img_banner_2");
							 String img_banner_url=obj.getString("img_banner_url");
							 String img_back_url=obj.getString("img_back_url");
							 String img_sync_url=obj.getString("img_sync_url");
							 
							 String color_bg=obj.getString("color_bg");
							 String color_bg_1=obj.getString("color_bg_1");
							 String color_bg_1_h=obj.getString("color_bg_1_h");
							 String color_bg_2=obj.getString("color_bg_2");
							 
							 String color_bg_2_h=obj.getString("color_bg_2_h");
							 String text_color=obj.getString("text_color");
							 String text_color_1=obj.getString("text_color_1");
							 String text_color_2=obj.getString("text_color_2");
							 String font_heading=obj.getString("font_heading");
							 int font_body=obj.getInt("font_body");
							 
							 String forgot_text="";
							 if (obj.has("forgot_text")) 
							 {forgot_text=obj.getString("forgot_text");}
							 
							 String forgot_url="";
							 if (obj.has("forgot_url")) 
							 {forgot_url=obj.getString("forgot_url");}
							 
							 String register_text="";
							 if (obj.has("register_text")) 
							 {register_text=obj.getString("register_text");}
							 
							 String register_url="";
							 if (obj.has("register_url")) 
							 {register_url=obj.getString("register_url");}
							 
							 int timestamp_home=0;
							 if (obj.has("ts_updated_home")) 
							 {timestamp_home=obj.getInt("ts_updated_home");}
							 
							 //LOAD ALL THE BANNER
							 String topbannerurl=img_banner_1;
							 // The file name is the part after the last '/'. For example,
							 // ".../img/top.png" gives "top.png", and a URL without a slash is
							 // used whole.
							 String filename = topbannerurl.substring(topbannerurl.lastIndexOf('/') + 1, topbannerurl.length());
							 String foldername="EVENTBANNER";
							 
							 // Four downloads are queued from this background thread: two banners
							 // into EVENTBANNER, and the back and sync icons into ICON.
							 downloadimages=new Downloadimages(context,topbannerurl,foldername,filename);
							 imagetobedownloaded++;
							 downloadimages.execute();
							 
							 // FETCH BOTTOM BANNER
							 String bottombannerurl=img_banner_2;
							 String filename1 = bottombannerurl.substring(bottombannerurl.lastIndexOf('/') + 1, bottombannerurl.length());
							 
							 downloadimages=new Downloadimages(context,bottombannerurl,foldername,filename1);
							 imagetobedownloaded++;
							 downloadimages.execute();
							 
							 String bgimg=img_back_url;
							 String backimg = bgimg.substring(bgimg.lastIndexOf('/') + 1, bgimg.length());
						     String iconfolder="ICON";
							
						     downloadimages=new Downloadimages(context,bgimg,iconfolder,backimg);
						     imagetobedownloaded++;
						     downloadimages.execute();
						     
						     String img_sync=img_sync_url;
							 String img_synchronise = img_sync.substring(img_sync.lastIndexOf('/') + 1, img_sync.length());
							
						     downloadimages=new Downloadimages(context,img_sync,iconfolder,img_synchronise);
						     imagetobedownloaded++;
						     downloadimages.execute();
							 
							 // Storing timestamp_home with the CSS makes the next run compare
							 // against this refresh.
							 base.UpdateMenuCSS(event_name, img_banner_1, img_banner_2, img_banner_url, color_bg, color_bg_1, color_bg_1_h, color_bg_2, color_bg_2_h, text_color, text_color_1, text_color_2, font_heading, font_body, forgot_text, forgot_url,timestamp_home,img_back_url,img_sync_url,register_text,register_url);
			
							 // The serial executor runs this after the image downloads queued above.
							 AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
							 	@Override
							 	public void run() {
							 // The snackbar must be created on the main thread, so the queued
							 // runnable posts back to it.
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
						  // The menu array and event_id are required keys and are read whether or
						  // not the styling was refreshed.
						  JSONArray menuarr=obj.getJSONArray("menu");
						  obj.getString("event_id");
						  for (int i = 0; i <menuarr.length(); i++) 
						  {
						 
							 JSONObject menuobj = menuarr.getJSONObject(i);
							 nav = new NavItem();
							 nav.setmTitle(menuobj.getString("text"));
						     nav.setmIcon(menuobj.getString("img_icon"));
						     nav.setRef_id(menuobj.getString("ref_id"));
						     String ref_Id=menuobj.getString("ref_id");
							 
						     // A NavItem is added for every menu entry, whatever its type, before
						     // the optional fields are read.
						     mNavItems.add(nav);
						     
						 //****************IF SUBMENU,ADD INFO AND IMAGE***************
							 
							 String img_icon="";
							 if (menuobj.has("img_icon"))
							 {img_icon = menuobj.getString("img_icon");}
							 
							 String text="";
							 if (menuobj.has("text"))
							 {text = menuobj.getString("text");}
							 
							 String type="";
							 if (menuobj.has("type"))
							 {type = menuobj.getString("type");}
							 
							 String ref_id="";
							 if (menuobj.has("ref_id"))
							 {ref_id = menuobj.getString("ref_id");}
							 
							 String link="";
							 if (menuobj.has("link"))
							 {link = menuobj.getString("link");}
							 
							 int timestamp=0;
							 if (menuobj.has("ts_updated_menu"))
							 {timestamp = menuobj.getInt("ts_updated_menu");} 
							 
							 // Only "text" entries are refreshed, and only when the stored menu
							 // timestamp is non-negative and the server's is newer. For example,
							 // stored 5 and server 7 refreshes; a stored value of -1 skips.
							 if(type.equalsIgnoreCase("text"))
							 {
								 int prev_timestamp=base.getMenuTimeStamp(type, ref_id);
								
								 if(prev_timestamp>=0 && timestamp>prev_timestamp)
								 {
									 String imgfilename = img_icon.substring(img_icon.lastIndexOf('/') + 1, img_icon.length());
									 String imgfoldername="EVENTMENU";
									 
									 downloadimages=new Downloadimages(context,img_icon,imgfoldername,imgfilename);
									    imagetobedownloaded++;
									    downloadimages.execute();	
									    
									    // UPDATE MENU ITEM				
										    base.UpdateMenuItem(img_icon,text,type,ref_id,link,0,ref_id,timestamp);
										    
										    // Text entries must carry a submenu array, even an
										    // empty one, or JSONException ends the task.
										    JSONArray childmenu_array=menuobj.getJSONArray("submenu");
											
											if(childmenu_array.length()>0)
											{
												nav.setIsSubmenu(true);
												childitem = new ArrayList<>();
												
												for (int j = 0; j < childmenu_array.length(); j++) 
												{
													JSONObject childmenuJson =childmenu_array.getJSONObject(j);
													
													sub = new Submenu();
													sub.setName(childmenuJson.getString("text"));
													sub.setImg_icon(childmenuJson.getString("img_icon"));
													sub.setRid((childmenuJson.getInt("ref_id")));
										            
													childmenuJson.getString("img_icon");
													childmenuJson.getString("text");

													// Each child triggers a blocking network fetch of
													// its text page. Its old info row is deleted before
													// inserting the new one, so repeated refreshes do
													// not duplicate rows.
													String submenu_refid=childmenuJson.getString("ref_id");
													
													  String submenulisturl ="http://events.example/events/mapi/EventApp/event/faces/text/"+AppData.event_id+"?ref_id="+submenu_refid;
												       
													  jparser=new JSONParser();
												      String submenu_textresponse = jparser.getJsonFromUrl(submenulisturl);
												      
												      JSONObject textobj=new JSONObject(submenu_textresponse);
												    
													  String texteventid=textobj.getString("event_id");
													  String textrefid=textobj.getString("ref_id");
													  String txtpagetitle=textobj.getString("page_title");
													  String txtpgcontent=textobj.getString("page_content");
													  
													  base.Delete_subEventinfoTable(texteventid, ref_id, textrefid);
													  base.Insrt_eventinfo(texteventid,textrefid,txtpagetitle,txtpgcontent,ref_Id);
													
													childitem.add(sub);
													// The same childitem list is set on nav after each
													// child; it ends up holding every child of this menu
													// entry.
													nav.setChild(childitem);
												}		
											}
											else
											{
												nav.setIsSubmenu(false);
											}
								 } 
							 }
						  } 
					}
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
				
				// The result is always null, and onPostExecute ignores it.
				return null;
			}

			@Override
			protected void onPostExecute(String result) 
			{
			}
	 }	
	
	    /**
	     * Carries the user id and the MD5 password hash from the button handler into the
	     * background post.
	     */
	    private class LoginAsyncTask extends AsyncTask<String, Void, String>{
	    	
	    	String username, password;
	
	    	private LoginAsyncTask(String user, String pass) {

				username = user;
				password = pass;
			}
	    	
	    	@Override
	        protected void onPreExecute() {
	    		super.onPreExecute();
	    		
	    		pDialog = new ProgressDialog(context);
				// Set progressdialog title
				pDialog.setTitle("");
				// Set progressdialog message
				pDialog.setMessage("Logging in...");
				// The dialog can be cancelled, which dismisses it but does not stop the request;
				// onPostExecute still runs and calls dismiss.
				pDialog.setCancelable(true);
	    	}
	    	
			@Override
			protected String doInBackground(String... arg0) {
					String login_url = ConnectionURL.login_url+AppData.event_id;
					Log.e("TAG--", login_url);
					JSONParser jparser = new JSONParser();
					// Posts the credentials to the login URL built from AppData.event_id and
					// returns the raw response for onPostExecute to parse.
					String response = jparser.postLoginStatus(login_url,username,password);
					
					Log.e("LOGIN STATUS", "" + response.toString());
					
					return response;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				
				pDialog.dismiss();
				try {
					JSONObject obj = new JSONObject(result);
					
					Log.e("JSONOBJ---",""+obj);
					
					// On status "true", every field below is read before any state changes. A
					// missing key therefore throws JSONException and leaves AppData, preferences
					// and the database untouched.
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
							// Static AppData values let other screens see the login without
							// reading preferences.
							AppData.isLoggedin=true;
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
								
								// commit writes synchronously, so the stored user_id is available
								// before the next screen starts.
								editor.commit();
								
								 // Updates the existing row for this user and event, or inserts
								 // one, so each user and event pair keeps a single log row.
								 if(base.isUserExistsInLog(user_id,Integer.toString(AppData.event_id))){
									 base.updateUserLog(user_id, Integer.toString(AppData.event_id), "true");
								 }else{
									 Boolean login = base.insertLogin(user_id, authkey,myqr,Integer.toString(AppData.event_id),Boolean.toString(AppData.isLoggedin));
								     Log.i("LOG BOOL", "" + login);
								 }
								 
								 String status_message=obj.getString("status_message");
								 
								 Snackbar snackbar = Snackbar.make(coordinatorLayout, "" + status_message, Snackbar.LENGTH_LONG);
							        View sbView = snackbar.getView();
									
									TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
									textView.setTextColor(Color.WHITE);
									textView.setTypeface(fontstyle4);
									snackbar.show();
							
						GoToNextScreen();
					
					}else if(obj.getString("status").equalsIgnoreCase("false")){
					
						// A "false" status shows the server's message. Any other status value does
						// nothing.
						String status_message=obj.getString("status_message");
						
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
