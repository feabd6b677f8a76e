/*
 * Holds a member's name and ID, both as strings.
 */
package app.cyratra.SetGet;

public class MemberList {

    String name;
    String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
