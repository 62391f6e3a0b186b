/*
 * Stores a map type in the saved last-camera state.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

internal fun GeneralUserData.setMapType(type: Int): GeneralUserData {
    // The camera builder is passed unbuilt; other camera fields are kept.
    return toBuilder().setLastCamera(lastCamera.toBuilder().setMapType(type)).build()
}
