/*
 * An empty final class that declares no fields, constructors or methods.
 */
package lt.bratero.fieldnavigator.ui.main.billing;

public final class CoolDownPeriodFragmentArgs_IA {
}
