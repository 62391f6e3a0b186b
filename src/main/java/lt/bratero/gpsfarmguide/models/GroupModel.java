package lt.bratero.gpsfarmguide.models;

import lt.aldeto.libraries.shape_import_android.models.share.ShareableGroupInterface;

/**
 * A group of measures: a row of the groups table (id and name). A group made from a name alone
 * has id 0 until DB.saveGroup inserts it.
 */
public class GroupModel implements ShareableGroupInterface {

    private int id;
    private String name;

    public GroupModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public GroupModel(String name) {
        this(0, name);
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

    @Override
    public long shareableGetId() {
        return id;
    }

    /**
     * The groups table keeps no colour; null lets the sharing code use its default.
     */
    @Override
    public String shareableGetColor() {
        return null;
    }

    /**
     * Spinners show the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
