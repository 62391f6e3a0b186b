/*
 * Fills the dependency fields of a UnitsConfigFragment through Dagger's MembersInjector contract.
 * The constructor or create() stores one Provider per field. Each injectMembers call then asks
 * every Provider for a value and passes it to a matching static inject method, which writes it
 * straight into the fragment's field. The static setters can also be called on their own to set a
 * single field without building the injector. The only state kept between calls is the Providers,
 * so whether two injections get the same objects depends on how each Provider is scoped.
 */
package lt.bratero.fieldnavigator.ui.main.settings;

import dagger.MembersInjector;

import java.text.DecimalFormat;

import javax.inject.Named;
import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.units.SingleUnitSelectionDialog;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.units.SpeedUnitSelectionDialog;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.units.UnitSelectionDialog;

public final class UnitsConfigFragment_MembersInjector implements MembersInjector<UnitsConfigFragment> {
  /**
   * Source of the Units value, read once per injectMembers call.
   */
  private final Provider<Units> unitsProvider;

  private final Provider<UnitSelectionDialog> areaUnitsSelectionDialogProvider;

  private final Provider<UnitSelectionDialog> distanceUnitsSelectionDialogProvider;

  /**
   * The speed and equipment-width dialogs have their own types, so the compiler catches a mix-up
   * of these two, unlike the three above.
   */
  private final Provider<SpeedUnitSelectionDialog> speedUnitsSelectionDialogProvider;

  private final Provider<SingleUnitSelectionDialog> equipmentWidthSelectionDialogProvider;

  private final Provider<UnitSelectionDialog> navigationUnitsSelectionDialogProvider;

  /**
   * Supplies the DecimalFormat bound under the "fixedLocaleFixedDecimalSeparator" qualifier named
   * on its setter below.
   */
  private final Provider<DecimalFormat> fixedDecimalSymbolFormatProvider;

  private final Provider<UnitsRenderersFactory> unitVariableRendererProvider;

  /**
   * Only stores the Providers and never calls get(), so no dependency is created until
   * injectMembers runs.
   */
  public UnitsConfigFragment_MembersInjector(Provider<Units> unitsProvider,
      Provider<UnitSelectionDialog> areaUnitsSelectionDialogProvider,
      Provider<UnitSelectionDialog> distanceUnitsSelectionDialogProvider,
      Provider<SpeedUnitSelectionDialog> speedUnitsSelectionDialogProvider,
      Provider<SingleUnitSelectionDialog> equipmentWidthSelectionDialogProvider,
      Provider<UnitSelectionDialog> navigationUnitsSelectionDialogProvider,
      Provider<DecimalFormat> fixedDecimalSymbolFormatProvider,
      Provider<UnitsRenderersFactory> unitVariableRendererProvider) {
    this.unitsProvider = unitsProvider;
    this.areaUnitsSelectionDialogProvider = areaUnitsSelectionDialogProvider;
    this.distanceUnitsSelectionDialogProvider = distanceUnitsSelectionDialogProvider;
    this.speedUnitsSelectionDialogProvider = speedUnitsSelectionDialogProvider;
    this.equipmentWidthSelectionDialogProvider = equipmentWidthSelectionDialogProvider;
    this.navigationUnitsSelectionDialogProvider = navigationUnitsSelectionDialogProvider;
    this.fixedDecimalSymbolFormatProvider = fixedDecimalSymbolFormatProvider;
    this.unitVariableRendererProvider = unitVariableRendererProvider;
  }

  /**
   * Static factory with exactly the constructor's parameters in the same order. Callers must keep
   * that order because several arguments share a type.
   */
  public static MembersInjector<UnitsConfigFragment> create(Provider<Units> unitsProvider,
      Provider<UnitSelectionDialog> areaUnitsSelectionDialogProvider,
      Provider<UnitSelectionDialog> distanceUnitsSelectionDialogProvider,
      Provider<SpeedUnitSelectionDialog> speedUnitsSelectionDialogProvider,
      Provider<SingleUnitSelectionDialog> equipmentWidthSelectionDialogProvider,
      Provider<UnitSelectionDialog> navigationUnitsSelectionDialogProvider,
      Provider<DecimalFormat> fixedDecimalSymbolFormatProvider,
      Provider<UnitsRenderersFactory> unitVariableRendererProvider) {
    return new UnitsConfigFragment_MembersInjector(unitsProvider, areaUnitsSelectionDialogProvider, distanceUnitsSelectionDialogProvider, speedUnitsSelectionDialogProvider, equipmentWidthSelectionDialogProvider, navigationUnitsSelectionDialogProvider, fixedDecimalSymbolFormatProvider, unitVariableRendererProvider);
  }

