/*
 * Lists the members of one group of people in a session by name, colouring each row from the first
 * event CSS record. Tapping a row looks up the person's details by numeric id and the person's
 * type within the session. If details exist, it opens the delegate details screen with the event
 * and session values this adapter was built with. Otherwise it shows a Snackbar saying no details
 * are available.
 */
package app.cyratra.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.WUF9.DelegateDetailsActivity;
import app.WUF9.R;
import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.MemberList;
import app.cyratra.SetGet.PeopleList;
import app.cyratra.Utility.AppData;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends BaseAdapter {
    private String colour_url;
    private String EVENT_ID;
    Typeface fontstyle,fontstyle2;
    Context mcontext;
    ArrayList<MemberList> originalData ;
    StateListDrawable states;
    List<EventCSS>csslist;
    LinearLayout main;
    private String Session_Name;
    private String Session_Start_date;
    private int refid;
    private int sessionid;
    ApplicationConstant application;
    BaseUEAPP base;
    /**
     * The context must be an Activity, because of the cast below. `refid` is stored but only
     * `sessionid` is used in the click lookup.
     */
    public MemberListAdapter(Context context, ArrayList<MemberList> datalist, String EVENT_ID, String colour_url, String Session_Name, String Session_Start_date, int refid, int sessionid) {
        originalData = datalist;
        mcontext = context;
        this.colour_url = colour_url;
        this.EVENT_ID = EVENT_ID;
        this.Session_Name = Session_Name;
        this.Session_Start_date = Session_Start_date;
        this.refid = refid;
        this.sessionid = sessionid;
        fontstyle = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        fontstyle2 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        application = (ApplicationConstant) ((Activity)context).getApplication();
        base = new BaseUEAPP(application);
    }

    public int getCount() {
        Log.i("listofData-------count", "" + originalData.size());
        return originalData.size();
    }

    public MemberList getItem(int position) {
        return originalData.get(position);
    }

    public long getItemId(int position) {
        // The row position serves as the item id.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {


        // A layout is inflated only when there is no recycled view. With no holder, the child
        // views are looked up again on each bind.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) mcontext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_sessionmemberlist, null);
            Log.i("IF","TRUE");

        }

        // The member is held in a final variable so the click listener opens the person from this
        // row.
        final MemberList mp = originalData.get(position);

        LinearLayout main_lay=(LinearLayout)convertView.findViewById(R.id.main_lay);
        TextView textMember=(TextView)convertView.findViewById(R.id.textMember);
        textMember.setText(mp.getName());

        textMember.setTextSize(16);
        textMember.setTypeface(fontstyle);
        textMember.setTextColor(Color.parseColor(AppData.bodytextcolor));
        //Get css details
        csslist=new ArrayList<EventCSS>();
        // Only the first CSS record is used, so the list must not be empty.
        csslist=base.getEventCssDetails();
        states = new StateListDrawable();
        Log.i("BG***",""+csslist.get(0).getcolor_bg_2());

        int BackgroundColor=Color.parseColor(csslist.get(0).getcolor_bg_2());
        Log.e("BackgroundColor",""+BackgroundColor);
        int BackgroundColor_after_pressed=Color.parseColor(csslist.get(0).getcolor_bg_2_h());
        Log.i("COLOR***",""+BackgroundColor_after_pressed);
        // The pressed and selected states come before the empty catch-all state, because the first
        // matching state wins.
        states.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(BackgroundColor_after_pressed));
        states.addState(new int[] {android.R.attr.state_selected}, new ColorDrawable(BackgroundColor_after_pressed));
        states.addState(new int[] { }, new ColorDrawable(BackgroundColor));
        main_lay.setBackgroundDrawable(states);
        main_lay.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));


        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                List<PeopleList> peoplecontentlist = new ArrayList<PeopleList>();
                // `getId` must hold a numeric string, or `parseInt` throws
                // `NumberFormatException`. The same string is also passed unparsed to the
                // people-type lookup.
                peoplecontentlist = base.getPeopleDetailsByPeopleId(Integer.parseInt(mp.getId()));

                // The value "empty", in any case, means the person has no type in this session,
                // and in that case no `people_type` extra is sent.
                String people_type = base.getSession_peopleType(sessionid, mp.getId());
                Log.e("people_type", people_type);

                // Only the first matching details record is passed on.
                if (peoplecontentlist.size() > 0) {
                    Intent i = new Intent(mcontext,
                            DelegateDetailsActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("PEOPLEOBJ", peoplecontentlist.get(0));
                    i.putExtra("colour_url", colour_url);
                    i.putExtra("EVENT_ID", EVENT_ID);
                    i.putExtra("Session_Name", Session_Name);
                    i.putExtra("Session_Start_date", Session_Start_date);
                    // The `CALLFORM` extra tells the details screen that the session details
                    // screen opened it.
                    i.putExtra("CALLFORM", "SESSIONDETAILS");
                    if (!people_type.equalsIgnoreCase("empty"))
                        i.putExtra("people_type", people_type);
                    mcontext.startActivity(i);
                } else {
                    Snackbar snackbar = Snackbar
                            .make(v,"No details available on this person", Snackbar.LENGTH_LONG);

                    // The Snackbar's text view is styled white with the bold typeface before the
                    // Snackbar is shown.
                    TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle2);
                    snackbar.show();
                }
            }
        });
        return convertView;
    }
}
