/*
 * Declares an empty final class; nothing in it runs.
 */
package lt.bratero.fieldnavigator.ui.main.navigation;

public final class StartNavWaylineFragmentDirections_IA {
}
