/*
 * Supplies a ViewPager with three fragment pages, in order ExhibitorDirectory, Booth and Bookmark.
 * All three are built with the same refid that was passed to the constructor.
 */
package app.cyratra.Adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import app.cyratra.Swipe.Bookmark;
import app.cyratra.Swipe.Booth;
import app.cyratra.Swipe.ExhibitorDirectory;

public class AdapterSwipe extends FragmentPagerAdapter  {

	FragmentManager fm;
	Activity activity;
	ViewPager mPager;
	Fragment fragment;
	int refid;
	int position;

	public AdapterSwipe(FragmentManager fm, Activity act, int refid) {
		super(fm);
		this.activity = act;
		this.fm = fm;
		this.refid=refid;
	}

	@Override
	public Fragment getItem(int index) {
		Fragment fragment = null;

		// Indexes 0, 1 and 2 map to the three pages. getCount returns 3, so the pager only asks
		// for these; any other index would return null.
		switch (index) {
		case 0:
			fragment = new ExhibitorDirectory(refid);
			break;
		case 1:
			fragment = new Booth(refid);
			break;
		case 2:
			fragment = new Bookmark(refid);
			break;

		}

		return fragment;

	}

	@Override
	public int getCount() {

		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles only show the index, e.g. position 1 gives "Page #1".
		return "Page #" + position;
	}
	
}
