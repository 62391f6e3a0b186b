package lt.bratero.gpsfarmguide.models;

/**
 * A group of measures: a row of the groups table (id and name).
 */
public class GroupModel {

    private int id;
    private String name;

    public GroupModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
