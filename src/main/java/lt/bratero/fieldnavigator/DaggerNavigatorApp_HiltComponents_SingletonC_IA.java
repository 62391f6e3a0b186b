/*
 * Declares an empty final class with no fields, methods or explicit constructors.
 */
package lt.bratero.fieldnavigator;

public final class DaggerNavigatorApp_HiltComponents_SingletonC_IA {
}
