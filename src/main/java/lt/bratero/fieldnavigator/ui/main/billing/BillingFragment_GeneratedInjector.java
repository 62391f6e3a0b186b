/*
 * Declares the method through which Dagger injects fields into a BillingFragment.
 */
package lt.bratero.fieldnavigator.ui.main.billing;

public interface BillingFragment_GeneratedInjector {
  void injectBillingFragment(BillingFragment billingFragment);
}
