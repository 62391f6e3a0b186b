/*
 * Declares one method that accepts an IntroductionBuyFragment to be injected.
 */
package lt.bratero.fieldnavigator.ui.main.landing;

public interface IntroductionBuyFragment_GeneratedInjector {
  void injectIntroductionBuyFragment(IntroductionBuyFragment introductionBuyFragment);
}
