/*
 * Assembles a PreferencesManager from five DataStores covering unit settings, the ad-free purchase
 * state, GPS settings, general user data and app rating. Each store comes from its own provider
 * and is passed in a fixed order to ProtoDataStoreModule.INSTANCE.providePreferencesManager.
 * Because this factory depends on every store factory, asking for the manager resolves all five
 * stores first.
 */
package lt.bratero.fieldnavigator.di.application;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.preferences.generated.AppRating;
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings;
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData;
import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings;
import lt.bratero.fieldnavigator.data.preferences.generated.UserPurchasedAdFree;

public final class ProtoDataStoreModule_ProvidePreferencesManagerFactory implements Factory<PreferencesManager> {
  /**
   * Each of the five providers has a distinct DataStore type argument, so passing stores in the
   * wrong order fails to compile instead of silently mixing them.
   */
  private final Provider<DataStore<UnitSettings>> unitSettingsProvider;

  private final Provider<DataStore<UserPurchasedAdFree>> purchaseDataProvider;

  private final Provider<DataStore<GPSSettings>> gpsSettingsProvider;

  private final Provider<DataStore<GeneralUserData>> generalUserDataProvider;

  private final Provider<DataStore<AppRating>> appRatingProvider;

  public ProtoDataStoreModule_ProvidePreferencesManagerFactory(
      Provider<DataStore<UnitSettings>> unitSettingsProvider,
      Provider<DataStore<UserPurchasedAdFree>> purchaseDataProvider,
      Provider<DataStore<GPSSettings>> gpsSettingsProvider,
      Provider<DataStore<GeneralUserData>> generalUserDataProvider,
      Provider<DataStore<AppRating>> appRatingProvider) {
    // The constructor only stores the providers. No DataStore is requested until get runs.
    this.unitSettingsProvider = unitSettingsProvider;
    this.purchaseDataProvider = purchaseDataProvider;
    this.gpsSettingsProvider = gpsSettingsProvider;
    this.generalUserDataProvider = generalUserDataProvider;
    this.appRatingProvider = appRatingProvider;
  }

  @Override
  public PreferencesManager get() {
    // The arguments are evaluated left to right: unit settings, purchase data, GPS, general user
    // data, then app rating. If any provider throws, the stores after it are never requested, and
    // no manager is built.
    return providePreferencesManager(unitSettingsProvider.get(), purchaseDataProvider.get(), gpsSettingsProvider.get(), generalUserDataProvider.get(), appRatingProvider.get());
  }

  public static ProtoDataStoreModule_ProvidePreferencesManagerFactory create(
      Provider<DataStore<UnitSettings>> unitSettingsProvider,
      Provider<DataStore<UserPurchasedAdFree>> purchaseDataProvider,
      Provider<DataStore<GPSSettings>> gpsSettingsProvider,
      Provider<DataStore<GeneralUserData>> generalUserDataProvider,
      Provider<DataStore<AppRating>> appRatingProvider) {
    // Unlike the input-free serializer factories, this returns a new factory on each call, because
    // it must hold the supplied providers.
    return new ProtoDataStoreModule_ProvidePreferencesManagerFactory(unitSettingsProvider, purchaseDataProvider, gpsSettingsProvider, generalUserDataProvider, appRatingProvider);
  }

  public static PreferencesManager providePreferencesManager(DataStore<UnitSettings> unitSettings,
      DataStore<UserPurchasedAdFree> purchaseData, DataStore<GPSSettings> gpsSettings,
      DataStore<GeneralUserData> generalUserData, DataStore<AppRating> appRating) {
    // The null check means a manager obtained through either path is never null; a null from the
    // module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProtoDataStoreModule.INSTANCE.providePreferencesManager(unitSettings, purchaseData, gpsSettings, generalUserData, appRating));
  }
}
