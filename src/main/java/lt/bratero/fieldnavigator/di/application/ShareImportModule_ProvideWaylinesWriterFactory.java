/*
 * Supplies a WaylinesWriter that ShareImportModule creates from a Gson instance. The Gson provider
 * is stored unresolved and read inside get(), which forwards it to the static
 * provideWaylinesWriter, where the module result passes a not-null check.
 */
package lt.bratero.fieldnavigator.di.application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.format.waylines.WaylinesWriter;

public final class ShareImportModule_ProvideWaylinesWriterFactory implements Factory<WaylinesWriter> {
  private final Provider<Gson> gsonProvider;

  public ShareImportModule_ProvideWaylinesWriterFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WaylinesWriter get() {
    return provideWaylinesWriter(gsonProvider.get());
  }

  public static ShareImportModule_ProvideWaylinesWriterFactory create(
      Provider<Gson> gsonProvider) {
    return new ShareImportModule_ProvideWaylinesWriterFactory(gsonProvider);
  }

  public static WaylinesWriter provideWaylinesWriter(Gson gson) {
    // A null writer from the module makes this call throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        ShareImportModule.INSTANCE.provideWaylinesWriter(gson));
  }
}
