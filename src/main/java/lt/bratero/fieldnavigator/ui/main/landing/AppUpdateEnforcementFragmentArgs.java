/*
 * Holds the single required boolean argument "forced" in a map and moves it between that map, an
 * Android Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle either read the key
 * or throw, and both Builder constructors put or copy it, so every instance built through these
 * paths carries the key. getForced, equals, hashCode and toString all rely on that key being
 * present.
 */
package lt.bratero.fieldnavigator.ui.main.landing;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AppUpdateEnforcementFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AppUpdateEnforcementFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AppUpdateEnforcementFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AppUpdateEnforcementFragmentArgs fromBundle(Bundle bundle) {
    AppUpdateEnforcementFragmentArgs __result = new AppUpdateEnforcementFragmentArgs();
    // Sets the bundle's class loader to this class's loader before any value is read, so that
    // parcelled values in the bundle unmarshal with the app's classes.
    bundle.setClassLoader(AppUpdateEnforcementFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("forced")) {
      boolean forced;
      forced = bundle.getBoolean("forced");
      __result.arguments.put("forced", forced);
    } else {
      // A bundle without the key fails here instead of yielding a default, because this argument
      // has no default value.
      throw new IllegalArgumentException("Required argument \"forced\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static AppUpdateEnforcementFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    AppUpdateEnforcementFragmentArgs __result = new AppUpdateEnforcementFragmentArgs();
    if (savedStateHandle.contains("forced")) {
      boolean forced;
      forced = savedStateHandle.get("forced");
      __result.arguments.put("forced", forced);
    } else {
      throw new IllegalArgumentException("Required argument \"forced\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getForced() {
    // Casts the boxed map value straight to boolean, so this relies on the key being present.
    return (boolean) arguments.get("forced");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key check means a map without "forced" writes nothing, and the returned Bundle is then
    // empty.
    if (arguments.containsKey("forced")) {
      boolean forced = (boolean) arguments.get("forced");
      __result.putBoolean("forced", forced);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("forced")) {
      boolean forced = (boolean) arguments.get("forced");
      __result.set("forced", forced);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AppUpdateEnforcementFragmentArgs that = (AppUpdateEnforcementFragmentArgs) object;
    // Compares key presence first and the values second, so two instances holding true are equal
    // however they were built.
    if (arguments.containsKey("forced") != that.arguments.containsKey("forced")) {
      return false;
    }
    if (getForced() != that.getForced()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash starts at 1, so true gives 31 * 1 + 1 = 32 and false gives 31 * 1 + 0 = 31.
    result = 31 * result + (getForced() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AppUpdateEnforcementFragmentArgs{"
        + "forced=" + getForced()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(AppUpdateEnforcementFragmentArgs original) {
      // Copies the original's map, so calling setForced on this builder leaves the original
      // unchanged. build copies the map again through the private constructor.
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean forced) {
      this.arguments.put("forced", forced);
    }

    public AppUpdateEnforcementFragmentArgs build() {
      AppUpdateEnforcementFragmentArgs result = new AppUpdateEnforcementFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setForced(boolean forced) {
      this.arguments.put("forced", forced);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getForced() {
      return (boolean) arguments.get("forced");
    }
  }
}
