/*
 * Binds a list of EventHome menu entries to rows of the drawer_item layout, styling each row with
 * colors and a font size read once from an EventCSS in the constructor. getView recycles rows
 * through a ViewHolder kept as the row's tag and gives each row a pressed/selected background. A
 * "login" entry has its title changed to "My Contacts" when BaseUEAPP reports the user as logged
 * in for AppData.event_id. Each icon is loaded from a file under external storage, named after the
 * last path segment of the entry's icon URL.
 */
package app.cyratra.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.WUF9.R;
import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.EventHome;
import app.cyratra.Utility.AppData;
import app.cyratra.Utility.PreferenceManager;
import app.cyratra.connection.CheckNetwork;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;
import app.cyratra.imageloadOffline.BitmapImageLoader;

import java.util.List;

public class EventGridAdapter extends BaseAdapter {

	/**
	 * Caches a row's child views, found once when the row is inflated and reached again through
	 * the row's tag.
	 */
	static class ViewHolder {
		TextView txtTitle;
		ImageView imageItem, right_arrow, ivRefreshReq;
		RelativeLayout ll_ViewRowLayout;
	}

	CheckNetwork cd;
	PreferenceManager prefMan;
	List<EventHome> menulist;
	Context context;
	String uid;
	SharedPreferences prefs;
	StateListDrawable states = null;
	/**
	 * Instance field overwritten by every getView call; it holds the row being bound and returned.
	 */
	View row = null;
	Activity act;
	String item_backcolor;
	String item_textcolor;
	String item_hcolor;
	int item_textsize;
	ApplicationConstant application;
	BaseUEAPP base;
	Typeface fontstyle;
	BitmapImageLoader loadImage;

	/**
	 * The context must be an Activity, because it is cast to one for its assets and its
	 * Application, which in turn must be an ApplicationConstant. The colors stay as strings until
	 * getView parses them.
	 */
	public EventGridAdapter(Context _context, List<EventHome> _menulist,
			EventCSS eventcss, String uid) {

		this.context = _context;
		this.act = (Activity) context;
		this.menulist = _menulist;
		item_backcolor = eventcss.getcolor_bg_2();
		item_hcolor = eventcss.getcolor_bg_2_h();
		item_textsize = eventcss.getfont_body();
		item_textcolor = eventcss.gettext_color_2();
		this.uid = uid;

		Log.e("Item_color", "" + eventcss.getcolor_bg_2_h());
		cd = new CheckNetwork(context);
		prefMan = new PreferenceManager(context);
		application = (ApplicationConstant) act.getApplication();

		base = new BaseUEAPP(application);

		fontstyle = Typeface.createFromAsset(((Activity) context).getAssets(),
				"fonts/Roboto-Regular.ttf");

		// The loader is tagged "EVENTMENU", the same name as the folder segment of the icon path
		// built in getView.
		loadImage = new BitmapImageLoader(context, "EVENTMENU");

	}

	@Override
	public int getCount() {

		return menulist.size();
	}

	@Override
	public Object getItem(int position) {
		return menulist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing the parent with false lets the parent's layout params apply without
			// attaching the row; the list attaches it after getView returns.
			row = inflater.inflate(R.layout.drawer_item, parent, false);
			holder = new ViewHolder();

			holder.txtTitle = (TextView) row.findViewById(R.id.title);
			holder.imageItem = (ImageView) row.findViewById(R.id.icon);
			holder.right_arrow = (ImageView) row.findViewById(R.id.right_arrow);
			holder.ll_ViewRowLayout = (RelativeLayout) row.findViewById(R.id.ViewRowLayout);

			row.setTag(holder);

		} else {
			row = convertView;
			holder = (ViewHolder) row.getTag();
		}
		EventHome ev = new EventHome();
		ev = menulist.get(position);
		// An is_child of 1 shows the arrow. Anything else makes it INVISIBLE rather than GONE, so
		// the arrow's space is kept and titles stay aligned across rows.
		if (ev.getIs_child() == 1) {
			holder.right_arrow.setVisibility(View.VISIBLE);
		} else {
			holder.right_arrow.setVisibility(View.INVISIBLE);
		}

		// for selection and pressed state change for row
		states = new StateListDrawable();
		// Color.parseColor throws IllegalArgumentException for a malformed color string, so both
		// CSS colors must parse here.
		int BackgroundColor = Color.parseColor(item_backcolor);
		int BackgroundColor_after_pressed = Color.parseColor(item_hcolor);
		// StateListDrawable picks the first state that matches, so pressed and selected come first
		// and the empty state set, which matches anything, must be last.
		states.addState(new int[] { android.R.attr.state_pressed },
				new ColorDrawable(BackgroundColor_after_pressed));
		states.addState(new int[] { android.R.attr.state_selected },
				new ColorDrawable(BackgroundColor_after_pressed));
		states.addState(new int[] {}, new ColorDrawable(
				BackgroundColor));
		holder.ll_ViewRowLayout.setBackgroundDrawable(states);

		// set Title text color & size
		holder.txtTitle.setTypeface(fontstyle);

		// A size of 0 keeps the layout's text size. Otherwise the size is raised by 5sp, e.g. a
		// CSS body size of 12 becomes 17sp.
		if (item_textsize == 0) {

		} else {
			holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					item_textsize + 5);
		}

		// An empty color string keeps the layout's text color.
		if (item_textcolor.isEmpty()) {

		} else {
			holder.txtTitle.setTextColor(Color.parseColor(item_textcolor));
		}
		// done for text color & size

		// manage text for login or my contacts

		holder.txtTitle.setText(menulist.get(position).gettext());

		// Only entries whose type is "login", in any case, are checked. checkUserLoggedIn returns
		// a string that is compared with "true" ignoring case.
		if (menulist.get(position).gettype().equalsIgnoreCase("login")) {

			String islog = base.checkUserLoggedIn(Integer.toString(AppData.event_id),
					uid);

			Log.e("islog in ADAP", "" + islog);

			if (islog.equalsIgnoreCase("true")) {

				holder.txtTitle.setText("My Contacts");
			} else {

				holder.txtTitle.setText(menulist.get(position).gettext());

			}
		}

		// load the menu icon from the local EVENTMENU folder

		holder.imageItem.setImageDrawable(null);
		try {

			String str_icon_value_url = menulist.get(position).getimg_icon();

			// Takes the text after the last '/', e.g. "a/b/icon.png" gives "icon.png". With no
			// '/', lastIndexOf returns -1 and the whole string is kept.
			String filename = str_icon_value_url.substring(str_icon_value_url
					.lastIndexOf('/') + 1, str_icon_value_url.length());

			// The path is built from the external storage root, then the folder_name string
			// resource, then "/EVENTMENU/" and the file name.
			String imageInSD = Environment.getExternalStorageDirectory()
					.toString()
					+ "/"
					+ context.getResources().getString(R.string.folder_name)
					+ "/EVENTMENU/" + filename + "";

			loadImage.loadBitmap(imageInSD, holder.imageItem);

		} catch (NullPointerException e) {
			e.printStackTrace();

		}

		menulist.get(position).gettext();
		menulist.get(position).gettype();

		// Runs on every getView call, including rebinding while scrolling, with the entry's type
		// and refid.
		base.GetEventMenuTemp_Timestamp(menulist.get(position).gettype(),
				menulist.get(position).getrefid());

		if (menulist.get(position).getrefid() != 0) {

			menulist.get(position).getprev_timestamp();
		}

		return row;
	}
}
