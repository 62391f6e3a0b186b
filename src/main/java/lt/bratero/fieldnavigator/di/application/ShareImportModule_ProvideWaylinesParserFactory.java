/*
 * Supplies a WaylinesParser built by ShareImportModule from a Gson instance. get() resolves the
 * Gson provider on each call and passes the result to the static provideWaylinesParser, which
 * calls the module and throws NullPointerException if it returns null.
 */
package lt.bratero.fieldnavigator.di.application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.format.waylines.WaylinesParser;

public final class ShareImportModule_ProvideWaylinesParserFactory implements Factory<WaylinesParser> {
  private final Provider<Gson> gsonProvider;

  public ShareImportModule_ProvideWaylinesParserFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WaylinesParser get() {
    // The Gson is fetched only when a parser is requested, not when the factory is built.
    return provideWaylinesParser(gsonProvider.get());
  }

  public static ShareImportModule_ProvideWaylinesParserFactory create(
      Provider<Gson> gsonProvider) {
    return new ShareImportModule_ProvideWaylinesParserFactory(gsonProvider);
  }

  public static WaylinesParser provideWaylinesParser(Gson gson) {
    return Preconditions.checkNotNullFromProvides(
        ShareImportModule.INSTANCE.provideWaylinesParser(gson));
  }
}
