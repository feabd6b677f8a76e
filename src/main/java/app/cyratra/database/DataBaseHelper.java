/*
 * Defines the app's local SQLite store: twenty tables for login state, the event list, and each
 * event's home, menu, pages, exhibitors, people, gallery, sessions, notes and contacts.
 * SQLiteOpenHelper opens the file named by DATABASE_NAME. The first time that file is opened, it
 * calls onCreate, which runs every CREATE TABLE statement in array order. MyDB is the entry point
 * the application calls to trigger that open.
 */
package app.cyratra.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "ueapp.db";
	/**
	 * SQLiteOpenHelper stores this number in the file. onCreate runs only when no version is
	 * stored; a higher number here would send an existing file through onUpgrade instead.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Only session_title declares a primary key (an autoincrementing id). Every other table
	 * accepts duplicate rows, so inserting the same row twice stores two copies. Flags mix types:
	 * event_isMarked is TEXT defaulting to the string 'false', while bookmark_state and
	 * alarm_state are INTEGER defaulting to 0.
	 */
	private static final String[] CREATE_TABLES = {
		"CREATE TABLE login (userid INTEGER, auth TEXT, qr TEXT, eventid INTEGER, islogin TEXT)",
		"CREATE TABLE Table_QR (userid TEXT, qr TEXT)",
		"CREATE TABLE splashheader (url TEXT)",
		"CREATE TABLE eventlist (event_id INTEGER, icon TEXT, event_name TEXT, description TEXT, shortcode TEXT,"
				+ " start_date TEXT, end_date TEXT, city TEXT, venue TEXT, category TEXT, splash_skip INTEGER,"
				+ " splash_login INTEGER, splash_img TEXT, splash_login_required INTEGER,"
				+ " event_isMarked TEXT DEFAULT 'false')",
		"CREATE TABLE master_table (event_id INTEGER, isDownloaded INTEGER)",
		"CREATE TABLE eventhome (event_id INTEGER, event_name TEXT, img_banner_1 TEXT, img_banner_2 TEXT,"
				+ " img_banner_url TEXT, color_bg TEXT, color_bg_1 TEXT, color_bg_1_h TEXT, color_bg_2 TEXT,"
				+ " color_bg_2_h TEXT, text_color TEXT, text_color_1 TEXT, text_color_2 TEXT, font_heading TEXT,"
				+ " font_body INTEGER, forgot_text TEXT, forgot_url TEXT, ts_updated_home INTEGER, img_back_url TEXT,"
				+ " img_sync_url TEXT, register_text TEXT, register_url TEXT)",
		"CREATE TABLE eventhomemenu (event_id INTEGER, img_icon TEXT, text TEXT, type TEXT, ref_id INTEGER,"
				+ " link TEXT, isSubMenu INTEGER, parentRef_id INTEGER, ts_updated_menu INTEGER, is_child INTEGER,"
				+ " description TEXT)",
		"CREATE TABLE temp_eventhomemenu (event_id INTEGER, type TEXT, ref_id INTEGER, ts_updated_menu INTEGER)",
		"CREATE TABLE bookmark_list (text TEXT, type TEXT, img_icon TEXT, ref_id TEXT, event_id INTEGER,"
				+ " ts_updated_menu TEXT)",
		"CREATE TABLE eventinfopage (event_id INTEGER, ref_id INTEGER, page_title TEXT, page_content TEXT,"
				+ " parent_ref_id INTEGER)",
		"CREATE TABLE eventexhibitor (event_id INTEGER, title TEXT, exhibitor_id INTEGER, exhibitor_category TEXT,"
				+ " exhibitor_name TEXT, exhibitor_booth TEXT, exhibitor_person TEXT, exhibitor_icon_url TEXT,"
				+ " exhibitor_image_url TEXT, exhibitor_phone1 TEXT, exhibitor_phone2 TEXT, exhibitor_mail TEXT,"
				+ " exhibitor_link TEXT, exhibitor_address TEXT, exhibitor_desc TEXT, ref_id INTEGER,"
				+ " parent_ref_id INTEGER, bookmark_state INTEGER DEFAULT 0)",
		"CREATE TABLE eventgallery (event_id INTEGER, img_id INTEGER, img_title TEXT, img_content TEXT, img_src TEXT,"
				+ " gallery_title TEXT, isSubMenu INTEGER, ref_id INTEGER, parent_ref_id INTEGER)",
		"CREATE TABLE eventspeakerdelegate (id INTEGER, event_id INTEGER, password TEXT, auth TEXT, username TEXT,"
				+ " name TEXT, designation TEXT, url_icon TEXT, url_image TEXT, bio TEXT, contact_phone1 TEXT,"
				+ " contact_phone2 TEXT, contact_mobile TEXT, contact_email TEXT, title TEXT, ref_id INTEGER,"
				+ " parent_ref_id INTEGER, bookmark_state INTEGER DEFAULT 0)",
		"CREATE TABLE session_title (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, title_id TEXT)",
		"CREATE TABLE eventsession (main_title TEXT, session_id INTEGER, event_id INTEGER, ref_id INTEGER,"
				+ " session_title TEXT, session_subtitle TEXT, date_start TEXT, date_end TEXT, date_start_text TEXT,"
				+ " date_end_text TEXT, session_location TEXT, session_location_id TEXT, alarm TEXT, img_icon TEXT,"
				+ " isChild TEXT, title_id TEXT, description TEXT, parent_ref_id INTEGER,"
				+ " bookmark_state INTEGER DEFAULT 0, alarm_state INTEGER DEFAULT 0)",
		"CREATE TABLE eventsubsession (main_title TEXT, session_id INTEGER, event_id INTEGER, ref_id INTEGER,"
				+ " session_title TEXT, session_subtitle TEXT, date_start TEXT, date_end TEXT, date_start_text TEXT,"
				+ " date_end_text TEXT, session_location TEXT, session_location_id TEXT, alarm TEXT,"
				+ " parent_session_id INTEGER, img_icon TEXT, isChild TEXT, parent_ref_id INTEGER)",
		"CREATE TABLE eventsessionpeople (event_id INTEGER, session_id INTEGER, ref_id INTEGER, people_id INTEGER,"
				+ " people_name TEXT, people_type TEXT, parent_ref_id INTEGER)",
		"CREATE TABLE eventsubsessionpeople (event_id INTEGER, session_id INTEGER, ref_id INTEGER, people_id INTEGER,"
				+ " people_name TEXT, people_type TEXT, parent_ref_id INTEGER)",
		"CREATE TABLE session_note (session_id INTEGER, event_id INTEGER, ref_id INTEGER, user_id INTEGER,"
				+ " note_data TEXT, session_title TEXT)",
		"CREATE TABLE eventcontact (contact_id INTEGER, event_id INTEGER, name TEXT, title TEXT, bio TEXT,"
				+ " url_icon TEXT, contact_phone1 TEXT, contact_phone2 TEXT, contact_email TEXT, qr TEXT)"
	};

	/**
	 * The null factory selects the default cursor factory. Nothing is opened here; opening waits
	 * until getWritableDatabase or getReadableDatabase is first called.
	 */
	public DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs onCreate inside a transaction. If any statement throws, none of
		// the tables are kept, and the next open runs the whole list again.
		for (String sql : CREATE_TABLES) {
			db.execSQL(sql);
		}
	}

	/**
	 * Called only when DATABASE_VERSION exceeds the version stored in the file; its body leaves
	 * every table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Opens or creates the database, running onCreate on the first call for a new file; later
	 * calls return the connection already open. Throws SQLiteException when the file cannot be
	 * opened for writing.
	 */
	public SQLiteDatabase MyDB() {
		return getWritableDatabase();
	}
}
