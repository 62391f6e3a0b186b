/*
 * Abstract base that ties a dialog to a key and package name supplied by subclasses.
 */
package lt.bratero.ratemeplease.abs

abstract class AbsSocialNetwork(val dialog: AbsDialogFragment) {
    abstract fun getKey(): String
    abstract fun getPackageName(): String
}
