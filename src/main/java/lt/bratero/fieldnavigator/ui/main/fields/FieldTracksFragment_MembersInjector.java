/*
 * Writes dependencies into an existing FieldTracksFragment. injectMembers takes one
 * TracksRecyclerAdapter and one UIAnalytics from its providers and assigns them straight to the
 * fragment's adapter and mUIAnalytics fields. FieldTracksFragment_Factory also calls the static
 * setters, so both paths fill the fields the same way.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.main.fields.adapters.TracksRecyclerAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FieldTracksFragment_MembersInjector implements MembersInjector<FieldTracksFragment> {
  private final Provider<TracksRecyclerAdapter> adapterProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  public FieldTracksFragment_MembersInjector(Provider<TracksRecyclerAdapter> adapterProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.adapterProvider = adapterProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  public static MembersInjector<FieldTracksFragment> create(
      Provider<TracksRecyclerAdapter> adapterProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new FieldTracksFragment_MembersInjector(adapterProvider, mUIAnalyticsProvider);
  }

  @Override
  public void injectMembers(FieldTracksFragment instance) {
    // Each call asks the providers afresh, so injecting the same fragment twice replaces both
    // fields with whatever the providers return then.
    injectAdapter(instance, adapterProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
  }

  public static void injectAdapter(FieldTracksFragment instance, TracksRecyclerAdapter adapter) {
    // Direct field assignment, so the fragment's field must be visible from this package.
    instance.adapter = adapter;
  }

  public static void injectMUIAnalytics(FieldTracksFragment instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }
}
