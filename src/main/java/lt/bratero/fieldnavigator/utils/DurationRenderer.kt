/*
 * Notifies with a language and two dates once all three are set.
 */
package lt.bratero.fieldnavigator.utils

import java.util.Date

import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

class DurationRenderer : SynchronizedTrio<GeneralUserData.Language, Date, Date?>()
