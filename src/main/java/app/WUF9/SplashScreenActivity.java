/*
 * Runs the launch screen: it prepares the application database, then continues to
 * EventListActivity after three seconds when events are already stored. When the event table is
 * empty and a network is available, it downloads the event list JSON, stores each event and queues
 * a download for each splash and header image. imagetobedownloaded counts queued downloads and the
 * AsyncResponse callback compares each reported count with it, so the screen leaves once they
 * match, or at once when nothing was queued. Without a connection it only shows a snackbar and
 * stays. A separate task compares a store version string with the installed one and offers an
 * update dialog.
 */
package app.WUF9;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.cyratra.Utility.DownloadSplashimages;
import app.cyratra.connection.CheckNetwork;
import app.cyratra.connection.ConnectionURL;
import app.cyratra.connection.JSONParser;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends Activity{

	Context context;
	BaseUEAPP base;
	ApplicationConstant application;
	CheckNetwork checkNetwork;
	ImageView loaderimg;
	Typeface fontStyleBold;
	private CoordinatorLayout coordinatorLayout;
	Bitmap bitmap;
	DownloadSplashimages downloadimages;
	/**
	 * Raised once per queued image download; navigation waits until the reported count equals it.
	 */
	int imagetobedownloaded = 0;
	/**
	 * Holds the last count reported by the download callback, replaced rather than added to.
	 */
	int imagesAlreadyDownloaded = 0;
	private Timer timer;
	private ProgressBar donutProgress;
	/**
	 * Feeds the progress bar; the worker loop adds to it while UI-thread runnables overwrite it
	 * with the bar's current progress.
	 */
	int counter = 0;
	String current_version, oldVersion;
	int aReasonableSize = 1024;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashscreen);
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		donutProgress = (ProgressBar) findViewById(R.id.donut_progress);
		fontStyleBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
		
		initializeDB();

		// An empty event table sends the screen down the download path; any stored events skip the
		// network and move on after 3000 ms.
		boolean isEventListTableEmpty = base.isEventListEmpty();
		Log.e("COUNT--", "" + isEventListTableEmpty);
		
		if (isEventListTableEmpty) {

			if (checkNetwork.isConnectingToInternet()) {
				donutProgress.setVisibility(View.VISIBLE);
				// The serial executor holds back the AsyncTasks that DownloadSplashimages starts
				// until this task has counted every download.
				new DownloadEventListData().execute();
			} else {
				// Offline with no stored events, no navigation is scheduled, so the screen stays
				// on the snackbar.
				Snackbar snackbar = Snackbar
						.make(coordinatorLayout, "Check Internet!", Snackbar.LENGTH_LONG);
				View view = snackbar.getView();
				TextView textView = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				textView.setTypeface(fontStyleBold);
				snackbar.show();
				
			}

		} else {
			donutProgress.setVisibility(View.GONE);
			GoToNextScreen(3000);
		}

	}
	
	/**
	 * On API 23 and later this only checks the runtime grant; when it is missing it starts a
	 * request with code 1 and returns false at once, so the answer arrives later in
	 * onRequestPermissionsResult.
	 */
	@SuppressLint("NewApi")
	private boolean isStoragePermissionGranted() {
	    if (Build.VERSION.SDK_INT >= 23) {
	        if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
	                == PackageManager.PERMISSION_GRANTED) {
	            Log.e("granted==", "Permission is granted");
	            return true;
	        } else {
	            Log.e("revoked==","Permission is revoked");
	            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
	            return false;
	        }
	    }
	    else { //permission is automatically granted on sdk<23 upon installation
	        Log.e("granted==2","Permission is granted");
	        return true;
	    }
	}

	private void initializeDB() {
		context = this;
		checkNetwork = new CheckNetwork(context);
		// Database preparation failures are printed and ignored, and BaseUEAPP is still built from
		// the same application object afterwards.
		try {
			ApplicationConstant appConstant = (ApplicationConstant) getApplication();
			appConstant.ReadyApplicationDatabase(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		application = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(application);
	}
	
	/**
	 * doInBackground stores the service's "version" value in current_version and swallows any
	 * failure; onPostExecute compares it with the installed versionName on the UI thread.
	 * processImageDownloadFinish is an empty AsyncResponse hook here.
	 */
	public class GetAppVersion extends AsyncTask<String, Void, String> implements AsyncResponse{
		@Override
		public void processImageDownloadFinish(int count) {
		}
		@Override
		protected String doInBackground(String... arg0) {
			String eventlistjson = null;
			String url = "http://store-version.example/tools/android-store-version/?package=app.WUF9";
			JSONParser parser = new JSONParser();
			eventlistjson = parser.getJsonFromUrl(url);
			try {
				JSONObject parentobj = new JSONObject(eventlistjson);
				if (parentobj.has("version")) {
					current_version = parentobj.getString("version");
					Log.e("current_version--", ""+current_version);
				}
				
			} catch (Exception e) {
			
			}
			return null;
		}
	
		@Override
		protected void onPostExecute(String result) {
			PackageManager pm = getPackageManager();
			PackageInfo pInfo = null;
			try {
				pInfo = pm.getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
			oldVersion = pInfo.versionName;
			Log.e("oldVersion--", ""+oldVersion);
			// The test is exact string equality, so any difference shows the dialog, and "1.2"
			// against "1.2.0" counts as different.
			if (!current_version.equals(oldVersion)) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashScreenActivity.this);
				alertDialog.setTitle("Update");
				alertDialog.setMessage("New Version Found.Do You Want To Upgrade It?");
				// The dialog cannot be dismissed by back or outside taps, so the user must choose;
				// Update opens the store page without moving on, while Not Now continues after
				// 3000 ms.
				alertDialog.setCancelable(false);
				alertDialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent i = new Intent(Intent.ACTION_VIEW);
				        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=app.WUF9"));
				        startActivity(i);
					}
				});
				
				alertDialog.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, int which) {
						dialog.cancel();
						donutProgress.setVisibility(View.GONE);
						GoToNextScreen(3000);
					}
				});
			
				// Showing Alert Message
				alertDialog.show();
			} else {
				donutProgress.setVisibility(View.GONE);
				GoToNextScreen(3000);
			}
		}
	}
	
	/**
	 * Runs the first-load sync on a background thread, touching the progress bar only through
	 * runOnUiThread, and acts as the delegate each DownloadSplashimages reports to.
	 */
	private class DownloadEventListData extends
			AsyncTask<String, Void, String> implements AsyncResponse {
		@Override
		protected String doInBackground(String... arg0) {
			String eventlist_url = ConnectionURL.event_list_screen_url;
			String eventlistjson = null;
			JSONParser parser = new JSONParser();
			eventlistjson = parser.getJsonFromUrl(eventlist_url);
			SplashScreenActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					donutProgress.setMax(100);
				}
			});
			Log.e("josn in eventlistjson--", "" + eventlistjson);
			try {
				
				JSONObject parentobj = new JSONObject(eventlistjson);
				
				if (parentobj.has("settings")) {
						JSONObject settings_obj = parentobj.getJSONObject("settings");
						Log.e("josn in settings_array--", "" + settings_obj);
						Log.e("josn in settings_obj--","" + settings_obj.getString("header_image"));
						String header_image = settings_obj.getString("header_image");
						String filename;
						String foldername;
						// An empty header_image value queues nothing and adds nothing to the
						// expected count.
						if (!header_image.equals("")) {
							Boolean bool = base.Insert_splash_header(header_image);
							Log.e("BOOL IN SPLASH HEADER****", "" + bool);

							// The file is named by the URL's last path segment, so
							// "a/b/header.png" becomes "header.png".
							filename = header_image.substring(header_image.lastIndexOf('/') + 1, header_image.length());
							Log.e("filename",filename);
							foldername = "SPLASH HEADER";
							downloadimages = new DownloadSplashimages(
									context, header_image, foldername, filename);
						
							imagetobedownloaded = imagetobedownloaded + 1;
							downloadimages.delegate = this;
							downloadimages.execute();
						} 
				}
				// getJSONArray throws if "events" is missing; the catch then ends the task, and
				// with no downloads started onPostExecute moves on.
				JSONArray parentarr = parentobj.getJSONArray("events");
				Log.e("josn in splash--", "" + parentarr);

				if (parentarr.length() > 0) {
					for (int i = 0; i < parentarr.length(); i++) {
						// counter grows by the loop index, 0, then 1, then 3 for three events,
						// unless a queued UI runnable has meanwhile reset it to the bar's
						// progress.
						counter = counter+i;
						JSONObject obj = parentarr.getJSONObject(i);
						
						int event_id = obj.getInt("event_id");
						String icon = obj.getString("icon");
						String event_name = obj.getString("event_name");
						String description = obj.getString("description");
						String shortcode = obj.getString("shortcode");
						String start_date = obj.getString("start_date");
						String end_date = obj.getString("end_date");
						String city =  obj.getString("city");
						String venue =  obj.getString("venue");
						String category =  obj.getString("category");
						int splash_skip = obj.getInt("splash_skip");
						int splash_login = obj.getInt("splash_login");
						String splash_img_temp = obj.getString("splash_img");
						// Trailing whitespace is stripped here, and trim below also removes
						// leading whitespace before the URL is used.
						String splash_img = splash_img_temp.replaceAll("\\s+$", "");
						Log.i("splash_img==","" + splash_img);
						int splash_login_required = obj.getInt("splash_login_required");
						
						SplashScreenActivity.this.runOnUiThread(new Runnable() {
							public void run() {
								donutProgress.setProgress(counter+1);
								Log.e("GET PROG****",""+donutProgress.getProgress());
							}
						});
				
						int success = base.Insrt_eventlist(event_id, icon, event_name, description, 
								shortcode, start_date, end_date, city, venue, category, splash_skip, splash_login, splash_img, splash_login_required);
						Log.i("SPLASH SUCCESS**", "" + success);
						SplashScreenActivity.this.runOnUiThread(new Runnable() {
							public void run() {
								// The bar is set to ten times the insert's return value, so a
								// return of 5 gives 50 of the maximum of 100 set above, and that
								// value is copied back into counter.
								donutProgress.setProgress(success*10);
								Log.e("GET PROG FOR DB****",""+donutProgress.getProgress());
								counter = donutProgress.getProgress();
							}
						});

						
						
						String filename;
						String foldername;
						
							String url = splash_img.trim();
							filename = url.substring(
									url.lastIndexOf('/') + 1, url.length());
							foldername = "SPLASH";
							downloadimages = new DownloadSplashimages(
									context, url, foldername, filename);
						
						// Unlike the header image, each event queues a download and raises the
						// expected count without checking splash_img.
						imagetobedownloaded = imagetobedownloaded + 1;
						downloadimages.delegate = this;
						downloadimages.execute();
					}
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// With no queued downloads no callback will arrive, so navigation happens here;
			// otherwise processImageDownloadFinish handles it.
			if (imagetobedownloaded == 0) {
				GoToNextScreen(0);
			}
		}

		@Override
		public void processImageDownloadFinish(int count) {
			// The reported count replaces the stored value and is also added to the bar, so
			// reports of 1, 2 and 3 advance progress by 6 in total.
			imagesAlreadyDownloaded = count;
			Log.i("TAG", "1.imagesToBeDownloadedCount = " + imagetobedownloaded);
			Log.i("TAG", "2.imagesAlreadyDownloadedCount = "+ imagesAlreadyDownloaded);
			donutProgress.setProgress(donutProgress.getProgress()+imagesAlreadyDownloaded);
				Log.e("GET PROG IN IF****",""+donutProgress.getProgress());
			// Navigation happens only on an exact match; the downloads run after this task, so
			// every download has been counted when the first callback arrives.
			if (imagetobedownloaded == imagesAlreadyDownloaded) {
				
				startActivity(new Intent(SplashScreenActivity.this,
						EventListActivity.class));
				finish();
			}
		}
	}

	/**
	 * The Handler binds to the calling thread's Looper, the main thread for every caller here, so
	 * handleMessage starts EventListActivity there after delay milliseconds and finishes the
	 * splash so back does not return to it.
	 */
	private void GoToNextScreen(long delay) {
		new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				startActivity(new Intent(SplashScreenActivity.this,
						EventListActivity.class));
				finish();
			}
		}.sendEmptyMessageDelayed(0, delay);//Main Splashscreen Time
	}

	// to disable back button
	@Override
	public void onBackPressed() {
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is read, matching the single permission requested with code 1; a
		// grant is logged and nothing else changes.
		if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			Log.v("", "Permission: " + permissions[0] + "was "+ grantResults[0]);
		}
	}
}
