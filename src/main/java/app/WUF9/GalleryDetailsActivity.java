/*
 * Shows one gallery image with its title and HTML text, taken either from an EventGallery passed
 * in the launching intent or, when none is passed, from the first row of a database image list
 * chosen by the ISSUBMENU and REFID extras. The toolbar is coloured from the first EventCSS row.
 * Its title is SUB_MENU_NAME when present, otherwise MENU_NAME, and is replaced by the gallery's
 * own title when an object was passed in. Tapping the toolbar's image area finishes the activity.
 */
package app.WUF9;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.EventGallery;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;
import app.cyratra.imageloadOnline.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryDetailsActivity extends ActionBarActivity {

	BaseUEAPP base;
	ApplicationConstant application;
	Context context;
	ImageLoader imgLoader;
	EventGallery gallery;
	List<EventGallery> galimagelist;
	List<EventCSS> csslist;
	Toolbar mToolbar;
	TextView mTitle, tvGalTitle, tvGalContent;
	ImageView ivGalImage;
	LinearLayout Laytoolbar_imageview;
	int loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_details);
		context = this;
		application = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(application);
		imgLoader = new ImageLoader(context);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
		Laytoolbar_imageview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ivGalImage = (ImageView) findViewById(R.id.ivGalImage);
		tvGalTitle = (TextView) findViewById(R.id.tvGalTitle);
		tvGalContent = (TextView) findViewById(R.id.tvGalContent);

		csslist = base.getEventCssDetails();
		// Only the first CSS row is used, so getEventCssDetails must return at least one row with
		// colour strings that Color.parseColor accepts.
		mToolbar.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));

		String title = getIntent().getStringExtra("MENU_NAME");
		// A submenu name, when supplied, takes priority over the top-level menu name.
		if (getIntent().hasExtra("SUB_MENU_NAME")) {
			title = getIntent().getStringExtra("SUB_MENU_NAME");
		}
		gallery = (EventGallery) getIntent().getSerializableExtra("GALLERYOBJ");
		// With no object in the intent, the image is looked up in the database instead.
		if (gallery == null) {
			galimagelist = new ArrayList<EventGallery>();
			// Bundle.getInt returns 0 for a missing key, so an intent without ISSUBMENU reads the
			// top-level image list. Any value other than 0 or 1 leaves the list empty, and nothing
			// is displayed.
			if (getIntent().getExtras().getInt("ISSUBMENU") == 0) {
				galimagelist = base.getImageList(getIntent().getExtras().getInt("REFID"));
			} else if (getIntent().getExtras().getInt("ISSUBMENU") == 1) {
				galimagelist = base.getSubMenuImageList(getIntent().getExtras().getInt("REFID"));
			}
			// Only the first image of the list is shown; an empty list leaves gallery null and the
			// image and text views untouched.
			if (galimagelist.size() > 0) {
				gallery = galimagelist.get(0);
			}
		} else {
			// A passed-in gallery object names the screen itself, overriding both menu-name
			// extras.
			title = gallery.getgalleryTitle();
		}
		// Titles longer than 20 characters are cut to their first 19 plus "...": a 25-character
		// title becomes 22 characters.
		if (title.length() > 20) {
			title = title.substring(0, 19) + "...";
		}
		mTitle.setText(title);

		if (gallery != null) {
			imgLoader.DisplayImage(gallery.getImgSrc(), loader, ivGalImage);
			tvGalTitle.setText(gallery.getimgTitle());
			// The content is parsed as HTML, so tags in it render as styled text rather than
			// showing literally.
			tvGalContent.setText(Html.fromHtml(gallery.getImgContent()));
		}
	}
}
