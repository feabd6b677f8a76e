/*
 * Shows the exhibitor list in its "bookmark" mode for one ref id, in a sticky-header list.
 * onCreateView reads the ref id from the arguments and loads the rows through BaseUEAPP with an
 * empty search text. It wraps them in an ExhibitorListAdapter together with the current event's id
 * and background. beginSearch then narrows that adapter by a query string.
 */
package app.cyratra.Swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.WUF9.R;
import app.cyratra.Adapters.ExhibitorListAdapter;
import app.cyratra.SetGet.ExhibitorList;
import app.cyratra.Utility.AppData;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * ValidFragment is suppressed because the constructor takes the ref id. The id is also kept in the
 * fragment arguments, so a system-recreated instance, made by the default constructor, reads it
 * back.
 */
@SuppressLint("ValidFragment")
public class Bookmark extends Fragment {

	StickyListHeadersListView lvExhibitorList;
	ExhibitorListAdapter adapter;
	Context context;
	BaseUEAPP base;
	ApplicationConstant app;
	List<ExhibitorList> exlist;
	View fragmentView = null;
	int refid;

	public Bookmark() {
	}

	public Bookmark(int refId) {
		this.refid = refId;
		Bundle args = new Bundle();
		args.putInt("refid", refId);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read from the arguments rather than the field so a recreated fragment gets the id too;
		// the arguments must be set, and a missing key yields 0.
		refid = getArguments().getInt("refid");

		fragmentView = inflater.inflate(R.layout.exhibitor_dict, null);
		lvExhibitorList = (StickyListHeadersListView) fragmentView
				.findViewById(R.id.lvExhibitorList);
		Log.e("FRAGMENT===", refid + "");
		app = (ApplicationConstant) getActivity().getApplication();

		base = new BaseUEAPP(app);

		exlist = new ArrayList<ExhibitorList>();
		
			exlist = base.getExhibitorList("", "bookmark",refid);

		Log.e("LIST****", "" + exlist);

		adapter = new ExhibitorListAdapter(getActivity(), exlist, "",
				"bookmark",refid, base.getBackground(String.valueOf(AppData.event_id)),
				String.valueOf(AppData.event_id));

		lvExhibitorList.setAdapter(adapter);

		return fragmentView;

	}

	/**
	 * Works only after onCreateView has built the adapter; the filter runs asynchronously and
	 * updates the list when it finishes.
	 */
	public void beginSearch(String query) {
		Log.e("QueryFragment IN BOOK", query);
		adapter.getFilter().filter(query);
	}

}
