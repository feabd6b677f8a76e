/*
 * Keeps the logged-in user's id and name in a private SharedPreferences file named "USER".
 * commit() writes each change synchronously. The getters fall back to 0 and "" when nothing is
 * stored, and clearPreference removes every key in that file.
 */
package app.cyratra.Utility;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    Context context;
    SharedPreferences sharedpreferences;

    public PreferenceManager(Context ctx){
        context=ctx;
        sharedpreferences = context.getSharedPreferences("USER",Context.MODE_PRIVATE);
    }

    public void setUserDetails(int userid, String name){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("userid", userid);
        editor.putString("username", name);
        editor.commit();
    }

    /**
     * Returns 0 both before setUserDetails is called and after clearPreference.
     */
    public int getUserID(){
        return sharedpreferences.getInt("userid",0);
    }
    public String getUserName(){
        return sharedpreferences.getString("username","");
    }

    public void clearPreference(){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.clear();
        editor.commit();
    }
}
