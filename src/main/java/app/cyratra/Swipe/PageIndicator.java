/*
 * Contract for a widget that follows a ViewPager's pages: it gets page-change callbacks, binds to
 * a pager, optionally at a start position, and accepts another page-change listener.
 */
package app.cyratra.Swipe;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener
{
    public void setViewPager(ViewPager view);	
    public void setViewPager(ViewPager view, int initialPosition);
    public void notifyDataSetChanged();
    public void setCurrentItem(int item);
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
