/*
 * Shows the images of one gallery as a tappable list, styled with colours, a font and a header
 * text size taken from AppData. onCreate sets things up in a fixed order: the database helper and
 * image loader, then the views, then a back icon read from a file on external storage, then list
 * data chosen by the launching Intent's extras. The inner adapter reads the shared galimagelist
 * field on every row bind. Tapping a row opens GalleryDetailsActivity with that row's
 * EventGallery, and the back icon finishes the activity.
 */
package app.WUF9;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.cyratra.SetGet.EventGallery;
import app.cyratra.Utility.AppData;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;
import app.cyratra.imageloadOffline.BitmapImageLoader;
import app.cyratra.imageloadOnline.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryListActivity extends Activity implements View.OnClickListener {
	LinearLayout llHeader, llGalleryListParent;
	ImageView ivBack;

	TextView tvHeader;
	ListView lvGalList;
	ApplicationConstant application;
	BaseUEAPP base;
	Context context;
	int refid = 0;
	ImageLoader imgLoader;
	int imgloader;
	List<EventGallery> galimagelist;
	Typeface fontstyle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallerylist);
		initializeDB();
		initializeUI();
		setHeaderIcon();
		onclickUI();
		setDataToUI();

	}

	private void initializeDB() {
		context = this;
		application = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(application);
		imgLoader = new ImageLoader(context);
	}

	private void initializeUI() {
		llHeader = (LinearLayout) findViewById(R.id.llHeader);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvHeader = (TextView) findViewById(R.id.tvHeader);
		lvGalList = (ListView) findViewById(R.id.lvGalList);
		llGalleryListParent = (LinearLayout) findViewById(R.id.llGalleryListParent);
		// The font is kept in a field because the adapter applies it to every row's text as well.
		fontstyle = Typeface.createFromAsset(this.getAssets(),
				"fonts/HelveticaLTStd_Roman.otf");
		tvHeader.setTypeface(fontstyle);
		
		llGalleryListParent.setBackgroundColor(Color.parseColor(AppData.bodybackcolor));
		llHeader.setBackgroundColor(Color.parseColor(AppData.headerbackcolor));
		
		tvHeader.setTextColor(Color.parseColor(AppData.headertextcolor));

	}

	private void setHeaderIcon() {

		try {
			// Only the last path segment of the URL is kept and looked up in a local folder, so
			// "a/img/back.png" resolves to <external storage>/<folder_name>/ICON/back.png; with no
			// '/' lastIndexOf gives -1 and the whole string is used.
			String back_url = AppData.img_back_url;
			String filename = back_url.substring(back_url.lastIndexOf('/') + 1,
					back_url.length());
			String imageInSD = Environment.getExternalStorageDirectory()
					.toString()
					+ "/"
					+ context.getResources().getString(R.string.folder_name)
					+ "/ICON/" + filename;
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

	private void setDataToUI() {
		galimagelist = new ArrayList<EventGallery>();
		// ISSUBMENU picks the query: 0 loads the gallery's own images, 1 the sub-menu images, and
		// any other value keeps the empty list, so no rows are shown.
		refid = getIntent().getExtras().getInt("REFID");
		if (getIntent().getExtras().getInt("ISSUBMENU") == 0) {
			galimagelist = base.getImageList(refid);
		} else if (getIntent().getExtras().getInt("ISSUBMENU") == 1) {
			galimagelist = base.getSubMenuImageList(refid);
		}

		// The title comes from the first item, so an empty list keeps whatever text the layout
		// gave tvHeader.
		if (galimagelist.size() > 0) {
			tvHeader.setText(galimagelist.get(0).getgalleryTitle());
			tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppData.headertextsize.floatValue());
		}

		lvGalList.setAdapter(new GalleryListAdapter());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;
		default:
			break;
		}
	}

	private class GalleryListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return galimagelist.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Rows are recycled through the ViewHolder tag, so every field below is set on each
			// call to overwrite what a reused row last showed.
			ViewHolder viewHolder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.row_galleryimagelist,
						null);
				viewHolder = new ViewHolder();
				viewHolder.tvGalText = (TextView) convertView
						.findViewById(R.id.tvGalText);
				viewHolder.ivGalIcon = (ImageView) convertView
						.findViewById(R.id.ivGalIcon);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tvGalText.setTypeface(fontstyle);
			viewHolder.tvGalText.setTextColor(Color.parseColor(AppData.bodytextcolor));
			viewHolder.tvGalText.setText(galimagelist.get(position)
					.getimgTitle());
			imgLoader.DisplayImage(galimagelist.get(position).getImgSrc(),
					imgloader, viewHolder.ivGalIcon);

			// A new listener is attached on every bind so the captured position matches the row
			// currently shown.
			convertView.setOnClickListener((new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent i = new Intent(context,
							GalleryDetailsActivity.class);
					// With CLEAR_TOP, an instance of GalleryDetailsActivity already in the task is
					// brought forward and the activities above it are finished.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// This putExtra overload only accepts EventGallery as a Serializable or
					// Parcelable object.
					i.putExtra("GALLERYOBJ", galimagelist.get(position));
					startActivity(i);

				}
			}));
			return convertView;
		}

		class ViewHolder {
			TextView tvGalText;
			ImageView ivGalIcon;
		}

	}
}
