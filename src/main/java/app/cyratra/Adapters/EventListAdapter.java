/*
 * Shows EventListInfo rows with a "BOOKMARKED EVENTS" header above the first bookmarked row and an
 * "OTHER EVENTS" header above the first other row, lets the user toggle a bookmark per row, and
 * filters rows by event name. bookmarked and nonbookmarked hold indexes into storeList and are
 * rebuilt whenever storeList changes. This happens in the constructor, after a bookmark toggle
 * reloads data from BaseUEAPP using the stored search strings, and in the filter's publishResults.
 * Tapping a row stores the event's id and name in AppData and opens EventSplashActivity.
 */
package app.cyratra.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.WUF9.EventSplashActivity;
import app.WUF9.R;
import app.cyratra.SetGet.EventListInfo;
import app.cyratra.Utility.AppData;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;
import app.cyratra.imageloadOnline.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * This is adapter which used for List the Event's Data and also populate the
 * Search List of User[keyword search]
 * 
 */
public class EventListAdapter extends BaseAdapter implements Filterable {

	/**
	 * Static, so every instance shares it and each constructor reassigns it.
	 */
	private static LayoutInflater inflater = null;
	Typeface fontstyle, fontstyle3;

	private Activity activity;
	ArrayList<EventListInfo> storeList;
	ArrayList<EventListInfo> storeList_reset;
	/**
	 * Never assigned here, so DisplayImage receives the int default of 0 as its second argument.
	 */
	int loader;
	public ImageLoader imageLoader;

	String searchString = "";
	String advanceSearch = "";
	String show_sub_cat_name, show_sub_cat_id, s;
	ApplicationConstant application;
	BaseUEAPP base;
	/**
	 * Indexes into storeList of rows whose EventisMarked equals "true" or "false", ignoring case.
	 * A row with any other value is in neither list.
	 */
	List<Integer> bookmarked, nonbookmarked;

	private Filter planetFilter;

	private ItemFilter mFilter = new ItemFilter();
	private List<EventListInfo> originalData = null;

	public EventListAdapter(Activity act,
			ArrayList<EventListInfo> eventListInfos, String _searchString,
			String _advanceSearch) {
		// originalData keeps the full list as the filter source and is reloaded by bookmark
		// changes, while storeList is the list shown and gets replaced by both.
		originalData = eventListInfos;
		activity = act;
		storeList = eventListInfos;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
		searchString = _searchString;
		advanceSearch = _advanceSearch;
		// Fonts for TextView
		fontstyle = Typeface.createFromAsset(act.getAssets(),
				"fonts/Roboto-Light.ttf");
		fontstyle3 = Typeface.createFromAsset(act.getAssets(),
				"fonts/Roboto-Regular.ttf");

		application = (ApplicationConstant) act.getApplication();

		base = new BaseUEAPP(application);

		bookmarked = new ArrayList<Integer>();
		nonbookmarked = new ArrayList<Integer>();

		// Example: marks of "true", "false", "true" give bookmarked [0, 2] and nonbookmarked [1].
		for (int i = 0; i < storeList.size(); i++) {

			if (storeList.get(i).getEventisMarked().equalsIgnoreCase("true")) {

				bookmarked.add(i);
			}

			if (storeList.get(i).getEventisMarked().equalsIgnoreCase("false")) {

				nonbookmarked.add(i);
			}

		}

	}

	@Override
	public int getCount() {
		return storeList.size();
	}

