/*
 * Supplies a GroupsSpinnerAdapter from AdaptersModule, built around an Android Context. get()
 * resolves the context provider on each request and passes it to the static
 * provideGroupsSpinnerAdapter, which calls the module and fails with NullPointerException on a
 * null result.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.main.fields.adapters.GroupsSpinnerAdapter;

public final class AdaptersModule_ProvideGroupsSpinnerAdapterFactory
    implements Factory<GroupsSpinnerAdapter> {
  private final Provider<Context> contextProvider;

  /**
   * The context is not resolved here, so which Context the adapter gets is decided at get() time
   * by the binding behind contextProvider.
   */
  public AdaptersModule_ProvideGroupsSpinnerAdapterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupsSpinnerAdapter get() {
    return provideGroupsSpinnerAdapter(contextProvider.get());
  }

  public static AdaptersModule_ProvideGroupsSpinnerAdapterFactory create(
      Provider<Context> contextProvider) {
    return new AdaptersModule_ProvideGroupsSpinnerAdapterFactory(contextProvider);
  }

  public static GroupsSpinnerAdapter provideGroupsSpinnerAdapter(Context context) {
    return Preconditions.checkNotNullFromProvides(
        AdaptersModule.INSTANCE.provideGroupsSpinnerAdapter(context));
  }
}
