/*
 * Abstract LinearLayout base that gives subclasses the translation strings from Conf.ins.
 */
package lt.bratero.ratemeplease.abs

import android.content.Context
import android.widget.LinearLayout

import lt.bratero.ratemeplease.Conf
import lt.bratero.ratemeplease.java_interfaces.RateMePlsTranslationInterface

abstract class AbsContentView(context: Context) : LinearLayout(context)  {

    /**
     * Captured at construction, so later changes to Conf.ins aren't seen.
     */
    val strings: RateMePlsTranslationInterface = Conf.ins.stringInterface
}
