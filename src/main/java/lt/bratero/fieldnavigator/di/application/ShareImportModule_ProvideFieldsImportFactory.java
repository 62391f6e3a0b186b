/*
 * Produces a FieldsImport from a Context, an ImportManager for LatLng points and a File passed as
 * cacheDir. Each input is resolved from its provider on every get and forwarded to
 * ShareImportModule.INSTANCE.provideFieldsImport, and the result is checked for null.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import lt.aldeto.libraries.shape_import_android.parse.ImportManager;
import lt.bratero.fieldnavigator.core.feature.imports.FieldsImport;

public final class ShareImportModule_ProvideFieldsImportFactory implements Factory<FieldsImport> {
  private final Provider<Context> contextProvider;

  /**
   * The ImportManager is typed on LatLng, so the bound manager must produce LatLng coordinates. A
   * manager for any other point type will not satisfy this provider.
   */
  private final Provider<ImportManager<LatLng>> importManagerProvider;

  /**
   * The File comes from a provider like the other inputs, so which directory is used is decided by
   * that binding, not by this class.
   */
  private final Provider<File> cacheDirProvider;

  public ShareImportModule_ProvideFieldsImportFactory(Provider<Context> contextProvider,
      Provider<ImportManager<LatLng>> importManagerProvider, Provider<File> cacheDirProvider) {
    this.contextProvider = contextProvider;
    this.importManagerProvider = importManagerProvider;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public FieldsImport get() {
    // Arguments are evaluated in order: context, then the import manager, then the cache
    // directory. A failure in an earlier provider stops the later lookups.
    return provideFieldsImport(contextProvider.get(), importManagerProvider.get(), cacheDirProvider.get());
  }

  public static ShareImportModule_ProvideFieldsImportFactory create(
      Provider<Context> contextProvider, Provider<ImportManager<LatLng>> importManagerProvider,
      Provider<File> cacheDirProvider) {
    return new ShareImportModule_ProvideFieldsImportFactory(contextProvider, importManagerProvider, cacheDirProvider);
  }

  public static FieldsImport provideFieldsImport(Context context,
      ImportManager<LatLng> importManager, File cacheDir) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // FieldsImport handed out here is never null.
    return Preconditions.checkNotNullFromProvides(ShareImportModule.INSTANCE.provideFieldsImport(context, importManager, cacheDir));
  }
}
