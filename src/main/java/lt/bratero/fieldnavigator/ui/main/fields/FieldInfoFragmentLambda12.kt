/*
 * Keeps a GoogleMap alongside the fragment, so a callback that receives only a possibly null
 * FieldWithGroup can still call onFieldLoaded with both values; a null field is passed on as is.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda12(val fragment: FieldInfoFragment, val map: com.google.android.gms.maps.GoogleMap) : Function1<lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup?, Unit> {
    override fun invoke(field: lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup?) {
        fragment.onFieldLoaded(map, field)
    }
}
