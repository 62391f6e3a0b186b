/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment;

public final class MainMapFragmentDirections_IA {
}
