/*
 * Copies one promo flag onto both track limit dialogs, the warning and the limit-reached error, so
 * their promotional state stays matched.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment

/**
 * Updates promotional state on track limit dialogs.
 */
internal class PromoEnabledHandler(
    private val mapFragment: MainMapFragment
) : (Boolean) -> Unit {
    
    override fun invoke(enabled: Boolean) {
        mapFragment.mTrackLimitWarringDialog.promoEnabled = enabled
        mapFragment.mTrackLimitReachedErrorDialog.promoEnabled = enabled
    }
}
