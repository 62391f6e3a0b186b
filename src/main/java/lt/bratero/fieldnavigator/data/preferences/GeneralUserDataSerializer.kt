/*
 * Converts the GeneralUserData protobuf message for DataStore. The default value depends on the
 * device locale when it is built and sets the language, time formats, permission flags, last map
 * camera, equipment and wayline defaults, and first-launch flags. readFrom turns protobuf parse
 * errors into DataStore corruption errors, and writeTo writes the message's encoding.
 */
package lt.bratero.fieldnavigator.data.preferences

import android.content.Context
import android.os.Build

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer

import com.google.android.gms.maps.GoogleMap
import com.google.protobuf.InvalidProtocolBufferException

import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class GeneralUserDataSerializer(val context: Context) : Serializer<GeneralUserData> {
    override val defaultValue: GeneralUserData
        get() {
            val resources = context.resources
            val config = resources.configuration
            // From API 24 (N) on, the configuration holds a list of locales and the first entry is
            // used; older versions read the single config.locale field.
            val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales[0] else config.locale
            // The locale is split into parts so toLocale in PreferencesHelpers can rebuild it; for
            // example, an en_US device stores language "en" and country "US".
            val language = locale.language
            val country = locale.country
            val variant = locale.variant
            return GeneralUserData.newBuilder()
                .setLanguage(
                    GeneralUserData.Language.newBuilder()
                        .setLanguage(language)
                        .setCountry(country)
                        .setVariant(variant)
                        .setTimeFormat(
                            GeneralUserData.Language.TimeFormat.newBuilder()
                                .setFull("yyyy-MM-dd HH:mm")
                                .setDate("yyyy-MM-dd")
                                .setHours("HH:mm")
                            )
                        .build()
                ).setPermissionsRequested(
                    GeneralUserData.PermissionsRequested.newBuilder()
                        .setLocationPermissionRequested(false)
                        .build()
                ).setLastCamera(
                GeneralUserData.LastMapCamera.newBuilder()
                    .setBearing(0f)
                    .setLatitude(0.0)
                    .setLongitude(0.0)
                    .setTilt(0f)
                    .setZoom(5f)
                    .setMapType(GoogleMap.MAP_TYPE_HYBRID)
            )
                .setLastEquipmentWidth(Configs.DEFAULT_IMPLEMENT_WIDTH)
                .setLastWaylineShiftStep(Configs.DEFAULT_WAYLINE_SHIFT_STEP)
                .setInitialLaunch(true)
                .setIsMapLabelsEnabled(GeneralUserData.MyBoolean.newBuilder().setValue(true).setInited(true).build())
                .setIsFirstLaunchDialogShown(GeneralUserData.MyBoolean.newBuilder().setValue(false).setInited(true).build())
                .build()
        }

    /**
     * A malformed stream raises CorruptionException and does not return a partial message.
     */
    override suspend fun readFrom(input: InputStream): GeneralUserData {
        try {
            return GeneralUserData.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: GeneralUserData, output: OutputStream) = t.writeTo(output)
}
