/*
 * Declares an empty final class that has no members and no behavior.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment;

public final class MainMapFragmentArgs_IA {
}
