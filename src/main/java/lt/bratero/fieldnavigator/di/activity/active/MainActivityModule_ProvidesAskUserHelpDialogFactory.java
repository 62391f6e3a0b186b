/*
 * Provides a FirstLaunchDialog through the module method named providesAskUserHelpDialog: get()
 * resolves a Context and a UIAnalytics, in that order, passes both to MainActivityModule.INSTANCE,
 * and null-checks the dialog before returning it.
 */
package lt.bratero.fieldnavigator.di.activity.active;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.FirstLaunchDialog;

/**
 * The bound type is FirstLaunchDialog even though the factory and module method carry a different
 * name; injection sites request FirstLaunchDialog.
 */
public final class MainActivityModule_ProvidesAskUserHelpDialogFactory implements Factory<FirstLaunchDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<UIAnalytics> analyticsProvider;

  public MainActivityModule_ProvidesAskUserHelpDialogFactory(Provider<Context> contextProvider,
      Provider<UIAnalytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FirstLaunchDialog get() {
    // Both dependencies are resolved on every call and the module runs again each time; nothing is
    // cached.
    return providesAskUserHelpDialog(contextProvider.get(), analyticsProvider.get());
  }

  public static MainActivityModule_ProvidesAskUserHelpDialogFactory create(
      Provider<Context> contextProvider, Provider<UIAnalytics> analyticsProvider) {
    return new MainActivityModule_ProvidesAskUserHelpDialogFactory(contextProvider, analyticsProvider);
  }

  /**
   * Public static so callers with a Context and analytics already in hand can build the dialog
   * directly; null results still throw.
   */
  public static FirstLaunchDialog providesAskUserHelpDialog(Context context, UIAnalytics analytics) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.INSTANCE.providesAskUserHelpDialog(context, analytics));
  }
}
