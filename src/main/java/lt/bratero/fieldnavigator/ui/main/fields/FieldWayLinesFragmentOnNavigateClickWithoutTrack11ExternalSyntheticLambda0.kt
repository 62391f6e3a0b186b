/*
 * Forwards three untyped arguments, cast to a nullable ProductDetails, String and String array,
 * plus the held fragment to a static method of the
 * FieldWayLinesFragment$onNavigateClickWithoutTrack$1$1 class, returning its result.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import com.android.billingclient.api.ProductDetails

class FieldWayLinesFragmentOnNavigateClickWithoutTrack11ExternalSyntheticLambda0(
    val fragment: FieldWayLinesFragment
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        return `FieldWayLinesFragment$onNavigateClickWithoutTrack$1$1`.`onNavigateClickWithoutTrack$lambda$11`(
            fragment,
            p0 as ProductDetails?,
            p1 as String?,
            p2 as Array<String>?
        )
    }
}
