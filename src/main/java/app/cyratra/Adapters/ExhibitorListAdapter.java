/*
 * Supplies a sticky-header list of exhibitors, where each row shows an icon, a name, a booth and a
 * bookmark star, and each header shows the first letter of the name. The adapter displays
 * `exhibitorlist` and filters against `originalData`, a full list that starts as the same
 * reference. Bookmark state is read and written through `BaseUEAPP`, keyed by exhibitor id and
 * `refid`, and every star click refreshes the list. Row colours come from the first event CSS
 * record. A row click opens the exhibitor details screen with the exhibitor object, `colour_url`
 * and `EVENT_ID`.
 */
package app.cyratra.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.WUF9.ExhibitorDetailsActivity;
import app.WUF9.R;
import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.ExhibitorList;
import app.cyratra.Utility.AppData;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;
import app.cyratra.imageloadOnline.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ExhibitorListAdapter extends BaseAdapter implements StickyListHeadersAdapter,
        Filterable {

    /**
     * `sorter` selects the display mode: the bookmark mode lets unstarring remove rows, and the
     * booth mode hides the letter headers.
     */
    private String sorter, colour_url;
    List<EventCSS> csslist;
    int imgloader;
    private Context context;
    /**
     * `exhibitorlist` is the list currently shown, and `publishResults` replaces it with each
     * filter result.
     */
    private List<ExhibitorList> exhibitorlist;
    private String search;
    private int refid;
    private String EVENT_ID;
    private LayoutInflater inflater;
    /**
     * `originalData` holds the full list that every filter pass searches, so successive queries
     * never narrow earlier results.
     */
    private List<ExhibitorList> originalData = null;
    private ItemFilter mFilter = new ItemFilter();
    Typeface fontstyle, fontstyle2;
    ImageLoader imgLoader;
    ApplicationConstant application;
    BaseUEAPP base;

    StateListDrawable states;

    public ExhibitorListAdapter(Context _context,
                                List<ExhibitorList> _exhibitorlist,
                                String _search, String _sorter, int _refid, String colour_url, String EVENT_ID) {
        context = _context;
        exhibitorlist = _exhibitorlist;
        originalData = _exhibitorlist;
        search = _search;
        sorter = _sorter;
        refid = _refid;
        this.colour_url = colour_url;
        this.EVENT_ID = EVENT_ID;
        inflater = LayoutInflater.from(context);
        imgLoader = new ImageLoader(context);
        fontstyle = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        fontstyle2 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        // The context must be an Activity, because the cast fails for any other context.
        application = (ApplicationConstant) ((Activity) context).getApplication();
        base = new BaseUEAPP(application);
    }


    @Override
    public int getCount() {
        // The count follows the displayed list, so after filtering it is the number of matches.
        return exhibitorlist.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Initialize a variable for the current row.
        ViewHolder holder;

        // Child views are looked up only when a row is first inflated, and recycled rows reuse the
        // `ViewHolder` stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_exhibitorlist, parent,
                    false);
            holder.cbExhibitorStarBookmark = (CheckBox) convertView
                    .findViewById(R.id.cbExhibitorStarBookmark);
            holder.ibExhibitorIcon = (ImageView) convertView
                    .findViewById(R.id.ibExhibitorIcon);
            holder.tvExhbtrname = (TextView) convertView
                    .findViewById(R.id.tvExhbtrname);
            holder.tvExhbtrlocation = (TextView) convertView
                    .findViewById(R.id.tvExhbtrlocation);
            holder.ll_ViewRowLayout =
                    (RelativeLayout) convertView.findViewById(R.id.main);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty icon URL shows the default icon as the background and clears the image, so a
        // recycled row does not keep the previous exhibitor's picture. The URL must not be null.
        if (exhibitorlist.get(position).getExIcon().isEmpty()) {
            holder.ibExhibitorIcon.setBackgroundResource(R.drawable.default_user_icon);
            holder.ibExhibitorIcon.setImageDrawable(null);
        } else {
            imgLoader.DisplayImage(exhibitorlist.get(position).getExIcon(), imgloader, holder.ibExhibitorIcon);
        }
        holder.tvExhbtrname.setTypeface(fontstyle);
        holder.tvExhbtrlocation.setTypeface(fontstyle);
        holder.tvExhbtrname.setTextColor(Color.parseColor(AppData.bodytextcolor));
        holder.tvExhbtrname.setText(exhibitorlist.get(position).getExName());
        holder.tvExhbtrlocation.setText(exhibitorlist.get(position).getExBooth());

        // A value of 0 means not bookmarked, and any other value is shown as starred.
        int isBookmarked = base.getBookmark(exhibitorlist.get(position).getExid(), refid);

        if (isBookmarked == 0) {
            Log.i("IF BOOK MARK****", "" + isBookmarked);
            holder.cbExhibitorStarBookmark.setChecked(false);
        } else {
            Log.i("ELSE BOOK MARK****", "" + isBookmarked);
            holder.cbExhibitorStarBookmark.setChecked(true);
        }

        // This final copy lets the click listener read the checkbox of this row.
        final ViewHolder clickHolder = holder;

        holder.cbExhibitorStarBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checkbox has already toggled when `onClick` runs, so `isChecked` reports the
                // new state to store.
                if (clickHolder.cbExhibitorStarBookmark.isChecked() == true) {
                    base.setExhibitorBookmark(exhibitorlist.get(position).getExid(), 1, refid);
                } else {

                    base.setExhibitorBookmark(exhibitorlist.get(position).getExid(), 0, refid);

                    // When this branch runs, the row is removed from the displayed list. Before
                    // any filtering, that list is the same object as `originalData`.
                    if (sorter == "bookmark") {
                        exhibitorlist.remove(position);
                    }
                }

                // The refresh re-runs `getView`, so star states are read again from storage and
                // any removed row disappears.
                notifyDataSetChanged();
            }
        });

        // get css details
        csslist = new ArrayList<EventCSS>();
        // The CSS details are loaded from the database for each row, and only the first record is
        // used, so the list must not be empty.
        csslist = base.getEventCssDetails();
        states = new StateListDrawable();
        Log.i("BG***", "" + csslist.get(0).getcolor_bg_2());

        // `Color.parseColor` throws `IllegalArgumentException` for strings it cannot parse, such
        // as a colour without a leading '#'.
        int BackgroundColor = Color.parseColor(csslist.get(0).getcolor_bg_2());
        Log.e("BackgroundColor", "" + BackgroundColor);
        int BackgroundColor_after_pressed = Color.parseColor(csslist.get(0).getcolor_bg_2_h());
        Log.i("COLOR***", "" + BackgroundColor_after_pressed);
        // The pressed and selected states use the hover colour. The empty state set matches
        // everything, so it must be added last or it would hide the other states.
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(BackgroundColor_after_pressed));
        states.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(BackgroundColor_after_pressed));
        states.addState(new int[]{}, new ColorDrawable(BackgroundColor));
        holder.ll_ViewRowLayout.setBackgroundDrawable(states);

        holder.ll_ViewRowLayout.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));

        // Click Event for each row
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(context,
                        ExhibitorDetailsActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The exhibitor object travels as a `Serializable` extra, so `ExhibitorList` must
                // implement `Serializable` or this cast throws.
                i.putExtra("EXHIBITOROBJ", (Serializable) exhibitorlist.get(position));
                i.putExtra("colour_url", colour_url);
                Log.e("colour_url", colour_url);
                i.putExtra("EVENT_ID", EVENT_ID);
                ((Activity) context).startActivity(i);
            }
        });

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;

        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.row_exhibitor_section_header, parent,
                    false);
            holder.tvExhibitorfirstletter = (TextView) convertView
                    .findViewById(R.id.tvExhibitorfirstletter);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        holder.tvExhibitorfirstletter.setTypeface(fontstyle);
        holder.tvExhibitorfirstletter.setTextColor(Color.parseColor(AppData.bodytextcolor));
        // The header text is the first character of the upper-cased name, so "acme" gives "A". An
        // empty name would throw here.
        String headerText = exhibitorlist.get(position).getExName().toUpperCase().substring(0, 1);

        // In booth mode the letter view is hidden instead of being filled.
        if (sorter != "booth") {
            holder.tvExhibitorfirstletter.setText(headerText);
        } else {
            holder.tvExhibitorfirstletter.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the character code of the upper-cased first letter, so "acme" gives
        // 'A', which is 65. The library groups consecutive rows with equal ids under one header.
        return exhibitorlist.get(position).getExName().toUpperCase()
                .subSequence(0, 1).charAt(0);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching is a case-insensitive substring test. An empty query matches every name,
            // because any string contains "", so it restores the full list.
            String filterString = constraint.toString().toLowerCase();
            Log.e("KEY------", filterString);

            FilterResults results = new FilterResults();

            // Filtering always starts from `originalData` and never from the currently displayed
            // subset.
            final List<ExhibitorList> list = originalData;

            int count = list.size();
            Log.e("COUNT----", "" + count);
            final ArrayList<ExhibitorList> filteredList = new ArrayList<ExhibitorList>(count);

            ExhibitorList filterableItem;

            for (int i = 0; i < count; i++) {
                filterableItem = list.get(i);
                if (filterableItem.getExName().toString().toLowerCase().contains(filterString)) {
                    filteredList.add(filterableItem);
                }
            }

            results.values = filteredList;
            results.count = filteredList.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // `publishResults` runs on the UI thread after `performFiltering`, which runs on a
            // worker thread, so the displayed list is only swapped here.
            exhibitorlist = (ArrayList<ExhibitorList>) results.values;
            notifyDataSetChanged();

            Log.i("LIst of data===", "" + exhibitorlist.size());

            int count = exhibitorlist.size();
            if (count == 0) {
                Log.i("COUNTIS====", "ZERO");
            }
        }
    }


    /**
     * Caches the child views of one recycled row so that `getView` avoids repeated `findViewById`
     * calls.
     */
    class ViewHolder {
        CheckBox cbExhibitorStarBookmark;
        ImageView ibExhibitorIcon;
        TextView tvExhbtrname, tvExhbtrlocation;
        RelativeLayout ll_ViewRowLayout;
    }

    class HeaderViewHolder {
        TextView tvExhibitorfirstletter;
    }
}
