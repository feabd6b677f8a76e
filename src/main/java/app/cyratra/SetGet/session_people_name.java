/*
 * Wraps a single person-name string with a plain getter and setter.
 */
package app.cyratra.SetGet;

public class session_people_name {


    public String getPeople_name() {
        return people_name;
    }

    public void setPeople_name(String people_name) {
        this.people_name = people_name;
    }

    String people_name;


}
