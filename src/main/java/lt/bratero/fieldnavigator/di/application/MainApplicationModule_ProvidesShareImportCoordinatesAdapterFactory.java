/*
 * Supplies the CoordinatesAdapter for LatLng values from MainApplicationModule.INSTANCE with no
 * dependencies. The factory holds no state, so create() returns the single instance kept in
 * InstanceHolder.
 */
package lt.bratero.fieldnavigator.di.application;

import com.google.android.gms.maps.model.LatLng;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter;

public final class MainApplicationModule_ProvidesShareImportCoordinatesAdapterFactory implements Factory<CoordinatesAdapter<LatLng>> {
  @Override
  public CoordinatesAdapter<LatLng> get() {
    return providesShareImportCoordinatesAdapter();
  }

  public static MainApplicationModule_ProvidesShareImportCoordinatesAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoordinatesAdapter<LatLng> providesShareImportCoordinatesAdapter() {
    // Each get() calls the module again and rejects a null adapter with NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.providesShareImportCoordinatesAdapter());
  }

  private static final class InstanceHolder {
    private static final MainApplicationModule_ProvidesShareImportCoordinatesAdapterFactory INSTANCE = new MainApplicationModule_ProvidesShareImportCoordinatesAdapterFactory();
  }
}
