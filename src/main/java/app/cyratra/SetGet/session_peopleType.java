/*
 * Groups the members of a session under one people type; the member list is whatever instance was
 * last set.
 */
package app.cyratra.SetGet;

import java.util.ArrayList;

public class session_peopleType {

    String people_type;
    ArrayList<MemberList> memberlist;

    public String getPeople_type() {
        return people_type;
    }

    public void setPeople_type(String people_type) {
        this.people_type = people_type;
    }

    public ArrayList<MemberList> getMemberlist() {
        return memberlist;
    }

    public void setMemberlist(ArrayList<MemberList> memberlist) {
        this.memberlist = memberlist;
    }
}
