/*
 * Renders one row per people type in a session, such as a group of speakers or moderators. Each
 * row shows the type as a header with a nested non-scrolling list of its members. The nested list
 * gets a new `MemberListAdapter` for that group, passing on the same event, colour and session
 * values, so member taps open details as described there. Each row's background colour comes from
 * the first event CSS record.
 */
package app.cyratra.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.WUF9.R;
import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.session_peopleType;
import app.cyratra.Utility.NonScrollableListView;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;

import java.util.ArrayList;
import java.util.List;

public class SpeakerModeratorMemberAdapter extends BaseAdapter {
    Context mcontext;
    ArrayList<session_peopleType> originalData ;
    private String colour_url, EVENT_ID;
    private String Session_Name;
    private String Session_Start_date;
    private int refid;
    private int sessionid;
    Typeface fontstyle2;
    List<EventCSS> csslist;
    LinearLayout main;
    ApplicationConstant app;
    BaseUEAPP base;
    public SpeakerModeratorMemberAdapter(Context context, ArrayList<session_peopleType> datalist, String EVENT_ID, String colour_url, String Session_Name, String Session_Start_date, int refid, int sessionid) {
        originalData = datalist;
        mcontext = context;
        this.colour_url = colour_url;
        this.EVENT_ID = EVENT_ID;
        this.Session_Name = Session_Name;
        this.Session_Start_date = Session_Start_date;
        this.refid = refid;
        this.sessionid = sessionid;
        fontstyle2 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        // The context must be an Activity, because of this cast.
        app = (ApplicationConstant) ((Activity)context).getApplication();
        base = new BaseUEAPP(app);

    }
    public int getCount() {
        Log.i("listofData-------count", "" + originalData.size());
        return originalData.size();
    }

    public session_peopleType getItem(int position) {
        return originalData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {


        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) mcontext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_sessionpeoplelist, null);
            Log.i("IF","TRUE");

        }
        // The `main` field is overwritten on every bind and only refers to the most recently bound
        // row.
        main =(LinearLayout)convertView.findViewById(R.id.main_lay);
        TextView tvSessionPeopleHeader=(TextView)convertView.findViewById(R.id.tvSessionPeopleHeader);
        NonScrollableListView memberlist=(NonScrollableListView)convertView.findViewById(R.id.memberlist);
        // The header is set visible on each bind, so a recycled row always shows its type label.
        tvSessionPeopleHeader.setVisibility(View.VISIBLE);
        tvSessionPeopleHeader.setTextSize(16);
        tvSessionPeopleHeader.setTypeface(fontstyle2);
        session_peopleType sp = originalData.get(position);
        tvSessionPeopleHeader.setText(sp.getPeople_type());

            Log.e("position==",""+sp.getPeople_type()+"====");

        // Each bind builds a new member adapter from this group's member list, so the nested list
        // always matches the row's people type.
        memberlist.setAdapter(new MemberListAdapter(mcontext, sp.getMemberlist(),EVENT_ID, colour_url,Session_Name,Session_Start_date,refid,sessionid));




        // The first CSS record must exist, and its event background colour must be a string
        // `Color.parseColor` accepts.
        csslist=base.getEventCssDetails();

        main.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));
        return convertView;
    }
}
