package lt.aldeto.libraries.unitslibrary;

/**
 * This class represents base class for classes that make Selectable Units. Basically here we just
 * wrap standard Unit class with additional information like if it's fluid object or solid.
 */
public abstract class BaseSelectableUnit {

    protected String name;
    protected @MatterState int matterState;
    protected Unit unit;

    public BaseSelectableUnit(String name, @MatterState int matterState, Unit unit) {
        this.name = name;
        this.matterState = matterState;
        this.unit = unit;
    }

    public @MatterState int getMatterState() {
        return matterState;
    }

    /**
     * Each subclass defines how a task count and an area combine into a rate and into a total.
     */
    public abstract double getRate(double tasks, double area);
    public abstract double getTotal(double tasks, double area);

    public Unit getUnit() {
        return unit;
    }

    /**
     * Returns the name, so any list or adapter that labels items through toString displays it.
     */
    @Override
    public String toString() {
        return name;
    }
}
