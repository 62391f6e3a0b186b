/*
 * Lets DataStore persist unit settings as a protobuf. Reads and writes pass straight through the
 * generated parse and write calls. Each read of defaultValue builds a new default message.
 */
package lt.bratero.fieldnavigator.data.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings

class UnitSettingsSerializer : Serializer<UnitSettings> {
    /**
     * Used when nothing has been stored yet. Every group gets measure system 1. Area uses
     * hectares, distance uses meters, speed uses kilometer over hours, navigation uses centimeter
     * then meter, and equipment width uses meter. All units are stored by id from the shared Units
     * instance.
     */
    override val defaultValue: UnitSettings
        get() = UnitSettings.newBuilder()
            .setAreaUnits(
                UnitSettings.AreaUnits.newBuilder()
                    .setMeasureSystem(1)
                    .addUnits(Units.getInstance().HECTARES.id)
            )
            .setDistanceUnits(
                UnitSettings.DistanceUnits.newBuilder()
                .setMeasureSystem(1)
                .addUnits(Units.getInstance().METER.id)
            )
            .setSpeedUnits(
                UnitSettings.SpeedUnits.newBuilder()
                    .setMeasureSystem(1)
                    .addUnits(
                        UnitSettings.UnitPair.newBuilder()
                            .setUnit1(Units.getInstance().KILOMETER.id)
                            .setUnit2(Units.getInstance().HOURS.id)
                            .build()
                    )
            )
            .setNavigationUnits(
                UnitSettings.NavigationUnits.newBuilder()
                    .setMeasureSystem(1)
                    .addUnits(Units.getInstance().CENTIMETER.id)
                    .addUnits(Units.getInstance().METER.id)
            )
            .setEquipmentWidth(
                UnitSettings.EquipmentWidth.newBuilder()
                    .setMeasureSystem(1)
                    .setUnit(Units.getInstance().METER.id)
            )
            .build()

    override suspend fun readFrom(input: InputStream): UnitSettings {
        try {
            return UnitSettings.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    /**
     * Writes the message unframed to the stream that DataStore supplies.
     */
    override suspend fun writeTo(t: UnitSettings, output: OutputStream) = t.writeTo(output)
}
