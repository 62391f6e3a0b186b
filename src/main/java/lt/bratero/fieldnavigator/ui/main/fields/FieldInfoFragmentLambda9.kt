package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda9(val fragment: FieldInfoFragment) : Function0<Unit> {
    /**
     * Takes no arguments, so loadAction must read everything it needs from the fragment.
     */
    override fun invoke() {
        fragment.loadAction()
    }
}
