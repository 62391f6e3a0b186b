/*
 * Empty final class with no fields or methods, holding no state or behavior.
 */
package lt.bratero.farmisfieldnavigator.free;

public final class MainNavigationDirections_IA {
}
