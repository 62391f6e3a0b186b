/*
 * Fills three injectable fields of an EquipmentEditFragment from Dagger providers: configs, units
 * and mCancelEditing. injectMembers takes one value from each provider per call, in that order,
 * and hands each to a static setter that assigns the field directly, so those fields must be
 * reachable from this package.
 */
package lt.bratero.fieldnavigator.ui.main.equipment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EquipmentEditFragment_MembersInjector implements MembersInjector<EquipmentEditFragment> {
  // Each provider is asked with get() on every injectMembers call; whether that returns a new or a
  // shared object depends on its binding.
  private final Provider<Configs> configsProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<YesNoDialog> mCancelEditingProvider;

  public EquipmentEditFragment_MembersInjector(Provider<Configs> configsProvider,
      Provider<Units> unitsProvider, Provider<YesNoDialog> mCancelEditingProvider) {
    this.configsProvider = configsProvider;
    this.unitsProvider = unitsProvider;
    this.mCancelEditingProvider = mCancelEditingProvider;
  }

  public static MembersInjector<EquipmentEditFragment> create(Provider<Configs> configsProvider,
      Provider<Units> unitsProvider, Provider<YesNoDialog> mCancelEditingProvider) {
    // Only stores the providers; nothing is read from them until injectMembers runs.
    return new EquipmentEditFragment_MembersInjector(configsProvider, unitsProvider, mCancelEditingProvider);}

  @Override
  public void injectMembers(EquipmentEditFragment instance) {
    // The assignments run one after another, so if a provider's get() throws, the fields after it
    // stay unset.
    injectConfigs(instance, configsProvider.get());
    injectUnits(instance, unitsProvider.get());
    injectMCancelEditing(instance, mCancelEditingProvider.get());
  }

  // Static, so a value already in hand can be assigned without going through a provider.
  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.equipment.EquipmentEditFragment.configs")
  public static void injectConfigs(EquipmentEditFragment instance, Configs configs) {
    instance.configs = configs;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.equipment.EquipmentEditFragment.units")
  public static void injectUnits(EquipmentEditFragment instance, Units units) {
    instance.units = units;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.equipment.EquipmentEditFragment.mCancelEditing")
  public static void injectMCancelEditing(EquipmentEditFragment instance, YesNoDialog mCancelEditing) {
    instance.mCancelEditing = mCancelEditing;
  }
}
