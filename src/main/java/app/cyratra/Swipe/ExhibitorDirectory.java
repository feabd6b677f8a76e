/*
 * Shows the full exhibitor list in its "atoz" mode for one ref id, in a sticky-header list.
 * onCreateView reads the ref id from the arguments, loads rows through BaseUEAPP with an empty
 * search text, and builds an ExhibitorListAdapter with the current event's id and background.
 * beginSearch narrows that adapter by a query afterwards.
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
 * ValidFragment is suppressed for the ref-id constructor; the id also goes into the arguments, so
 * a recreated instance reads it back.
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class ExhibitorDirectory extends Fragment {

	StickyListHeadersListView lvExhibitorList;
	ExhibitorListAdapter adapter;
	Context context;
	BaseUEAPP base;
	ApplicationConstant app;
	List<ExhibitorList> exlist;
	String search = "";
	View fragmentView = null;
     // Reassigned to the current activity on each onCreateView.
     private Context mcontext;
	int refid;

	public ExhibitorDirectory() {
	}

	public ExhibitorDirectory(int refId) {
		this.refid = refId;
		Bundle args = new Bundle();
		args.putInt("refid", refId);
		setArguments(args);
		this.search = search;
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read from the arguments, not the field, so a recreated fragment has it too; missing
		// arguments fail here and a missing key gives 0.
		refid = getArguments().getInt("refid");
          mcontext=getActivity();
		fragmentView = inflater.inflate(R.layout.exhibitor_dict, null);
		lvExhibitorList = (StickyListHeadersListView) fragmentView
				.findViewById(R.id.lvExhibitorList);
		Log.e("FRAGMENT===", refid + "");
		Log.e("SEARCH***", search);
		app = (ApplicationConstant) getActivity().getApplication();

		base = new BaseUEAPP(app);

		exlist = new ArrayList<ExhibitorList>();

		exlist = base.getExhibitorList("", "atoz",refid);

		Log.e("LIST****", "" + exlist);

		adapter = new ExhibitorListAdapter(getActivity(), exlist, "", "atoz",
				refid, base.getBackground(String.valueOf(AppData.event_id)),
				String.valueOf(AppData.event_id));

		lvExhibitorList.setAdapter(adapter);

		return fragmentView;

	}

	// Needs onCreateView to have run, since the adapter is made there; the filter works
	// asynchronously.
	public void beginSearch(String query) {
		Log.e("QueryFragment", query);
		
		adapter.getFilter().filter(query);
	}

}
