/*
 * Hands out the fixed-locale DecimalFormat built by FormattersModule and rejects a null result.
 * The factory has no dependencies, so a single shared instance serves every caller.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DecimalFormat;

public final class FormattersModule_ProvideFixedLocaleDecimalFormatterFactory implements Factory<DecimalFormat> {
  @Override
  public DecimalFormat get() {
    return provideFixedLocaleDecimalFormatter();
  }

  public static FormattersModule_ProvideFixedLocaleDecimalFormatterFactory create() {
    // The holder class is initialised on first access, which the JVM makes thread-safe, so
    // create() always returns the same factory object.
    return InstanceHolder.INSTANCE;
  }

  public static DecimalFormat provideFixedLocaleDecimalFormatter() {
    // A null from the module turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(FormattersModule.INSTANCE.provideFixedLocaleDecimalFormatter());
  }

  private static final class InstanceHolder {
    private static final FormattersModule_ProvideFixedLocaleDecimalFormatterFactory INSTANCE = new FormattersModule_ProvideFixedLocaleDecimalFormatterFactory();
  }
}
