/*
 * Supplies the WayLinesImport object from ShareImportModule, combining an Android Context with a
 * WaylinesParser. get() fetches the context first and the parser second, since Java evaluates
 * arguments left to right, and passes both to the static providesWayLinesImport, which rejects a
 * null module result with NullPointerException.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.feature.imports.WayLinesImport;
import lt.bratero.fieldnavigator.core.format.waylines.WaylinesParser;

public final class ShareImportModule_ProvidesWayLinesImportFactory
    implements Factory<WayLinesImport> {
  private final Provider<Context> contextProvider;

  private final Provider<WaylinesParser> waylinesParserProvider;

  public ShareImportModule_ProvidesWayLinesImportFactory(
      Provider<Context> contextProvider, Provider<WaylinesParser> waylinesParserProvider) {
    this.contextProvider = contextProvider;
    this.waylinesParserProvider = waylinesParserProvider;
  }

  @Override
  public WayLinesImport get() {
    // The parser provider is asked again on every call, so whether this import shares a parser
    // with other consumers depends on how that provider is bound.
    return providesWayLinesImport(contextProvider.get(), waylinesParserProvider.get());
  }

  public static ShareImportModule_ProvidesWayLinesImportFactory create(
      Provider<Context> contextProvider, Provider<WaylinesParser> waylinesParserProvider) {
    return new ShareImportModule_ProvidesWayLinesImportFactory(
        contextProvider, waylinesParserProvider);
  }

  public static WayLinesImport providesWayLinesImport(
      Context context, WaylinesParser waylinesParser) {
    return Preconditions.checkNotNullFromProvides(
        ShareImportModule.INSTANCE.providesWayLinesImport(context, waylinesParser));
  }
}
