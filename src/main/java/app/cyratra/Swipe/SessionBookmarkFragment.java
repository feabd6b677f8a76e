/*
 * Lists the session bookmarks for the event named in the host activity's intent, and opens the
 * session details screen when a row is tapped. onCreateView inflates the layout, then runs
 * initializeDB, initializeUI and setDataToUI in that order. The first sets the context, database
 * helper and event CSS rows the others rely on, the second looks up views and fonts, and the third
 * colors the page and fills the list. The list is rebuilt on every resume, and when there are no
 * bookmarks an image and a text take its place.
 */
package app.cyratra.Swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.WUF9.R;
import app.WUF9.SessionDetailsActivity;
import app.cyratra.Adapters.ImageLoadTask;
import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.SessionList;
import app.cyratra.Utility.AppData;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;
import app.cyratra.imageloadOnline.ImageLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public class SessionBookmarkFragment extends Fragment {
    Context context;
    BaseUEAPP base;
    ApplicationConstant application;
    List<SessionList> contentsessionlist;
    public ImageLoader imageLoader;
    ImageLoader imgLoader;
    List<EventCSS> csslist;
    ListView lvMenulist;
    /**
     * EVENT_ID comes from the host activity's intent and is passed on to the details screen.
     */
    String uid, EVENT_ID, list_title_color;
    SharedPreferences prefs;
    ImageLoadTask imageload;
    /**
     * finalday is shared by all rows: getView sets it for each row before reading it, so it holds
     * only the formatted start of the row bound last.
     */
    String Parent_Ref_id, Sub_Ref_id, finalday;
    ImageView imageView_back, no_text_found;
    String colour_url, banner_url, callform;
    StateListDrawable states;
    LinearLayout Laytoolbar_imageview;
    /**
     * Loaded once in initializeUI and reapplied to every row in getView.
     */
    Typeface fontstyle1, fontstyle, fontstyle2, fontstyle3, fontstyle4;
    int loader = 0;

    private CoordinatorLayout coordinatorLayout;

    RelativeLayout drawerPane, mainlay;
    TextView no_text_found_text, desc;
    TextView mTitle;

    private Toolbar mToolbar;

    View fragmentView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated first because initializeUI looks its views up inside fragmentView.
        fragmentView = inflater.inflate(R.layout.layout_sesion_bookmark, null);
        colour_url = getActivity().getIntent().getStringExtra("colour_url");
        // The intent must carry EVENT_ID; here it is only logged and then forwarded on row taps.
        EVENT_ID = getActivity().getIntent().getStringExtra("EVENT_ID")
                .toString();
        Log.e("EVENT_ID", EVENT_ID);
        // Order matters: initializeUI loads fonts through the context set by initializeDB, and
        // setDataToUI needs both the CSS rows and the views.
        initializeDB();
        initializeUI();
        setDataToUI();
        return fragmentView;
    }

    private void initializeUI() {
        // Uses the context from initializeDB; createFromAsset throws if a font file is missing
        // from the assets.
        fontstyle1 = Typeface.createFromAsset(context.getAssets(),
                "fonts/HelveticaLTStd_Roman.otf");
        fontstyle = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto_Light.ttf");
        fontstyle2 = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Medium.ttf");
        fontstyle3 = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Regular.ttf");
        fontstyle4 = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Bold.ttf");

        lvMenulist = (ListView) fragmentView.findViewById(R.id.lvMenulist);
        no_text_found = (ImageView) fragmentView
                .findViewById(R.id.no_text_found);
        no_text_found_text = (TextView) fragmentView
                .findViewById(R.id.no_text_found_text);
        no_text_found_text.setTypeface(fontstyle3);
        mainlay = (RelativeLayout) fragmentView.findViewById(R.id.mainlay);
    }

    private void setDataToUI() {
        // The first CSS row supplies the page color, so the CSS data must hold at least one row
        // whose color string Color.parseColor accepts, such as #RRGGBB.
        mainlay.setBackgroundColor(Color.parseColor(csslist.get(0)
                .getEventBackColor()));

        contentsessionlist = new ArrayList<SessionList>();

        // Fetched anew on each call, so the adapter set below reflects the bookmarks as they stand
        // at this resume.
        contentsessionlist = base.getSessionBookmark();

        // Every visibility is set on each call because this method reruns on resume; for example 0
        // bookmarks hides the list and shows the empty image and text, and a later call with 3
        // bookmarks shows the list again.
        lvMenulist.setVisibility(View.VISIBLE);
        no_text_found.setVisibility(View.GONE);
        no_text_found_text.setVisibility(View.GONE);
        if (contentsessionlist.size() > 0) {
            // A new adapter is set each time instead of notifying the old one, since
            // contentsessionlist now points to a new list.
            lvMenulist.setAdapter(new SessionListAdapter());
        } else {
            lvMenulist.setVisibility(View.GONE);
            no_text_found.setVisibility(View.VISIBLE);
            no_text_found_text.setVisibility(View.VISIBLE);
        }
    }

    private void initializeDB() {
        // The host's context, kept for loading fonts, inflating rows and starting the details
        // screen.
        context = getContext();
        application = (ApplicationConstant) getActivity().getApplication();
        base = new BaseUEAPP(application);
        imgLoader = new ImageLoader(context);
        csslist = new ArrayList<EventCSS>();
        // Read once here for the page color; getView fetches it again on each row bind.
        csslist = base.getEventCssDetails();

    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onCreateView, so the first display queries the bookmarks
        // twice; later resumes reload them through BaseUEAPP.
        setDataToUI();
    }

    /**
     * getView reads contentsessionlist directly by position rather than going through getItem.
     */
    private class SessionListAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // Read from the field at call time, so the count follows the list setDataToUI last
            // stored.
            return contentsessionlist.size();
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
            final ViewHolder holder;
            // Views are inflated and looked up only for a new row; a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.row_sessionlist, null);
                holder = new ViewHolder();
                holder.tvEvntSessionName = (TextView) convertView
                        .findViewById(R.id.tvEvntSessionName);
                holder.tvSpeakerName = (TextView) convertView
                        .findViewById(R.id.tvSpeakerName);
                holder.tvEvntSessionTime = (TextView) convertView
                        .findViewById(R.id.tvEvntSessionTime);
                holder.cbSessionStarBookmark = (CheckBox) convertView
                        .findViewById(R.id.cbSessionStarBookmark);

                holder.OtherEventLayout = (LinearLayout) convertView
                        .findViewById(R.id.OtherEventLayout);

                holder.lay_location = (LinearLayout) convertView
                        .findViewById(R.id.lay_location);
                holder.TextViewOtherEvent = (TextView) convertView
                        .findViewById(R.id.TextViewOtherEvent);

                holder.tvEvntSessiontimestart = (TextView) convertView
                        .findViewById(R.id.tvEvntSessiontimestart);
                holder.tvEvntSessionTimeEnd = (TextView) convertView
                        .findViewById(R.id.tvEvntSessionTimeEnd);

                holder.OtherEventLayout1 = (LinearLayout) convertView
                        .findViewById(R.id.OtherEventLayout1);
                holder.TextViewOtherEvent1 = (TextView) convertView
                        .findViewById(R.id.TextViewOtherEvent1);
                holder.ll_ViewRowLayout = (LinearLayout) convertView
                        .findViewById(R.id.main);

                holder.OtherEventDetailLayout = (LinearLayout) convertView
                        .findViewById(R.id.OtherEventDetailLayout);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Fonts and colors are applied on every bind because recycled rows keep their old
            // settings; AppData.bodytextcolor must be a string Color.parseColor accepts.
            holder.tvEvntSessionName.setTypeface(fontstyle2);
            holder.tvSpeakerName.setTypeface(fontstyle);
            holder.tvEvntSessionTime.setTypeface(fontstyle);
            holder.tvEvntSessionTimeEnd.setTypeface(fontstyle);
            holder.tvEvntSessiontimestart.setTypeface(fontstyle3);
            holder.TextViewOtherEvent.setTypeface(fontstyle);

            holder.tvEvntSessionName.setTextColor(Color.parseColor(AppData.bodytextcolor));
            holder.tvSpeakerName.setTextColor(Color.parseColor(AppData.bodytextcolor));
            holder.tvEvntSessionTime.setTextColor(Color.parseColor(AppData.bodytextcolor));
            holder.tvEvntSessiontimestart.setTextColor(Color.parseColor(AppData.bodytextcolor));
            holder.tvEvntSessionTimeEnd.setTextColor(Color.parseColor(AppData.bodytextcolor));

            String session_title = contentsessionlist.get(position)
                    .getSessionTitle();
            // A null or blank title hides the view, so a recycled row never shows the previous
            // session's title.
            if (session_title != null && session_title.trim().length() > 0) {
                holder.tvEvntSessionName.setVisibility(View.VISIBLE);
                holder.tvEvntSessionName.setText(session_title);
            } else {
                holder.tvEvntSessionName.setVisibility(View.GONE);
            }
            String subTitle = contentsessionlist.get(position)
                    .getSessionSubTitle();
            if (subTitle != null && subTitle.trim().length() > 0) {
                holder.tvSpeakerName.setVisibility(View.VISIBLE);
                holder.tvSpeakerName.setText(subTitle);
            } else {
                holder.tvSpeakerName.setVisibility(View.GONE);
            }

            String Location = contentsessionlist.get(position)
                    .getSessionLocation();
            // The whole location layout is hidden when the location is null, empty or only spaces;
            // for example "  " hides it.
            if (Location != null && !Location.isEmpty()
                    && Location.trim().length() > 0) {
                holder.tvEvntSessionTime.setText(contentsessionlist.get(
                        position).getSessionLocation());
                holder.lay_location.setVisibility(View.VISIBLE);
            } else {
                holder.lay_location.setVisibility(View.GONE);
            }

            // The tag is refreshed on each bind so that it matches the row's current position.
            holder.OtherEventLayout.setTag(Integer.valueOf(position));

            // Start text is "<date> <time>"
            String dateText = contentsessionlist.get(position)
                    .getDateStartText();
            // Splitting on one space yields the date first and the time second; an empty text
            // yields a single empty part, so starttime falls back to "".
            String[] separated = dateText.split(" ");
            String s = separated[0];
            String starttime = separated.length > 1 ? separated[1] : "";
            String isChildvalue = contentsessionlist.get(position).getIsChild();

            // parse reads only the leading dd-MM-yyyy part and ignores the time after it; the
            // default lenient mode rolls out-of-range day or month values over instead of failing.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            try {
                Date dt1 = formatter.parse(dateText);
                DateFormat monthFormat = new SimpleDateFormat("MMMM");
                DateFormat dayFormat = new SimpleDateFormat("dd");
                DateFormat yearFormat = new SimpleDateFormat("yyyy");
                String month = monthFormat.format(dt1);
                String day = dayFormat.format(dt1);
                String year = yearFormat.format(dt1);
                // A start text shaped dd-MM-yyyy HH:mm becomes dd-<full month name>-yyyy - HH:mm,
                // with the month name in the device's default locale.
                finalday = day + "-" + month + "-" + year + " - " + starttime;
                Log.e("finalday--", "" + finalday);
            } catch (ParseException e) {
                e.printStackTrace();
                Log.e("EXCEPTION-----", "" + e);
                // When the text does not begin with a parseable date, including the empty text,
                // the raw start text is shown unchanged.
                finalday = dateText;
            }

            // An empty start text hides the date line; any other text shows either the formatted
            // value or the raw one.
            if (!dateText.equalsIgnoreCase("")){
                holder.OtherEventLayout1.setVisibility(View.VISIBLE);
                holder.TextViewOtherEvent1.setText(finalday);
            } else {
                holder.OtherEventLayout1.setVisibility(View.GONE);
            }

            holder.tvEvntSessiontimestart.setText(starttime);
            String dateText1 = contentsessionlist.get(position).getDateEndText();
            // The end text has the same date-space-time shape; only its time part is shown, or ""
            // when there is no space.
            String[] separated1 = dateText1.split(" ");
            Log.e("separated1--", "" + separated1);
            String s1 = separated1[0];
            String endtime = separated1.length > 1 ? separated1[1] : "";
            Log.e("endtime", endtime);
            holder.tvEvntSessionTimeEnd.setText(endtime);

            // The CSS rows are fetched again on every bind; the first row must exist and its two
            // colors must parse.
            csslist = new ArrayList<EventCSS>();
            csslist = base.getEventCssDetails();

            // A new drawable is made for each bind, so rows never share drawable state.
            states = new StateListDrawable();
            Log.i("BG***", "" + csslist.get(0).getcolor_bg_2());
            int BackgroundColor = Color.parseColor(csslist.get(0)
                    .getcolor_bg_2());
            Log.e("BackgroundColor", "" + BackgroundColor);

            int BackgroundColor_after_pressed = Color.parseColor(csslist.get(0)
                    .getcolor_bg_2_h());
            Log.i("COLOR***", "" + BackgroundColor_after_pressed);

            // States are matched in the order they were added, so the empty state set, which
            // matches anything, has to come last or the pressed and selected colors would never
            // apply.
            states.addState(new int[]{android.R.attr.state_pressed},

                    new ColorDrawable(BackgroundColor_after_pressed));
            states.addState(new int[]{android.R.attr.state_selected},
                    new ColorDrawable(BackgroundColor_after_pressed));
            states.addState(new int[]{}, new ColorDrawable(BackgroundColor));

            holder.OtherEventDetailLayout
                    .setBackgroundDrawable(states);
            holder.OtherEventDetailLayout.setBackgroundColor(Color
                    .parseColor(csslist.get(0).getEventBackColor()));

            // A new listener on each bind captures this row's position, so a recycled view opens
            // the session it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context,
                            SessionDetailsActivity.class);
                    // If a SessionDetailsActivity is already in the task, the activities above it
                    // are closed rather than another one being stacked on top.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The session object itself is passed, together with the color URL and event
                    // id read from this fragment's own intent.
                    i.putExtra("SESSIONOBJ", contentsessionlist.get(position));
                    i.putExtra("colour_url", colour_url);
                    i.putExtra("EVENT_ID", EVENT_ID);
                    startActivity(i);

                }
            });

            return convertView;
        }

        /**
         * Holds a row's views so findViewById runs only once per inflated row.
         */
        class ViewHolder {
            TextView tvEvntSessionName, tvSpeakerName, tvEvntSessionTime,
                    TextViewOtherEvent, TextViewOtherEvent1,
                    tvEvntSessiontimestart, tvEvntSessionTimeEnd;
            CheckBox cbSessionStarBookmark;
            LinearLayout OtherEventLayout, OtherEventLayout1, ll_ViewRowLayout,
                    lay_location, OtherEventDetailLayout;
        }
    }
}
