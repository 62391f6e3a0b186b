/*
 * Holds no fragment instance; each key and Bundle go to onResult, which is called through the
 * FieldInfoFragment class name.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda20() : Function2<String, android.os.Bundle, Unit> {
    override fun invoke(key: String, bundle: android.os.Bundle) {
        FieldInfoFragment.onResult(key, bundle)
    }
}
