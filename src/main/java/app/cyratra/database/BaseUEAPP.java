/*
 * Reads and writes the event app's local SQLite tables: the event list, per-event styling and
 * menus, info pages, exhibitors, speakers and delegates, galleries, sessions with their people,
 * notes, contacts, bookmarks, logins and QR rows. Every method gets the database from
 * application.myDbHelper.MyDB() and runs one or a few SQL statements, so no cursor or row is kept
 * between calls. Insert methods return whether SQLiteDatabase.insert produced a row id, query
 * methods copy cursor rows into SetGet objects or string maps, and delete and update methods
 * return nothing. Many queries filter on the static AppData.event_id, so that field must hold the
 * wanted event before those methods run; others take the event id as an argument instead. Most
 * insert-then-query pairs share column names, so a column renamed in one method must be renamed in
 * its partner.
 */
package app.cyratra.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import app.cyratra.SetGet.BookmarkMenu;
import app.cyratra.SetGet.EventCSS;
import app.cyratra.SetGet.EventChildHome;
import app.cyratra.SetGet.EventGallery;
import app.cyratra.SetGet.EventHome;
import app.cyratra.SetGet.EventListInfo;
import app.cyratra.SetGet.EventSplashHeader;
import app.cyratra.SetGet.ExhibitorList;
import app.cyratra.SetGet.MemberList;
import app.cyratra.SetGet.PeopleList;
import app.cyratra.SetGet.QR;
import app.cyratra.SetGet.SessionList;
import app.cyratra.SetGet.SessionNote;
import app.cyratra.SetGet.SessionPeopleList;
import app.cyratra.SetGet.Session_TitleList;
import app.cyratra.SetGet.session_peopleType;
import app.cyratra.Utility.AppData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Wraps the ApplicationConstant passed in and reaches the database through its myDbHelper on each
 * call, holding no open cursors or cached results of its own.
 */
public class BaseUEAPP {

	/**
	 * Prefix joined to a method name to form the log tag in several query methods, e.g.
	 * "BaseUEAPP=getEventHomeList".
	 */
	private static final String LOGTAG = "BaseUEAPP=";
	/**
	 * Table names shared by the methods below; a few queries spell names out literally (login,
	 * Table_QR, eventlist, eventhomemenu, session_note, eventcontact), so renaming a table means
	 * changing those strings as well as the constant.
	 */
	private static final String TABLE_LOGIN = "login";
	private static final String TABLE_QR = "Table_QR";
	private static final String TABLE_EVENT_GALLERY = "eventgallery";
	private static final String TABLE_EVENT_DELEGATE = "eventspeakerdelegate";
	private static final String TABLE_EVENT_LIST = "eventlist";
	private static final String TABLE_EVENT_MASTER = "master_table";
	/**
	 * The table behind this constant is eventhome; it holds the per-event banner, colour, font,
	 * link and ts_updated_home columns written by Insrt_eventcss and updated by UpdateMenuCSS.
	 */
	private static final String TABLE_EVENT_MENU_CSS = "eventhome";
	private static final String TABLE_EVENT_MENU = "eventhomemenu";
	private static final String TABLE_EVENT_INFOPG = "eventinfopage";
	private static final String TABLE_EVENT_EXHIBITOR = "eventexhibitor";
	private static final String TABLE_SESSION_LIST_NOTE = "session_note";
	/**
	 * Starts true; when false, Insrt_bookmarkstatus and setExhibitorBookmark skip their UPDATE
	 * entirely, setDelegateBookmark, setSessionBookmark and setAlarmState only skip a log line,
	 * and UpdateMenuItem returns it as its result.
	 */
	boolean showTag = true;
	/**
	 * Source of the database handle; set once in the constructor and read by every method through
	 * myDbHelper.MyDB().
	 */
	ApplicationConstant application;
	private static final String TABLE_EVENT_SESSION = "eventsession";
	private static final String TABLE_EVENT_SESSION_TITLE = "session_title";
	private static final String TABLE_EVENT_SUB_SESSION = "eventsubsession";
	private static final String TABLE_EVENT_SESSION_PEOPLE = "eventsessionpeople";
	private static final String TABLE_EVENT_SUB_SESSION_PEOPLE = "eventsubsessionpeople";
	/**
	 * Holds event_id, type, ref_id and ts_updated_menu rows written by Insrt_eventmenutemp and
	 * read back by GetEventMenuTemp_Timestamp.
	 */
	private static final String TABLE_EVENT_MENU_TEMP = "temp_eventhomemenu";
	private static final String TABLE_EVENT_CONTACT = "eventcontact";
	private static final String TABLE_BOOK_MARK_LIST = "bookmark_list";
	private static final String TABLE_EVENT_LIST_HEADER = "splashheader";
	/**
	 * The caller must pass an ApplicationConstant whose myDbHelper is ready, since no method here
	 * checks it before use.
	 */
	public BaseUEAPP(ApplicationConstant app) {
		application = app;
	}

