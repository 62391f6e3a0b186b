/*
 * Hands out the DecimalFormat that FormattersModule builds for DMS location text and rejects a
 * null result. With no dependencies, one shared factory instance serves every caller.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DecimalFormat;

public final class FormattersModule_ProvideLocationDMSDecimalFormatterFactory implements Factory<DecimalFormat> {
  @Override
  public DecimalFormat get() {
    return provideLocationDMSDecimalFormatter();
  }

  public static FormattersModule_ProvideLocationDMSDecimalFormatterFactory create() {
    // Lazily created through the holder class on first call and reused after that; class
    // initialisation makes this thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static DecimalFormat provideLocationDMSDecimalFormatter() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(FormattersModule.INSTANCE.provideLocationDMSDecimalFormatter());
  }

  private static final class InstanceHolder {
    private static final FormattersModule_ProvideLocationDMSDecimalFormatterFactory INSTANCE = new FormattersModule_ProvideLocationDMSDecimalFormatterFactory();
  }
}
