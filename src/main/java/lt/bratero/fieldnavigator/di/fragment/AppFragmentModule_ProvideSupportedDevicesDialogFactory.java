/*
 * Supplies a SupportedDevicesDialog built from a Context, UIAnalytics and a FeatureManager. Each
 * get() resolves the three providers in that order and passes the values to the static
 * provideSupportedDevicesDialog, which delegates to the shared AppFragmentModule INSTANCE. The
 * factory keeps only the providers and caches no dialog, so each get() yields whatever the module
 * method returns on that call.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.ui.dialog.SupportedDevicesDialog;

public final class AppFragmentModule_ProvideSupportedDevicesDialogFactory implements Factory<SupportedDevicesDialog> {
  /**
   * The providers are stored unresolved and are read only inside get(), never in the constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UIAnalytics> analyticsProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  public AppFragmentModule_ProvideSupportedDevicesDialogFactory(Provider<Context> contextProvider,
      Provider<UIAnalytics> analyticsProvider,
      Provider<FeatureManager> mFeatureManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
  }

  @Override
  public SupportedDevicesDialog get() {
    return provideSupportedDevicesDialog(contextProvider.get(), analyticsProvider.get(), mFeatureManagerProvider.get());
  }

  public static AppFragmentModule_ProvideSupportedDevicesDialogFactory create(
      Provider<Context> contextProvider, Provider<UIAnalytics> analyticsProvider,
      Provider<FeatureManager> mFeatureManagerProvider) {
    // Each call returns a new factory wrapping the three given providers.
    return new AppFragmentModule_ProvideSupportedDevicesDialogFactory(contextProvider, analyticsProvider, mFeatureManagerProvider);
  }

  public static SupportedDevicesDialog provideSupportedDevicesDialog(Context context,
      UIAnalytics analytics, FeatureManager mFeatureManager) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // rather than return it.
    return Preconditions.checkNotNullFromProvides(AppFragmentModule.INSTANCE.provideSupportedDevicesDialog(context, analytics, mFeatureManager));
  }
}
