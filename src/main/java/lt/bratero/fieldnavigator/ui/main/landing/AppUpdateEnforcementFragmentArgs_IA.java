/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package lt.bratero.fieldnavigator.ui.main.landing;

public final class AppUpdateEnforcementFragmentArgs_IA {
}
