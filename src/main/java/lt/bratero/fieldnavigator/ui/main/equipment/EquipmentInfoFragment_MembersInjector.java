/*
 * Fills three fields of an EquipmentInfoFragment that already exists: units, the delete approval
 * dialog and the renderers factory. create wraps three providers in an injector. On each call,
 * injectMembers takes one value from each provider and hands it to the matching static inject
 * method. Those static methods write the fields directly, so a caller that already holds the
 * values can use them without providers.
 */
package lt.bratero.fieldnavigator.ui.main.equipment;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;

public final class EquipmentInfoFragment_MembersInjector implements MembersInjector<EquipmentInfoFragment> {
  private final Provider<Units> unitsProvider;

  private final Provider<YesNoDialog> mDeleteApprovalDialogProvider;

  private final Provider<UnitsRenderersFactory> renderersFactoryProvider;

  public EquipmentInfoFragment_MembersInjector(Provider<Units> unitsProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<UnitsRenderersFactory> renderersFactoryProvider) {
    this.unitsProvider = unitsProvider;
    this.mDeleteApprovalDialogProvider = mDeleteApprovalDialogProvider;
    this.renderersFactoryProvider = renderersFactoryProvider;
  }

  public static MembersInjector<EquipmentInfoFragment> create(Provider<Units> unitsProvider,
      Provider<YesNoDialog> mDeleteApprovalDialogProvider,
      Provider<UnitsRenderersFactory> renderersFactoryProvider) {
    return new EquipmentInfoFragment_MembersInjector(unitsProvider, mDeleteApprovalDialogProvider, renderersFactoryProvider);
  }

  @Override
  public void injectMembers(EquipmentInfoFragment instance) {
    // The order is units, then dialog, then renderers factory, with one get() per provider on each
    // call; a provider that fails stops the fields after it from being set.
    injectUnits(instance, unitsProvider.get());
    injectMDeleteApprovalDialog(instance, mDeleteApprovalDialogProvider.get());
    injectRenderersFactory(instance, renderersFactoryProvider.get());
  }

  public static void injectUnits(EquipmentInfoFragment instance, Units units) {
    // This writes the field with no null check, so the field must be reachable from this package.
    instance.units = units;
  }

  public static void injectMDeleteApprovalDialog(EquipmentInfoFragment instance,
      YesNoDialog mDeleteApprovalDialog) {
    instance.mDeleteApprovalDialog = mDeleteApprovalDialog;
  }

  public static void injectRenderersFactory(EquipmentInfoFragment instance,
      UnitsRenderersFactory renderersFactory) {
    instance.renderersFactory = renderersFactory;
  }
}
