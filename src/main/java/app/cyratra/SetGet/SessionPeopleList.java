/*
 * Holds one person linked to a session: event, session, ref and person ids, the person's name and
 * a type string. It is serializable, with a plain setter and getter per field and no checks;
 * getters return whatever was last set, or 0 and null for fields never set.
 */
package app.cyratra.SetGet;

import java.io.Serializable;

public class SessionPeopleList implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private int eventid;
	private int sessionid;
	private int refid;
	private int peopleid;
	private String peoplename;
	private String peopletype;
	
	public void setEventId(int _eventid){
		
		 eventid =_eventid;
	}
	public int getEventId(){
		return eventid;
	}
	public void setSessionId(int _sessionid){
		
		 sessionid =_sessionid;
	}
	public int getSessionId(){
		return sessionid;
	}
	
	
	public void setRefId(int _refid){
		
		 refid =_refid;
	}
	public int getRefId(){
		return refid;
	}
	public void setPeopleId(int _peopleid){
		
		 peopleid =_peopleid;
	}
	public int getPeopleId(){
		return peopleid;
	}
	
	public void setPeopleName(String _peoplename){
		
		 peoplename =_peoplename;
	}
	public String getPeopleName(){
		return peoplename;
	}
	
	public void setPeopleType(String _peopletype){
		
		 peopletype =_peopletype;
	}
	public String getPeopleType(){
		return peopletype;
	}
	
}
