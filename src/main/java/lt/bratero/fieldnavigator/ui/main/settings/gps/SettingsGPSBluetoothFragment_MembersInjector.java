/*
 * Sets the five dependency fields of a SettingsGPSBluetoothFragment through Dagger's
 * MembersInjector contract. Providers are stored at construction. injectMembers pulls one value
 * from each and passes it to a static setter that writes the fragment's field directly. Two of the
 * fields are permission-request contracts of the same type, kept apart only by argument position.
 * The static setters can be called alone to set one field, for example to supply a replacement
 * object.
 */
package lt.bratero.fieldnavigator.ui.main.settings.gps;

import androidx.activity.result.contract.ActivityResultContracts;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.dialog.RaceBoxPromoDialog;
import lt.bratero.fieldnavigator.ui.dialog.SupportedDevicesDialog;

public final class SettingsGPSBluetoothFragment_MembersInjector implements MembersInjector<SettingsGPSBluetoothFragment> {
  /**
   * Source of the UnitsRenderersFactory written into mUnitsRenderersFactory.
   */
  private final Provider<UnitsRenderersFactory> mUnitsRenderersFactoryProvider;

  /**
   * This field and the next share the type RequestMultiplePermissions. Swapping the second and
   * third constructor arguments would compile but would exchange the scan and connect contracts.
   */
  private final Provider<ActivityResultContracts.RequestMultiplePermissions> mBtScanActivityResultContractProvider;

  private final Provider<ActivityResultContracts.RequestMultiplePermissions> mBtConnectActivityResultContractProvider;

  /**
   * The two dialog Providers have distinct types, so the compiler guards their order.
   */
  private final Provider<RaceBoxPromoDialog> mRaceBoxPromoDialogProvider;

  private final Provider<SupportedDevicesDialog> mSupportedDevicesDialogProvider;

  /**
   * Only keeps references; get() is not called here, so dependencies are resolved at injection
   * time.
   */
  public SettingsGPSBluetoothFragment_MembersInjector(
      Provider<UnitsRenderersFactory> mUnitsRenderersFactoryProvider,
      Provider<ActivityResultContracts.RequestMultiplePermissions> mBtScanActivityResultContractProvider,
      Provider<ActivityResultContracts.RequestMultiplePermissions> mBtConnectActivityResultContractProvider,
      Provider<RaceBoxPromoDialog> mRaceBoxPromoDialogProvider,
      Provider<SupportedDevicesDialog> mSupportedDevicesDialogProvider) {
    this.mUnitsRenderersFactoryProvider = mUnitsRenderersFactoryProvider;
    this.mBtScanActivityResultContractProvider = mBtScanActivityResultContractProvider;
    this.mBtConnectActivityResultContractProvider = mBtConnectActivityResultContractProvider;
    this.mRaceBoxPromoDialogProvider = mRaceBoxPromoDialogProvider;
    this.mSupportedDevicesDialogProvider = mSupportedDevicesDialogProvider;
  }

  /**
   * Static factory with the constructor's parameters in the same order.
   */
  public static MembersInjector<SettingsGPSBluetoothFragment> create(
      Provider<UnitsRenderersFactory> mUnitsRenderersFactoryProvider,
      Provider<ActivityResultContracts.RequestMultiplePermissions> mBtScanActivityResultContractProvider,
      Provider<ActivityResultContracts.RequestMultiplePermissions> mBtConnectActivityResultContractProvider,
      Provider<RaceBoxPromoDialog> mRaceBoxPromoDialogProvider,
      Provider<SupportedDevicesDialog> mSupportedDevicesDialogProvider) {
    return new SettingsGPSBluetoothFragment_MembersInjector(mUnitsRenderersFactoryProvider, mBtScanActivityResultContractProvider, mBtConnectActivityResultContractProvider, mRaceBoxPromoDialogProvider, mSupportedDevicesDialogProvider);
  }

  @Override
  public void injectMembers(SettingsGPSBluetoothFragment instance) {
    // Each Provider is asked once per call, in declaration order. If a get() throws partway
    // through, the earlier fields stay set and the later ones stay untouched.
    injectMUnitsRenderersFactory(instance, mUnitsRenderersFactoryProvider.get());
    injectMBtScanActivityResultContract(instance, mBtScanActivityResultContractProvider.get());
    injectMBtConnectActivityResultContract(instance, mBtConnectActivityResultContractProvider.get());
    injectMRaceBoxPromoDialog(instance, mRaceBoxPromoDialogProvider.get());
    injectMSupportedDevicesDialog(instance, mSupportedDevicesDialogProvider.get());
  }

  public static void injectMUnitsRenderersFactory(SettingsGPSBluetoothFragment instance,
      UnitsRenderersFactory mUnitsRenderersFactory) {
    instance.mUnitsRenderersFactory = mUnitsRenderersFactory;
  }

  /**
   * RequestMultiplePermissions takes an array of permission names and reports a map from each name
   * to whether it was granted. This setter only stores the contract object.
   */
  public static void injectMBtScanActivityResultContract(SettingsGPSBluetoothFragment instance,
      ActivityResultContracts.RequestMultiplePermissions mBtScanActivityResultContract) {
    instance.mBtScanActivityResultContract = mBtScanActivityResultContract;
  }

  /**
   * Second contract of the same type, written to the connect field. Its value comes only from the
   * third constructor argument.
   */
  public static void injectMBtConnectActivityResultContract(SettingsGPSBluetoothFragment instance,
      ActivityResultContracts.RequestMultiplePermissions mBtConnectActivityResultContract) {
    instance.mBtConnectActivityResultContract = mBtConnectActivityResultContract;
  }

  /**
   * Assigns the dialog as given, with no null check.
   */
  public static void injectMRaceBoxPromoDialog(SettingsGPSBluetoothFragment instance,
      RaceBoxPromoDialog mRaceBoxPromoDialog) {
    instance.mRaceBoxPromoDialog = mRaceBoxPromoDialog;
  }

  /**
   * Last setter in the injectMembers sequence.
   */
  public static void injectMSupportedDevicesDialog(SettingsGPSBluetoothFragment instance,
      SupportedDevicesDialog mSupportedDevicesDialog) {
    instance.mSupportedDevicesDialog = mSupportedDevicesDialog;
  }
}
