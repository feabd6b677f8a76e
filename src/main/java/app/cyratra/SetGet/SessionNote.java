/*
 * Holds one note on a session as a serializable value object: ids for the session, event, a ref
 * and the user, plus the session title and note text. Each field has one plain setter and getter
 * with no checks, so any value, null strings included, is stored and returned as given.
 */
package app.cyratra.SetGet;

import java.io.Serializable;

public class SessionNote implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private int sessionid;
	private int eventid;
	private int refid;
	private String sessiontitle;
	private String notedata;
	private int userid;
	public void setSessionId(int _sessionid){
		
		 sessionid =_sessionid;
	}
	public int getSessionId(){
		return sessionid;
	}
	public void setEventId(int _eventid){
		
		eventid =_eventid;
	}
	public int getEventId(){
		return eventid;
	}
	
	public void setRefId(int _refid){
		
		refid =_refid;
	}
	
	public int getRefId(){
		return refid;
	}
	public void setSessionTitle(String _sessiontitle){
		
		sessiontitle =_sessiontitle;
	}
	
	public String getSessionTitle(){
		return sessiontitle;
	}
	public void setNotedata(String _notedata){
		
		notedata =_notedata;
	}
	
	public String getNotedata(){
		return notedata;
	}
	public void setUserid(int _userid){
		
		userid =_userid;
	}
	
	public int getUserid(){
		return userid;
	}

}
