package lt.aldeto.libraries.apps_promo.parent_interfaces

/**
 * What the host hears from a promo dialog: that it was shown, that it was dismissed (with how long
 * it stayed open, as an interest level from 0 to 3) and which promoted app the user opened.
 */
interface Callbacks {
    fun onShow()

    fun onDismiss(interestLevel: Int)

    fun onAppOpened(packageName: String)
}
