/*
 * Declares one injection method taking a NavigatorApp, which the singleton component SingletonC
 * implements.
 */
package lt.bratero.fieldnavigator;

public interface NavigatorApp_GeneratedInjector {
  void injectNavigatorApp(NavigatorApp navigatorApp);
}