	/**
	 * Stores one userid and qr pair in Table_QR and reports whether a row id came back; duplicates
	 * are not checked here, so getQr is the way to test for an existing pair first.
	 */
	public boolean InsertQr(String userid,String qr)
	{
		boolean sucess=false;
		
		ContentValues cv = new ContentValues();
		cv.put("userid",userid);
		cv.put("qr",qr);
		
		// Starts at -1 so that a thrown exception leaves the failure value in place;
		// SQLiteDatabase.insert itself also returns -1 when it cannot write the row.
		long success = -1;
		try {
			Log.e("CV======",""+cv);
			success = application.myDbHelper.MyDB()
					.insert(TABLE_QR, null, cv);
			Log.e("success======",""+success);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		// -1 is the only failure value: a row id of 0 or more maps to true, e.g. a returned 7
		// gives true and -1 gives false.
		if (success > -1) {
			Log.e("TRUE--","true");
			sucess = true;
		}
		else{
			Log.e("false--","false");
			sucess = false;
		}

		return sucess;
		
	}
	/**
	 * Answers whether Table_QR has a matching row: with an empty qr it matches on userid alone,
	 * otherwise on both userid and qr; any positive row count gives true.
	 */
	public boolean getQr(String userid,String qr)
	{
		boolean sucess=false;
		Cursor cursor;
		Log.i("base userid***",""+userid);
		// equalsIgnoreCase("") is true only for the empty string, so a qr of "" widens the search
		// to every row for that user.
		if(qr.equalsIgnoreCase("")){
			StringBuffer selectQuery = new StringBuffer();
			selectQuery.append("SELECT * FROM Table_QR where userid = ?");
			Log.i("selectQuery***",""+selectQuery);
			// The userid is bound as a selection argument rather than joined into the SQL text, so
			// quotes inside it do not change the statement.
			cursor = application.myDbHelper.MyDB().rawQuery(
					selectQuery.toString(), new String[] { String.valueOf(userid) });
			if(cursor.getCount()>0)
			{
				sucess=true;
			}
		}
		else{
			StringBuffer selectQuery = new StringBuffer();
			selectQuery.append("SELECT * FROM Table_QR where userid = ? and qr = ?");
			// Both values are bound in the order of the two placeholders: userid first, then qr.
			cursor = application.myDbHelper.MyDB().rawQuery(
					selectQuery.toString(), new String[] { String.valueOf(userid), qr });
			if(cursor.getCount()>0)
			{
				sucess=true;
			}
		}

		
		return sucess;
		
	}
	public List<QR> getAllQr(String userid) {
		List<QR> QrList = new ArrayList<QR>();
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM eventcontact where name" +" ='"+""+"'");
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		Log.i(LOGTAG+"getQR", selectQuery.toString());
		Log.i(LOGTAG+"cursor", ""+cursor.getCount());
		if (cursor != null) {
			// moveToFirst returns false on an empty cursor, so no matching rows yield an empty
			// list rather than an error.
			if (cursor.moveToFirst()) {
				
				do {
					QR Qr_details = new QR();
					Qr_details.setQr(cursor.getString(cursor
							.getColumnIndex("qr")));
					QrList.add(Qr_details);
				} while (cursor.moveToNext());
			}

		}
		cursor.close();

		return QrList;
	}
	/**
	 * Removes the Table_QR rows whose userid and qr both equal the arguments; the deleted-row
	 * count is only logged, and any exception is printed and swallowed, so the caller gets no
	 * signal of failure.
	 */
	public void Delete_TableQr(String userid,String qr) {
		try {
			String querystring = "userid"+"= ? AND qr" + "= ?";
			Log.i("DELETE QR-", querystring);
			int del = application.myDbHelper.MyDB().delete(TABLE_QR, querystring,
					new String[] { String.valueOf(userid), String.valueOf(qr) });
			Log.i("DEL**", ""+del);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Writes one session_note row with the given ids, note text and session title, returning true
	 * when insert yields a row id; an existing note for the same session is not replaced here, see
	 * updateNote for that.
	 */
	public boolean InsertNote(int session_id,String event_id,int ref_id,int user_id,String note_data,String session_title)	
	{
		boolean sucess=false;
		
		ContentValues cv = new ContentValues();
		cv.put("session_id",session_id);
		cv.put("event_id",event_id);
		cv.put("ref_id",ref_id);
		cv.put("user_id",user_id);
		cv.put("note_data",note_data);
		cv.put("session_title",session_title);
		
		long success = -1;
		try {
			Log.e("CV======",""+cv);
			success = application.myDbHelper.MyDB().insert(TABLE_SESSION_LIST_NOTE, null, cv);
			Log.e("success======",""+success);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			Log.e("TRUE--","true");
			sucess = true;
		}
		else{
			Log.e("false--","false");
			sucess = false;
		}

		return sucess;
		
	}
	/**
	 * Replaces note_data on the session_note rows for the given event_id and session_id; the note
	 * text is bound, while both ids are joined into the SQL, so event_id must be a plain numeric
	 * string, e.g. "12" gives "event_id=12". It returns true whenever execSQL does not throw.
	 */
	public boolean updateNote(int session_id,String event_id,String note_data) {
		
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("UPDATE session_note SET note_data=?"
				+ " WHERE event_id="+event_id+" AND session_id= "+session_id);
		application.myDbHelper.MyDB().execSQL(selectQuery.toString(), new Object[] { note_data });
		
		return true;
	}
	/**
	 * Adds a login row with userid, auth, qr, eventid and the islogin flag; it does not check for
	 * an existing row, so isUserExistsInLog followed by updateUserLog is the path for users
	 * already logged.
	 */
	public boolean insertLogin(String uid,String auth,String qr,
			String eventid,String isLogin) {
		boolean sucess = false;
	
		ContentValues cv = new ContentValues();
		cv.put("userid", uid);
		cv.put("auth", auth);
		cv.put("qr",qr);
		cv.put("eventid",eventid);
		cv.put("islogin", isLogin);
	
		
		long success = -1;
		try {
			
			Log.e("CV======",""+cv);
			success = application.myDbHelper.MyDB()
					.insert(TABLE_LOGIN, null, cv);
			Log.e("success======",""+success);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			Log.e("TRUE--","true");
			sucess = true;
		}
		else{
			Log.e("false--","false");
			sucess = false;
		}

		return sucess;
	}
	/**
	 * Returns the islogin text stored for this event and user, or "false" when no row matches; the
	 * ids are joined into the SQL as written.
	 */
	public String checkUserLoggedIn(String eventid, String uid) {
		String isLogin;
		
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM login where eventid=" + eventid
				+" and userid="+uid);
		
		
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		Log.i(LOGTAG+"getEventHeader", selectQuery.toString());
		// The loop overwrites isLogin on each row, so if several login rows match, the last one in
		// cursor order decides the result.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				isLogin = cursor.getString(cursor
						.getColumnIndex("islogin"));
			} while (cursor.moveToNext());
		}
		else
		{
			isLogin = "false";	// cursor is empty
		}
		cursor.close();
		return isLogin;
	}

	/**
	 * Returns true when at least one login row has this userid and eventid, by counting the rows
	 * of a SELECT; both ids are placed in the SQL text unquoted.
	 */
	public boolean isUserExistsInLog(String userid, String eventid) {
		boolean userExists = true;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM login WHERE userid="+userid+" AND eventid="+eventid);
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		Log.i("CURSOR COUNT==", "" + cursor.getCount());
		if (cursor.getCount() > 0) {
			userExists = true;
			Log.i("EventlistTableEmty", "" + userExists);
		} else {
			userExists = false;
			Log.i("EventlistTableEmty", "" + userExists);
		}
		return userExists;
	}

	/**
	 * Sets islogin for the matching login rows; the three values are bound in the order islogin,
	 * eventid, userid to match the placeholders.
	 */
	public void updateUserLog(String userid,String eventid, String islogin) {
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("UPDATE login SET islogin=? WHERE eventid=? AND userid= ?");
		application.myDbHelper.MyDB().execSQL(selectQuery.toString(), new Object[] { islogin, eventid, userid });
	}
	
	/**
	 * Adds one bookmark_list row describing a bookmarked menu item for event_id; the result is
	 * true only when insert returns a row id other than -1. Rows accumulate until
	 * DeleteBookmarkTable clears the event.
	 */
	public boolean Insert_bookmark_list(String event_id,String text, String type,
			String img_icon,String ref_id, String ts_updated_menu) {
		boolean sucess = false;
	
		ContentValues cv = new ContentValues();
		cv.put("text", text);
		cv.put("type", type);
		cv.put("img_icon", img_icon);
		cv.put("ref_id", ref_id);
		cv.put("event_id",event_id);
		cv.put("ts_updated_menu",ts_updated_menu);
	
		
		long success = -1;
		try {
			
			Log.e("CV======",""+cv);
			success = application.myDbHelper.MyDB()
					.insert(TABLE_BOOK_MARK_LIST, null, cv);
			Log.e("success======",""+success);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			sucess = true;
		}

		return sucess;
	}
	
	/**
	 * Appends one splashheader row holding only the image url; no event id is stored, so
	 * DeleteSplashHeaderTable must clear the table before a fresh set is written.
	 */
	public boolean Insert_splash_header(String img_url) {
		boolean sucess = false;
		
		
		ContentValues cv = new ContentValues();
		cv.put("url",img_url);
		
		
		Log.e("------CV IN SPLASH HEADER-------------",""+cv);
		
		long success = -1;
		try {
			success = application.myDbHelper.MyDB()
					.insert(TABLE_EVENT_LIST_HEADER, null, cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			sucess = true;
		}
		
		return sucess;
	}
	
/**
 * Reads every splashheader row, in the order the cursor returns them, into an EventSplashHeader
 * carrying its url; an empty table gives an empty list.
 */
public List<EventSplashHeader> getSplash_header() {
		
		List<EventSplashHeader> splash_header = new ArrayList<EventSplashHeader>();
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM " + TABLE_EVENT_LIST_HEADER);
		
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		Log.i(LOGTAG+"getEventHeader", selectQuery.toString());
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					EventSplashHeader ev_home_header = new EventSplashHeader();
					
					ev_home_header.setEvent_splash_header(cursor.getString(cursor
							.getColumnIndex("url")));
					splash_header.add(ev_home_header);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		
		return splash_header;
	}

/**
 * Returns img_banner_1 from the eventhome row of the given event, or null when none exists; if
 * several rows match, the last one read wins. The event_id is joined into the SQL as written.
 */
public String getBannerImage (String event_id) {
	
	String url = null;
	StringBuffer selectQuery = new StringBuffer();
	selectQuery.append("SELECT * FROM "+TABLE_EVENT_MENU_CSS+" where event_id="+event_id);
	
	Cursor cursor = application.myDbHelper.MyDB().rawQuery(
			selectQuery.toString(), null);
	Log.i(LOGTAG+"getEventHeader", selectQuery.toString());
	if (cursor != null) {
		if (cursor.moveToFirst()) {
			do {
				url = cursor.getString(cursor
						.getColumnIndex("img_banner_1"));
				Log.i("IMG BANNER URL*****",""+url);
			} while (cursor.moveToNext());
		}
	}
	
	return url;
}
	
	
/**
 * Same lookup as getBannerImage but returns the color_bg_1 column: null when the event has no
 * eventhome row, the last row's value when it has several.
 */
public String getBackground (String event_id) {
	String url = null;
	StringBuffer selectQuery = new StringBuffer();
	selectQuery.append("SELECT * FROM "+TABLE_EVENT_MENU_CSS+" where event_id="+event_id);
	
	Cursor cursor = application.myDbHelper.MyDB().rawQuery(
			selectQuery.toString(), null);
	if (cursor != null) {
		if (cursor.moveToFirst()) {
			do {
				url = cursor.getString(cursor
						.getColumnIndex("color_bg_1"));
				Log.e("colour URL*****",""+url);
			} while (cursor.moveToNext());
		}
	}
		
	return url;
}	

	
	/**
	 * Records whether an event's data has been downloaded by adding an event_id and isDownloaded
	 * row to master_table; isEventDownloaded reads the flag back.
	 */
	public boolean Insert_eventmaster(int eventid, int isDownloaded) {
		boolean sucess = false;
		
		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("isDownloaded", isDownloaded);
		
		Log.e("------CV-------------",""+cv);
		
		long success = -1;
		try {
			success = application.myDbHelper.MyDB()
					.insert(TABLE_EVENT_MASTER, null, cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			sucess = true;
		}
		return sucess;
	}
	/**
	 * Writes one eventlist row from the event's header, venue, category and splash settings, and
	 * returns the new row id cast to int, or -1 when insert fails or throws.
	 */
	public int Insrt_eventlist(int eventid, String eventicon,
			String eventname, String eventdesc, String eventshortcode,
			String eventstartdate, String eventenddate, String eventcity,
			String eventvenue, String eventcat,
			int splashskip, int splashlogin, String splashimg, int splashlogrq) {

		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("icon", eventicon);
		cv.put("event_name", eventname);
		cv.put("description", eventdesc);
		cv.put("shortcode", eventshortcode);
		cv.put("start_date", eventstartdate);
		cv.put("end_date", eventenddate);
		cv.put("city", eventcity);
		cv.put("venue", eventvenue);
		cv.put("category", eventcat);
		cv.put("splash_skip", splashskip);
		cv.put("splash_login", splashlogin);
		cv.put("splash_img", splashimg);
		cv.put("splash_login_required", splashlogrq);
		long success = -1;
		try {
			Log.e("CV======",""+cv);
			success = application.myDbHelper.MyDB()
					.insert(TABLE_EVENT_LIST, null, cv);
			Log.e("success======",""+success);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		return success > -1 ? (int) success : (int) success;
	}
	/**
	 * Stores an event's styling row in eventhome: banners, background and text colours, fonts,
	 * forgot and register links, and ts_updated_home taken from timestamp. Returns true when
	 * insert yields a row id; UpdateMenuCSS is the path for changing an existing row.
	 */
	public boolean Insrt_eventcss(String eventid,
			String eventname, String img_banner1, String img_banner2,
			String imgbanurl, String colorbg, String colorbg1,
			String colorbg1h, String colorbg2, String colorbg2h,
			String textcolor, String textcolor1, String textcolor2,
			String fontheading, int fontbody, String forgettext,
			String forgeturl, int timestamp, String img_back_url,
			String img_sync_url, String register_text, String register_url) {

		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("event_name", eventname);
		cv.put("img_banner_1", img_banner1);
		cv.put("img_banner_2", img_banner2);
		cv.put("img_banner_url", imgbanurl);
		cv.put("color_bg", colorbg);
		cv.put("color_bg_1", colorbg1);
		cv.put("color_bg_1_h", colorbg1h);
		cv.put("color_bg_2", colorbg2);
		cv.put("color_bg_2_h", colorbg2h);
		cv.put("text_color", textcolor);
		cv.put("text_color_1", textcolor1);
		cv.put("text_color_2", textcolor2);
		cv.put("font_heading", fontheading);
		cv.put("font_body", fontbody);
		cv.put("forgot_text", forgettext);
		cv.put("forgot_url", forgeturl);
		cv.put("ts_updated_home", timestamp);
		cv.put("img_back_url", img_back_url);
		cv.put("img_sync_url", img_sync_url);
		cv.put("register_text", register_text);
		cv.put("register_url", register_url);
		boolean sucess = false;

		long success = -1;
		try {
			success = application.myDbHelper.MyDB().insert(TABLE_EVENT_MENU_CSS, null,
					cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			sucess = true;
		}

		return sucess;
	}
	/**
	 * Adds one eventhomemenu row; issubmenu 0 marks a top-level item read by getEventHomeList, and
	 * 1 marks a child of parentrefid read by getSubMenuList. The timestamp goes into
	 * ts_updated_menu, which getMenuTimeStamp and getSubMenuTimeStamp compare later.
	 */
	public boolean Insrt_eventmenu(String eventid,
			String imgicon, String text, String type, String refid,
			String link, int issubmenu,  String parentrefid, int timestamp, int is_child, String description) {

	
		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("img_icon", imgicon);
		cv.put("text", text);
		cv.put("type", type);
		cv.put("ref_id", refid);
		cv.put("link", link);
		cv.put("isSubMenu", issubmenu);
		cv.put("parentRef_id", parentrefid);
		cv.put("ts_updated_menu", timestamp);
		cv.put("is_child", is_child);
		cv.put("description", description);
		boolean sucess = false;
		Log.e("CV IN SUB MENU==", ""+cv);
		long success = -1;
		try {
			success = application.myDbHelper.MyDB().insert(TABLE_EVENT_MENU, null, cv);
			Log.e("SUC===try==", ""+success);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
			Log.e("SUC===catch==", ""+success);
		}
		if (success > -1) {
			sucess = true;
		}

		return sucess;
	}
	
	/**
	 * Adds one eventinfopage row with its title and content, keyed by event_id, ref_id and
	 * parent_ref_id; getInfopgDetails reads these back by ref_id.
	 */
	public boolean Insrt_eventinfo(String eventid,
			String refid, String pagetitle, String pgcontent,
			String parentrefid) {
		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("ref_id", refid);
		cv.put("page_title", pagetitle);
		cv.put("page_content", pgcontent);
		cv.put("parent_ref_id", parentrefid);
		boolean sucess = false;
		Log.e("CV_SUB==", ""+cv);
		long success = -1;
		try {
			success = application.myDbHelper.MyDB()
					.insert(TABLE_EVENT_INFOPG, null, cv);
			Log.e("SUC 141====", ""+success);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			sucess = true;
		}

		return sucess;
	}
	
	/**
	 * Adds one eventexhibitor row for an exhibitor id under ref_id and parent_ref_id;
	 * bookmark_state is not set here, so it starts at whatever default the table defines until
	 * setExhibitorBookmark changes it.
	 */
	public boolean Insrt_eventexhibitor(String eventid,
			String pgtitle, int exid, String excat, String exname,
			String exbooth, String experson, String exicon, String eximage,
			String exphone1, String exphone2, String exmail, String exlink,
			String exadd, String exdesc, String refid,String parent_ref_id) {
		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("title", pgtitle);
		cv.put("exhibitor_id", exid);
		cv.put("exhibitor_category", excat);
		cv.put("exhibitor_name", exname);
		cv.put("exhibitor_booth", exbooth);
		cv.put("exhibitor_person", experson);
		cv.put("exhibitor_icon_url", exicon);
		cv.put("exhibitor_image_url", eximage);
		Log.e("++++++IMG++++++", eximage);
		cv.put("exhibitor_phone1", exphone1);
		cv.put("exhibitor_phone2", exphone2);
		cv.put("exhibitor_mail", exmail);
		cv.put("exhibitor_link", exlink);
		cv.put("exhibitor_address", exadd);
		cv.put("exhibitor_desc", exdesc);
		cv.put("ref_id", refid);
		cv.put("parent_ref_id", parent_ref_id);
		boolean sucess = false;

		long success = -1;
		try {
			success = application.myDbHelper.MyDB().insert(TABLE_EVENT_EXHIBITOR, null,
					cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			sucess = true;
		}

		return sucess;
	}

	/**
	 * Adds one eventgallery image row; isSubmenu decides which reader finds it: 0 for getImageList
	 * and 1 for getSubMenuImageList, both matching on ref_id.
	 */
	public boolean Insert_eventgallery(String eventid,
			String imgid, String imgtitle, String imgcontent, String imgsrc,
			String gallerytitle, int isSubmenu, String refid,String parentrefid) {

		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("img_id", imgid);
		cv.put("img_title", imgtitle);
		cv.put("img_content", imgcontent);
		cv.put("img_src", imgsrc);
		cv.put("gallery_title", gallerytitle);
		cv.put("isSubMenu", isSubmenu);
		cv.put("ref_id", refid);
		cv.put("parent_ref_id", parentrefid);
		boolean sucess = false;

		long success = -1;
		try {
			success = application.myDbHelper.MyDB()
					.insert(TABLE_EVENT_GALLERY, null, cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			sucess = true;
		}

		return sucess;
	}

	/**
	 * Adds one eventspeakerdelegate row, placing delid in the id column that
	 * getPeopleDetailsByPeopleId and the bookmark methods match on; getPeopleList finds the row by
	 * parent_ref_id.
	 */
	public boolean Insert_eventdelegate(String eventid,
			int delid, String delpwd, String delauth, String delusername,
			String delname, String deldesig, String delicon, String delimage,
			String delbio, String delph1, String delph2, String delmob,
			String delemail, String pgtitle, String refid,String parent_ref_id) {

		ContentValues cv = new ContentValues();
		cv.put("id", delid);
		cv.put("event_id", eventid);
		cv.put("password", delpwd);
		cv.put("auth", delauth);
		cv.put("username", delusername);
		cv.put("name", delname);
		cv.put("designation", deldesig);
		cv.put("url_icon", delicon);
		cv.put("url_image", delimage);
		cv.put("bio", delbio);
		cv.put("contact_phone1", delph1);
		cv.put("contact_phone2", delph2);
		cv.put("contact_mobile", delmob);
		cv.put("contact_email", delemail);
		cv.put("title", pgtitle);
		cv.put("ref_id", refid);
		cv.put("parent_ref_id", parent_ref_id);
		boolean sucess = false;

		long success = -1;
		try {
			success = application.myDbHelper.MyDB()
					.insert(TABLE_EVENT_DELEGATE, null, cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			sucess = true;
		}

		return sucess;
	}

	/**
	 * Adds one session_title row with its title and title_id; no event id is stored, so
	 * getSessionTitleList returns titles from every event.
	 */
	public boolean Insrt_session_title(String title,String title_id) {
		boolean sucess = false;
		
		ContentValues cv = new ContentValues();
		cv.put("title", title);
		cv.put("title_id", title_id);
		
		
		long success = -1;
		try {
			success = application.myDbHelper.MyDB()
					.insert(TABLE_EVENT_SESSION_TITLE, null, cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			sucess = true;
		}

		return sucess;
	}
	/**
	 * Adds one eventsession row; ref_id ties it to a menu item and title_id to a session_title
	 * row, and getSessionTitleRefid looks up ref_id by that title_id.
	 */
	public boolean Insrt_sessionlist(String maintitle, int sessionid,
			String eventid, String refid, String sessiontitle,
			String sessionsubtitle, String datestart, String dateend,
			String datestarttext, String dateendtext, String location,
			String locationid, String alarm,String img_icon,String isChild,String title_id,String description,String parent_ref_id) {
		ContentValues cv = new ContentValues();
		cv.put("main_title", maintitle);
		cv.put("session_id", sessionid);
		cv.put("event_id", eventid);
		cv.put("ref_id", refid);
		cv.put("session_title", sessiontitle);
		cv.put("session_subtitle", sessionsubtitle);
		cv.put("date_start", datestart);
		cv.put("date_end", dateend);
		cv.put("date_start_text", datestarttext);
		cv.put("date_end_text", dateendtext);
		cv.put("session_location", location);
		cv.put("session_location_id", locationid);
		cv.put("alarm", alarm);
		cv.put("img_icon", img_icon);
		cv.put("isChild", isChild);
		cv.put("title_id", title_id);
		cv.put("description", description);
		cv.put("parent_ref_id", parent_ref_id);
		boolean sucess = false;

		long success = -1;
		try {
			success = application.myDbHelper.MyDB()
					.insert(TABLE_EVENT_SESSION, null, cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			sucess = true;
		}

		return sucess;
	}

	/**
	 * Adds one eventsessionpeople row linking a person id, name and people_type to a session_id
	 * under ref_id; the people-type queries further down group and filter on these columns.
	 */
	public boolean Insrt_sessionlist_people(String eventid, int sessionid,
			String refid, String peopleid, String peoplename, String peopletype,String parent_ref_id) {
		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("session_id", sessionid);
		cv.put("ref_id", refid);
		cv.put("people_id", peopleid);
		cv.put("people_name", peoplename);
		cv.put("people_type", peopletype);
		cv.put("parent_ref_id", parent_ref_id);
		boolean sucess = false;

		long success = -1;
		try {
			success = application.myDbHelper.MyDB().insert(TABLE_EVENT_SESSION_PEOPLE,
					null, cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			sucess = true;
		}

		return sucess;
	}

	/**
	 * Adds one eventsubsession row; parent_session_id names the owning session and is the key
	 * getEventsub_SessionData filters on together with ref_id.
	 */
	public boolean Insrt_sub_sessionlist(String maintitle, int sessionid,
			String eventid, String refid, String sessiontitle,
			String sessionsubtitle, String datestart, String dateend,
			String datestarttext, String dateendtext, String location,
			String locationid,  String alarm,String img_icon,int parent_session_id,String isChild,String parent_ref_id) {
		ContentValues cv = new ContentValues();
		cv.put("main_title", maintitle);
		cv.put("session_id", sessionid);
		cv.put("event_id", eventid);
		cv.put("ref_id", refid);
		cv.put("session_title", sessiontitle);
		cv.put("session_subtitle", sessionsubtitle);
		cv.put("date_start", datestart);
		cv.put("date_end", dateend);
		cv.put("date_start_text", datestarttext);
		cv.put("date_end_text", dateendtext);
		cv.put("session_location", location);
		cv.put("session_location_id", locationid);
		cv.put("alarm", alarm);
		cv.put("parent_session_id", parent_session_id);
		cv.put("img_icon", img_icon);
		cv.put("isChild", isChild);
		cv.put("parent_ref_id",parent_ref_id);
		boolean sucess = false;

		long success = -1;
		try {
			success = application.myDbHelper.MyDB().insert(TABLE_EVENT_SUB_SESSION,
					null, cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			sucess = true;
		}

		return sucess;
	}
	/**
	 * Adds one eventsubsessionpeople row with the same columns as Insrt_sessionlist_people, stored
	 * in the sub-session people table.
	 */
	public boolean Insrt_sub_sessionlist_people(String eventid, int sessionid,
			String refid, String peopleid, String peoplename, String peopletype,String parent_ref_id) {
		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("session_id", sessionid);
		cv.put("ref_id", refid);
		cv.put("people_id", peopleid);
		cv.put("people_name", peoplename);
		cv.put("people_type", peopletype);
		cv.put("parent_ref_id", parent_ref_id);
		boolean sucess = false;

		long success = -1;
		try {
			success = application.myDbHelper.MyDB().insert(
					TABLE_EVENT_SUB_SESSION_PEOPLE, null, cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			sucess = true;
		}

		return sucess;
	}
	
	
	
	/**
	 * Clears an event's menu, styling, info pages, exhibitors, gallery, delegates, sessions and
	 * session people; the sub-session tables, notes, contacts, bookmarks and master_table are left
	 * as they are.
	 */
	public void Delete_Event_Specific_TableData(int eventid) {
		try {
			// All deletes share one try, so an exception in any of them skips the deletes after it
			// and is only printed.
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_MENU,"event_id=" + eventid, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_MENU_CSS, "event_id=" + eventid, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_INFOPG, "event_id=" + eventid, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_EXHIBITOR,"event_id=" + eventid, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_GALLERY, "event_id=" + eventid, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_DELEGATE, "event_id=" + eventid, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_SESSION, "event_id=" + eventid, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_SESSION_PEOPLE, "event_id=" + eventid, null);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same clearing as Delete_Event_Specific_TableData except that the eventhome styling row is
	 * kept, so a later UpdateMenuCSS still finds a row to update.
	 */
	public void Delete_TableData(int eventid) {
		try {
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_MENU,"event_id=" + eventid, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_INFOPG,"event_id=" + eventid, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_EXHIBITOR,"event_id=" + eventid, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_GALLERY, "event_id=" + eventid, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_DELEGATE, "event_id=" + eventid, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_SESSION,"event_id=" + eventid, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_SESSION_PEOPLE, "event_id=" + eventid, null);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when eventlist has no rows, judged from the row count of a full SELECT.
	 */
	public boolean isEventListEmpty() {
		boolean eventListTableEmpty = true;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM " + TABLE_EVENT_LIST);
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		Log.i("CURSOR COUNT==", "" + cursor.getCount());
		if (cursor.getCount() > 0) {
			eventListTableEmpty = false;
			Log.i("EventlistTableEmty", "" + eventListTableEmpty);
		} else {
			Log.i("EventlistTableEmty", "" + eventListTableEmpty);
			eventListTableEmpty = true;
		}
		return eventListTableEmpty;
	}

	/**
	 * Returns isDownloaded from the first master_table row for eventid, or 0 when the event has no
	 * row.
	 */
	public int isEventDownloaded(int eventid) {
		
		Log.i("func eventid**", "" + eventid);
		int hasDownloaded = 0;
		
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM "+ TABLE_EVENT_MASTER +" WHERE event_id ="+eventid);
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				hasDownloaded = cursor.getInt(cursor.getColumnIndex("isDownloaded"));
			}
		}

		cursor.close();
		return hasDownloaded;
	}
	
	
	
	

	/**
	 * Lists events from eventlist, optionally filtered; the branch is chosen from the two strings:
	 * both empty lists every event, a non-empty locationsearch filters city or category by search,
	 * and a non-empty search with an empty locationsearch matches event_name or shortcode.
	 */
	public ArrayList<EventListInfo> getAllEventListData(String search,String locationsearch) {
		ArrayList<EventListInfo> EventTableList = new ArrayList<EventListInfo>();

		EventListInfo ev_home_info;
		StringBuffer selectQuery = new StringBuffer();
		String[] selectionArgs = null;
		if(search.equals("") && locationsearch.equals(""))
		{
			// The inner query sorts by start_date and the outer one by event_isMarked descending,
			// so rows with a higher event_isMarked value are listed first.
			selectQuery.append("SELECT * FROM (SELECT * FROM " + TABLE_EVENT_LIST + " ORDER BY start_date ASC) "+"ORDER BY event_isMarked DESC");
		}
		else if(locationsearch.length()>0){
			// Only the values "Location" and "Category", in any letter case, pick a column to
			// filter; search is wrapped in % so it matches anywhere, e.g. search "con" becomes
			// "%con%", and an empty search becomes "%%", which matches every non-null value.
			if(locationsearch.equalsIgnoreCase("Location"))
			{
				Log.e("SELECT ELSE IF=====","SELECT * FROM (SELECT * FROM " + TABLE_EVENT_LIST + " ORDER BY start_date ASC) "+ "WHERE (`city` LIKE '%" +search + "%' OR `city` LIKE '%" +  search + "%') ORDER BY event_isMarked DESC");
				selectQuery.append("SELECT * FROM (SELECT * FROM " + TABLE_EVENT_LIST + " ORDER BY start_date ASC) "
						+ "WHERE (`city` LIKE ? OR `city` LIKE ?) ORDER BY event_isMarked DESC");
				// Both placeholders receive the same pattern, so the two OR'd LIKE tests match the
				// same rows.
				selectionArgs = new String[] { "%" + search + "%", "%" + search + "%" };
			}
			if(locationsearch.equalsIgnoreCase("Category"))
			{
				Log.e("ELSE IF IF=====","SELECT * FROM (SELECT * FROM " + TABLE_EVENT_LIST + " ORDER BY start_date ASC) "+ "WHERE (`category` LIKE '%" + search + "%' OR `category` LIKE '%" +  search + "%') ORDER BY event_isMarked DESC");
				selectQuery.append("SELECT * FROM (SELECT * FROM " + TABLE_EVENT_LIST + " ORDER BY start_date ASC) "+ "WHERE (`category` LIKE ? OR `category` LIKE ?) ORDER BY event_isMarked DESC");
				selectionArgs = new String[] { "%" + search + "%", "%" + search + "%" };
			}
		}
		else if(search.length()>0 && locationsearch.equals("")){
			Log.e("ELSER IF***","SELECT * FROM (SELECT * FROM " + TABLE_EVENT_LIST + " ORDER BY start_date ASC) "+ "WHERE (`event_name` LIKE '%" +  search + "%' OR `event_name` LIKE '%" +  search + "%')OR("+"`shortcode` LIKE '%" +  search + "%' OR `shortcode` LIKE '%" +  search + "%') ORDER BY event_isMarked DESC");
			selectQuery.append("SELECT * FROM (SELECT * FROM " + TABLE_EVENT_LIST + " ORDER BY start_date ASC) "+ "WHERE (`event_name` LIKE ? OR `event_name` LIKE ?)OR("+"`shortcode` LIKE ? OR `shortcode` LIKE ?) ORDER BY event_isMarked DESC");
			selectionArgs = new String[] { "%" + search + "%", "%" + search + "%", "%" + search + "%", "%" + search + "%" };
		}

		// In the unfiltered branch selectionArgs is still null, which rawQuery accepts because
		// that SQL has no placeholders.
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), selectionArgs);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					ev_home_info = new EventListInfo();
					ev_home_info.setEventId(cursor.getInt(cursor
							.getColumnIndex("event_id")));
					ev_home_info.setEventIcon(cursor.getString(cursor
							.getColumnIndex("icon")));
					ev_home_info.setEventName(cursor.getString(cursor
							.getColumnIndex("event_name")));
					ev_home_info.setEventDesc(cursor.getString(cursor
							.getColumnIndex("description")));
					ev_home_info.setEventShortCode(cursor.getString(cursor
							.getColumnIndex("shortcode")));
					ev_home_info.setEventStartDate(cursor.getString(cursor
							.getColumnIndex("start_date")));
					ev_home_info.setEventEndDate(cursor.getString(cursor
							.getColumnIndex("end_date")));
					ev_home_info.setEventCityName(cursor.getString(cursor
							.getColumnIndex("city")));
					ev_home_info.setEventVenueName(cursor.getString(cursor
							.getColumnIndex("venue")));
					ev_home_info.setEventCategory(cursor.getString(cursor
							.getColumnIndex("category")));
					ev_home_info.setEventSplashSkip(cursor.getInt(cursor
							.getColumnIndex("splash_skip")));
					 ev_home_info.setEventLogin(cursor.getInt(cursor
					 .getColumnIndex("splash_login")));
					ev_home_info.setEventSplashImgPath(cursor.getString(cursor
							.getColumnIndex("splash_img")));
					ev_home_info.setEventLogRequired(cursor.getInt(cursor
							.getColumnIndex("splash_login_required")));
					// event_isMarked is read as text, the same form Insrt_bookmarkstatus writes it
					// in.
					ev_home_info.setEventisMarked(cursor.getString(cursor
							.getColumnIndex("event_isMarked")));
					EventTableList.add(ev_home_info);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return EventTableList;
	}
	/**
	 * Stores the bookmark status text in event_isMarked for one event, which moves bookmarked
	 * events in getAllEventListData's ordering; the update runs only while showTag is true.
	 */
	public void Insrt_bookmarkstatus(int event_id,String status) {
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("UPDATE "+TABLE_EVENT_LIST+" SET event_isMarked=? WHERE event_id="+event_id);
		if(showTag)
		application.myDbHelper.MyDB().execSQL(selectQuery.toString(), new Object[] { status });
	
	}
	
	
	/**
	 * Returns the number of rows in eventlist by running a full SELECT and reading its count.
	 */
	public int event_list_count() {
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM eventlist");
		Log.i("SELECT QUERY",""+selectQuery);
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null); 
		Log.i("cursor",""+cursor.getCount());
		return cursor.getCount();		
	}
	
	
	/**
	 * Copies the eventhome styling rows for AppData.event_id into EventCSS objects, one per row;
	 * ts_updated_home becomes the object's previous timestamp, which GetEventHome_Timestamp also
	 * reads.
	 */
	public List<EventCSS> getEventCssDetails() {
		List<EventCSS> csslist = new ArrayList<EventCSS>();
		EventCSS ev_home_info;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM " + TABLE_EVENT_MENU_CSS
		 +" WHERE event_id="+AppData.event_id);
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					ev_home_info = new EventCSS();
					ev_home_info.setEventid(cursor.getInt(cursor
							.getColumnIndex("event_id")));
					ev_home_info.setEventname(cursor.getString(cursor
							.getColumnIndex("event_name")));
					ev_home_info.setTopBanner(cursor.getString(cursor
							.getColumnIndex("img_banner_1")));
					ev_home_info.setBottomBanner(cursor.getString(cursor
							.getColumnIndex("img_banner_2")));
					ev_home_info.setBannerUrl(cursor.getString(cursor
							.getColumnIndex("img_banner_url")));
					ev_home_info.setEventBackColor(cursor.getString(cursor
							.getColumnIndex("color_bg")));
					ev_home_info.setcolor_bg_1(cursor.getString(cursor
							.getColumnIndex("color_bg_1")));
					ev_home_info.setcolor_bg_1_h(cursor.getString(cursor
							.getColumnIndex("color_bg_1_h")));
					ev_home_info.setcolor_bg_2(cursor.getString(cursor
							.getColumnIndex("color_bg_2")));
					ev_home_info.setcolor_bg_2_h(cursor.getString(cursor
							.getColumnIndex("color_bg_2_h")));
					ev_home_info.settext_color(cursor.getString(cursor
							.getColumnIndex("text_color")));
					ev_home_info.settext_color_1(cursor.getString(cursor
							.getColumnIndex("text_color_1")));
					ev_home_info.settext_color_2(cursor.getString(cursor
							.getColumnIndex("text_color_2")));
					ev_home_info.setfont_heading(cursor.getString(cursor
							.getColumnIndex("font_heading")));
					ev_home_info.setfont_body(cursor.getInt(cursor
							.getColumnIndex("font_body")));
					ev_home_info.setforget_text(cursor.getString(cursor
							.getColumnIndex("forgot_text")));
					ev_home_info.setforget_url(cursor.getString(cursor
							.getColumnIndex("forgot_url")));
					ev_home_info.setprev_timestamp(cursor.getInt(cursor
						.getColumnIndex("ts_updated_home")));
				ev_home_info.setimg_back(cursor
							.getString(cursor.getColumnIndex("img_back_url")));
				ev_home_info.setimg_sync(cursor.getString(cursor
						.getColumnIndex("img_sync_url")));
				
				ev_home_info.setimg_sync(cursor.getString(cursor
						.getColumnIndex("img_sync_url")));
				ev_home_info.setimg_sync(cursor.getString(cursor
						.getColumnIndex("img_sync_url")));
				ev_home_info.setregister_text(cursor.getString(cursor
						.getColumnIndex("register_text")));
				ev_home_info.setregister_url(cursor.getString(cursor
						.getColumnIndex("register_url")));
				
				csslist.add(ev_home_info);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return csslist;
	}
	 /**
	  * Lists the top-level menu items of AppData.event_id, those with isSubMenu=0, in the order
	  * the table returns them; children of an item come from getSubMenuList.
	  */
	 public List<EventHome> getEventHomeList() {

		List<EventHome> homelist = new ArrayList<EventHome>();
		EventHome ev_home_info;

		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM " + TABLE_EVENT_MENU
				 +" WHERE event_id="+AppData.event_id + " AND isSubMenu=0");
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		Log.i(LOGTAG+"getEventHomeList", selectQuery.toString());
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					ev_home_info = new EventHome();
					ev_home_info.setEventid(cursor.getInt(cursor
							.getColumnIndex("event_id")));
					ev_home_info.setimg_icon(cursor.getString(cursor
							.getColumnIndex("img_icon")));
					ev_home_info.settext(cursor.getString(cursor
							.getColumnIndex("text")));
					ev_home_info.settype(cursor.getString(cursor
							.getColumnIndex("type")));
					ev_home_info.setrefid(cursor.getInt(cursor
							.getColumnIndex("ref_id")));
					ev_home_info.setlink(cursor.getString(cursor
							.getColumnIndex("link")));
					ev_home_info.setissubmenu(cursor.getInt(cursor
							.getColumnIndex("isSubMenu")));
					// parentRef_id and ts_updated_menu are carried into each EventHome so the
					// caller can fetch children and compare timestamps without a second query.
					ev_home_info.setParentRefid(cursor.getInt(cursor
							.getColumnIndex("parentRef_id")));
					ev_home_info.setprev_timestamp(cursor.getInt(cursor
							.getColumnIndex("ts_updated_menu")));
					ev_home_info.setIs_child(cursor.getInt(cursor
							.getColumnIndex("is_child")));
					homelist.add(ev_home_info);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return homelist;
	}
	 
	 /**
	  * Lists the bookmark_list rows saved for AppData.event_id; ref_id and the timestamp are read
	  * as strings, as Insert_bookmark_list stores them.
	  */
	 public List<BookmarkMenu> getBookmarkList() {

		 List<BookmarkMenu> homelist = new ArrayList<BookmarkMenu>();
		 BookmarkMenu ev_home_info;
		

		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM " + TABLE_BOOK_MARK_LIST
				 +" WHERE event_id="+AppData.event_id);
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		Log.e(LOGTAG+"getBookmarkListList", selectQuery.toString());
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					ev_home_info = new BookmarkMenu();
					ev_home_info.setEvent_id(cursor.getInt(cursor
							.getColumnIndex("event_id")));
					ev_home_info.setImg_icon(cursor.getString(cursor
							.getColumnIndex("img_icon")));
					ev_home_info.setText(cursor.getString(cursor
							.getColumnIndex("text")));
					ev_home_info.setType(cursor.getString(cursor
							.getColumnIndex("type")));
					ev_home_info.setRef_id(cursor.getString(cursor
							.getColumnIndex("ref_id")));
					ev_home_info.setTimestamp(cursor.getString(cursor
							.getColumnIndex("ts_updated_menu")));
					
					homelist.add(ev_home_info);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return homelist;
	 }
	 /**
	  * Lists every session_title row with its title, title_id and id, without filtering by event.
	  */
	 public List<Session_TitleList> getSessionTitleList() {

		 List<Session_TitleList> homelist = new ArrayList<Session_TitleList>();
		 Session_TitleList ev_home_info;
		

		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM " + TABLE_EVENT_SESSION_TITLE);
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		Log.e(LOGTAG+"getsessiontitle", selectQuery.toString());
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					ev_home_info = new Session_TitleList();
					ev_home_info.setTitle(cursor.getString(cursor
							.getColumnIndex("title")));
					ev_home_info.setTitle_id(cursor.getString(cursor
							.getColumnIndex("title_id")));
					ev_home_info.setId(cursor.getInt(cursor
							.getColumnIndex("id")));
					
					
					
					homelist.add(ev_home_info);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return homelist;
	 }

	/**
	 * Returns the ref_id of the first eventsession row with this title_id in AppData.event_id, or
	 * 0 when none exists; both values are bound as strings.
	 */
	public int getSessionTitleRefid(String title_id) {
		int refid = 0;
		Cursor cursor = application.myDbHelper.MyDB().rawQuery("SELECT ref_id FROM " + TABLE_EVENT_SESSION
				+ " WHERE event_id=? AND title_id=?", new String[] { String.valueOf(AppData.event_id), title_id });
		if (cursor.moveToFirst()) {
			refid = cursor.getInt(0);
		}
		cursor.close();
		return refid;
	}

	/**
	 * Returns one map per eventinfopage row for AppData.event_id and refid, with keys PAGETITLE
	 * and PAGECONTENT and SELECTED fixed to "true".
	 */
	public List<HashMap<String, String>> getInfopgDetails(int refid) {
		List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM " + TABLE_EVENT_INFOPG
				+ " WHERE event_id=" + AppData.event_id + " AND ref_id="
				+ refid);
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					HashMap<String, String> map;
					map = new HashMap<String, String>();
					map.put("PAGETITLE", cursor.getString(cursor.getColumnIndex("page_title")));
					map.put("PAGECONTENT", cursor.getString(cursor.getColumnIndex("page_content")));
					map.put("SELECTED", "true");
					infolist.add(map);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return infolist;
	}

	/**
	 * Lists exhibitors of AppData.event_id under refid, sorted by name or booth, or only
	 * bookmarked ones, depending on sorter.
	 */
	public List<ExhibitorList> getExhibitorList(String search,String sorter,int refid) {
		List<ExhibitorList> exhibitorlist = new ArrayList<ExhibitorList>();
		ExhibitorList exlist;
		StringBuffer selectQuery = new StringBuffer();
		String[] selectionArgs = null;
		
		if(search.equals(""))
		{
			// UPPER in each ORDER BY makes the sort ignore letter case, so "acme" and "Acme" sort
			// together.
			if(sorter == "atoz"){
				selectQuery.append("SELECT * FROM "+ TABLE_EVENT_EXHIBITOR+" WHERE "+" event_id="
						+ AppData.event_id);
				selectQuery.append(" AND ref_id=? ORDER BY UPPER(exhibitor_name)");
				selectionArgs = new String[] { String.valueOf(refid) };
			}
			else if(sorter == "booth"){
				selectQuery.append("SELECT  * FROM "+ TABLE_EVENT_EXHIBITOR	+ " WHERE "+" event_id="
						+ AppData.event_id +" AND ref_id="+refid+ " ORDER BY UPPER(exhibitor_booth)");
			}
			
			else if(sorter == "bookmark"){
				selectQuery.append("SELECT  * FROM "+ TABLE_EVENT_EXHIBITOR+ " WHERE "+ " event_id="
						+ AppData.event_id + "  AND ref_id="+refid+ " AND bookmark_state=1"
						+ " ORDER BY UPPER(exhibitor_name)");
			}
		}
		else{
			selectQuery.append("SELECT * FROM "+TABLE_EVENT_EXHIBITOR+" WHERE "+ " event_id="
					+ AppData.event_id);
		}
		
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), selectionArgs);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					exlist = new ExhibitorList();
					exlist.setEventId(cursor.getInt(cursor
							.getColumnIndex("event_id")));
					exlist.setPgTitle(cursor.getString(cursor
							.getColumnIndex("title")));
					exlist.setExId(cursor.getInt(cursor
							.getColumnIndex("exhibitor_id")));
					exlist.setExCat(cursor.getString(cursor
							.getColumnIndex("exhibitor_category")));
					exlist.setExName(cursor.getString(cursor
							.getColumnIndex("exhibitor_name")));
					exlist.setExBooth(cursor.getString(cursor
							.getColumnIndex("exhibitor_booth")));
					exlist.setExPerson(cursor.getString(cursor
							.getColumnIndex("exhibitor_person")));
					exlist.setExIcon(cursor.getString(cursor
							.getColumnIndex("exhibitor_icon_url")));
					exlist.setExImage(cursor.getString(cursor
							.getColumnIndex("exhibitor_image_url")));
					exlist.setExPhone1(cursor.getString(cursor
							.getColumnIndex("exhibitor_phone1")));
					exlist.setExPhone2(cursor.getString(cursor
							.getColumnIndex("exhibitor_phone2")));
					exlist.setExMail(cursor.getString(cursor
							.getColumnIndex("exhibitor_mail")));
					exlist.setExLink(cursor.getString(cursor
							.getColumnIndex("exhibitor_link")));
					exlist.setExAdd(cursor.getString(cursor
							.getColumnIndex("exhibitor_address")));
					exlist.setExDesc(cursor.getString(cursor
							.getColumnIndex("exhibitor_desc")));
					exlist.setisBookmarked(cursor.getInt(cursor
							.getColumnIndex("bookmark_state")));
					exlist.setrefid(cursor.getInt(cursor
							.getColumnIndex("ref_id")));
				
					exhibitorlist.add(exlist);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return exhibitorlist;
	}

	

	/**
	 * Returns bookmark_state for one exhibitor under refid in AppData.event_id, 0 when no row
	 * matches and the last matching row's value when several do.
	 */
	public int getBookmark(int exhbtrid,int refid) {
		int isBookmarked = 0;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT  * FROM " + TABLE_EVENT_EXHIBITOR+ " WHERE "+" event_id="
				+ AppData.event_id + " AND exhibitor_id=" + exhbtrid+ " AND ref_id="+refid);
		
		Cursor cursor = null;
		try {
			cursor = application.myDbHelper.MyDB().rawQuery(
					selectQuery.toString(), null);
		} catch (Exception e) {
			Log.i("Exception", "" + e.toString());
		}
		if (cursor.moveToFirst()) {
			do {
				isBookmarked = cursor.getInt(cursor
						.getColumnIndex("bookmark_state"));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return isBookmarked;
	}

	/**
	 * Writes bookmark_state 0 when status is 0 and 1 for any other status, e.g. status 5 stores 1;
	 * the UPDATE runs only while showTag is true.
	 */
	public void setExhibitorBookmark(int exhbtr, int status,int refid) {
		StringBuffer selectQuery = new StringBuffer();
		if(status==0)
		{
			selectQuery.append("UPDATE "+TABLE_EVENT_EXHIBITOR+" SET bookmark_state=0 WHERE "+"event_id="+ AppData.event_id+" AND exhibitor_id="+exhbtr+" AND ref_id="+refid);
		}
		else
		{
			selectQuery.append("UPDATE "+TABLE_EVENT_EXHIBITOR+" SET bookmark_state=1 WHERE "+"event_id="+ AppData.event_id+" AND exhibitor_id="+exhbtr+" AND ref_id="+refid);
		}
		if(showTag)
		application.myDbHelper.MyDB().execSQL(selectQuery.toString());
	}
	
	/**
	 * Lists the children of one menu item: rows of AppData.event_id with isSubMenu=1 and
	 * parentRef_id equal to parentrefid, each carrying its description.
	 */
	public ArrayList<EventChildHome> getSubMenuList(int parentrefid) {

		ArrayList<EventChildHome> homelist = new ArrayList<EventChildHome>();
		EventChildHome ev_home_info;

		
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM " + TABLE_EVENT_MENU	+ " WHERE "
				+" event_id="+AppData.event_id + " AND isSubMenu=1 AND parentRef_id="+parentrefid);
		
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		int i=0;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					
					ev_home_info = new EventChildHome();
					ev_home_info.setEventid(cursor.getInt(cursor
							.getColumnIndex("event_id")));
					ev_home_info.setimg_icon(cursor.getString(cursor
							.getColumnIndex("img_icon")));
					ev_home_info.settext(cursor.getString(cursor
							.getColumnIndex("text")));
					ev_home_info.settype(cursor.getString(cursor
							.getColumnIndex("type")));
					ev_home_info.setrefid(cursor.getInt(cursor
							.getColumnIndex("ref_id")));
					ev_home_info.setlink(cursor.getString(cursor
							.getColumnIndex("link")));
					ev_home_info.setissubmenu(cursor.getInt(cursor
							.getColumnIndex("isSubMenu")));
					ev_home_info.setParentRefid(cursor.getInt(cursor
							.getColumnIndex("parentRef_id")));
					ev_home_info.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					
					homelist.add(ev_home_info);
					i++;
					
				} while (cursor.moveToNext());
				
			}
		}
		cursor.close();
		return homelist;
		
	}
	

	/**
	 * Lists gallery images of AppData.event_id under ref_id refid that were stored with
	 * isSubMenu=1.
	 */
	public List<EventGallery> getSubMenuImageList(int refid) {
		List<EventGallery> imagelist = new ArrayList<EventGallery>();
		EventGallery ev_gallery_info;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM " + TABLE_EVENT_GALLERY + " WHERE "
				+" event_id="+AppData.event_id + " AND isSubMenu=1 AND ref_id="+refid);
		
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		Log.e(LOGTAG+"getSubMenuImageList", selectQuery.toString());
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					ev_gallery_info = new EventGallery();
					ev_gallery_info.setEventid(cursor.getInt(cursor
							.getColumnIndex("event_id")));
					ev_gallery_info.setImgid(cursor.getInt(cursor
							.getColumnIndex("img_id")));
					ev_gallery_info.setImgTitle(cursor.getString(cursor
							.getColumnIndex("img_title")));
					ev_gallery_info.setImgContent(cursor.getString(cursor
							.getColumnIndex("img_content")));
					ev_gallery_info.setImgSrc(cursor.getString(cursor
							.getColumnIndex("img_src")));
					ev_gallery_info.setGalleryTitle(cursor.getString(cursor
							.getColumnIndex("gallery_title")));
					ev_gallery_info.setisSubMenu(cursor.getInt(cursor
							.getColumnIndex("isSubMenu")));
					ev_gallery_info.setRefid(cursor.getInt(cursor
							.getColumnIndex("ref_id")));
					
					imagelist.add(ev_gallery_info);
				} while (cursor.moveToNext());
				
			}
		}
		cursor.close();
		return imagelist;
	}

	/**
	 * Lists gallery images of AppData.event_id under ref_id refid that were stored with
	 * isSubMenu=0; getSubMenuImageList covers the isSubMenu=1 rows.
	 */
	public List<EventGallery> getImageList(int refid) {
		List<EventGallery> imagelist = new ArrayList<EventGallery>();
		EventGallery ev_gallery_info;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM " + TABLE_EVENT_GALLERY
				+ " WHERE " +" event_id="+AppData.event_id + " AND isSubMenu=0 AND ref_id="+refid);
		
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		Log.e(LOGTAG+"getImageList----->", selectQuery.toString());
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					ev_gallery_info = new EventGallery();
					ev_gallery_info.setEventid(cursor.getInt(cursor
							.getColumnIndex("event_id")));
					ev_gallery_info.setImgid(cursor.getInt(cursor
							.getColumnIndex("img_id")));
					ev_gallery_info.setImgTitle(cursor.getString(cursor
							.getColumnIndex("img_title")));
					ev_gallery_info.setImgContent(cursor.getString(cursor
							.getColumnIndex("img_content")));
					ev_gallery_info.setImgSrc(cursor.getString(cursor
							.getColumnIndex("img_src")));
					ev_gallery_info.setGalleryTitle(cursor.getString(cursor
							.getColumnIndex("gallery_title")));
					ev_gallery_info.setisSubMenu(cursor.getInt(cursor
							.getColumnIndex("isSubMenu")));
					ev_gallery_info.setRefid(cursor.getInt(cursor
							.getColumnIndex("ref_id")));
				
					imagelist.add(ev_gallery_info);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return imagelist;
	}
	
	
	/**
	 * Rewrites the contact rows of AppData.event_id whose qr equals the qr argument, setting
	 * contact_id from personid and the name, title, bio, icon, phones and email; those seven
	 * values and qr are bound in placeholder order.
	 */
	public void update_contact(int personid,int eventid,String name,String title,String bio,String image,String phone1,String phone2,String email,String qr) {
		
		String tableName = TABLE_EVENT_CONTACT;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("UPDATE " +tableName+" SET contact_id="+personid+", name= ?, title= ?, bio= ?, url_icon= ?, contact_phone1= ?, contact_phone2= ?, contact_email= ? " +  "WHERE event_id= " +AppData.event_id+ " AND qr= ?");
		Log.e("UPDATE CONTACT====",""+selectQuery);
		application.myDbHelper.MyDB().execSQL(selectQuery.toString(),
				new Object[] { name, title, bio, image, phone1, phone2, email, qr });
		
	}
	
	/**
	 * Deletes the eventcontact row with contact_id id for AppData.event_id and returns true even
	 * when nothing was deleted or an exception was printed.
	 */
	public boolean  DeleteContact(int id) {
		
		try {
			String querystring = "event_id" + "=" +AppData.event_id+" AND contact_id"+ "= "+id;
			Log.e("querystring-contatct", querystring);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_CONTACT, querystring, null);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Adds a contact only when AppData.event_id has no eventcontact row with this contact_id; a
	 * repeat call with the same personid returns false without writing.
	 */
	public boolean Insert_contact(int personid,int eventid, String name, String title,String bio,String image,String phone1,String phone2,String email,String qr) {

		boolean sucess = false;
		long success = -1;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM " + TABLE_EVENT_CONTACT + " WHERE event_id="
				+ AppData.event_id+" AND contact_id="+personid);
		
		Log.e("Query--contact--",selectQuery.toString());
		
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null);

		// A count above zero leaves success at -1, so the method ends with false.
		if (cursor.getCount() > 0) {
			success = -1;
			Log.e("cursor.getCount()--",""+cursor.getCount());
			Log.e("success SELECT--",""+success);
		}
		else
		{
		ContentValues cv = new ContentValues();
		cv.put("contact_id", personid);
		cv.put("event_id", eventid);
		cv.put("name", name);
		cv.put("title", title);
		cv.put("bio", bio);
		cv.put("url_icon", image);
		cv.put("contact_phone1", phone1);
		cv.put("contact_phone2", phone2);
		cv. put("contact_email", email);
		cv. put("qr", qr);
		
		try {
			success = application.myDbHelper.MyDB()
					.insert(TABLE_EVENT_CONTACT, null, cv);
			Log.e("success TRY--",""+success);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
			Log.e("sqe--",""+sqe);
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			sucess = true;
		}
	}

		return sucess;

	}	
	
	
	/**
	 * Returns one map per contact of AppData.event_id, with keys ID, EVENTID, NAME, TITLE, BIO,
	 * IMAGE, PHONE1, PHONE2 and EMAIL; every value is read as a string.
	 */
	public List<HashMap<String,String>> getContacts() {
		List<HashMap<String,String>> info = new ArrayList<HashMap<String,String>>();
		
		StringBuffer selectQuery = new StringBuffer();
			selectQuery.append("SELECT " + " * " + " FROM "
					+ TABLE_EVENT_CONTACT +" WHERE event_id="+AppData.event_id );
			
			Log.i("BaseUEAPP=getContacts", selectQuery.toString());
			Cursor cursor = null;
			try {
				cursor = application.myDbHelper.MyDB().rawQuery(
						selectQuery.toString(), null);
				Log.e("getContacts", ""+cursor.getCount());
			} catch (Exception e) {
				Log.e("Exception", "" + e.toString());
			} 

			if (cursor.moveToFirst()) {
				do {
					HashMap<String, String> map;
					map = new HashMap<String, String>();
					map.put("ID", cursor.getString(cursor.getColumnIndex("contact_id")) );
					map.put("EVENTID", cursor.getString(cursor.getColumnIndex("event_id")) );
					map.put("NAME", cursor.getString(cursor.getColumnIndex("name")) );
					map.put("TITLE", cursor.getString(cursor.getColumnIndex("title")) );
					map.put("BIO", cursor.getString(cursor.getColumnIndex("bio")) );
					map.put("IMAGE", cursor.getString(cursor.getColumnIndex("url_icon")) );
					map.put("PHONE1", cursor.getString(cursor.getColumnIndex("contact_phone1")) );
					map.put("PHONE2", cursor.getString(cursor.getColumnIndex("contact_phone2")) );
					map.put("EMAIL", cursor.getString(cursor.getColumnIndex("contact_email")) );
					info.add(map);
					
				} while (cursor.moveToNext());
			}
			cursor.close();
			return info;
		}	 
		
		/**
		 * Lists speakers and delegates of AppData.event_id whose parent_ref_id equals refid; an
		 * empty search returns them all, and a non-empty one keeps names containing it.
		 */
		public ArrayList<PeopleList> getPeopleList(int refid,String search) {

			ArrayList<PeopleList> delegateList = new ArrayList<PeopleList>();
			PeopleList info;
			StringBuffer selectQuery = new StringBuffer();
			String[] selectionArgs = null;
			if(search.equals("")){
				selectQuery.append("SELECT * FROM " + TABLE_EVENT_DELEGATE
						+ " WHERE " +" event_id="+AppData.event_id + " AND parent_ref_id="+refid);
			}
			// The two ifs cover all lengths: length 0 takes the first query only and any longer
			// search takes this one, e.g. "an" binds "%an%" to both placeholders.
			if(search.length() > 0){
				selectQuery.append("SELECT * FROM " + TABLE_EVENT_DELEGATE + " WHERE "+" event_id="+AppData.event_id
						+ " AND parent_ref_id="+ refid
						+" AND "
						+ "(`name` LIKE ? OR `name` LIKE ?)"
						);
				selectionArgs = new String[] { "%" + search + "%", "%" + search + "%" };

			} 
					
			Cursor cursor = application.myDbHelper.MyDB().rawQuery(
					selectQuery.toString(), selectionArgs);
			Log.i(LOGTAG+"getPeopleList", selectQuery.toString());
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						info = new PeopleList();
						info.setDelId(cursor.getInt(cursor.getColumnIndex("id")));
						info.setEventId(cursor.getInt(cursor.getColumnIndex("event_id")));
						info.setDelPwd(cursor.getString(cursor.getColumnIndex("password")));
						info.setDelAuth(cursor.getString(cursor.getColumnIndex("auth")));
						info.setDelUserName(cursor.getString(cursor.getColumnIndex("username")));
						info.setDelName(cursor.getString(cursor.getColumnIndex("name")));
						info.setDelDesig(cursor.getString(cursor.getColumnIndex("designation")));
						
						
						info.setDelIcon(cursor.getString(cursor.getColumnIndex("url_icon")));
						info.setDelImage(cursor.getString(cursor.getColumnIndex("url_image")));
						info.setDelBio(cursor.getString(cursor.getColumnIndex("bio")));
						info.setDelPh1(cursor.getString(cursor.getColumnIndex("contact_phone1")));
						
						info.setDelPh2(cursor.getString(cursor.getColumnIndex("contact_phone2")));
						info.setDelMobile(cursor.getString(cursor.getColumnIndex("contact_mobile")));
						info.setDelEmail(cursor.getString(cursor.getColumnIndex("contact_email")));
						info.setPgTitle(cursor.getString(cursor.getColumnIndex("title")));
						info.setrefid(cursor.getInt(cursor.getColumnIndex("ref_id")));
						delegateList.add(info);
					} while (cursor.moveToNext());
				}
			}
			cursor.close();
			return delegateList;
		}

	/**
	 * Returns bookmark_state for the delegate with this id and ref_id in AppData.event_id, 0 when
	 * none matches and the last row's value when several do.
	 */
	public int getDelegateBookmark(int id,int refid) {
		int isBookmarked = 0;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT  * FROM " + TABLE_EVENT_DELEGATE+ " WHERE "+" event_id="
				+ AppData.event_id + " AND id=" + id +" AND ref_id="+refid);
		Log.e(LOGTAG+"getBookmark", selectQuery.toString());

		Cursor cursor = null;
		try {
			cursor = application.myDbHelper.MyDB().rawQuery(
					selectQuery.toString(), null);
		} catch (Exception e) {
			Log.i("Exception", e.toString());
		}
		if (cursor.moveToFirst()) {
			do {
				isBookmarked = cursor.getInt(cursor
						.getColumnIndex("bookmark_state"));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return isBookmarked;
	}

	/**
	 * Stores bookmark_state 0 for status 0 and 1 otherwise; showTag gates only the log line, so
	 * the UPDATE always runs.
	 */
	public void setDelegateBookmark(int id, int status,int refid) {
		StringBuffer selectQuery = new StringBuffer();
		if(status==0)
		{
			selectQuery.append("UPDATE "+TABLE_EVENT_DELEGATE+" SET bookmark_state=0 WHERE "+"event_id="+ AppData.event_id+" AND id="+id +" AND ref_id="+refid);
		}
		else
		{
			selectQuery.append("UPDATE "+TABLE_EVENT_DELEGATE+" SET bookmark_state=1 WHERE "+"event_id="+ AppData.event_id+" AND id="+id +" AND ref_id="+refid);
		}
		if(showTag)
			Log.e(LOGTAG+"setDelegateBookmarkVisited", selectQuery.toString());

		application.myDbHelper.MyDB().execSQL(selectQuery.toString());
	}

	
	
	/**
	 * Returns the distinct main_title values of the sessions under refid for AppData.event_id,
	 * sorted A to Z, each in a map under NAVHEADER.
	 */
	public List<HashMap<String,String>> getEventSession(int refid){
		
		List<HashMap<String,String>> show_staticInfo = new ArrayList<HashMap<String,String>>();
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT distinct main_title"+ " FROM "+ TABLE_EVENT_SESSION +" WHERE event_id="+AppData.event_id + " AND ref_id="+refid + " ORDER BY main_title ASC");
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null); 	      
		Log.i(LOGTAG+"getEventSession", selectQuery.toString());   

		if (cursor != null) {      
			if (cursor.moveToFirst()) {   
				do {
					HashMap<String,String> titletext = new HashMap<String,String>();    
				
					titletext.put("NAVHEADER",cursor.getString(cursor.getColumnIndex("main_title")) ); 
					show_staticInfo.add(titletext);       

				} while (cursor.moveToNext());   

			}  
		}  
		cursor.close(); 
		  
		return show_staticInfo;       

	}
	/**
	 * Returns true when no session of AppData.event_id has date_start equal to the argument, and
	 * false when at least one does; the value is bound.
	 */
	public boolean getStartTextSession(String start_text){
		StringBuffer selectQuery = new StringBuffer();
		boolean isEmpty = true;
		selectQuery.append("SELECT * FROM "+TABLE_EVENT_SESSION+" WHERE event_id= "+AppData.event_id+" AND date_start= ?");
		Log.i("IS EMPTY selectQuery**", ""+ selectQuery);
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(selectQuery.toString(), new String[] { start_text });
		if(cursor.getCount() >0)
		{
			isEmpty= false;
		}
		return isEmpty;
		
	}
	/**
	 * Like getStartTextSession but checks the date_start_text column of eventsubsession.
	 */
	public boolean getStartTextSubSession(String start_text){
		StringBuffer selectQuery = new StringBuffer();
		boolean isEmpty = true;
		selectQuery.append("SELECT * FROM "+TABLE_EVENT_SUB_SESSION+" WHERE event_id= "+AppData.event_id+" AND date_start_text= ?");
		Log.i("IS EMPTY selectQuery**", ""+ selectQuery);
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(selectQuery.toString(), new String[] { start_text });
		if(cursor.getCount() >0)
		{
			isEmpty= false;
		}
		return isEmpty;
		
	}

	/**
	 * Returns every session of AppData.event_id under refid as SessionList objects, in table
	 * order, including its description.
	 */
	public List<SessionList> getEventSessionDataWithDay(int refid){
		
		List<SessionList> show_staticInfo = new ArrayList<SessionList>();
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT " + " * " + " FROM "+ TABLE_EVENT_SESSION + " WHERE event_id= "+AppData.event_id + " AND ref_id= "+ refid);
		
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null); 
		Log.i(LOGTAG+"getEventSessionDataWithDay", selectQuery.toString()); 
		if (cursor != null) {      
			if (cursor.moveToFirst()) {   
				do {
					SessionList eventsessionobj = new SessionList();
					
					eventsessionobj.setMainTitle(cursor.getString(cursor.getColumnIndex("main_title")));
					eventsessionobj.setSessionId(cursor.getInt(cursor.getColumnIndex("session_id")));
					eventsessionobj.setEventId(cursor.getInt(cursor.getColumnIndex("event_id")));
					eventsessionobj.setRefId(cursor.getInt(cursor.getColumnIndex("ref_id")));
					eventsessionobj.setSessionTitle(cursor.getString(cursor.getColumnIndex("session_title")));
					eventsessionobj.setSessionSubTitle(cursor.getString(cursor.getColumnIndex("session_subtitle")));
					eventsessionobj.setDateStart(cursor.getString(cursor.getColumnIndex("date_start")));
					eventsessionobj.setDateEnd(cursor.getString(cursor.getColumnIndex("date_end")));
					eventsessionobj.setDateStartText(cursor.getString(cursor.getColumnIndex("date_start_text")));
					eventsessionobj.setDateEndText(cursor.getString(cursor.getColumnIndex("date_end_text")));
					eventsessionobj.setSessionLocation(cursor.getString(cursor.getColumnIndex("session_location")));
					eventsessionobj.setLocationId(cursor.getString(cursor.getColumnIndex("session_location_id")));
					eventsessionobj.setAlarmDate(cursor.getString(cursor.getColumnIndex("alarm")));
					eventsessionobj.setIsChild(cursor.getString(cursor.getColumnIndex("isChild")));
					eventsessionobj.setDescription(cursor.getString(cursor.getColumnIndex("description")));
					show_staticInfo.add(eventsessionobj);       

				} while (cursor.moveToNext());   

			}  
		}  
		cursor.close();  
		return show_staticInfo;       

	} 
	/**
	 * Returns the sub-sessions of AppData.event_id whose parent_session_id and ref_id match, as
	 * SessionList objects without a description.
	 */
	public List<SessionList> getEventsub_SessionData(int refid,int parent_session_id){
		
		List<SessionList> show_staticInfo = new ArrayList<SessionList>();
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT  * FROM "+TABLE_EVENT_SUB_SESSION + " WHERE "+
				" event_id=" + AppData.event_id +" AND parent_session_id="
				+parent_session_id +" AND  ref_id="+ refid);
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null); 
		Log.i(LOGTAG+"getEventsub_SessionData--", selectQuery.toString()); 
		if (cursor != null) {      
			if (cursor.moveToFirst()) {   
				do {
					SessionList eventsessionobj = new SessionList();
					
					eventsessionobj.setMainTitle(cursor.getString(cursor.getColumnIndex("main_title")));
					eventsessionobj.setSessionId(cursor.getInt(cursor.getColumnIndex("session_id")));
					eventsessionobj.setEventId(cursor.getInt(cursor.getColumnIndex("event_id")));
					eventsessionobj.setRefId(cursor.getInt(cursor.getColumnIndex("ref_id")));
					eventsessionobj.setSessionTitle(cursor.getString(cursor.getColumnIndex("session_title")));
					eventsessionobj.setSessionSubTitle(cursor.getString(cursor.getColumnIndex("session_subtitle")));
					eventsessionobj.setDateStart(cursor.getString(cursor.getColumnIndex("date_start")));
					eventsessionobj.setDateEnd(cursor.getString(cursor.getColumnIndex("date_end")));
					eventsessionobj.setDateStartText(cursor.getString(cursor.getColumnIndex("date_start_text")));
					eventsessionobj.setDateEndText(cursor.getString(cursor.getColumnIndex("date_end_text")));
					eventsessionobj.setSessionLocation(cursor.getString(cursor.getColumnIndex("session_location")));
					eventsessionobj.setLocationId(cursor.getString(cursor.getColumnIndex("session_location_id")));
					eventsessionobj.setAlarmDate(cursor.getString(cursor.getColumnIndex("alarm")));
					eventsessionobj.setIsChild(cursor.getString(cursor.getColumnIndex("isChild")));
					show_staticInfo.add(eventsessionobj);       

				} while (cursor.moveToNext());   

			}  
		}  
		cursor.close();  
		return show_staticInfo;       

	}


	/**
	 * Returns bookmark_state of one session under refid in AppData.event_id, 0 when no row
	 * matches.
	 */
	public int getSessionBookmark(int sessionid,int refid) {
		int isBookmarked = 0;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT  * FROM " + TABLE_EVENT_SESSION+ " WHERE "+" event_id="
				+ AppData.event_id + " AND session_id=" + sessionid +" AND ref_id="+refid);
		Log.e(LOGTAG+"getBookmark", selectQuery.toString());
		Cursor cursor = null;
		try {
			cursor = application.myDbHelper.MyDB().rawQuery(
					selectQuery.toString(), null);
		} catch (Exception e) {
		}
		if (cursor.moveToFirst()) {
			do {
				isBookmarked = cursor.getInt(cursor
						.getColumnIndex("bookmark_state"));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return isBookmarked;
	}
	/**
	 * Returns the note_data of the session_note row for this session and ref_id, or the text
	 * "empty" when there is none; callers must test for that word, not null.
	 */
	public String getSessionnote(int sessionid,int refid) {
		String note;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT  * FROM " + TABLE_SESSION_LIST_NOTE+ " WHERE "+" event_id="
				+ AppData.event_id + " AND session_id=" + sessionid +" AND ref_id="+refid);
		Log.e(LOGTAG+"getBookmark", selectQuery.toString());
		Cursor cursor = null;
		try {
			cursor = application.myDbHelper.MyDB().rawQuery(
					selectQuery.toString(), null);
		} catch (Exception e) {
		}
		if (cursor != null && cursor.moveToFirst()) {
			do {
				note = cursor.getString(cursor
						.getColumnIndex("note_data"));
			} while (cursor.moveToNext());
		}
		else
		{
			note = "empty";		//cursor is empty
			Log.e("RETURN_NOTE", ""+ note);
		}
		cursor.close();
		return note;
	}

	/**
	 * Writes bookmark_state 0 for status 0 and 1 for any other status on the matching session; the
	 * UPDATE runs regardless of showTag.
	 */
	public void setSessionBookmark(int sessionid, int status, int refid) {
		StringBuffer selectQuery = new StringBuffer();

		if (status == 0) {
			selectQuery.append("UPDATE " + TABLE_EVENT_SESSION
					+ " SET bookmark_state=0 WHERE " + "event_id="
					+ AppData.event_id + " AND session_id=" + sessionid+" AND ref_id="+refid);
		} else {
			selectQuery.append("UPDATE " + TABLE_EVENT_SESSION
					+ " SET bookmark_state=1 WHERE " + "event_id="
					+ AppData.event_id + " AND session_id=" + sessionid+" AND ref_id="+refid);
		}
		if (showTag)
			Log.e(LOGTAG + "setSessionBookmarkVisited",
					selectQuery.toString());

		application.myDbHelper.MyDB().execSQL(selectQuery.toString());

	}
	/**
	 * Lists every person of one session under refid with people_type in descending order, so
	 * people of the same type are adjacent.
	 */
	public ArrayList<SessionPeopleList> getEventSession_PeopleData(int refid,int sessionid){
		ArrayList<SessionPeopleList> show_staticInfo = new ArrayList<SessionPeopleList>();
		StringBuffer selectQuery = new StringBuffer();
		SessionPeopleList eventsessionobj;
		selectQuery.append("SELECT  * FROM "+TABLE_EVENT_SESSION_PEOPLE + " WHERE "+
                " session_id=" +sessionid +" AND "+" ref_id="
				+refid
				+" AND "+ " event_id=" +AppData.event_id
				+" ORDER BY  people_type DESC");
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null); 
		Log.i(LOGTAG+"getEventSessionPeopleData",selectQuery.toString());    
		
		if (cursor != null) {      
			if (cursor.moveToFirst()) {   
				do {
					eventsessionobj = new SessionPeopleList();
					
					eventsessionobj.setEventId(cursor.getInt(cursor.getColumnIndex("event_id")));
					eventsessionobj.setSessionId(cursor.getInt(cursor.getColumnIndex("session_id")));
					eventsessionobj.setRefId(cursor.getInt(cursor.getColumnIndex("ref_id")));
					eventsessionobj.setPeopleId(cursor.getInt(cursor.getColumnIndex("people_id")));
					eventsessionobj.setPeopleName(cursor.getString(cursor.getColumnIndex("people_name")));
					eventsessionobj.setPeopleType(cursor.getString(cursor.getColumnIndex("people_type")));
					
					
					show_staticInfo.add(eventsessionobj);       
				} while (cursor.moveToNext());   

			}  
		}  
		cursor.close(); 
		return show_staticInfo;       

	}
	/**
	 * GROUP BY people_type yields one row per type; SQLite takes the other columns from one row of
	 * each group, so which person's name and id appear is not set by the query.
	 */
	public List<SessionPeopleList> getEventSessionPeopleData(int refid,int sessionid){
		List<SessionPeopleList> show_staticInfo = new ArrayList<SessionPeopleList>();
		StringBuffer selectQuery = new StringBuffer();
		SessionPeopleList eventsessionobj;
		selectQuery.append("SELECT  * FROM "+TABLE_EVENT_SESSION_PEOPLE + " WHERE "+
                " session_id=" +sessionid +" AND "+" ref_id="
				+refid
				+" AND "+ " event_id=" +AppData.event_id
				+" GROUP BY  people_type ");
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null); 
		Log.i(LOGTAG+"getEventSessionPeopleData",selectQuery.toString());    
		
		if (cursor != null) {      
			if (cursor.moveToFirst()) {   
				do {
					eventsessionobj = new SessionPeopleList();
					
					eventsessionobj.setEventId(cursor.getInt(cursor.getColumnIndex("event_id")));
					eventsessionobj.setSessionId(cursor.getInt(cursor.getColumnIndex("session_id")));
					eventsessionobj.setRefId(cursor.getInt(cursor.getColumnIndex("ref_id")));
					eventsessionobj.setPeopleId(cursor.getInt(cursor.getColumnIndex("people_id")));
					eventsessionobj.setPeopleName(cursor.getString(cursor.getColumnIndex("people_name")));
					eventsessionobj.setPeopleType(cursor.getString(cursor.getColumnIndex("people_type")));
					
					
					show_staticInfo.add(eventsessionobj);       
				} while (cursor.moveToNext());   

			}  
		}  
		cursor.close();	     
		return show_staticInfo;       

	}
	/**
	 * Builds one session_peopleType per distinct people_type of the session, each carrying the
	 * list of its members with their names and ids.
	 */
	public ArrayList<session_peopleType> getEventSessionPeople_type(int refid,int sessionid){
		ArrayList<session_peopleType> show_staticInfo = new ArrayList<session_peopleType>();
		StringBuffer selectQuery = new StringBuffer();
		session_peopleType eventsessionobj;
		selectQuery.append("SELECT distinct(people_type) FROM "+TABLE_EVENT_SESSION_PEOPLE + " WHERE "+
                " session_id=" +sessionid +" AND "+" ref_id="
				+refid
				+" AND "+ " event_id=" +AppData.event_id);
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null); 
		Log.i(LOGTAG+"getEventSessionPeopleData",selectQuery.toString());    
		Log.e("kkklooo", "ppp="+ cursor.getCount());
		if (cursor != null) {      
			if (cursor.moveToFirst()) {   
				do {
					eventsessionobj = new session_peopleType();
					
					
					
				String peopleType = cursor.getString(cursor.getColumnIndex("people_type"));
					eventsessionobj.setPeople_type(peopleType);
					
					// Runs a second query per type: a session with 2 types issues 1 type query
					// plus 2 member queries.
					Cursor memberlist =  getEventSessionPeople_name(refid,sessionid,peopleType);
					ArrayList<MemberList> memberListArr = new ArrayList<MemberList>();
					Log.e("memberlist size",""+memberlist.getCount());
					if (memberlist != null) {      
						if (memberlist.moveToFirst()) {   
							int i=0;
							do {
								MemberList memberL = new MemberList();
								String PeopleName = memberlist.getString(memberlist.getColumnIndex("people_name"));	
								String PeopleID = memberlist.getString(memberlist.getColumnIndex("people_id"));
								
								memberL.setName(PeopleName);
								memberL.setId(PeopleID);
								memberListArr.add(memberL);
								// setMemberlist is called with the same growing list on each row,
								// so a type whose member query returns no rows never gets a member
								// list set.
								eventsessionobj.setMemberlist(memberListArr);
								i++;
							} while (memberlist.moveToNext());   
						}  
					} 
					
					show_staticInfo.add(eventsessionobj);       
				} while (cursor.moveToNext());   
			}  
		}
		cursor.close();		            
		return show_staticInfo;       

	}
	
	/**
	 * Returns the open cursor over the session's people of one people_type, bound as an argument;
	 * the caller owns it and must close it.
	 */
	public Cursor getEventSessionPeople_name(int refid,int sessionid, String people_type){
	
	StringBuffer selectQuery = new StringBuffer();
	selectQuery.append("SELECT * FROM "+TABLE_EVENT_SESSION_PEOPLE + " WHERE "+
            " session_id=" +sessionid +" AND "+" ref_id="
			+refid
			+" AND "+ " event_id=" +AppData.event_id + " And "+"people_type=?");
	Cursor cursor = application.myDbHelper.MyDB().rawQuery(selectQuery.toString(), new String[] { people_type }); 
	Log.e(LOGTAG+"getEventSessionPeoplname--",selectQuery.toString());    
	Log.i("PANE CURSOR==",""+cursor.getCount()); 
	
	Log.i("PANE NAME==",""+cursor.getColumnIndex("people_name")); 
	
	 
return cursor;       

}
	/**
	 * Returns the people_type of the person with this people_id in one session of
	 * AppData.event_id, or "empty" when no row matches.
	 */
	public String getSession_peopleType(int sessionid,String people_id) {
		String people_type;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT  * FROM " + TABLE_EVENT_SESSION_PEOPLE+ " WHERE "+" event_id="
				+ AppData.event_id + " AND session_id=" + sessionid +" AND people_id="+people_id);
		Log.e(LOGTAG+"gettype", selectQuery.toString());
		Cursor cursor = null;
		try {
			cursor = application.myDbHelper.MyDB().rawQuery(
					selectQuery.toString(), null);
		} catch (Exception e) {
		}
		if (cursor != null && cursor.moveToFirst()) {
			do {
				people_type = cursor.getString(cursor
						.getColumnIndex("people_type"));
			} while (cursor.moveToNext());
		}
		else
		{
			people_type = "empty";		//cursor is empty
		}
		cursor.close();
		return people_type;
	}
	/**
	 * Returns alarm_state of one session under refid in AppData.event_id, 0 when no row matches.
	 */
	public int getAlarmState(int sessionid, int refid) {
		int isAlarmSet = 0;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT  * FROM " + TABLE_EVENT_SESSION + " WHERE "  + " event_id=" 
				+ AppData.event_id + " AND session_id="+sessionid +  " AND ref_id="+refid);
		Log.e(LOGTAG+"getAlarmState", selectQuery.toString());
		Cursor cursor = null;
		try {
			cursor = application.myDbHelper.MyDB().rawQuery(
					selectQuery.toString(), null);
		} catch (Exception e) {
			Log.i("Exception", "" + e.toString());
		}
		if (cursor.moveToFirst()) {
			do {
				isAlarmSet = cursor.getInt(cursor
						.getColumnIndex("alarm_state"));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return isAlarmSet;
	}

	/**
	 * Status 1 sets alarm_state to 1 and status 0 sets it to 0, for the session matched by event,
	 * session_id and ref_id.
	 */
	public void setAlarmState(int sessionid,  int refid, int status) {
		StringBuffer selectQuery = new StringBuffer();

		if (status == 1) {
			selectQuery.append("UPDATE " + TABLE_EVENT_SESSION
					+ " SET alarm_state=1 WHERE "
					+ " event_id=" + AppData.event_id + " AND session_id=" + sessionid +" AND  ref_id="+refid);
		} else if (status == 0) {
			selectQuery.append("UPDATE " + TABLE_EVENT_SESSION
					+ " SET alarm_state=0 WHERE " + " event_id="
					+ AppData.event_id + " AND session_id=" + sessionid +" AND "+" ref_id="+refid);
		}

		if (showTag)
			Log.i(LOGTAG+"setAlarmState", selectQuery.toString());

		application.myDbHelper.MyDB().execSQL(selectQuery.toString());

	}

	/**
	 * Returns the delegate rows of AppData.event_id with this id, usually one, as PeopleList
	 * objects.
	 */
	public List<PeopleList> getPeopleDetailsByPeopleId(int peopleid) {
		List<PeopleList> delegateList = new ArrayList<PeopleList>();
		PeopleList info;
		StringBuffer selectQuery = new StringBuffer();
				selectQuery.append("SELECT * FROM " + TABLE_EVENT_DELEGATE + " WHERE "+" event_id="+AppData.event_id
						+ " AND id="  + peopleid
						);
		
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		Log.i(LOGTAG+"getPeopleDetailsByPeopleId", selectQuery.toString());
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					info = new PeopleList();
					info.setDelId(cursor.getInt(cursor.getColumnIndex("id")));
					info.setEventId(cursor.getInt(cursor.getColumnIndex("event_id")));
					info.setDelPwd(cursor.getString(cursor.getColumnIndex("password")));
					info.setDelAuth(cursor.getString(cursor.getColumnIndex("auth")));
					info.setDelUserName(cursor.getString(cursor.getColumnIndex("username")));
					info.setDelName(cursor.getString(cursor.getColumnIndex("name")));
					info.setDelDesig(cursor.getString(cursor.getColumnIndex("designation")));
					info.setDelIcon(cursor.getString(cursor.getColumnIndex("url_icon")));
					info.setDelImage(cursor.getString(cursor.getColumnIndex("url_image")));
					info.setDelBio(cursor.getString(cursor.getColumnIndex("bio")));
					info.setDelPh1(cursor.getString(cursor.getColumnIndex("contact_phone1")));
					info.setDelPh2(cursor.getString(cursor.getColumnIndex("contact_phone2")));
					info.setDelMobile(cursor.getString(cursor.getColumnIndex("contact_mobile")));
					info.setDelEmail(cursor.getString(cursor.getColumnIndex("contact_email")));
					info.setPgTitle(cursor.getString(cursor.getColumnIndex("title")));
					info.setrefid(cursor.getInt(cursor.getColumnIndex("ref_id")));
					delegateList.add(info);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return delegateList;
	}
	

	/**
	 * Returns ts_updated_menu of the top-level menu item with this type and ref_id, or -1 when
	 * none exists, so a stored timestamp of 0 stays distinguishable from a missing item.
	 */
	public int getMenuTimeStamp(String type, String refid) {
		int prev_timestamp = -1;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT ts_updated_menu FROM " + TABLE_EVENT_MENU
						+ " WHERE event_id=" + AppData.event_id + " AND type=?"
						+ " AND ref_id=?" + " AND isSubMenu=0");

		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), new String[] { type, refid });
		Log.e("selectQuery===",""+selectQuery);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					prev_timestamp = cursor.getInt(cursor
							.getColumnIndex("ts_updated_menu"));
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return prev_timestamp;
	}
	
	/**
	 * Returns ts_updated_menu of a child item with this type under parentRef_id, or -1 when none
	 * exists; with several matches the last one read is returned.
	 */
	public int getSubMenuTimeStamp(String type, String parentRef_id) {
		int prev_timestamp = -1;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT ts_updated_menu FROM " + TABLE_EVENT_MENU
						+ " WHERE event_id=" + AppData.event_id + " AND type=?"
						+ " AND parentRef_id=?" + " AND isSubMenu=1");
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), new String[] { type, parentRef_id });
		Log.v("selectQuery getSubMenuTimeStamp===",""+selectQuery);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					prev_timestamp = cursor.getInt(cursor
							.getColumnIndex("ts_updated_menu"));
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return prev_timestamp;
	}
	
	/**
	 * Counts eventhomemenu rows with this ref_id, type and parentRef_id across all events, since
	 * no event_id is in the WHERE clause.
	 */
	public int checkSubMenu(String ref_id,String parentRef_id,String type) {
		
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("select * from "+ TABLE_EVENT_MENU + " where ref_id=? AND type=? AND parentRef_id=?");
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), new String[] { ref_id, type, parentRef_id });
		Log.i("selectQuery===",""+selectQuery);
		int count = cursor.getCount();
		Log.i("count in checkSubMenu===",""+count);
		
		return count;
	}
	
	/**
	 * Same count as checkSubMenu with the arguments in ref_id, type, parentRef_id order; both
	 * methods bind them in that same placeholder order.
	 */
	public int checkSub_Menu(String ref_id,String type,String parentRef_id) {
		
		StringBuffer selectQuery = new StringBuffer();
	
		selectQuery.append("select * from "+ TABLE_EVENT_MENU + " where ref_id=? AND type=? AND parentRef_id=?");
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), new String[] { ref_id, type, parentRef_id });
		Log.i("selectQuery===",""+selectQuery);
		int count = cursor.getCount();
		Log.i("count in checkSubMenu===",""+count);
		
		return count;
	}
	
	/**
	 * Updates the menu row of AppData.event_id matched by ref_id, isSubMenu and type; the eight
	 * bound values follow placeholder order, with refid and type given twice, once for SET and
	 * once for WHERE. Returns showTag.
	 */
	public Boolean UpdateMenuItem(String imgicon,String text,String type,String refid,
			String link,int issubmenu,String parentrefid,int timestamp)
	{	
		StringBuffer selectQuery_update = new StringBuffer();
		selectQuery_update.append("UPDATE "+ TABLE_EVENT_MENU + " SET "+"img_icon=?,text=?,type=?,ref_id=?,link=?,"+"isSubMenu="+issubmenu+",parentRef_id=?,ts_updated_menu="+timestamp+" WHERE event_id="+AppData.event_id+" AND ref_id=?"+ " AND isSubMenu='"+issubmenu+"' AND type=?");
		Log.v("QUERY FOR MENU----", selectQuery_update.toString());
		application.myDbHelper.MyDB().execSQL(selectQuery_update.toString(),
				new Object[] { imgicon, text, type, refid, link, parentrefid, refid, type });
		return showTag;
	}

	/**
	 * Counts the top-level items (isSubMenu=0) of AppData.event_id's menu.
	 */
	public int menu_count() {
		StringBuffer selectQuery = new StringBuffer();
		selectQuery
				.append("SELECT * FROM eventhomemenu WHERE event_id="+AppData.event_id+ " AND isSubMenu=0");
		Log.v("SELECT Menucount query",""+selectQuery);
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null); 
		Log.v("cursor",""+cursor.getCount());
		return cursor.getCount();
		
	}

	/**
	 * Counts the children of parentRef_id in AppData.event_id's menu; parentRef_id is joined into
	 * the SQL, so it must be a numeric string.
	 */
	public int sub_menu_count(String parentRef_id) {
			StringBuffer selectQuery = new StringBuffer();
		selectQuery
				.append("SELECT * FROM eventhomemenu WHERE event_id="+AppData.event_id+ " AND parentRef_id="+parentRef_id+" AND isSubMenu=1");
		Log.v("SELECT Menucount query",""+selectQuery);
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null); 
		Log.v("cursor",""+cursor.getCount());
		return cursor.getCount();
		
	}
	/**
	 * Deletes every eventhomemenu row of every event; a null where clause matches all rows.
	 */
	public void Delete_EventMenu()
	{	
		try {
			application.myDbHelper.MyDB().delete(TABLE_EVENT_MENU,null,null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Overwrites the eventhome styling row of AppData.event_id; 19 values are bound in placeholder
	 * order, while fontbody and timestamp are joined in as numbers, so the argument list and the
	 * SET list must change together.
	 */
	public void UpdateMenuCSS(String eventname ,String img_banner1,String img_banner2,String imgbanurl,String colorbg,String colorbg1,
			String colorbg1h,String colorbg2,String colorbg2h,String textcolor,String textcolor1
			,String textcolor2,String fontheading,int fontbody,String forgettext,String forgeturl,int timestamp	
			,String img_back_url, String img_sync_url	
			,String register_text	, String register_url )
	{	
		StringBuffer selectQuery_update = new StringBuffer();
		selectQuery_update.append("UPDATE "+ TABLE_EVENT_MENU_CSS 
				+ " SET "+"event_name=?,img_banner_1=?,img_banner_2=?,img_banner_url=?,"
				+"color_bg=?,color_bg_1=?,color_bg_1_h=?," 
				+"color_bg_2=?,color_bg_2_h=?,text_color=?,text_color_1=?,text_color_2=?,"
				+"font_heading=?,font_body="+fontbody+",forgot_text=?,forgot_url=?"
				+",ts_updated_home="+timestamp+",img_back_url=?,img_sync_url=?,register_text=?,"
				+"register_url=? WHERE event_id="+AppData.event_id+" ");
		
		application.myDbHelper.MyDB().execSQL(selectQuery_update.toString(),
				new Object[] { eventname, img_banner1, img_banner2, imgbanurl,
						colorbg, colorbg1, colorbg1h,
						colorbg2, colorbg2h, textcolor, textcolor1, textcolor2,
						fontheading, forgettext, forgeturl,
						img_back_url, img_sync_url, register_text,
						register_url });
	}
	/**
	 * Adds one temp_eventhomemenu row recording a type, ref_id and timestamp for eventid;
	 * GetEventMenuTemp_Timestamp finds it only while eventid equals AppData.event_id.
	 */
	public boolean Insrt_eventmenutemp(int eventid, String type, String refid,
			int timestamp) {

		ContentValues cv = new ContentValues();
		cv.put("event_id", eventid);
		cv.put("type", type);
		cv.put("ref_id", refid);
		cv.put("ts_updated_menu", timestamp);
		boolean sucess = false;

		long success = -1;
		try {
			success = application.myDbHelper.MyDB().insert(TABLE_EVENT_MENU_TEMP, null,
					cv);
		} catch (SQLiteException sqe) {
			sqe.printStackTrace();
		} catch (Exception e) {
			success = -1;
		}
		if (success > -1) {
			sucess = true;
		}

		return sucess;
	}
		
	/**
	 * Removes every temp_eventhomemenu row of AppData.event_id.
	 */
	public void Delete_EventMenuTemp() {
		try {
			String querystring = "event_id" + "=" + AppData.event_id;
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_MENU_TEMP, querystring, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns ts_updated_menu from temp_eventhomemenu for AppData.event_id, this type and refid,
	 * or 0 when none exists; getMenuTimeStamp defaults to -1 instead.
	 */
	public int GetEventMenuTemp_Timestamp(String type, int refid) {
			int curr_timestamp = 0;
		String query = "SELECT ts_updated_menu FROM "+ TABLE_EVENT_MENU_TEMP
				+" WHERE event_id="+ AppData.event_id+" AND type=? AND ref_id="+refid;
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(query, new String[] { type });
		Log.i(LOGTAG+"GetEventMenuTemp_Timestamp", query);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					curr_timestamp = cursor.getInt(cursor
							.getColumnIndex("ts_updated_menu"));
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return curr_timestamp;
	}
	/**
	 * Returns ts_updated_home of AppData.event_id's eventhome row, or 0 when the event has no row.
	 */
	public int GetEventHome_Timestamp() {
		int prev_timestamp = 0;
	String query = "SELECT ts_updated_home FROM "+ TABLE_EVENT_MENU_CSS
			+" WHERE event_id="+AppData.event_id;
	Cursor cursor = application.myDbHelper.MyDB().rawQuery(query, null);
	Log.e(LOGTAG+"GetEventHome_Timestamp", query);
	if (cursor != null) {
		if (cursor.moveToFirst()) {
			do {
				prev_timestamp = cursor.getInt(cursor.getColumnIndex("ts_updated_home"));
			} while (cursor.moveToNext());
		}
	}
	cursor.close();
	return prev_timestamp;
}
	
  
	 
	 /**
	  * Removes every bookmark_list row of AppData.event_id; exceptions are printed and swallowed.
	  */
	 public void DeleteBookmarkTable(){
			try {
				String querystring = "event_id" + "=" + AppData.event_id;
				application.myDbHelper.MyDB().delete(
						TABLE_BOOK_MARK_LIST, querystring, null);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	
	/**
	 * Removes info pages of eventid whose ref_id equals parentrefid; both values are joined into
	 * the SQL, so they must be numeric strings.
	 */
	public void DeleteEventinfoTable(String  eventid,String parentrefid) {
		try {
			String querystring = "event_id" + "=" +eventid+" AND ref_id"+ "= "+parentrefid ;

			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_INFOPG, querystring, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes info pages of eventid under parentrefid whose ref_id equals submenu_refid.
	 */
	public void Delete_subEventinfoTable(String  eventid,String parentrefid,String submenu_refid) {
		try {
			String querystring = "event_id" + "=" +eventid+" AND parent_ref_id"+ "= "+parentrefid+ " AND ref_id"+ "= "+submenu_refid;

			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_INFOPG, querystring, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds the same where clause as Delete_subEventinfoTable, taking refid as the ref_id to
	 * match.
	 */
	public void DeleteSubmenuEventinfoTable(String  eventid,String parentrefid,String refid) {
		try {
			String querystring = "event_id" + "=" +eventid+" AND parent_ref_id"+ "= "+parentrefid+" AND ref_id"+ "= "+refid ;

			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_INFOPG, querystring, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Removes the rows of one exhibitor id within eventid from eventexhibitor.
	 */
	public void DeleteExhibitorTable(String  eventid,String exid) {
		try {
			String querystring = "event_id" + "=" +eventid+" AND exhibitor_id"+ "= "+exid ;

			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_EXHIBITOR, querystring, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes the exhibitors of AppData.event_id under parent_ref_id whose ref_id equals
	 * sub_menu_ref_id.
	 */
	public void Delete_ExhibitorTable(String parent_ref_id, String sub_menu_ref_id ){
		
		try {
			String querystring = "event_id" + "=" +AppData.event_id + " AND parent_ref_id"+ "= "+parent_ref_id+ " AND ref_id"+ "= "+sub_menu_ref_id;
			Log.v("querystring-Delete_ExhibitorTable", querystring);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_EXHIBITOR, querystring, null);
			
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	/**
	 * Removes the delegate rows with this id within eventid.
	 */
	public void DeleteSpeakerTable(String  eventid,String id) {
		try {
			String querystring = "event_id" + "=" +eventid+" AND id"+ "= "+id ;

			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_DELEGATE, querystring, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Removes the delegates of AppData.event_id under parent_ref_id whose ref_id equals
	 * sub_menu_ref_id.
	 */
	public void Delete_SpeakerTable(String parent_ref_id, String sub_menu_ref_id ){
		
		try {
			String querystring = "event_id" + "=" +AppData.event_id + " AND parent_ref_id"+ "= "+parent_ref_id+ " AND ref_id"+ "= "+sub_menu_ref_id;
			Log.v("querystring-Delete_SpeakerTable", querystring);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_DELEGATE, querystring, null);
			Log.v("delete--","speaker");
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	/**
	 * Applies one event_id and ref_id clause to the session, session people, sub-session and
	 * sub-session people tables; an exception stops the remaining deletes.
	 */
	public void DeleteSessionTable(String eventid, String refid) {
		try {
			String querystring = "event_id" + "=" + eventid + " AND ref_id"
					+ "= " + refid;
			application.myDbHelper.MyDB().delete(TABLE_EVENT_SESSION,
					querystring, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_SESSION_PEOPLE, querystring, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_SUB_SESSION, querystring, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_SUB_SESSION_PEOPLE, querystring, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Same four-table delete as DeleteSessionTable but for AppData.event_id and matched on both
	 * parent_ref_id and ref_id.
	 */
	public void DeleteSession_Table(String parent_ref_id, String sub_menu_ref_id ){
		
		try {
			String querystring = "event_id" + "=" +AppData.event_id + " AND parent_ref_id"+ "= "+parent_ref_id+ " AND ref_id"+ "= "+sub_menu_ref_id;
			Log.v("querystring-DeleteSession_Table", querystring);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_SESSION, querystring, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_SESSION_PEOPLE, querystring, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_SUB_SESSION, querystring, null);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_SUB_SESSION_PEOPLE, querystring, null);
			Log.v("SESSIONTABLE--delete","ddddd");
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes the child menu items (isSubMenu=1) under parentrefid for eventid; top-level items
	 * stay.
	 */
	public void DeleteSubMenuItem(String eventid,String parentrefid) {
		try {
			String querystring = "event_id" + "=" +eventid+" AND parentRef_id"+ "= "+parentrefid +" AND isSubMenu=1";

			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_MENU, querystring, null);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Removes child menu items of one type under parentrefid for eventid; all three values are
	 * bound in placeholder order.
	 */
	public void DeleteLink(String eventid,String parentrefid,String type) {
		try {
			String querystring = "event_id" + "=?" +" AND parentRef_id=?" +" AND type=?" +" AND isSubMenu=1";

			Log.v("BaseUEAPP=DELETELINK", querystring);

			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_MENU, querystring, new String[] { eventid, parentrefid, type });
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes the child menu items under parentRef_id for AppData.event_id.
	 */
	public void DeleteSub_MenuItem(String parentRef_id){
		
		try {
			String querystring = "event_id" + "=" +AppData.event_id + " AND parentRef_id"+ "= "+parentRef_id+ " AND isSubMenu=1";
			Log.e("querystring--DeleteSub_MenuItem_", querystring);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_MENU, querystring, null);
			
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	/**
	 * An empty where clause is treated like null by SQLiteDatabase.delete, so every eventhomemenu
	 * row of every event is removed.
	 */
	public void DeleteMenuItem()
	{	
		try {
			
			application.myDbHelper.MyDB().delete(TABLE_EVENT_MENU,"",null);
			   		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes top-level gallery images (isSubMenu=0) of eventid under parentrefid.
	 */
	public void DeleteGalleryTable(String  eventid,String parentrefid) {
		try {
			String querystring = "event_id" + "=" +eventid+" AND parent_ref_id"+ "= "+parentrefid +" AND isSubMenu=0";

			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_GALLERY, querystring, null);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Removes gallery images of AppData.event_id under parent_ref_id whose ref_id equals
	 * sub_menu_ref_id, whatever their isSubMenu value.
	 */
	public void DeleteGallery_Table(String parent_ref_id, String sub_menu_ref_id ){
		
		try {
			String querystring = "event_id" + "=" +AppData.event_id + " AND parent_ref_id"+ "= "+parent_ref_id+ " AND ref_id"+ "= "+sub_menu_ref_id;
			Log.v("querystring-Delete_SpeakerTable", querystring);
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_GALLERY, querystring, null);
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes child gallery images (isSubMenu=1) of eventid under parentrefid with ref_id
	 * submenurefid.
	 */
	public void DeleteSubmenuGalleryTable(String  eventid,String parentrefid, String submenurefid) {
		try {
			String querystring = "event_id" + "=" +eventid+" AND parent_ref_id"+ "= "+parentrefid +" AND ref_id"+ "= "+submenurefid+ " AND isSubMenu=1";

			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_GALLERY, querystring, null);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes the delegates of eventid whose ref_id equals refid.
	 */
	public void DeletePeopleTable(String eventid, String refid) {
		try {
			String querystring = "event_id" + "=" +eventid+ " AND ref_id" + "= " + refid;

			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_DELEGATE, querystring, null);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Removes every eventlist row; other tables keyed by event id keep their rows.
	 */
	public void DeleteEventListTable() {
		try {
			
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_LIST, null, null);
			Log.e("DELETAED_TABLE","SUCESS");

			
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("ERROR++++",""+e);
		}
	}
	/**
	 * Removes every splashheader row, clearing the table before Insert_splash_header writes a new
	 * set.
	 */
	public void DeleteSplashHeaderTable() {
		try {
			
			application.myDbHelper.MyDB().delete(
					TABLE_EVENT_LIST_HEADER, null, null);
			Log.e("DeleteSplashHeaderTable--","SUCESS");

			
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}
	/**
	 * Lists every exhibitor of AppData.event_id with bookmark_state 1, across all ref_id values.
	 */
	public List<ExhibitorList> getExhibitorBookmark() {
		
		List<ExhibitorList> bookmarklist = new ArrayList<ExhibitorList>();
		ExhibitorList exlist ;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT  * FROM " + TABLE_EVENT_EXHIBITOR	+ " WHERE "	+ " event_id="+ AppData.event_id	+ " AND bookmark_state=1");
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int i = 0;
				do {
					exlist = new ExhibitorList();
					
					exlist.setEventId(cursor.getInt(cursor
							.getColumnIndex("event_id")));
					exlist.setPgTitle(cursor.getString(cursor
							.getColumnIndex("title")));
					exlist.setExId(cursor.getInt(cursor
							.getColumnIndex("exhibitor_id")));
					exlist.setExCat(cursor.getString(cursor
							.getColumnIndex("exhibitor_category")));
					exlist.setExName(cursor.getString(cursor
							.getColumnIndex("exhibitor_name")));
					exlist.setExBooth(cursor.getString(cursor
							.getColumnIndex("exhibitor_booth")));
					exlist.setExPerson(cursor.getString(cursor
							.getColumnIndex("exhibitor_person")));
					exlist.setExIcon(cursor.getString(cursor
							.getColumnIndex("exhibitor_icon_url")));
					exlist.setExImage(cursor.getString(cursor
							.getColumnIndex("exhibitor_image_url")));
					exlist.setExPhone1(cursor.getString(cursor
							.getColumnIndex("exhibitor_phone1")));
					exlist.setExPhone2(cursor.getString(cursor
							.getColumnIndex("exhibitor_phone2")));
					exlist.setExMail(cursor.getString(cursor
							.getColumnIndex("exhibitor_mail")));
					exlist.setExLink(cursor.getString(cursor
							.getColumnIndex("exhibitor_link")));
					exlist.setExAdd(cursor.getString(cursor
							.getColumnIndex("exhibitor_address")));
					exlist.setExDesc(cursor.getString(cursor
							.getColumnIndex("exhibitor_desc")));
					exlist.setisBookmarked(cursor.getInt(cursor
							.getColumnIndex("bookmark_state")));
					exlist.setrefid(cursor.getInt(cursor
							.getColumnIndex("ref_id")));
					bookmarklist.add(exlist);
					i++;
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return bookmarklist;
	}
	

	
	/**
	 * Lists every delegate of AppData.event_id with bookmark_state 1, across all ref_id values.
	 */
	public List<PeopleList> getDelegateBookmark() {
	
		List<PeopleList> bookmarklist = new ArrayList<PeopleList>();
		PeopleList info ;
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT  * FROM " + TABLE_EVENT_DELEGATE
				+ " WHERE "	+ " event_id="+ AppData.event_id
				+ " AND bookmark_state=1");
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int i = 0;
				do {
					
					info = new PeopleList();
					info.setDelId(cursor.getInt(cursor.getColumnIndex("id")));
					info.setEventId(cursor.getInt(cursor.getColumnIndex("event_id")));
					info.setDelPwd(cursor.getString(cursor.getColumnIndex("password")));
					info.setDelAuth(cursor.getString(cursor.getColumnIndex("auth")));
					info.setDelUserName(cursor.getString(cursor.getColumnIndex("username")));
					info.setDelName(cursor.getString(cursor.getColumnIndex("name")));
					info.setDelDesig(cursor.getString(cursor.getColumnIndex("designation")));
					info.setDelIcon(cursor.getString(cursor.getColumnIndex("url_icon")));
					info.setDelImage(cursor.getString(cursor.getColumnIndex("url_image")));
					info.setDelBio(cursor.getString(cursor.getColumnIndex("bio")));
					info.setDelPh1(cursor.getString(cursor.getColumnIndex("contact_phone1")));
					info.setDelPh2(cursor.getString(cursor.getColumnIndex("contact_phone2")));
					info.setDelMobile(cursor.getString(cursor.getColumnIndex("contact_mobile")));
					info.setDelEmail(cursor.getString(cursor.getColumnIndex("contact_email")));
					info.setPgTitle(cursor.getString(cursor.getColumnIndex("title")));
					info.setrefid(cursor.getInt(cursor.getColumnIndex("ref_id")));
					bookmarklist.add(info);
					i++;
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return bookmarklist;
	}
	/**
	 * Lists every session of AppData.event_id with bookmark_state 1; sub-sessions are not
	 * included.
	 */
	public List<SessionList> getSessionBookmark() {
		List<SessionList> bookmarklist = new ArrayList<SessionList>();
		SessionList eventsessionobj ;
		
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT  * FROM " + TABLE_EVENT_SESSION  + " WHERE "
				+ " event_id=" + AppData.event_id	+ " AND bookmark_state=1");
		
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(
				selectQuery.toString(), null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int i = 0;
				do {
					eventsessionobj = new SessionList();
					
					eventsessionobj.setMainTitle(cursor.getString(cursor.getColumnIndex("main_title")));
					eventsessionobj.setSessionId(cursor.getInt(cursor.getColumnIndex("session_id")));
					eventsessionobj.setEventId(cursor.getInt(cursor.getColumnIndex("event_id")));
					eventsessionobj.setRefId(cursor.getInt(cursor.getColumnIndex("ref_id")));
					eventsessionobj.setSessionTitle(cursor.getString(cursor.getColumnIndex("session_title")));
					eventsessionobj.setSessionSubTitle(cursor.getString(cursor.getColumnIndex("session_subtitle")));
					eventsessionobj.setDateStart(cursor.getString(cursor.getColumnIndex("date_start")));
					eventsessionobj.setDateEnd(cursor.getString(cursor.getColumnIndex("date_end")));
					eventsessionobj.setDateStartText(cursor.getString(cursor.getColumnIndex("date_start_text")));
					eventsessionobj.setDateEndText(cursor.getString(cursor.getColumnIndex("date_end_text")));
					eventsessionobj.setSessionLocation(cursor.getString(cursor.getColumnIndex("session_location")));
					eventsessionobj.setLocationId(cursor.getString(cursor.getColumnIndex("session_location_id")));
					eventsessionobj.setAlarmDate(cursor.getString(cursor.getColumnIndex("alarm")));
					eventsessionobj.setIsChild(cursor.getString(cursor.getColumnIndex("isChild")));
					
					
					bookmarklist.add(eventsessionobj);
					i++;
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return bookmarklist;
	}
	/**
	 * Lists the notes of AppData.event_id whose note_data is not the empty string; a NULL
	 * note_data is also left out, because NULL != '' is not true in SQL.
	 */
	public List<SessionNote> getSession_note() {
		List<SessionNote> notelist = new ArrayList<SessionNote>();
		SessionNote eventsessionobj ;
		
		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append("SELECT * FROM " + TABLE_SESSION_LIST_NOTE+" WHERE event_id= "+AppData.event_id+" AND note_data!=''");
		Log.e("BaseUEAPP=getSession_note--", selectQuery.toString()+"--");
		Cursor cursor = application.myDbHelper.MyDB().rawQuery(selectQuery.toString(), null);
		 
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int i = 0;
				do {
					eventsessionobj = new SessionNote();
					
					eventsessionobj.setSessionId(cursor.getInt(cursor.getColumnIndex("session_id")));
					eventsessionobj.setEventId(cursor.getInt(cursor.getColumnIndex("event_id")));
					eventsessionobj.setRefId(cursor.getInt(cursor.getColumnIndex("ref_id")));
					eventsessionobj.setSessionTitle(cursor.getString(cursor.getColumnIndex("session_title")));
					eventsessionobj.setNotedata(cursor.getString(cursor.getColumnIndex("note_data")));
					eventsessionobj.setUserid(cursor.getInt(cursor.getColumnIndex("user_id")));
					notelist.add(eventsessionobj);
					i++;
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return notelist;
	}
	
	

}
