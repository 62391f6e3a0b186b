/*
 * Declares an empty final class in this navigation package, with no members.
 */
package lt.bratero.fieldnavigator.ui.main.navigation;

@SuppressWarnings("unchecked")
public final class StartNavEquipmentFragmentArgs_IA {
}