	@Override
	public Object getItem(int position) {
		return storeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// Determines the behavior of reset
	public void resetData() {
		storeList_reset = storeList;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.row_show_home_list_details_info, null);
			holder = new ViewHolder();

			// UI From Initialize..

			holder.llNormalLayout = ((LinearLayout) convertView
					.findViewById(R.id.llNormalLayout));

			holder.show_OtherEventLayout = ((LinearLayout) convertView
					.findViewById(R.id.OtherEventLayout));
			holder.show_OtherEventLayout1 = ((LinearLayout) convertView
					.findViewById(R.id.OtherEventLayout1));
			holder.tv_TextViewOther = ((TextView) convertView
					.findViewById(R.id.TextViewOtherEvent));
			holder.tv_TextViewOther1 = ((TextView) convertView
					.findViewById(R.id.TextViewOtherEvent1));
			holder.tv_TextViewOtherEventName = ((TextView) convertView.findViewById(R.id.TextViewOtherEventName));

			holder.tv_TextViewOtherEventDate = ((TextView) convertView
					.findViewById(R.id.TextViewOtherEventDate));
			holder.tv_TextViewOtherEventCity = ((TextView) convertView
					.findViewById(R.id.TextViewOtherEventCity));
			holder.iv_imageViewOtherEventIcon = ((ImageView) convertView
					.findViewById(R.id.imageViewOtherEventIcon));
			holder.cbBookmark = ((CheckBox) convertView
					.findViewById(R.id.cbBookmark));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		holder.tv_TextViewOther.setTypeface(fontstyle);
		holder.tv_TextViewOtherEventName.setTypeface(fontstyle3);
		holder.tv_TextViewOtherEventDate.setTypeface(fontstyle);
		holder.tv_TextViewOtherEventCity.setTypeface(fontstyle);
		/****************Show the single storeList**********************/

		holder.show_OtherEventLayout.setTag(Integer.valueOf(position));

		holder.tv_TextViewOtherEventName.setText(storeList.get(position)
				.getEventName());
		storeList.get(position).getEventCityName();

		/** Set Image from Server **/
		String image_url = storeList.get(position).getEventIcon();
		
				
		imageLoader.DisplayImage(image_url, loader,
				holder.iv_imageViewOtherEventIcon);
		/** Set Event Description. **/

		String store_event_desc = storeList.get(position).getEventDesc();
		holder.tv_TextViewOtherEventDate.setText(store_event_desc);
		
		
		// Both headers are hidden first, because a recycled row may still show a header from
		// another position. Then each is shown only at the first index of its list; with
		// bookmarked [0, 2] and nonbookmarked [1], row 0 gets the bookmarked header, row 1 the
		// other header and row 2 neither.
		holder.show_OtherEventLayout.setVisibility(View.GONE);
		holder.show_OtherEventLayout1.setVisibility(View.GONE);

		// The "OTHER EVENTS" header is only considered when at least one bookmarked row exists, so
		// a list without bookmarks shows no headers.
		if (bookmarked.size() > 0) {

			if (bookmarked.size() > 0) {

				if (position == bookmarked.get(0)) {

					holder.show_OtherEventLayout1.setVisibility(View.VISIBLE);
					holder.tv_TextViewOther1.setText("BOOKMARKED EVENTS");
					holder.tv_TextViewOther1.setTextColor(Color
							.parseColor("#7B7571"));
					holder.tv_TextViewOther1.setTypeface(fontstyle);
				}
			}
			 

			if (nonbookmarked.size() > 0) {
				if (position == nonbookmarked.get(0)) {

					holder.show_OtherEventLayout.setVisibility(View.VISIBLE);
					holder.tv_TextViewOther.setText("OTHER EVENTS");
					holder.tv_TextViewOther
							.setTextColor(Color.parseColor("#7B7571"));
				}
			}

		}
		// The check state is set both ways because a recycled checkbox keeps its old state. A mark
		// that is neither "true" nor "false" leaves that old state in place.
		if (storeList.get(position).getEventisMarked().equalsIgnoreCase("true")) {
			holder.cbBookmark.setChecked(true);
		}
		if (storeList.get(position).getEventisMarked()
				.equalsIgnoreCase("false")) {
			holder.cbBookmark.setChecked(false);
		}

		/****************** OnClick of StoreList Event **********************/
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AppData.event_id = storeList.get(position).getEventId();
				AppData.event_name = storeList.get(position).getEventName();
				Intent intent = new Intent(activity.getApplicationContext(),
						EventSplashActivity.class);
				// putExtra with an EventListInfo only compiles if EventListInfo is Serializable or
				// Parcelable. The id also goes as a string extra alongside the static AppData
				// fields.
				intent.putExtra("EVENT_LIST_OBJ", storeList.get(position));
				intent.putExtra("EVENT_ID", String.valueOf(AppData.event_id));

				activity.startActivity(intent);

			}
		});
		// A click listener, not a checked-change listener, so the setChecked calls in getView
		// don't fire it, and isChecked already holds the state the tap just produced.
		holder.cbBookmark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (holder.cbBookmark.isChecked()) {
					base.Insrt_bookmarkstatus(
							storeList.get(position).getEventId(), "true");

				} else {
					base.Insrt_bookmarkstatus(
							storeList.get(position).getEventId(), "false");

				}

				// Reloads from the database with the constructor's search strings and also
				// replaces originalData. Any name filter is therefore dropped from view, and later
				// filtering starts from the reloaded list.
				storeList = base.getAllEventListData(searchString,
						advanceSearch);
				originalData = storeList;
				bookmarked.clear();
				nonbookmarked.clear();

				for (int i = 0; i < storeList.size(); i++) {

					if (storeList.get(i).getEventisMarked()
							.equalsIgnoreCase("true")) {

						bookmarked.add(i);
					}

					if (storeList.get(i).getEventisMarked()
							.equalsIgnoreCase("false")) {

						nonbookmarked.add(i);
					}

				}

				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	static class ViewHolder {
		
		LinearLayout llNormalLayout;
		LinearLayout llBookmarked;
		
		LinearLayout show_OtherEventLayout, show_OtherEventLayout1;
		TextView tv_TextViewOther, tv_TextViewOther1, tv_TextViewOtherEventName, tv_TextViewOtherEventName1, tv_TextViewOtherEventDate, tv_TextViewOtherEventCity, tvDate, tvCity, tvBookmarkName;
		ImageView iv_imageViewOtherEventIcon;
		CheckBox cbBookmark;
	}

	// *********************************Search Filter*************************************//
	@Override
	public Filter getFilter() {
		return mFilter;
	}

	private class ItemFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// Matching ignores case and accepts any substring, e.g. filter "ab" keeps "Cab Fair".
			String filterString = constraint.toString().toLowerCase();

			FilterResults results = new FilterResults();

			// Filtering always starts from originalData rather than storeList, so a shorter query
			// after a longer one widens the results again. performFiltering runs on a worker
			// thread, while publishResults runs on the UI thread.
			final List<EventListInfo> list = originalData;

			int count = list.size();
			final ArrayList<EventListInfo> nlist = new ArrayList<EventListInfo>(
					count);

			EventListInfo filterableItem;

			for (int i = 0; i < count; i++) {
				filterableItem = list.get(i);
				if (filterableItem.getEventName().toString().toLowerCase()
						.contains(filterString)) {
					nlist.add(filterableItem);
				}
			}

			results.values = nlist;
			results.count = nlist.size();

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {

			// Filtered results replace storeList, and bookmarked and nonbookmarked are rebuilt
			// from it, so the headers fall on the filtered rows.
			storeList = (ArrayList<EventListInfo>) results.values;
			bookmarked.clear();
			nonbookmarked.clear();
			for (int i = 0; i < storeList.size(); i++) {
				if (storeList.get(i).getEventisMarked().equalsIgnoreCase("true")) {
					bookmarked.add(i);
				}
				if (storeList.get(i).getEventisMarked().equalsIgnoreCase("false")) {
					nonbookmarked.add(i);
				}
			}
			notifyDataSetChanged();

			Log.i("LIst of data===", "" + storeList.size());

			if (storeList.size() == 0) {

			}

		}
	}
}
