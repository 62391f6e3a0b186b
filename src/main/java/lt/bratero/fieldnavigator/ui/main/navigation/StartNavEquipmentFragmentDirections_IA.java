/*
 * An empty final class: it declares no fields, methods or constructors.
 */
package lt.bratero.fieldnavigator.ui.main.navigation;

public final class StartNavEquipmentFragmentDirections_IA {
}