  @Override
  public void injectMembers(UnitsConfigFragment instance) {
    // Calls get() on each Provider once, in declaration order. If one of them throws, the fields
    // already assigned keep their new values and the rest are left as they were.
    injectUnits(instance, unitsProvider.get());
    injectAreaUnitsSelectionDialog(instance, areaUnitsSelectionDialogProvider.get());
    injectDistanceUnitsSelectionDialog(instance, distanceUnitsSelectionDialogProvider.get());
    injectSpeedUnitsSelectionDialog(instance, speedUnitsSelectionDialogProvider.get());
    injectEquipmentWidthSelectionDialog(instance, equipmentWidthSelectionDialogProvider.get());
    injectNavigationUnitsSelectionDialog(instance, navigationUnitsSelectionDialogProvider.get());
    injectFixedDecimalSymbolFormat(instance, fixedDecimalSymbolFormatProvider.get());
    injectUnitVariableRenderer(instance, unitVariableRendererProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must be visible within this package. The
   * value is stored as given, null included.
   */
  public static void injectUnits(UnitsConfigFragment instance, Units units) {
    instance.units = units;
  }

  @Named("areaUnits")
  public static void injectAreaUnitsSelectionDialog(UnitsConfigFragment instance,
      UnitSelectionDialog areaUnitsSelectionDialog) {
    instance.areaUnitsSelectionDialog = areaUnitsSelectionDialog;
  }

  /**
   * Same pattern as the area setter. Only the qualifier differs.
   */
  @Named("distanceUnits")
  public static void injectDistanceUnitsSelectionDialog(UnitsConfigFragment instance,
      UnitSelectionDialog distanceUnitsSelectionDialog) {
    instance.distanceUnitsSelectionDialog = distanceUnitsSelectionDialog;
  }

  /**
   * Takes the narrower SpeedUnitSelectionDialog type, so only that type can be assigned here.
   */
  @Named("speedUnits")
  public static void injectSpeedUnitsSelectionDialog(UnitsConfigFragment instance,
      SpeedUnitSelectionDialog speedUnitsSelectionDialog) {
    instance.speedUnitsSelectionDialog = speedUnitsSelectionDialog;
  }

  /**
   * Assigns the SingleUnitSelectionDialog under the "equipmentWidthUnits" qualifier.
   */
  @Named("equipmentWidthUnits")
  public static void injectEquipmentWidthSelectionDialog(UnitsConfigFragment instance,
      SingleUnitSelectionDialog equipmentWidthSelectionDialog) {
    instance.equipmentWidthSelectionDialog = equipmentWidthSelectionDialog;
  }

  /**
   * Third setter that receives a UnitSelectionDialog; its "navigationUnits" qualifier keeps it
   * apart from the area and distance bindings.
   */
  @Named("navigationUnits")
  public static void injectNavigationUnitsSelectionDialog(UnitsConfigFragment instance,
      UnitSelectionDialog navigationUnitsSelectionDialog) {
    instance.navigationUnitsSelectionDialog = navigationUnitsSelectionDialog;
  }

  /**
   * Stores the shared DecimalFormat instance as given. Any change the fragment makes to its
   * pattern or symbols affects that same object.
   */
  @Named("fixedLocaleFixedDecimalSeparator")
  public static void injectFixedDecimalSymbolFormat(UnitsConfigFragment instance,
      DecimalFormat fixedDecimalSymbolFormat) {
    instance.fixedDecimalSymbolFormat = fixedDecimalSymbolFormat;
  }

  /**
   * Fills unitVariableRenderer with a UnitsRenderersFactory. It is the only setter here besides
   * injectUnits that carries no qualifier.
   */
  public static void injectUnitVariableRenderer(UnitsConfigFragment instance,
      UnitsRenderersFactory unitVariableRenderer) {
    instance.unitVariableRenderer = unitVariableRenderer;
  }
}
