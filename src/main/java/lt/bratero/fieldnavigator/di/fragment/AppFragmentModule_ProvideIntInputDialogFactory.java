/*
 * Supplies an IntInputDialog. Each get() takes a Context from its provider and passes it to
 * provideIntInputDialog on the shared AppFragmentModule INSTANCE.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.IntInputDialog;

public final class AppFragmentModule_ProvideIntInputDialogFactory implements Factory<IntInputDialog> {
  private final Provider<Context> contextProvider;

  public AppFragmentModule_ProvideIntInputDialogFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IntInputDialog get() {
    return provideIntInputDialog(contextProvider.get());
  }

  public static AppFragmentModule_ProvideIntInputDialogFactory create(
      Provider<Context> contextProvider) {
    // Each call builds a new factory around the given provider, and no instance is shared.
    return new AppFragmentModule_ProvideIntInputDialogFactory(contextProvider);
  }

  public static IntInputDialog provideIntInputDialog(Context context) {
    // A null result from the module method becomes a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(AppFragmentModule.INSTANCE.provideIntInputDialog(context));
  }
}
