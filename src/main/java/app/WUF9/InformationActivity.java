/*
 * Reuses the main event screen but fills it from the information page for REFID, titled with
 * MENU_NAME and left blank when no page row exists.
 */
package app.WUF9;

public class InformationActivity extends NewMainActivity {

	@Override
	protected void setDataToUI() {
		infolist = base.getInfopgDetails(getIntent().getExtras().getInt("REFID"));
		showPage(getIntent().getStringExtra("MENU_NAME"),
				infolist.size() > 0 ? infolist.get(0).get("PAGECONTENT") : "");
	}
}
