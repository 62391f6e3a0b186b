/*
 * Declares one method through which a CoolDownPeriodFragment instance is passed for injection.
 */
package lt.bratero.fieldnavigator.ui.main.billing;

public interface CoolDownPeriodFragment_GeneratedInjector {
    void injectCoolDownPeriodFragment(CoolDownPeriodFragment fragment);
}
