package lt.bratero.fieldnavigator.data.preferences.generated;

public final class UnitSettings extends
    com.google.protobuf.GeneratedMessageLite<
        UnitSettings, UnitSettings.Builder> implements
    UnitSettingsOrBuilder {
  private UnitSettings() {
  }
  public static final class UnitPair extends
      com.google.protobuf.GeneratedMessageLite<
          UnitPair, UnitPair.Builder> implements
      UnitPairOrBuilder {
    private UnitPair() {
      unit1_ = "";
      unit2_ = "";
    }
    public static final int UNIT1_FIELD_NUMBER = 1;
    private java.lang.String unit1_;
    /**
     * <code>string unit1 = 1;</code>
     * @return The unit1.
     */
    @java.lang.Override
    public java.lang.String getUnit1() {
      return unit1_;
    }
    /**
     * <code>string unit1 = 1;</code>
     * @return The bytes for unit1.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUnit1Bytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(unit1_);
    }
    /**
     * <code>string unit1 = 1;</code>
     * @param value The unit1 to set.
     */
    private void setUnit1(
        java.lang.String value) {
      value.getClass();
  
      unit1_ = value;
    }
    /**
     * <code>string unit1 = 1;</code>
     */
    private void clearUnit1() {
      
      unit1_ = getDefaultInstance().getUnit1();
    }
    /**
     * <code>string unit1 = 1;</code>
     * @param value The bytes for unit1 to set.
     */
    private void setUnit1Bytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      unit1_ = value.toStringUtf8();
      
    }
  
    public static final int UNIT2_FIELD_NUMBER = 2;
    private java.lang.String unit2_;
    /**
     * <code>string unit2 = 2;</code>
     * @return The unit2.
     */
    @java.lang.Override
    public java.lang.String getUnit2() {
      return unit2_;
    }
    /**
     * <code>string unit2 = 2;</code>
     * @return The bytes for unit2.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUnit2Bytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(unit2_);
    }
    /**
     * <code>string unit2 = 2;</code>
     * @param value The unit2 to set.
     */
    private void setUnit2(
        java.lang.String value) {
      value.getClass();
  
      unit2_ = value;
    }
    /**
     * <code>string unit2 = 2;</code>
     */
    private void clearUnit2() {
      
      unit2_ = getDefaultInstance().getUnit2();
    }
    /**
     * <code>string unit2 = 2;</code>
     * @param value The bytes for unit2 to set.
     */
    private void setUnit2Bytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      unit2_ = value.toStringUtf8();
      
    }
  
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
  
    /**
     * Protobuf type {@code UnitSettings.UnitPair}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair, Builder> implements
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPairOrBuilder {
      // Construct using lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
  
  
      /**
       * <code>string unit1 = 1;</code>
       * @return The unit1.
       */
      @java.lang.Override
      public java.lang.String getUnit1() {
        return instance.getUnit1();
      }
      /**
       * <code>string unit1 = 1;</code>
       * @return The bytes for unit1.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUnit1Bytes() {
        return instance.getUnit1Bytes();
      }
      /**
       * <code>string unit1 = 1;</code>
       * @param value The unit1 to set.
       * @return This builder for chaining.
       */
      public Builder setUnit1(
          java.lang.String value) {
        copyOnWrite();
        instance.setUnit1(value);
        return this;
      }
      /**
       * <code>string unit1 = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUnit1() {
        copyOnWrite();
        instance.clearUnit1();
        return this;
      }
      /**
       * <code>string unit1 = 1;</code>
       * @param value The bytes for unit1 to set.
       * @return This builder for chaining.
       */
      public Builder setUnit1Bytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUnit1Bytes(value);
        return this;
      }
  
      /**
       * <code>string unit2 = 2;</code>
       * @return The unit2.
       */
      @java.lang.Override
      public java.lang.String getUnit2() {
        return instance.getUnit2();
      }
      /**
       * <code>string unit2 = 2;</code>
       * @return The bytes for unit2.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUnit2Bytes() {
        return instance.getUnit2Bytes();
      }
      /**
       * <code>string unit2 = 2;</code>
       * @param value The unit2 to set.
       * @return This builder for chaining.
       */
      public Builder setUnit2(
          java.lang.String value) {
        copyOnWrite();
        instance.setUnit2(value);
        return this;
      }
      /**
       * <code>string unit2 = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearUnit2() {
        copyOnWrite();
        instance.clearUnit2();
        return this;
      }
      /**
       * <code>string unit2 = 2;</code>
       * @param value The bytes for unit2 to set.
       * @return This builder for chaining.
       */
      public Builder setUnit2Bytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUnit2Bytes(value);
        return this;
      }
  
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "unit1_",
              "unit2_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair> parser = PARSER;
          if (parser == null) {
            synchronized (lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }
  
  
    private static final lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair DEFAULT_INSTANCE;
    static {
      UnitPair defaultInstance = new UnitPair();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        UnitPair.class, defaultInstance);
    }
  
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile com.google.protobuf.Parser<UnitPair> PARSER;
  
    public static com.google.protobuf.Parser<UnitPair> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  
  public interface UnitPairOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
  
    /**
     * <code>string unit1 = 1;</code>
     * @return The unit1.
     */
    java.lang.String getUnit1();
    /**
     * <code>string unit1 = 1;</code>
     * @return The bytes for unit1.
     */
    com.google.protobuf.ByteString
        getUnit1Bytes();
  
    /**
     * <code>string unit2 = 2;</code>
     * @return The unit2.
     */
    java.lang.String getUnit2();
    /**
     * <code>string unit2 = 2;</code>
     * @return The bytes for unit2.
     */
    com.google.protobuf.ByteString
        getUnit2Bytes();
  }
  public static final class SpeedUnits extends
      com.google.protobuf.GeneratedMessageLite<
          SpeedUnits, SpeedUnits.Builder> implements
      SpeedUnitsOrBuilder {
    private SpeedUnits() {
      units_ = emptyProtobufList();
    }
    public static final int MEASURESYSTEM_FIELD_NUMBER = 1;
    private int measureSystem_;
    /**
     * <code>int32 measureSystem = 1;</code>
     * @return The measureSystem.
     */
    @java.lang.Override
    public int getMeasureSystem() {
      return measureSystem_;
    }
    /**
     * <code>int32 measureSystem = 1;</code>
     * @param value The measureSystem to set.
     */
    private void setMeasureSystem(int value) {
      
      measureSystem_ = value;
    }
    /**
     * <code>int32 measureSystem = 1;</code>
     */
    private void clearMeasureSystem() {
      
      measureSystem_ = 0;
    }
  
    public static final int UNITS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair> units_;
    /**
     * <code>repeated UnitSettings.UnitPair units = 2;</code>
     */
    @java.lang.Override
    public java.util.List<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair> getUnitsList() {
      return units_;
    }
    /**
     * <code>repeated UnitSettings.UnitPair units = 2;</code>
     */
    public java.util.List<? extends lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPairOrBuilder>
        getUnitsOrBuilderList() {
      return units_;
    }
    /**
     * <code>repeated UnitSettings.UnitPair units = 2;</code>
     */
    @java.lang.Override
    public int getUnitsCount() {
      return units_.size();
    }
    /**
     * <code>repeated UnitSettings.UnitPair units = 2;</code>
     */
    @java.lang.Override
    public lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair getUnits(int index) {
      return units_.get(index);
    }
    /**
     * <code>repeated UnitSettings.UnitPair units = 2;</code>
     */
    public lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPairOrBuilder getUnitsOrBuilder(
        int index) {
      return units_.get(index);
    }
    private void ensureUnitsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair> tmp = units_;
      if (!tmp.isModifiable()) {
        units_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
  
    /**
     * <code>repeated UnitSettings.UnitPair units = 2;</code>
     */
    private void setUnits(
        int index, lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair value) {
      value.getClass();  ensureUnitsIsMutable();
      units_.set(index, value);
    }
    /**
     * <code>repeated UnitSettings.UnitPair units = 2;</code>
     */
    private void addUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair value) {
      value.getClass();
      ensureUnitsIsMutable();
      units_.add(value);
    }
    /**
     * <code>repeated UnitSettings.UnitPair units = 2;</code>
     */
    private void addUnits(
        int index, lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair value) {
      value.getClass();  ensureUnitsIsMutable();
      units_.add(index, value);
    }
    /**
     * <code>repeated UnitSettings.UnitPair units = 2;</code>
     */
    private void addAllUnits(
        java.lang.Iterable<? extends lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair> values) {
      ensureUnitsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, units_);
    }
    /**
     * <code>repeated UnitSettings.UnitPair units = 2;</code>
     */
    private void clearUnits() {
      units_ = emptyProtobufList();
    }
    /**
     * <code>repeated UnitSettings.UnitPair units = 2;</code>
     */
    private void removeUnits(int index) {
      ensureUnitsIsMutable();
      units_.remove(index);
    }
  
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
  
    /**
     * Protobuf type {@code UnitSettings.SpeedUnits}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits, Builder> implements
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnitsOrBuilder {
      // Construct using lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
  
  
      /**
       * <code>int32 measureSystem = 1;</code>
       * @return The measureSystem.
       */
      @java.lang.Override
      public int getMeasureSystem() {
        return instance.getMeasureSystem();
      }
      /**
       * <code>int32 measureSystem = 1;</code>
       * @param value The measureSystem to set.
       * @return This builder for chaining.
       */
      public Builder setMeasureSystem(int value) {
        copyOnWrite();
        instance.setMeasureSystem(value);
        return this;
      }
      /**
       * <code>int32 measureSystem = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearMeasureSystem() {
        copyOnWrite();
        instance.clearMeasureSystem();
        return this;
      }
  
      /**
       * <code>repeated UnitSettings.UnitPair units = 2;</code>
       */
      @java.lang.Override
      public java.util.List<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair> getUnitsList() {
        return java.util.Collections.unmodifiableList(
            instance.getUnitsList());
      }
      /**
       * <code>repeated UnitSettings.UnitPair units = 2;</code>
       */
      @java.lang.Override
      public int getUnitsCount() {
        return instance.getUnitsCount();
      }/**
       * <code>repeated UnitSettings.UnitPair units = 2;</code>
       */
      @java.lang.Override
      public lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair getUnits(int index) {
        return instance.getUnits(index);
      }
      /**
       * <code>repeated UnitSettings.UnitPair units = 2;</code>
       */
      public Builder setUnits(
          int index, lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair value) {
        copyOnWrite();
        instance.setUnits(index, value);
        return this;
      }
      /**
       * <code>repeated UnitSettings.UnitPair units = 2;</code>
       */
      public Builder setUnits(
          int index, lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair.Builder builderForValue) {
        copyOnWrite();
        instance.setUnits(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated UnitSettings.UnitPair units = 2;</code>
       */
      public Builder addUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair value) {
        copyOnWrite();
        instance.addUnits(value);
        return this;
      }
      /**
       * <code>repeated UnitSettings.UnitPair units = 2;</code>
       */
      public Builder addUnits(
          int index, lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair value) {
        copyOnWrite();
        instance.addUnits(index, value);
        return this;
      }
      /**
       * <code>repeated UnitSettings.UnitPair units = 2;</code>
       */
      public Builder addUnits(
          lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair.Builder builderForValue) {
        copyOnWrite();
        instance.addUnits(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated UnitSettings.UnitPair units = 2;</code>
       */
      public Builder addUnits(
          int index, lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair.Builder builderForValue) {
        copyOnWrite();
        instance.addUnits(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated UnitSettings.UnitPair units = 2;</code>
       */
      public Builder addAllUnits(
          java.lang.Iterable<? extends lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair> values) {
        copyOnWrite();
        instance.addAllUnits(values);
        return this;
      }
      /**
       * <code>repeated UnitSettings.UnitPair units = 2;</code>
       */
      public Builder clearUnits() {
        copyOnWrite();
        instance.clearUnits();
        return this;
      }
      /**
       * <code>repeated UnitSettings.UnitPair units = 2;</code>
       */
      public Builder removeUnits(int index) {
        copyOnWrite();
        instance.removeUnits(index);
        return this;
      }
  
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "measureSystem_",
              "units_",
              lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair.class,
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0004\u0002" +
                "\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits> parser = PARSER;
          if (parser == null) {
            synchronized (lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }
  
  
    private static final lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits DEFAULT_INSTANCE;
    static {
      SpeedUnits defaultInstance = new SpeedUnits();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SpeedUnits.class, defaultInstance);
    }
  
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile com.google.protobuf.Parser<SpeedUnits> PARSER;
  
    public static com.google.protobuf.Parser<SpeedUnits> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  
  public interface SpeedUnitsOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
  
    /**
     * <code>int32 measureSystem = 1;</code>
     * @return The measureSystem.
     */
    int getMeasureSystem();
  
    /**
     * <code>repeated UnitSettings.UnitPair units = 2;</code>
     */
    java.util.List<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair> 
        getUnitsList();
    /**
     * <code>repeated UnitSettings.UnitPair units = 2;</code>
     */
    lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.UnitPair getUnits(int index);
    /**
     * <code>repeated UnitSettings.UnitPair units = 2;</code>
     */
    int getUnitsCount();
  }
  public static final class DistanceUnits extends
      com.google.protobuf.GeneratedMessageLite<
          DistanceUnits, DistanceUnits.Builder> implements
      DistanceUnitsOrBuilder {
    private DistanceUnits() {
      units_ = emptyProtobufList();
    }
    public static final int MEASURESYSTEM_FIELD_NUMBER = 1;
    private int measureSystem_;
    /**
     * <code>int32 measureSystem = 1;</code>
     * @return The measureSystem.
     */
    @java.lang.Override
    public int getMeasureSystem() {
      return measureSystem_;
    }
    /**
     * <code>int32 measureSystem = 1;</code>
     * @param value The measureSystem to set.
     */
    private void setMeasureSystem(int value) {
      
      measureSystem_ = value;
    }
    /**
     * <code>int32 measureSystem = 1;</code>
     */
    private void clearMeasureSystem() {
      
      measureSystem_ = 0;
    }
  
    public static final int UNITS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> units_;
    /**
     * <code>repeated string units = 2;</code>
     * @return A list containing the units.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getUnitsList() {
      return units_;
    }
    /**
     * <code>repeated string units = 2;</code>
     * @return The count of units.
     */
    @java.lang.Override
    public int getUnitsCount() {
      return units_.size();
    }
    /**
     * <code>repeated string units = 2;</code>
     * @param index The index of the element to return.
     * @return The units at the given index.
     */
    @java.lang.Override
    public java.lang.String getUnits(int index) {
      return units_.get(index);
    }
    /**
     * <code>repeated string units = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the units at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUnitsBytes(int index) {
      return com.google.protobuf.ByteString.copyFromUtf8(
          units_.get(index));
    }
    private void ensureUnitsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = units_;
      if (!tmp.isModifiable()) {
        units_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
  
    /**
     * <code>repeated string units = 2;</code>
     * @param index The index to set the value at.
     * @param value The units to set.
     */
    private void setUnits(
        int index,
        java.lang.String value) {
      value.getClass();
  
      ensureUnitsIsMutable();
      units_.set(index, value);
    }
    /**
     * <code>repeated string units = 2;</code>
     * @param value The units to add.
     */
    private void addUnits(
        java.lang.String value) {
      value.getClass();
  
      ensureUnitsIsMutable();
      units_.add(value);
    }
    /**
     * <code>repeated string units = 2;</code>
     * @param values The units to add.
     */
    private void addAllUnits(
        java.lang.Iterable<java.lang.String> values) {
      ensureUnitsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, units_);
    }
    /**
     * <code>repeated string units = 2;</code>
     */
    private void clearUnits() {
      units_ = emptyProtobufList();
    }
    /**
     * <code>repeated string units = 2;</code>
     * @param value The bytes of the units to add.
     */
    private void addUnitsBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ensureUnitsIsMutable();
      units_.add(value.toStringUtf8());
    }
  
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
  
    /**
     * Protobuf type {@code UnitSettings.DistanceUnits}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits, Builder> implements
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnitsOrBuilder {
      // Construct using lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
  
  
      /**
       * <code>int32 measureSystem = 1;</code>
       * @return The measureSystem.
       */
      @java.lang.Override
      public int getMeasureSystem() {
        return instance.getMeasureSystem();
      }
      /**
       * <code>int32 measureSystem = 1;</code>
       * @param value The measureSystem to set.
       * @return This builder for chaining.
       */
      public Builder setMeasureSystem(int value) {
        copyOnWrite();
        instance.setMeasureSystem(value);
        return this;
      }
      /**
       * <code>int32 measureSystem = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearMeasureSystem() {
        copyOnWrite();
        instance.clearMeasureSystem();
        return this;
      }
  
      /**
       * <code>repeated string units = 2;</code>
       * @return A list containing the units.
       */
      @java.lang.Override
      public java.util.List<java.lang.String>
          getUnitsList() {
        return java.util.Collections.unmodifiableList(
            instance.getUnitsList());
      }
      /**
       * <code>repeated string units = 2;</code>
       * @return The count of units.
       */
      @java.lang.Override
      public int getUnitsCount() {
        return instance.getUnitsCount();
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param index The index of the element to return.
       * @return The units at the given index.
       */
      @java.lang.Override
      public java.lang.String getUnits(int index) {
        return instance.getUnits(index);
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param index The index of the value to return.
       * @return The bytes of the units at the given index.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUnitsBytes(int index) {
        return instance.getUnitsBytes(index);
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param index The index to set the value at.
       * @param value The units to set.
       * @return This builder for chaining.
       */
      public Builder setUnits(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setUnits(index, value);
        return this;
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param value The units to add.
       * @return This builder for chaining.
       */
      public Builder addUnits(
          java.lang.String value) {
        copyOnWrite();
        instance.addUnits(value);
        return this;
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param values The units to add.
       * @return This builder for chaining.
       */
      public Builder addAllUnits(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllUnits(values);
        return this;
      }
      /**
       * <code>repeated string units = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearUnits() {
        copyOnWrite();
        instance.clearUnits();
        return this;
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param value The bytes of the units to add.
       * @return This builder for chaining.
       */
      public Builder addUnitsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addUnitsBytes(value);
        return this;
      }
  
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "measureSystem_",
              "units_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0004\u0002" +
                "\u021a";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits> parser = PARSER;
          if (parser == null) {
            synchronized (lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }
  
  
    private static final lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits DEFAULT_INSTANCE;
    static {
      DistanceUnits defaultInstance = new DistanceUnits();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DistanceUnits.class, defaultInstance);
    }
  
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile com.google.protobuf.Parser<DistanceUnits> PARSER;
  
    public static com.google.protobuf.Parser<DistanceUnits> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  
  public interface DistanceUnitsOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
  
    /**
     * <code>int32 measureSystem = 1;</code>
     * @return The measureSystem.
     */
    int getMeasureSystem();
  
    /**
     * <code>repeated string units = 2;</code>
     * @return A list containing the units.
     */
    java.util.List<java.lang.String>
        getUnitsList();
    /**
     * <code>repeated string units = 2;</code>
     * @return The count of units.
     */
    int getUnitsCount();
    /**
     * <code>repeated string units = 2;</code>
     * @param index The index of the element to return.
     * @return The units at the given index.
     */
    java.lang.String getUnits(int index);
    /**
     * <code>repeated string units = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the units at the given index.
     */
    com.google.protobuf.ByteString
        getUnitsBytes(int index);
  }
  public static final class EquipmentWidth extends
      com.google.protobuf.GeneratedMessageLite<
          EquipmentWidth, EquipmentWidth.Builder> implements
      EquipmentWidthOrBuilder {
    private EquipmentWidth() {
      unit_ = "";
    }
    public static final int MEASURESYSTEM_FIELD_NUMBER = 1;
    private int measureSystem_;
    /**
     * <code>int32 measureSystem = 1;</code>
     * @return The measureSystem.
     */
    @java.lang.Override
    public int getMeasureSystem() {
      return measureSystem_;
    }
    /**
     * <code>int32 measureSystem = 1;</code>
     * @param value The measureSystem to set.
     */
    private void setMeasureSystem(int value) {
      
      measureSystem_ = value;
    }
    /**
     * <code>int32 measureSystem = 1;</code>
     */
    private void clearMeasureSystem() {
      
      measureSystem_ = 0;
    }
  
    public static final int UNIT_FIELD_NUMBER = 2;
    private java.lang.String unit_;
    /**
     * <code>string unit = 2;</code>
     * @return The unit.
     */
    @java.lang.Override
    public java.lang.String getUnit() {
      return unit_;
    }
    /**
     * <code>string unit = 2;</code>
     * @return The bytes for unit.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUnitBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(unit_);
    }
    /**
     * <code>string unit = 2;</code>
     * @param value The unit to set.
     */
    private void setUnit(
        java.lang.String value) {
      value.getClass();
  
      unit_ = value;
    }
    /**
     * <code>string unit = 2;</code>
     */
    private void clearUnit() {
      
      unit_ = getDefaultInstance().getUnit();
    }
    /**
     * <code>string unit = 2;</code>
     * @param value The bytes for unit to set.
     */
    private void setUnitBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      unit_ = value.toStringUtf8();
      
    }
  
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
  
    /**
     * Protobuf type {@code UnitSettings.EquipmentWidth}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth, Builder> implements
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidthOrBuilder {
      // Construct using lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
  
  
      /**
       * <code>int32 measureSystem = 1;</code>
       * @return The measureSystem.
       */
      @java.lang.Override
      public int getMeasureSystem() {
        return instance.getMeasureSystem();
      }
      /**
       * <code>int32 measureSystem = 1;</code>
       * @param value The measureSystem to set.
       * @return This builder for chaining.
       */
      public Builder setMeasureSystem(int value) {
        copyOnWrite();
        instance.setMeasureSystem(value);
        return this;
      }
      /**
       * <code>int32 measureSystem = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearMeasureSystem() {
        copyOnWrite();
        instance.clearMeasureSystem();
        return this;
      }
  
      /**
       * <code>string unit = 2;</code>
       * @return The unit.
       */
      @java.lang.Override
      public java.lang.String getUnit() {
        return instance.getUnit();
      }
      /**
       * <code>string unit = 2;</code>
       * @return The bytes for unit.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUnitBytes() {
        return instance.getUnitBytes();
      }
      /**
       * <code>string unit = 2;</code>
       * @param value The unit to set.
       * @return This builder for chaining.
       */
      public Builder setUnit(
          java.lang.String value) {
        copyOnWrite();
        instance.setUnit(value);
        return this;
      }
      /**
       * <code>string unit = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearUnit() {
        copyOnWrite();
        instance.clearUnit();
        return this;
      }
      /**
       * <code>string unit = 2;</code>
       * @param value The bytes for unit to set.
       * @return This builder for chaining.
       */
      public Builder setUnitBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUnitBytes(value);
        return this;
      }
  
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "measureSystem_",
              "unit_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002" +
                "\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth> parser = PARSER;
          if (parser == null) {
            synchronized (lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }
  
  
    private static final lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth DEFAULT_INSTANCE;
    static {
      EquipmentWidth defaultInstance = new EquipmentWidth();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        EquipmentWidth.class, defaultInstance);
    }
  
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile com.google.protobuf.Parser<EquipmentWidth> PARSER;
  
    public static com.google.protobuf.Parser<EquipmentWidth> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  
  public interface EquipmentWidthOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
  
    /**
     * <code>int32 measureSystem = 1;</code>
     * @return The measureSystem.
     */
    int getMeasureSystem();
  
    /**
     * <code>string unit = 2;</code>
     * @return The unit.
     */
    java.lang.String getUnit();
    /**
     * <code>string unit = 2;</code>
     * @return The bytes for unit.
     */
    com.google.protobuf.ByteString
        getUnitBytes();
  }
  public static final class NavigationUnits extends
      com.google.protobuf.GeneratedMessageLite<
          NavigationUnits, NavigationUnits.Builder> implements
      NavigationUnitsOrBuilder {
    private NavigationUnits() {
      units_ = emptyProtobufList();
    }
    public static final int MEASURESYSTEM_FIELD_NUMBER = 1;
    private int measureSystem_;
    /**
     * <code>int32 measureSystem = 1;</code>
     * @return The measureSystem.
     */
    @java.lang.Override
    public int getMeasureSystem() {
      return measureSystem_;
    }
    /**
     * <code>int32 measureSystem = 1;</code>
     * @param value The measureSystem to set.
     */
    private void setMeasureSystem(int value) {
      
      measureSystem_ = value;
    }
    /**
     * <code>int32 measureSystem = 1;</code>
     */
    private void clearMeasureSystem() {
      
      measureSystem_ = 0;
    }
  
    public static final int UNITS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> units_;
    /**
     * <code>repeated string units = 2;</code>
     * @return A list containing the units.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getUnitsList() {
      return units_;
    }
    /**
     * <code>repeated string units = 2;</code>
     * @return The count of units.
     */
    @java.lang.Override
    public int getUnitsCount() {
      return units_.size();
    }
    /**
     * <code>repeated string units = 2;</code>
     * @param index The index of the element to return.
     * @return The units at the given index.
     */
    @java.lang.Override
    public java.lang.String getUnits(int index) {
      return units_.get(index);
    }
    /**
     * <code>repeated string units = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the units at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUnitsBytes(int index) {
      return com.google.protobuf.ByteString.copyFromUtf8(
          units_.get(index));
    }
    private void ensureUnitsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = units_;
      if (!tmp.isModifiable()) {
        units_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
  
    /**
     * <code>repeated string units = 2;</code>
     * @param index The index to set the value at.
     * @param value The units to set.
     */
    private void setUnits(
        int index,
        java.lang.String value) {
      value.getClass();
  
      ensureUnitsIsMutable();
      units_.set(index, value);
    }
    /**
     * <code>repeated string units = 2;</code>
     * @param value The units to add.
     */
    private void addUnits(
        java.lang.String value) {
      value.getClass();
  
      ensureUnitsIsMutable();
      units_.add(value);
    }
    /**
     * <code>repeated string units = 2;</code>
     * @param values The units to add.
     */
    private void addAllUnits(
        java.lang.Iterable<java.lang.String> values) {
      ensureUnitsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, units_);
    }
    /**
     * <code>repeated string units = 2;</code>
     */
    private void clearUnits() {
      units_ = emptyProtobufList();
    }
    /**
     * <code>repeated string units = 2;</code>
     * @param value The bytes of the units to add.
     */
    private void addUnitsBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ensureUnitsIsMutable();
      units_.add(value.toStringUtf8());
    }
  
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
  
    /**
     * Protobuf type {@code UnitSettings.NavigationUnits}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits, Builder> implements
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnitsOrBuilder {
      // Construct using lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
  
  
      /**
       * <code>int32 measureSystem = 1;</code>
       * @return The measureSystem.
       */
      @java.lang.Override
      public int getMeasureSystem() {
        return instance.getMeasureSystem();
      }
      /**
       * <code>int32 measureSystem = 1;</code>
       * @param value The measureSystem to set.
       * @return This builder for chaining.
       */
      public Builder setMeasureSystem(int value) {
        copyOnWrite();
        instance.setMeasureSystem(value);
        return this;
      }
      /**
       * <code>int32 measureSystem = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearMeasureSystem() {
        copyOnWrite();
        instance.clearMeasureSystem();
        return this;
      }
  
      /**
       * <code>repeated string units = 2;</code>
       * @return A list containing the units.
       */
      @java.lang.Override
      public java.util.List<java.lang.String>
          getUnitsList() {
        return java.util.Collections.unmodifiableList(
            instance.getUnitsList());
      }
      /**
       * <code>repeated string units = 2;</code>
       * @return The count of units.
       */
      @java.lang.Override
      public int getUnitsCount() {
        return instance.getUnitsCount();
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param index The index of the element to return.
       * @return The units at the given index.
       */
      @java.lang.Override
      public java.lang.String getUnits(int index) {
        return instance.getUnits(index);
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param index The index of the value to return.
       * @return The bytes of the units at the given index.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUnitsBytes(int index) {
        return instance.getUnitsBytes(index);
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param index The index to set the value at.
       * @param value The units to set.
       * @return This builder for chaining.
       */
      public Builder setUnits(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setUnits(index, value);
        return this;
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param value The units to add.
       * @return This builder for chaining.
       */
      public Builder addUnits(
          java.lang.String value) {
        copyOnWrite();
        instance.addUnits(value);
        return this;
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param values The units to add.
       * @return This builder for chaining.
       */
      public Builder addAllUnits(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllUnits(values);
        return this;
      }
      /**
       * <code>repeated string units = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearUnits() {
        copyOnWrite();
        instance.clearUnits();
        return this;
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param value The bytes of the units to add.
       * @return This builder for chaining.
       */
      public Builder addUnitsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addUnitsBytes(value);
        return this;
      }
  
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "measureSystem_",
              "units_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0004\u0002" +
                "\u021a";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits> parser = PARSER;
          if (parser == null) {
            synchronized (lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }
  
  
    private static final lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits DEFAULT_INSTANCE;
    static {
      NavigationUnits defaultInstance = new NavigationUnits();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        NavigationUnits.class, defaultInstance);
    }
  
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile com.google.protobuf.Parser<NavigationUnits> PARSER;
  
    public static com.google.protobuf.Parser<NavigationUnits> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  
  public interface NavigationUnitsOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
  
    /**
     * <code>int32 measureSystem = 1;</code>
     * @return The measureSystem.
     */
    int getMeasureSystem();
  
    /**
     * <code>repeated string units = 2;</code>
     * @return A list containing the units.
     */
    java.util.List<java.lang.String>
        getUnitsList();
    /**
     * <code>repeated string units = 2;</code>
     * @return The count of units.
     */
    int getUnitsCount();
    /**
     * <code>repeated string units = 2;</code>
     * @param index The index of the element to return.
     * @return The units at the given index.
     */
    java.lang.String getUnits(int index);
    /**
     * <code>repeated string units = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the units at the given index.
     */
    com.google.protobuf.ByteString
        getUnitsBytes(int index);
  }
  public static final class AreaUnits extends
      com.google.protobuf.GeneratedMessageLite<
          AreaUnits, AreaUnits.Builder> implements
      AreaUnitsOrBuilder {
    private AreaUnits() {
      units_ = emptyProtobufList();
    }
    public static final int MEASURESYSTEM_FIELD_NUMBER = 1;
    private int measureSystem_;
    /**
     * <code>int32 measureSystem = 1;</code>
     * @return The measureSystem.
     */
    @java.lang.Override
    public int getMeasureSystem() {
      return measureSystem_;
    }
    /**
     * <code>int32 measureSystem = 1;</code>
     * @param value The measureSystem to set.
     */
    private void setMeasureSystem(int value) {
      
      measureSystem_ = value;
    }
    /**
     * <code>int32 measureSystem = 1;</code>
     */
    private void clearMeasureSystem() {
      
      measureSystem_ = 0;
    }
  
    public static final int UNITS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> units_;
    /**
     * <code>repeated string units = 2;</code>
     * @return A list containing the units.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getUnitsList() {
      return units_;
    }
    /**
     * <code>repeated string units = 2;</code>
     * @return The count of units.
     */
    @java.lang.Override
    public int getUnitsCount() {
      return units_.size();
    }
    /**
     * <code>repeated string units = 2;</code>
     * @param index The index of the element to return.
     * @return The units at the given index.
     */
    @java.lang.Override
    public java.lang.String getUnits(int index) {
      return units_.get(index);
    }
    /**
     * <code>repeated string units = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the units at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUnitsBytes(int index) {
      return com.google.protobuf.ByteString.copyFromUtf8(
          units_.get(index));
    }
    private void ensureUnitsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = units_;
      if (!tmp.isModifiable()) {
        units_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
  
    /**
     * <code>repeated string units = 2;</code>
     * @param index The index to set the value at.
     * @param value The units to set.
     */
    private void setUnits(
        int index,
        java.lang.String value) {
      value.getClass();
  
      ensureUnitsIsMutable();
      units_.set(index, value);
    }
    /**
     * <code>repeated string units = 2;</code>
     * @param value The units to add.
     */
    private void addUnits(
        java.lang.String value) {
      value.getClass();
  
      ensureUnitsIsMutable();
      units_.add(value);
    }
    /**
     * <code>repeated string units = 2;</code>
     * @param values The units to add.
     */
    private void addAllUnits(
        java.lang.Iterable<java.lang.String> values) {
      ensureUnitsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, units_);
    }
    /**
     * <code>repeated string units = 2;</code>
     */
    private void clearUnits() {
      units_ = emptyProtobufList();
    }
    /**
     * <code>repeated string units = 2;</code>
     * @param value The bytes of the units to add.
     */
    private void addUnitsBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ensureUnitsIsMutable();
      units_.add(value.toStringUtf8());
    }
  
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
  
    /**
     * Protobuf type {@code UnitSettings.AreaUnits}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits, Builder> implements
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnitsOrBuilder {
      // Construct using lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
  
  
      /**
       * <code>int32 measureSystem = 1;</code>
       * @return The measureSystem.
       */
      @java.lang.Override
      public int getMeasureSystem() {
        return instance.getMeasureSystem();
      }
      /**
       * <code>int32 measureSystem = 1;</code>
       * @param value The measureSystem to set.
       * @return This builder for chaining.
       */
      public Builder setMeasureSystem(int value) {
        copyOnWrite();
        instance.setMeasureSystem(value);
        return this;
      }
      /**
       * <code>int32 measureSystem = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearMeasureSystem() {
        copyOnWrite();
        instance.clearMeasureSystem();
        return this;
      }
  
      /**
       * <code>repeated string units = 2;</code>
       * @return A list containing the units.
       */
      @java.lang.Override
      public java.util.List<java.lang.String>
          getUnitsList() {
        return java.util.Collections.unmodifiableList(
            instance.getUnitsList());
      }
      /**
       * <code>repeated string units = 2;</code>
       * @return The count of units.
       */
      @java.lang.Override
      public int getUnitsCount() {
        return instance.getUnitsCount();
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param index The index of the element to return.
       * @return The units at the given index.
       */
      @java.lang.Override
      public java.lang.String getUnits(int index) {
        return instance.getUnits(index);
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param index The index of the value to return.
       * @return The bytes of the units at the given index.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUnitsBytes(int index) {
        return instance.getUnitsBytes(index);
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param index The index to set the value at.
       * @param value The units to set.
       * @return This builder for chaining.
       */
      public Builder setUnits(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setUnits(index, value);
        return this;
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param value The units to add.
       * @return This builder for chaining.
       */
      public Builder addUnits(
          java.lang.String value) {
        copyOnWrite();
        instance.addUnits(value);
        return this;
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param values The units to add.
       * @return This builder for chaining.
       */
      public Builder addAllUnits(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllUnits(values);
        return this;
      }
      /**
       * <code>repeated string units = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearUnits() {
        copyOnWrite();
        instance.clearUnits();
        return this;
      }
      /**
       * <code>repeated string units = 2;</code>
       * @param value The bytes of the units to add.
       * @return This builder for chaining.
       */
      public Builder addUnitsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addUnitsBytes(value);
        return this;
      }
  
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "measureSystem_",
              "units_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0004\u0002" +
                "\u021a";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits> parser = PARSER;
          if (parser == null) {
            synchronized (lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }
  
  
    private static final lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits DEFAULT_INSTANCE;
    static {
      AreaUnits defaultInstance = new AreaUnits();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        AreaUnits.class, defaultInstance);
    }
  
    public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile com.google.protobuf.Parser<AreaUnits> PARSER;
  
    public static com.google.protobuf.Parser<AreaUnits> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  
  public interface AreaUnitsOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
  
    /**
     * <code>int32 measureSystem = 1;</code>
     * @return The measureSystem.
     */
    int getMeasureSystem();
  
    /**
     * <code>repeated string units = 2;</code>
     * @return A list containing the units.
     */
    java.util.List<java.lang.String>
        getUnitsList();
    /**
     * <code>repeated string units = 2;</code>
     * @return The count of units.
     */
    int getUnitsCount();
    /**
     * <code>repeated string units = 2;</code>
     * @param index The index of the element to return.
     * @return The units at the given index.
     */
    java.lang.String getUnits(int index);
    /**
     * <code>repeated string units = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the units at the given index.
     */
    com.google.protobuf.ByteString
        getUnitsBytes(int index);
  }
  public static final int SPEEDUNITS_FIELD_NUMBER = 1;
  private lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits speedUnits_;
  /**
   * <code>UnitSettings.SpeedUnits speedUnits = 1;</code>
   * @return Whether the speedUnits field is set.
   */
  @java.lang.Override
  public boolean hasSpeedUnits() {
    return speedUnits_ != null;
  }
  /**
   * <code>UnitSettings.SpeedUnits speedUnits = 1;</code>
   * @return The speedUnits.
   */
  @java.lang.Override
  public lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits getSpeedUnits() {
    return speedUnits_ == null ? lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits.getDefaultInstance() : speedUnits_;
  }
  /**
   * <code>UnitSettings.SpeedUnits speedUnits = 1;</code>
   */
  private void setSpeedUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits value) {
    value.getClass();
  speedUnits_ = value;
    
    }
  /**
   * <code>UnitSettings.SpeedUnits speedUnits = 1;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeSpeedUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits value) {
    value.getClass();
  if (speedUnits_ != null &&
        speedUnits_ != lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits.getDefaultInstance()) {
      speedUnits_ =
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits.newBuilder(speedUnits_).mergeFrom(value).buildPartial();
    } else {
      speedUnits_ = value;
    }
    
  }
  /**
   * <code>UnitSettings.SpeedUnits speedUnits = 1;</code>
   */
  private void clearSpeedUnits() {  speedUnits_ = null;
    
  }
  
  public static final int DISTANCEUNITS_FIELD_NUMBER = 2;
  private lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits distanceUnits_;
  /**
   * <code>UnitSettings.DistanceUnits distanceUnits = 2;</code>
   * @return Whether the distanceUnits field is set.
   */
  @java.lang.Override
  public boolean hasDistanceUnits() {
    return distanceUnits_ != null;
  }
  /**
   * <code>UnitSettings.DistanceUnits distanceUnits = 2;</code>
   * @return The distanceUnits.
   */
  @java.lang.Override
  public lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits getDistanceUnits() {
    return distanceUnits_ == null ? lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits.getDefaultInstance() : distanceUnits_;
  }
  /**
   * <code>UnitSettings.DistanceUnits distanceUnits = 2;</code>
   */
  private void setDistanceUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits value) {
    value.getClass();
  distanceUnits_ = value;
    
    }
  /**
   * <code>UnitSettings.DistanceUnits distanceUnits = 2;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeDistanceUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits value) {
    value.getClass();
  if (distanceUnits_ != null &&
        distanceUnits_ != lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits.getDefaultInstance()) {
      distanceUnits_ =
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits.newBuilder(distanceUnits_).mergeFrom(value).buildPartial();
    } else {
      distanceUnits_ = value;
    }
    
  }
  /**
   * <code>UnitSettings.DistanceUnits distanceUnits = 2;</code>
   */
  private void clearDistanceUnits() {  distanceUnits_ = null;
    
  }
  
  public static final int AREAUNITS_FIELD_NUMBER = 3;
  private lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits areaUnits_;
  /**
   * <code>UnitSettings.AreaUnits areaUnits = 3;</code>
   * @return Whether the areaUnits field is set.
   */
  @java.lang.Override
  public boolean hasAreaUnits() {
    return areaUnits_ != null;
  }
  /**
   * <code>UnitSettings.AreaUnits areaUnits = 3;</code>
   * @return The areaUnits.
   */
  @java.lang.Override
  public lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits getAreaUnits() {
    return areaUnits_ == null ? lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits.getDefaultInstance() : areaUnits_;
  }
  /**
   * <code>UnitSettings.AreaUnits areaUnits = 3;</code>
   */
  private void setAreaUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits value) {
    value.getClass();
  areaUnits_ = value;
    
    }
  /**
   * <code>UnitSettings.AreaUnits areaUnits = 3;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeAreaUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits value) {
    value.getClass();
  if (areaUnits_ != null &&
        areaUnits_ != lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits.getDefaultInstance()) {
      areaUnits_ =
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits.newBuilder(areaUnits_).mergeFrom(value).buildPartial();
    } else {
      areaUnits_ = value;
    }
    
  }
  /**
   * <code>UnitSettings.AreaUnits areaUnits = 3;</code>
   */
  private void clearAreaUnits() {  areaUnits_ = null;
    
  }
  
  public static final int NAVIGATIONUNITS_FIELD_NUMBER = 4;
  private lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits navigationUnits_;
  /**
   * <code>UnitSettings.NavigationUnits navigationUnits = 4;</code>
   * @return Whether the navigationUnits field is set.
   */
  @java.lang.Override
  public boolean hasNavigationUnits() {
    return navigationUnits_ != null;
  }
  /**
   * <code>UnitSettings.NavigationUnits navigationUnits = 4;</code>
   * @return The navigationUnits.
   */
  @java.lang.Override
  public lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits getNavigationUnits() {
    return navigationUnits_ == null ? lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits.getDefaultInstance() : navigationUnits_;
  }
  /**
   * <code>UnitSettings.NavigationUnits navigationUnits = 4;</code>
   */
  private void setNavigationUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits value) {
    value.getClass();
  navigationUnits_ = value;
    
    }
  /**
   * <code>UnitSettings.NavigationUnits navigationUnits = 4;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeNavigationUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits value) {
    value.getClass();
  if (navigationUnits_ != null &&
        navigationUnits_ != lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits.getDefaultInstance()) {
      navigationUnits_ =
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits.newBuilder(navigationUnits_).mergeFrom(value).buildPartial();
    } else {
      navigationUnits_ = value;
    }
    
  }
  /**
   * <code>UnitSettings.NavigationUnits navigationUnits = 4;</code>
   */
  private void clearNavigationUnits() {  navigationUnits_ = null;
    
  }
  
  public static final int EQUIPMENTWIDTH_FIELD_NUMBER = 5;
  private lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth equipmentWidth_;
  /**
   * <code>UnitSettings.EquipmentWidth equipmentWidth = 5;</code>
   * @return Whether the equipmentWidth field is set.
   */
  @java.lang.Override
  public boolean hasEquipmentWidth() {
    return equipmentWidth_ != null;
  }
  /**
   * <code>UnitSettings.EquipmentWidth equipmentWidth = 5;</code>
   * @return The equipmentWidth.
   */
  @java.lang.Override
  public lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth getEquipmentWidth() {
    return equipmentWidth_ == null ? lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth.getDefaultInstance() : equipmentWidth_;
  }
  /**
   * <code>UnitSettings.EquipmentWidth equipmentWidth = 5;</code>
   */
  private void setEquipmentWidth(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth value) {
    value.getClass();
  equipmentWidth_ = value;
    
    }
  /**
   * <code>UnitSettings.EquipmentWidth equipmentWidth = 5;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeEquipmentWidth(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth value) {
    value.getClass();
  if (equipmentWidth_ != null &&
        equipmentWidth_ != lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth.getDefaultInstance()) {
      equipmentWidth_ =
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth.newBuilder(equipmentWidth_).mergeFrom(value).buildPartial();
    } else {
      equipmentWidth_ = value;
    }
    
  }
  /**
   * <code>UnitSettings.EquipmentWidth equipmentWidth = 5;</code>
   */
  private void clearEquipmentWidth() {  equipmentWidth_ = null;
    
  }
  
  public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
  /**
   * Protobuf type {@code UnitSettings}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings, Builder> implements
      lt.bratero.fieldnavigator.data.preferences.generated.UnitSettingsOrBuilder {
    // Construct using lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  
  
    /**
     * <code>UnitSettings.SpeedUnits speedUnits = 1;</code>
     * @return Whether the speedUnits field is set.
     */
    @java.lang.Override
    public boolean hasSpeedUnits() {
      return instance.hasSpeedUnits();
    }
    /**
     * <code>UnitSettings.SpeedUnits speedUnits = 1;</code>
     * @return The speedUnits.
     */
    @java.lang.Override
    public lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits getSpeedUnits() {
      return instance.getSpeedUnits();
    }
    /**
     * <code>UnitSettings.SpeedUnits speedUnits = 1;</code>
     */
    public Builder setSpeedUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits value) {
      copyOnWrite();
      instance.setSpeedUnits(value);
      return this;
      }
    /**
     * <code>UnitSettings.SpeedUnits speedUnits = 1;</code>
     */
    public Builder setSpeedUnits(
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits.Builder builderForValue) {
      copyOnWrite();
      instance.setSpeedUnits(builderForValue.build());
      return this;
    }
    /**
     * <code>UnitSettings.SpeedUnits speedUnits = 1;</code>
     */
    public Builder mergeSpeedUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.SpeedUnits value) {
      copyOnWrite();
      instance.mergeSpeedUnits(value);
      return this;
    }
    /**
     * <code>UnitSettings.SpeedUnits speedUnits = 1;</code>
     */
    public Builder clearSpeedUnits() {  copyOnWrite();
      instance.clearSpeedUnits();
      return this;
    }
  
    /**
     * <code>UnitSettings.DistanceUnits distanceUnits = 2;</code>
     * @return Whether the distanceUnits field is set.
     */
    @java.lang.Override
    public boolean hasDistanceUnits() {
      return instance.hasDistanceUnits();
    }
    /**
     * <code>UnitSettings.DistanceUnits distanceUnits = 2;</code>
     * @return The distanceUnits.
     */
    @java.lang.Override
    public lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits getDistanceUnits() {
      return instance.getDistanceUnits();
    }
    /**
     * <code>UnitSettings.DistanceUnits distanceUnits = 2;</code>
     */
    public Builder setDistanceUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits value) {
      copyOnWrite();
      instance.setDistanceUnits(value);
      return this;
      }
    /**
     * <code>UnitSettings.DistanceUnits distanceUnits = 2;</code>
     */
    public Builder setDistanceUnits(
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits.Builder builderForValue) {
      copyOnWrite();
      instance.setDistanceUnits(builderForValue.build());
      return this;
    }
    /**
     * <code>UnitSettings.DistanceUnits distanceUnits = 2;</code>
     */
    public Builder mergeDistanceUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.DistanceUnits value) {
      copyOnWrite();
      instance.mergeDistanceUnits(value);
      return this;
    }
    /**
     * <code>UnitSettings.DistanceUnits distanceUnits = 2;</code>
     */
    public Builder clearDistanceUnits() {  copyOnWrite();
      instance.clearDistanceUnits();
      return this;
    }
  
    /**
     * <code>UnitSettings.AreaUnits areaUnits = 3;</code>
     * @return Whether the areaUnits field is set.
     */
    @java.lang.Override
    public boolean hasAreaUnits() {
      return instance.hasAreaUnits();
    }
    /**
     * <code>UnitSettings.AreaUnits areaUnits = 3;</code>
     * @return The areaUnits.
     */
    @java.lang.Override
    public lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits getAreaUnits() {
      return instance.getAreaUnits();
    }
    /**
     * <code>UnitSettings.AreaUnits areaUnits = 3;</code>
     */
    public Builder setAreaUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits value) {
      copyOnWrite();
      instance.setAreaUnits(value);
      return this;
      }
    /**
     * <code>UnitSettings.AreaUnits areaUnits = 3;</code>
     */
    public Builder setAreaUnits(
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits.Builder builderForValue) {
      copyOnWrite();
      instance.setAreaUnits(builderForValue.build());
      return this;
    }
    /**
     * <code>UnitSettings.AreaUnits areaUnits = 3;</code>
     */
    public Builder mergeAreaUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.AreaUnits value) {
      copyOnWrite();
      instance.mergeAreaUnits(value);
      return this;
    }
    /**
     * <code>UnitSettings.AreaUnits areaUnits = 3;</code>
     */
    public Builder clearAreaUnits() {  copyOnWrite();
      instance.clearAreaUnits();
      return this;
    }
  
    /**
     * <code>UnitSettings.NavigationUnits navigationUnits = 4;</code>
     * @return Whether the navigationUnits field is set.
     */
    @java.lang.Override
    public boolean hasNavigationUnits() {
      return instance.hasNavigationUnits();
    }
    /**
     * <code>UnitSettings.NavigationUnits navigationUnits = 4;</code>
     * @return The navigationUnits.
     */
    @java.lang.Override
    public lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits getNavigationUnits() {
      return instance.getNavigationUnits();
    }
    /**
     * <code>UnitSettings.NavigationUnits navigationUnits = 4;</code>
     */
    public Builder setNavigationUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits value) {
      copyOnWrite();
      instance.setNavigationUnits(value);
      return this;
      }
    /**
     * <code>UnitSettings.NavigationUnits navigationUnits = 4;</code>
     */
    public Builder setNavigationUnits(
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits.Builder builderForValue) {
      copyOnWrite();
      instance.setNavigationUnits(builderForValue.build());
      return this;
    }
    /**
     * <code>UnitSettings.NavigationUnits navigationUnits = 4;</code>
     */
    public Builder mergeNavigationUnits(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.NavigationUnits value) {
      copyOnWrite();
      instance.mergeNavigationUnits(value);
      return this;
    }
    /**
     * <code>UnitSettings.NavigationUnits navigationUnits = 4;</code>
     */
    public Builder clearNavigationUnits() {  copyOnWrite();
      instance.clearNavigationUnits();
      return this;
    }
  
    /**
     * <code>UnitSettings.EquipmentWidth equipmentWidth = 5;</code>
     * @return Whether the equipmentWidth field is set.
     */
    @java.lang.Override
    public boolean hasEquipmentWidth() {
      return instance.hasEquipmentWidth();
    }
    /**
     * <code>UnitSettings.EquipmentWidth equipmentWidth = 5;</code>
     * @return The equipmentWidth.
     */
    @java.lang.Override
    public lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth getEquipmentWidth() {
      return instance.getEquipmentWidth();
    }
    /**
     * <code>UnitSettings.EquipmentWidth equipmentWidth = 5;</code>
     */
    public Builder setEquipmentWidth(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth value) {
      copyOnWrite();
      instance.setEquipmentWidth(value);
      return this;
      }
    /**
     * <code>UnitSettings.EquipmentWidth equipmentWidth = 5;</code>
     */
    public Builder setEquipmentWidth(
        lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth.Builder builderForValue) {
      copyOnWrite();
      instance.setEquipmentWidth(builderForValue.build());
      return this;
    }
    /**
     * <code>UnitSettings.EquipmentWidth equipmentWidth = 5;</code>
     */
    public Builder mergeEquipmentWidth(lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.EquipmentWidth value) {
      copyOnWrite();
      instance.mergeEquipmentWidth(value);
      return this;
    }
    /**
     * <code>UnitSettings.EquipmentWidth equipmentWidth = 5;</code>
     */
    public Builder clearEquipmentWidth() {  copyOnWrite();
      instance.clearEquipmentWidth();
      return this;
    }
  
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "speedUnits_",
            "distanceUnits_",
            "areaUnits_",
            "navigationUnits_",
            "equipmentWidth_",
          };
          java.lang.String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\t\u0002\t\u0003" +
              "\t\u0004\t\u0005\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings> parser = PARSER;
        if (parser == null) {
          synchronized (lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }
  
  
  private static final lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings DEFAULT_INSTANCE;
  static {
    UnitSettings defaultInstance = new UnitSettings();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      UnitSettings.class, defaultInstance);
  }
  
  public static lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  private static volatile com.google.protobuf.Parser<UnitSettings> PARSER;
  
  public static com.google.protobuf.Parser<UnitSettings> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
  
}
