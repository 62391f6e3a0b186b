/*
 * Offers an extension-registration method that adds nothing to the registry it receives; the
 * private constructor prevents instances.
 */
package lt.bratero.fieldnavigator.data.preferences.generated;

public final class GeneralProtoSchema {
  private GeneralProtoSchema() {
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
