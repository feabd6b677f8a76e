/*
 * Creates one DataBaseHelper on demand when the process starts and opens its writable database, so
 * the schema exists before any screen runs.
 */
package app.cyratra.database;

import android.app.Application;
import android.content.Context;

public class ApplicationConstant extends Application {

	public DataBaseHelper myDbHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		ReadyApplicationDatabase(this);
	}

	public void ReadyApplicationDatabase(Context context) {
		if (myDbHelper == null) {
			myDbHelper = new DataBaseHelper(context);
		}
		myDbHelper.MyDB();
	}
}
