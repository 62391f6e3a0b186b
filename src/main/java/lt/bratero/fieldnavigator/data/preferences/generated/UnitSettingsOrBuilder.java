package lt.bratero.fieldnavigator.data.preferences.generated;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of unit settings. Each has* method tells whether that nested message is present,
 * which the matching getter alone does not show.
 */
public interface UnitSettingsOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return Whether the speedUnits field is set.
     */
    boolean hasSpeedUnits();

    /**
     * @return The speedUnits.
     */
    UnitSettings.SpeedUnits getSpeedUnits();

    /**
     * @return Whether the distanceUnits field is set.
     */
    boolean hasDistanceUnits();

    /**
     * @return The distanceUnits.
     */
    UnitSettings.DistanceUnits getDistanceUnits();

    /**
     * @return Whether the areaUnits field is set.
     */
    boolean hasAreaUnits();

    /**
     * @return The areaUnits.
     */
    UnitSettings.AreaUnits getAreaUnits();

    /**
     * @return Whether the navigationUnits field is set.
     */
    boolean hasNavigationUnits();

    /**
     * @return The navigationUnits.
     */
    UnitSettings.NavigationUnits getNavigationUnits();

    /**
     * @return Whether the equipmentWidth field is set.
     */
    boolean hasEquipmentWidth();

    /**
     * @return The equipmentWidth.
     */
    UnitSettings.EquipmentWidth getEquipmentWidth();
}
