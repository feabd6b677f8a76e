/*
 * Shows the exhibitor list in its "booth" mode for one ref id, in a sticky-header list.
 * onCreateView takes the ref id from the arguments, loads rows through BaseUEAPP with an empty
 * search text, and hands them to an ExhibitorListAdapter with the current event's id and
 * background. beginSearch filters that adapter afterwards.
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
 * ValidFragment is suppressed because the ref id comes in through the constructor. It is kept in the
 * fragment arguments too, so a recreated instance reads it back.
 */
@SuppressLint("ValidFragment")
public class Booth extends Fragment {

	StickyListHeadersListView lvExhibitorList;
	ExhibitorListAdapter adapter;
	Context context;
	BaseUEAPP base;
	ApplicationConstant app;
	List<ExhibitorList> exlist;
	View fragmentView = null;

	int refid;

	public Booth() {
	}

	public Booth(int refId) {
		this.refid = refId;
		Bundle args = new Bundle();
		args.putInt("refid", refId);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Taken from the arguments so an instance rebuilt by the default constructor still gets
		// the id; the arguments must exist, and a missing key gives 0.
		refid = getArguments().getInt("refid");

		fragmentView = inflater.inflate(R.layout.exhibitor_dict, null);

		lvExhibitorList = (StickyListHeadersListView) fragmentView
				.findViewById(R.id.lvExhibitorList);
		Log.e("FRAGMENT===", refid + "");
		app = (ApplicationConstant) getActivity().getApplication();

		base = new BaseUEAPP(app);

		exlist = new ArrayList<ExhibitorList>();

		exlist = base.getExhibitorList("", "booth",refid);

		Log.e("LIST****", "" + exlist);

		adapter = new ExhibitorListAdapter(getActivity(), exlist, "", "booth",
				refid, base.getBackground(String.valueOf(AppData.event_id)),
				String.valueOf(AppData.event_id));

		lvExhibitorList.setAdapter(adapter);

		return fragmentView;

	}

	/**
	 * Requires the adapter built in onCreateView; filtering is asynchronous and refreshes the list
	 * once done.
	 */
	public void beginSearch(String query) {
		Log.e("QueryFragment IN BOOTH", query);
		adapter.getFilter().filter(query);
	}

}
