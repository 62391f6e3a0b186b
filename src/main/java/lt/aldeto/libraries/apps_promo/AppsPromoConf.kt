package lt.aldeto.libraries.apps_promo

import android.graphics.Color

/**
 * Process-wide state, shared by all callers and overwritten by each AppsPromo construction.
 */
object AppsPromoConf {
    //Campaign main parameters
    var dialogTitle:String = "Dialog Title"
    var dialogHeaderColor:Int = Color.RED
    var openCount:Int = 3
    var isSingleAppCampaign = false
    var isVideoCampaign = false
    var videoId:String = ""

    //App info...
    var mainImageUrl: String = ""
    var smallImageUrl: String = ""
    var appTitle: String = "GPS Fields Area Measure"
    var appDescription: String = "This is easy to use, intuitive application for area, distance, perimeter management."
    var appPackageName: String = "lt.aldeto.apps.sprayercalibrator"
    var actionButtonText: String = ""
    var closeButtonText: String = ""

    //Show control
    var dialogType:Int = 3 // 0 uses the install button text, other types the visit text
    var showCount:Int = 0

    fun setMinTime(hours: Long) {
        // For example, 24 hours gives 86,400,000 ms.
        minTimeInMillsPassed = (hours.toFloat() * 60f * 60f * 1000f).toLong() // hours to milliseconds
    }

    /**
     * This 100 ms default applies until setMinTime is called.
     */
    var minTimeInMillsPassed:Long = 100
    var campaignId:Int = 0
}
