/*
 * Notifies with a language and date once both are set.
 */
package lt.bratero.fieldnavigator.utils

import java.util.Date

import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class DateRenderer : SynchronizedPair<GeneralUserData.Language, Date?>()
