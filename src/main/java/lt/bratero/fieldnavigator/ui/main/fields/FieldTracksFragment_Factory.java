/*
 * Creates FieldTracksFragment instances with dependencies. get builds a fragment with the
 * no-argument constructor and then sets its adapter and mUIAnalytics fields through the static
 * setters of FieldTracksFragment_MembersInjector. Each get call asks both providers again, so
 * whether instances are shared depends on how those providers are set up.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.main.fields.adapters.TracksRecyclerAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ConstantConditions"
})
public final class FieldTracksFragment_Factory implements Factory<FieldTracksFragment> {
  private final Provider<TracksRecyclerAdapter> adapterProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  public FieldTracksFragment_Factory(Provider<TracksRecyclerAdapter> adapterProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.adapterProvider = adapterProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  @Override
  public FieldTracksFragment get() {
    // The fields are set after construction, so the fragment's constructor cannot use adapter or
    // mUIAnalytics.
    FieldTracksFragment instance = newInstance();
    FieldTracksFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
    FieldTracksFragment_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    return instance;
  }

  public static FieldTracksFragment_Factory create(
      Provider<TracksRecyclerAdapter> adapterProvider, Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new FieldTracksFragment_Factory(adapterProvider, mUIAnalyticsProvider);
  }

  // Returns a bare fragment; callers that use this directly must inject the fields themselves.
  public static FieldTracksFragment newInstance() {
    return new FieldTracksFragment();
  }
}
