/*
 * Marks, in a user-data record, that location permission has been requested.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

internal fun setLocationPermissionAskedTrue(
    data: GeneralUserData
): GeneralUserData {
    // Only the nested location flag changes; other permission flags and fields come from data.
    return data.toBuilder().setPermissionsRequested(
        data.permissionsRequested.toBuilder().setLocationPermissionRequested(true).build()
    ).build()
}
