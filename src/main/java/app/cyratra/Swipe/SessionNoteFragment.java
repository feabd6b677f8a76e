/*
 * Shows the saved session notes as a styled list inside the host activity. onCreateView inflates
 * the layout and reads "colour_url" and "EVENT_ID" from the activity's intent. It then runs
 * initializeDB, initializeUI and setDataToUI in that order; each step fills fields the next one
 * reads. setDataToUI reloads the notes from BaseUEAPP on creation and again on every onResume. It
 * binds them through the inner SessionNoteListAdapter, or shows the empty-state image and text
 * when there are none.
 */
package app.cyratra.Swipe;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.WUF9.R;
import app.cyratra.Adapters.ImageLoadTask;
import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.SessionList;
import app.cyratra.SetGet.SessionNote;
import app.cyratra.Utility.AppData;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;
import app.cyratra.imageloadOnline.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SessionNoteFragment extends Fragment {
    /**
     * Root view from onCreateView; initializeUI finds every child widget through it, so it must be
     * inflated first.
     */
    View fragmentView = null;
    String colour_url;
    public ImageLoader imageLoader;
    private CoordinatorLayout coordinatorLayout;
    // widgets
    ListView lvMenulist;
    ImageLoadTask imageload;
    //Declare Widget
    RelativeLayout drawerPane,main_lay,main_lay_2;
    TextView desc;
    ImageLoader imgLoader;
    SharedPreferences prefs;
    Context context;
    Typeface fontstyle,fontstyle1,fontstyle2,fontstyle3,fontstyle4;
    private Toolbar mToolbar;
    BaseUEAPP base;
    /**
     * Event style rows from the database; only index 0 is ever read, so setDataToUI and the
     * adapter need at least one row.
     */
    List<EventCSS> csslist;
    /**
     * Notes the adapter reads by position; setDataToUI replaces it on each call.
     */
    List<SessionNote> contentsessionlist;
    List<SessionList> contentsessionlist1;
    int loader;
    ImageView no_text_found;
    TextView no_text_found_text,note_text;
    String list_title_color;
    String callform;
    ImageView imageView_back;
    LinearLayout Laytoolbar_imageview;
    String Sub_Ref_id,Parent_Ref_id;
    int ref_id;
    String uid;
    String banner_url;
    ApplicationConstant application;
    int session_id;
    String EVENT_ID;
    StateListDrawable states;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(
                R.layout.layout_session_notefragment, null);
        colour_url = getActivity().getIntent().getStringExtra("colour_url");
        // Calling toString() on the extra means the host intent must carry "EVENT_ID", or this
        // line throws a NullPointerException.
        EVENT_ID = getActivity().getIntent().getStringExtra("EVENT_ID").toString();
        Log.e("EVENT_ID",EVENT_ID);
        // initializeDB must run before initializeUI because it sets context, which initializeUI
        // uses to load fonts from assets.
        initializeDB();
        initializeUI();
        setDataToUI();
        return fragmentView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means notes changed while the fragment was hidden show up when it
        // returns; on first display this runs twice, once from onCreateView and once here.
        setDataToUI();
    }
    private void setDataToUI() {
        // Color.parseColor throws IllegalArgumentException if the stored event back colour is not
        // a colour string it recognises.
        main_lay.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));
        no_text_found_text.setTypeface(fontstyle3);
        contentsessionlist = new ArrayList<SessionNote>();
        // The empty list made on the line above is replaced at once by the database result.
        contentsessionlist = base.getSession_note();
        // Visibility is reset to the list-shown state first, so an empty state left by an earlier
        // call is cleared before the count is checked.
        lvMenulist.setVisibility(View.VISIBLE);
        no_text_found.setVisibility(View.GONE);
        no_text_found_text.setVisibility(View.GONE);
        // A new adapter is set on each reload; with zero notes the list is hidden and the empty
        // image and text are shown instead.
        if (contentsessionlist.size()>0){
            lvMenulist.setAdapter(new SessionNoteListAdapter());
        }
        else {
            lvMenulist.setVisibility(View.GONE);
            no_text_found.setVisibility(View.VISIBLE);
            no_text_found_text.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Rows use fontstyle2 for the title and fontstyle for the note body, and the empty-state text
     * uses fontstyle3; each createFromAsset call needs its font file under assets/fonts.
     */
    private void initializeUI() {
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
        no_text_found = (ImageView) fragmentView.findViewById(R.id.no_text_found);
        no_text_found_text = (TextView) fragmentView.findViewById(R.id.no_text_found_text);
        no_text_found_text.setTypeface(fontstyle3);
        main_lay = (RelativeLayout) fragmentView.findViewById(R.id.mainlay);
    }
    private void initializeDB() {
        context = getContext();
        // The cast needs the app's Application class to be ApplicationConstant; BaseUEAPP is built
        // on top of it.
        application = (ApplicationConstant) getActivity().getApplication();
        base = new BaseUEAPP(application);
        imgLoader = new ImageLoader(context);
        csslist = new ArrayList<EventCSS>();
        csslist = base.getEventCssDetails();

    }
    /**
     * Row count and content come from contentsessionlist as it stood when this adapter was set.
     */
    private class SessionNoteListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // Rows are inflated once and their child views are cached in a ViewHolder tag, so a
            // recycled row skips findViewById.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               convertView = inflater.inflate(R.layout.row_session_note, null);
                holder = new ViewHolder();
                holder.tvEvntSessionName = (TextView)convertView.findViewById(R.id.tvEvntSessionName);
                holder.tvsession_note = (TextView)convertView.findViewById(R.id.tvsession_note);
                holder.sessionNoteLayout = (RelativeLayout)convertView.findViewById(R.id.sessionNoteLayout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvEvntSessionName.setTypeface(fontstyle2);
            holder.tvsession_note.setTypeface(fontstyle);
            // The colour comes from the shared static AppData.bodytextcolor, so a change made
            // elsewhere shows on the next bind.
            holder.tvEvntSessionName.setTextColor(Color.parseColor(AppData.bodytextcolor));
            holder.tvsession_note.setTextColor(Color.parseColor(AppData.bodytextcolor));
            // setTextSize(float) works in scaled pixels, so 15 and 20 follow the user's font-size
            // setting.
            holder.tvEvntSessionName.setTextSize(15);
            holder.tvsession_note.setTextSize(20);
            // The title is shown with a "- " prefix; a session titled "Keynote" appears as "-
            // Keynote".
            holder.tvEvntSessionName.setText("- " + contentsessionlist.get(position).getSessionTitle());
            holder.tvsession_note.setText(contentsessionlist.get(position).getNotedata());
            // The style rows are read from the database again on each getView call, and the result
            // overwrites the fragment's csslist field.
            csslist = new ArrayList<EventCSS>();
            csslist = base.getEventCssDetails();
            // Pressed or selected rows get colour color_bg_2_h and any other state gets
            // color_bg_2; the empty state set matches every state, so it is added last.
            states = new StateListDrawable();
            Log.i("BG***", "" + csslist.get(0).getcolor_bg_2());
            int BackgroundColor = Color.parseColor(csslist.get(0).getcolor_bg_2());
            Log.e("BackgroundColor",""+BackgroundColor);
            int BackgroundColor_after_pressed = Color.parseColor(csslist.get(0).getcolor_bg_2_h());
            Log.i("COLOR***", "" + BackgroundColor_after_pressed);
            states.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(BackgroundColor_after_pressed));
            states.addState(new int[] {android.R.attr.state_selected}, new ColorDrawable(BackgroundColor_after_pressed));
            states.addState(new int[]{}, new ColorDrawable(BackgroundColor));
            holder.sessionNoteLayout.setBackgroundDrawable(states);
            // This replaces the state-list background set just above with a plain drawable in the
            // event back colour.
            holder.sessionNoteLayout.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));
            // Giving the row its own click listener makes the row view clickable, so the
            // ListView's item click listener is not called for taps on it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return convertView;
        }
        class ViewHolder {
            TextView tvEvntSessionName,tvsession_note;
            RelativeLayout sessionNoteLayout;
        }
    }

}
