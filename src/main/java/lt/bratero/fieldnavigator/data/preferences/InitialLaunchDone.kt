/*
 * Builds a copy of the user data with the initial-launch flag set to false.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

internal fun initialLaunchDone(userData: GeneralUserData) = userData.toBuilder()
    .setInitialLaunch(false)
    .build()
