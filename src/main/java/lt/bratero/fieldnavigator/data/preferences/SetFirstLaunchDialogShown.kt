/*
 * Marks the first-launch dialog as shown by setting both value and inited to true, so
 * LaunchDialogShownCollector then emits true.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

internal fun setFirstLaunchDialogShown(
    userData: GeneralUserData,
) = userData.toBuilder()
    .setIsFirstLaunchDialogShown(GeneralUserData.MyBoolean.newBuilder().setValue(true).setInited(true).build())
    .build()
