package lt.bratero.fieldnavigator.data.preferences.generated;

public final class GPSSettings extends
        com.google.protobuf.GeneratedMessageLite<
                GPSSettings, GPSSettings.Builder> implements
        GPSSettingsOrBuilder {
    private GPSSettings() {
    }

    public interface BTSettingsOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
        /**
         * <pre>
         * Device Mac
         * </pre>
         *
         * <code>string lastConnectedDeviceMac = 1;</code>
         * @return The lastConnectedDeviceMac.
         */
        java.lang.String getLastConnectedDeviceMac();

        /**
         * <pre>
         * Device Mac
         * </pre>
         *
         * <code>string lastConnectedDeviceMac = 1;</code>
         * @return The bytes for lastConnectedDeviceMac.
         */
        com.google.protobuf.ByteString
        getLastConnectedDeviceMacBytes();

        /**
         * <code>string deviceName = 2;</code>
         * @return The deviceName.
         */
        java.lang.String getDeviceName();

        /**
         * <code>string deviceName = 2;</code>
         * @return The bytes for deviceName.
         */
        com.google.protobuf.ByteString
        getDeviceNameBytes();

        /**
         * <code>BTDeviceType type = 3;</code>
         * @return The enum numeric value on the wire for type.
         */
        int getTypeValue();
        /**
         * <code>BTDeviceType type = 3;</code>
         * @return The type.
         */
        BTSettings.BTDeviceType getType();
    }
    /**
     * <pre>
     * Bluetooth settings
     * </pre>
     *
     */
    public static final class BTSettings extends
            com.google.protobuf.GeneratedMessageLite<
                    BTSettings, BTSettings.Builder> implements
            BTSettingsOrBuilder {
        private BTSettings() {
            lastConnectedDeviceMac_ = "";
            deviceName_ = "";
        }
        public enum BTDeviceType
                implements com.google.protobuf.Internal.EnumLite {
            /**
             * <code>NONE = 0;</code>
             */
            NONE(0),
            /**
             * <code>CLASSIC = 1;</code>
             */
            CLASSIC(1),
            /**
             * <code>LOW_ENERGY = 2;</code>
             */
            LOW_ENERGY(2),
            UNRECOGNIZED(-1),
            ;

            /**
             * <code>NONE = 0;</code>
             */
            public static final int NONE_VALUE = 0;
            /**
             * <code>CLASSIC = 1;</code>
             */
            public static final int CLASSIC_VALUE = 1;
            /**
             * <code>LOW_ENERGY = 2;</code>
             */
            public static final int LOW_ENERGY_VALUE = 2;


            @java.lang.Override
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new java.lang.IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @java.lang.Deprecated
            public static BTDeviceType valueOf(int value) {
                return forNumber(value);
            }

            public static BTDeviceType forNumber(int value) {
                switch (value) {
                    case 0: return NONE;
                    case 1: return CLASSIC;
                    case 2: return LOW_ENERGY;
                    default: return null;
                }
            }

            public static com.google.protobuf.Internal.EnumLiteMap<BTDeviceType>
            internalGetValueMap() {
                return internalValueMap;
            }
            private static final com.google.protobuf.Internal.EnumLiteMap<
                    BTDeviceType> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<BTDeviceType>() {
                        @java.lang.Override
                        public BTDeviceType findValueByNumber(int number) {
                            return BTDeviceType.forNumber(number);
                        }
                    };

            public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return BTDeviceTypeVerifier.INSTANCE;
            }

            private static final class BTDeviceTypeVerifier implements
                    com.google.protobuf.Internal.EnumVerifier {
                static final com.google.protobuf.Internal.EnumVerifier
                        INSTANCE = new BTDeviceTypeVerifier();
                @java.lang.Override
                public boolean isInRange(int number) {
                    return BTDeviceType.forNumber(number) != null;
                }
            };

            private final int value;

            private BTDeviceType(int value) {
                this.value = value;
            }
        }

        public static final int LASTCONNECTEDDEVICEMAC_FIELD_NUMBER = 1;
        private java.lang.String lastConnectedDeviceMac_;
        /**
         * <pre>
         * Device Mac
         * </pre>
         *
         * <code>string lastConnectedDeviceMac = 1;</code>
         * @return The lastConnectedDeviceMac.
         */
        @java.lang.Override
        public java.lang.String getLastConnectedDeviceMac() {
            return lastConnectedDeviceMac_;
        }
        /**
         * <pre>
         * Device Mac
         * </pre>
         *
         * <code>string lastConnectedDeviceMac = 1;</code>
         * @return The bytes for lastConnectedDeviceMac.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getLastConnectedDeviceMacBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(lastConnectedDeviceMac_);
        }
        /**
         * <pre>
         * Device Mac
         * </pre>
         *
         * <code>string lastConnectedDeviceMac = 1;</code>
         * @param value The lastConnectedDeviceMac to set.
         */
        private void setLastConnectedDeviceMac(
                java.lang.String value) {
            value.getClass();

            lastConnectedDeviceMac_ = value;
        }
        /**
         * <pre>
         * Device Mac
         * </pre>
         *
         * <code>string lastConnectedDeviceMac = 1;</code>
         */
        private void clearLastConnectedDeviceMac() {

            lastConnectedDeviceMac_ = getDefaultInstance().getLastConnectedDeviceMac();
        }
        /**
         * <pre>
         * Device Mac
         * </pre>
         *
         * <code>string lastConnectedDeviceMac = 1;</code>
         * @param value The bytes for lastConnectedDeviceMac to set.
         */
        private void setLastConnectedDeviceMacBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            lastConnectedDeviceMac_ = value.toStringUtf8();

        }

        public static final int DEVICENAME_FIELD_NUMBER = 2;
        private java.lang.String deviceName_;
        /**
         * <code>string deviceName = 2;</code>
         * @return The deviceName.
         */
        @java.lang.Override
        public java.lang.String getDeviceName() {
            return deviceName_;
        }
        /**
         * <code>string deviceName = 2;</code>
         * @return The bytes for deviceName.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getDeviceNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(deviceName_);
        }
        /**
         * <code>string deviceName = 2;</code>
         * @param value The deviceName to set.
         */
        private void setDeviceName(
                java.lang.String value) {
            value.getClass();

            deviceName_ = value;
        }
        /**
         * <code>string deviceName = 2;</code>
         */
        private void clearDeviceName() {

            deviceName_ = getDefaultInstance().getDeviceName();
        }
        /**
         * <code>string deviceName = 2;</code>
         * @param value The bytes for deviceName to set.
         */
        private void setDeviceNameBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            deviceName_ = value.toStringUtf8();

        }

        public static final int TYPE_FIELD_NUMBER = 3;
        private int type_;
        /**
         * <code>BTDeviceType type = 3;</code>
         * @return The enum numeric value on the wire for type.
         */
        @java.lang.Override
        public int getTypeValue() {
            return type_;
        }
        /**
         * <code>BTDeviceType type = 3;</code>
         * @return The type.
         */
        @java.lang.Override
        public BTSettings.BTDeviceType getType() {
            BTSettings.BTDeviceType result = BTSettings.BTDeviceType.forNumber(type_);
            return result == null ? BTSettings.BTDeviceType.UNRECOGNIZED : result;
        }
        /**
         * <code>BTDeviceType type = 3;</code>
         * @param value The enum numeric value on the wire for type to set.
         */
        private void setTypeValue(int value) {
            type_ = value;
        }
        /**
         * <code>BTDeviceType type = 3;</code>
         * @param value The type to set.
         */
        private void setType(BTSettings.BTDeviceType value) {
            type_ = value.getNumber();

        }
        /**
         * <code>BTDeviceType type = 3;</code>
         */
        private void clearType() {

            type_ = 0;
        }

        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * Bluetooth settings
         * </pre>
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings, Builder> implements
                BTSettingsOrBuilder {
            // Construct using lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * Device Mac
             * </pre>
             *
             * <code>string lastConnectedDeviceMac = 1;</code>
             * @return The lastConnectedDeviceMac.
             */
            @java.lang.Override
            public java.lang.String getLastConnectedDeviceMac() {
                return instance.getLastConnectedDeviceMac();
            }
            /**
             * <pre>
             * Device Mac
             * </pre>
             *
             * <code>string lastConnectedDeviceMac = 1;</code>
             * @return The bytes for lastConnectedDeviceMac.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getLastConnectedDeviceMacBytes() {
                return instance.getLastConnectedDeviceMacBytes();
            }
            /**
             * <pre>
             * Device Mac
             * </pre>
             *
             * <code>string lastConnectedDeviceMac = 1;</code>
             * @param value The lastConnectedDeviceMac to set.
             * @return This builder for chaining.
             */
            public Builder setLastConnectedDeviceMac(
                    java.lang.String value) {
                copyOnWrite();
                instance.setLastConnectedDeviceMac(value);
                return this;
            }
            /**
             * <pre>
             * Device Mac
             * </pre>
             *
             * <code>string lastConnectedDeviceMac = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearLastConnectedDeviceMac() {
                copyOnWrite();
                instance.clearLastConnectedDeviceMac();
                return this;
            }
            /**
             * <pre>
             * Device Mac
             * </pre>
             *
             * <code>string lastConnectedDeviceMac = 1;</code>
             * @param value The bytes for lastConnectedDeviceMac to set.
             * @return This builder for chaining.
             */
            public Builder setLastConnectedDeviceMacBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setLastConnectedDeviceMacBytes(value);
                return this;
            }

            /**
             * <code>string deviceName = 2;</code>
             * @return The deviceName.
             */
            @java.lang.Override
            public java.lang.String getDeviceName() {
                return instance.getDeviceName();
            }
            /**
             * <code>string deviceName = 2;</code>
             * @return The bytes for deviceName.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getDeviceNameBytes() {
                return instance.getDeviceNameBytes();
            }
            /**
             * <code>string deviceName = 2;</code>
             * @param value The deviceName to set.
             * @return This builder for chaining.
             */
            public Builder setDeviceName(
                    java.lang.String value) {
                copyOnWrite();
                instance.setDeviceName(value);
                return this;
            }
            /**
             * <code>string deviceName = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearDeviceName() {
                copyOnWrite();
                instance.clearDeviceName();
                return this;
            }
            /**
             * <code>string deviceName = 2;</code>
             * @param value The bytes for deviceName to set.
             * @return This builder for chaining.
             */
            public Builder setDeviceNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDeviceNameBytes(value);
                return this;
            }

            /**
             * <code>BTDeviceType type = 3;</code>
             * @return The enum numeric value on the wire for type.
             */
            @java.lang.Override
            public int getTypeValue() {
                return instance.getTypeValue();
            }
            /**
             * <code>BTDeviceType type = 3;</code>
             * @param value The enum numeric value on the wire for type to set.
             * @return This builder for chaining.
             */
            public Builder setTypeValue(int value) {
                copyOnWrite();
                instance.setTypeValue(value);
                return this;
            }
            /**
             * <code>BTDeviceType type = 3;</code>
             * @return The type.
             */
            @java.lang.Override
            public BTSettings.BTDeviceType getType() {
                return instance.getType();
            }
            /**
             * <code>BTDeviceType type = 3;</code>
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(BTSettings.BTDeviceType value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }
            /**
             * <code>BTDeviceType type = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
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
                    return new lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "lastConnectedDeviceMac_",
                            "deviceName_",
                            "type_",
                    };
                    java.lang.String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
                                    "\u0208\u0003\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings> parser = PARSER;
                    if (parser == null) {
                        synchronized (lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings>(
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

        private static final lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new BTSettings();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    BTSettings.class, DEFAULT_INSTANCE);
        }

        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings> PARSER;

        public static com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface USBSettingsOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>string lastConnectedDeviceName = 1;</code>
         * @return The lastConnectedDeviceName.
         */
        java.lang.String getLastConnectedDeviceName();
        /**
         * <code>string lastConnectedDeviceName = 1;</code>
         * @return The bytes for lastConnectedDeviceName.
         */
        com.google.protobuf.ByteString
        getLastConnectedDeviceNameBytes();

        /**
         * <code>int32 baudRate = 2;</code>
         * @return The baudRate.
         */
        int getBaudRate();

        /**
         * <code>int32 dataBits = 3;</code>
         * @return The dataBits.
         */
        int getDataBits();

        /**
         * <code>int32 stopBits = 4;</code>
         * @return The stopBits.
         */
        int getStopBits();

        /**
         * <code>int32 parity = 5;</code>
         * @return The parity.
         */
        int getParity();

        /**
         * <code>int32 flowControl = 6;</code>
         * @return The flowControl.
         */
        int getFlowControl();
    }
    /**
     * <pre>
     * USB settings
     * </pre>
     */
    public static final class USBSettings extends
            com.google.protobuf.GeneratedMessageLite<
                    USBSettings, USBSettings.Builder> implements
            USBSettingsOrBuilder {
        private USBSettings() {
            lastConnectedDeviceName_ = "";
        }
        public static final int LASTCONNECTEDDEVICENAME_FIELD_NUMBER = 1;
        private java.lang.String lastConnectedDeviceName_;
        /**
         * <code>string lastConnectedDeviceName = 1;</code>
         * @return The lastConnectedDeviceName.
         */
        @java.lang.Override
        public java.lang.String getLastConnectedDeviceName() {
            return lastConnectedDeviceName_;
        }
        /**
         * <code>string lastConnectedDeviceName = 1;</code>
         * @return The bytes for lastConnectedDeviceName.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getLastConnectedDeviceNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(lastConnectedDeviceName_);
        }
        /**
         * <code>string lastConnectedDeviceName = 1;</code>
         * @param value The lastConnectedDeviceName to set.
         */
        private void setLastConnectedDeviceName(
                java.lang.String value) {
            value.getClass();

            lastConnectedDeviceName_ = value;
        }
        /**
         * <code>string lastConnectedDeviceName = 1;</code>
         */
        private void clearLastConnectedDeviceName() {

            lastConnectedDeviceName_ = getDefaultInstance().getLastConnectedDeviceName();
        }
        /**
         * <code>string lastConnectedDeviceName = 1;</code>
         * @param value The bytes for lastConnectedDeviceName to set.
         */
        private void setLastConnectedDeviceNameBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            lastConnectedDeviceName_ = value.toStringUtf8();

        }

        public static final int BAUDRATE_FIELD_NUMBER = 2;
        private int baudRate_;
        /**
         * <code>int32 baudRate = 2;</code>
         * @return The baudRate.
         */
        @java.lang.Override
        public int getBaudRate() {
            return baudRate_;
        }
        /**
         * <code>int32 baudRate = 2;</code>
         * @param value The baudRate to set.
         */
        private void setBaudRate(int value) {
            baudRate_ = value;
        }
        /**
         * <code>int32 baudRate = 2;</code>
         */
        private void clearBaudRate() {

            baudRate_ = 0;
        }

        public static final int DATABITS_FIELD_NUMBER = 3;
        private int dataBits_;
        /**
         * <code>int32 dataBits = 3;</code>
         * @return The dataBits.
         */
        @java.lang.Override
        public int getDataBits() {
            return dataBits_;
        }
        /**
         * <code>int32 dataBits = 3;</code>
         * @param value The dataBits to set.
         */
        private void setDataBits(int value) {

            dataBits_ = value;
        }
        /**
         * <code>int32 dataBits = 3;</code>
         */
        private void clearDataBits() {

            dataBits_ = 0;
        }

        public static final int STOPBITS_FIELD_NUMBER = 4;
        private int stopBits_;
        /**
         * <code>int32 stopBits = 4;</code>
         * @return The stopBits.
         */
        @java.lang.Override
        public int getStopBits() {
            return stopBits_;
        }
        /**
         * <code>int32 stopBits = 4;</code>
         * @param value The stopBits to set.
         */
        private void setStopBits(int value) {

            stopBits_ = value;
        }
        /**
         * <code>int32 stopBits = 4;</code>
         */
        private void clearStopBits() {

            stopBits_ = 0;
        }

        public static final int PARITY_FIELD_NUMBER = 5;
        private int parity_;
        /**
         * <code>int32 parity = 5;</code>
         * @return The parity.
         */
        @java.lang.Override
        public int getParity() {
            return parity_;
        }
        /**
         * <code>int32 parity = 5;</code>
         * @param value The parity to set.
         */
        private void setParity(int value) {

            parity_ = value;
        }
        /**
         * <code>int32 parity = 5;</code>
         */
        private void clearParity() {

            parity_ = 0;
        }

        public static final int FLOWCONTROL_FIELD_NUMBER = 6;
        private int flowControl_;
        /**
         * <code>int32 flowControl = 6;</code>
         * @return The flowControl.
         */
        @java.lang.Override
        public int getFlowControl() {
            return flowControl_;
        }
        /**
         * <code>int32 flowControl = 6;</code>
         * @param value The flowControl to set.
         */
        private void setFlowControl(int value) {

            flowControl_ = value;
        }
        /**
         * <code>int32 flowControl = 6;</code>
         */
        private void clearFlowControl() {

            flowControl_ = 0;
        }

        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * USB settings
         * </pre>
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings, Builder> implements
                USBSettingsOrBuilder {
            // Construct using
            // lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string lastConnectedDeviceName = 1;</code>
             * @return The lastConnectedDeviceName.
             */
            @java.lang.Override
            public java.lang.String getLastConnectedDeviceName() {
                return instance.getLastConnectedDeviceName();
            }
            /**
             * <code>string lastConnectedDeviceName = 1;</code>
             * @return The bytes for lastConnectedDeviceName.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getLastConnectedDeviceNameBytes() {
                return instance.getLastConnectedDeviceNameBytes();
            }
            /**
             * <code>string lastConnectedDeviceName = 1;</code>
             * @param value The lastConnectedDeviceName to set.
             * @return This builder for chaining.
             */
            public Builder setLastConnectedDeviceName(
                    java.lang.String value) {
                copyOnWrite();
                instance.setLastConnectedDeviceName(value);
                return this;
            }
            /**
             * <code>string lastConnectedDeviceName = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearLastConnectedDeviceName() {
                copyOnWrite();
                instance.clearLastConnectedDeviceName();
                return this;
            }
            /**
             * <code>string lastConnectedDeviceName = 1;</code>
             * @param value The bytes for lastConnectedDeviceName to set.
             * @return This builder for chaining.
             */
            public Builder setLastConnectedDeviceNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setLastConnectedDeviceNameBytes(value);
                return this;
            }

            /**
             * <code>int32 baudRate = 2;</code>
             * @return The baudRate.
             */
            @java.lang.Override
            public int getBaudRate() {
                return instance.getBaudRate();
            }
            /**
             * <code>int32 baudRate = 2;</code>
             * @param value The baudRate to set.
             * @return This builder for chaining.
             */
            public Builder setBaudRate(int value) {
                copyOnWrite();
                instance.setBaudRate(value);
                return this;
            }
            /**
             * <code>int32 baudRate = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearBaudRate() {
                copyOnWrite();
                instance.clearBaudRate();
                return this;
            }

            /**
             * <code>int32 dataBits = 3;</code>
             * @return The dataBits.
             */
            @java.lang.Override
            public int getDataBits() {
                return instance.getDataBits();
            }
            /**
             * <code>int32 dataBits = 3;</code>
             * @param value The dataBits to set.
             * @return This builder for chaining.
             */
            public Builder setDataBits(int value) {
                copyOnWrite();
                instance.setDataBits(value);
                return this;
            }
            /**
             * <code>int32 dataBits = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearDataBits() {
                copyOnWrite();
                instance.clearDataBits();
                return this;
            }

            /**
             * <code>int32 stopBits = 4;</code>
             * @return The stopBits.
             */
            @java.lang.Override
            public int getStopBits() {
                return instance.getStopBits();
            }
            /**
             * <code>int32 stopBits = 4;</code>
             * @param value The stopBits to set.
             * @return This builder for chaining.
             */
            public Builder setStopBits(int value) {
                copyOnWrite();
                instance.setStopBits(value);
                return this;
            }
            /**
             * <code>int32 stopBits = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearStopBits() {
                copyOnWrite();
                instance.clearStopBits();
                return this;
            }

            /**
             * <code>int32 parity = 5;</code>
             * @return The parity.
             */
            @java.lang.Override
            public int getParity() {
                return instance.getParity();
            }
            /**
             * <code>int32 parity = 5;</code>
             * @param value The parity to set.
             * @return This builder for chaining.
             */
            public Builder setParity(int value) {
                copyOnWrite();
                instance.setParity(value);
                return this;
            }
            /**
             * <code>int32 parity = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearParity() {
                copyOnWrite();
                instance.clearParity();
                return this;
            }

            /**
             * <code>int32 flowControl = 6;</code>
             * @return The flowControl.
             */
            @java.lang.Override
            public int getFlowControl() {
                return instance.getFlowControl();
            }
            /**
             * <code>int32 flowControl = 6;</code>
             * @param value The flowControl to set.
             * @return This builder for chaining.
             */
            public Builder setFlowControl(int value) {
                copyOnWrite();
                instance.setFlowControl(value);
                return this;
            }
            /**
             * <code>int32 flowControl = 6;</code>
             * @return This builder for chaining.
             */
            public Builder clearFlowControl() {
                copyOnWrite();
                instance.clearFlowControl();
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
                    return new USBSettings();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "lastConnectedDeviceName_",
                            "baudRate_",
                            "dataBits_",
                            "stopBits_",
                            "parity_",
                            "flowControl_",
                    };
                    java.lang.String info =
                            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002" +
                                    "\u0004\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings> parser = PARSER;
                    if (parser == null) {
                        synchronized (lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings>(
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

        private static final lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new USBSettings();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    USBSettings.class, DEFAULT_INSTANCE);
        }

        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings> PARSER;

        public static com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface GeneralGPSSettingsOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
        /**
         * <pre>
         * Refresh Rate
         * </pre>
         *
         * <code>double refreshRate = 1;</code>
         * @return The refreshRate.
         */
        double getRefreshRate();

        /**
         * <code>double antennaOffset = 2;</code>
         * @return The antennaOffset.
         */
        double getAntennaOffset();

        /**
         * <code>double implementDistance = 3;</code>
         * @return The implementDistance.
         */
        double getImplementDistance();
    }
    public static final class GeneralGPSSettings extends
            com.google.protobuf.GeneratedMessageLite<
                    GeneralGPSSettings, GeneralGPSSettings.Builder> implements
            GeneralGPSSettingsOrBuilder {
        private GeneralGPSSettings() {
        }
        public static final int REFRESHRATE_FIELD_NUMBER = 1;
        private double refreshRate_;
        /**
         * <pre>
         * Refresh Rate
         * </pre>
         *
         * <code>double refreshRate = 1;</code>
         * @return The refreshRate.
         */
        @java.lang.Override
        public double getRefreshRate() {
            return refreshRate_;
        }
        /**
         * <pre>
         * Refresh Rate
         * </pre>
         *
         * <code>double refreshRate = 1;</code>
         * @param value The refreshRate to set.
         */
        private void setRefreshRate(double value) {

            refreshRate_ = value;
        }
        /**
         * <pre>
         * Refresh Rate
         * </pre>
         *
         * <code>double refreshRate = 1;</code>
         */
        private void clearRefreshRate() {

            refreshRate_ = 0D;
        }

        public static final int ANTENNAOFFSET_FIELD_NUMBER = 2;
        private double antennaOffset_;
        /**
         * <code>double antennaOffset = 2;</code>
         * @return The antennaOffset.
         */
        @java.lang.Override
        public double getAntennaOffset() {
            return antennaOffset_;
        }
        /**
         * <code>double antennaOffset = 2;</code>
         * @param value The antennaOffset to set.
         */
        private void setAntennaOffset(double value) {

            antennaOffset_ = value;
        }
        /**
         * <code>double antennaOffset = 2;</code>
         */
        private void clearAntennaOffset() {

            antennaOffset_ = 0D;
        }

        public static final int IMPLEMENTDISTANCE_FIELD_NUMBER = 3;
        private double implementDistance_;
        /**
         * <code>double implementDistance = 3;</code>
         * @return The implementDistance.
         */
        @java.lang.Override
        public double getImplementDistance() {
            return implementDistance_;
        }
        /**
         * <code>double implementDistance = 3;</code>
         * @param value The implementDistance to set.
         */
        private void setImplementDistance(double value) {

            implementDistance_ = value;
        }
        /**
         * <code>double implementDistance = 3;</code>
         */
        private void clearImplementDistance() {

            implementDistance_ = 0D;
        }

        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings, Builder> implements
                GeneralGPSSettingsOrBuilder {
            // Construct using
            // lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * Refresh Rate
             * </pre>
             *
             * <code>double refreshRate = 1;</code>
             * @return The refreshRate.
             */
            @java.lang.Override
            public double getRefreshRate() {
                return instance.getRefreshRate();
            }
            /**
             * <pre>
             * Refresh Rate
             * </pre>
             *
             * <code>double refreshRate = 1;</code>
             * @param value The refreshRate to set.
             * @return This builder for chaining.
             */
            public Builder setRefreshRate(double value) {
                copyOnWrite();
                instance.setRefreshRate(value);
                return this;
            }
            /**
             * <pre>
             * Refresh Rate
             * </pre>
             *
             * <code>double refreshRate = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearRefreshRate() {
                copyOnWrite();
                instance.clearRefreshRate();
                return this;
            }

            /**
             * <code>double antennaOffset = 2;</code>
             * @return The antennaOffset.
             */
            @java.lang.Override
            public double getAntennaOffset() {
                return instance.getAntennaOffset();
            }
            /**
             * <code>double antennaOffset = 2;</code>
             * @param value The antennaOffset to set.
             * @return This builder for chaining.
             */
            public Builder setAntennaOffset(double value) {
                copyOnWrite();
                instance.setAntennaOffset(value);
                return this;
            }
            /**
             * <code>double antennaOffset = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearAntennaOffset() {
                copyOnWrite();
                instance.clearAntennaOffset();
                return this;
            }

            /**
             * <code>double implementDistance = 3;</code>
             * @return The implementDistance.
             */
            @java.lang.Override
            public double getImplementDistance() {
                return instance.getImplementDistance();
            }
            /**
             * <code>double implementDistance = 3;</code>
             * @param value The implementDistance to set.
             * @return This builder for chaining.
             */
            public Builder setImplementDistance(double value) {
                copyOnWrite();
                instance.setImplementDistance(value);
                return this;
            }
            /**
             * <code>double implementDistance = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearImplementDistance() {
                copyOnWrite();
                instance.clearImplementDistance();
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
                    return new GeneralGPSSettings();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "refreshRate_",
                            "antennaOffset_",
                            "implementDistance_",
                    };
                    java.lang.String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0000\u0002" +
                                    "\u0000\u0003\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings> parser = PARSER;
                    if (parser == null) {
                        synchronized (lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings>(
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

        private static final lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new GeneralGPSSettings();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    GeneralGPSSettings.class, DEFAULT_INSTANCE);
        }

        public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings> PARSER;

        public static com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final int BLUETOOTHSETTINGS_FIELD_NUMBER = 1;
    private lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings bluetoothSettings_;
    /**
     * <code>BTSettings bluetoothSettings = 1;</code>
     */
    @java.lang.Override
    public boolean hasBluetoothSettings() {
        return bluetoothSettings_ != null;
    }
    /**
     * <code>BTSettings bluetoothSettings = 1;</code>
     */
    @java.lang.Override
    public lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings getBluetoothSettings() {
        return bluetoothSettings_ == null ? lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings.getDefaultInstance() : bluetoothSettings_;
    }
    /**
     * <code>BTSettings bluetoothSettings = 1;</code>
     */
    private void setBluetoothSettings(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings value) {
        value.getClass();
        bluetoothSettings_ = value;
    }
    /**
     * <code>BTSettings bluetoothSettings = 1;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeBluetoothSettings(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings value) {
        value.getClass();
        if (bluetoothSettings_ != null &&
                bluetoothSettings_ != lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings.getDefaultInstance()) {
            bluetoothSettings_ =
                    lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings.newBuilder(bluetoothSettings_).mergeFrom(value).buildPartial();
        } else {
            bluetoothSettings_ = value;
        }

    }
    /**
     * <code>BTSettings bluetoothSettings = 1;</code>
     */
    private void clearBluetoothSettings() {  bluetoothSettings_ = null;

    }

    public static final int USBSETTINGS_FIELD_NUMBER = 2;
    private lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings usbSettings_;
    /**
     * <code>USBSettings usbSettings = 2;</code>
     */
    @java.lang.Override
    public boolean hasUsbSettings() {
        return usbSettings_ != null;
    }
    /**
     * <code>USBSettings usbSettings = 2;</code>
     */
    @java.lang.Override
    public lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings getUsbSettings() {
        return usbSettings_ == null ? lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings.getDefaultInstance() : usbSettings_;
    }
    /**
     * <code>USBSettings usbSettings = 2;</code>
     */
    private void setUsbSettings(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings value) {
        value.getClass();
        usbSettings_ = value;
    }
    /**
     * <code>USBSettings usbSettings = 2;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeUsbSettings(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings value) {
        value.getClass();
        if (usbSettings_ != null &&
                usbSettings_ != lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings.getDefaultInstance()) {
            usbSettings_ =
                    lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings.newBuilder(usbSettings_).mergeFrom(value).buildPartial();
        } else {
            usbSettings_ = value;
        }

    }
    /**
     * <code>USBSettings usbSettings = 2;</code>
     */
    private void clearUsbSettings() {  usbSettings_ = null;

    }

    public static final int GENERALSETTINGS_FIELD_NUMBER = 3;
    private lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings generalSettings_;
    /**
     * <code>GeneralGPSSettings generalSettings = 3;</code>
     */
    @java.lang.Override
    public boolean hasGeneralSettings() {
        return generalSettings_ != null;
    }
    /**
     * <code>GeneralGPSSettings generalSettings = 3;</code>
     */
    @java.lang.Override
    public lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings getGeneralSettings() {
        return generalSettings_ == null ? lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings.getDefaultInstance() : generalSettings_;
    }
    /**
     * <code>GeneralGPSSettings generalSettings = 3;</code>
     */
    private void setGeneralSettings(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings value) {
        value.getClass();
        generalSettings_ = value;
    }
    /**
     * <code>GeneralGPSSettings generalSettings = 3;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeGeneralSettings(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings value) {
        value.getClass();
        if (generalSettings_ != null &&
                generalSettings_ != lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings.getDefaultInstance()) {
            generalSettings_ =
                    lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings.newBuilder(generalSettings_).mergeFrom(value).buildPartial();
        } else {
            generalSettings_ = value;
        }

    }
    /**
     * <code>GeneralGPSSettings generalSettings = 3;</code>
     */
    private void clearGeneralSettings() {  generalSettings_ = null;

    }

    public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings, Builder> implements
            lt.bratero.fieldnavigator.data.preferences.generated.GPSSettingsOrBuilder {
        // Construct using lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>BTSettings bluetoothSettings = 1;</code>
         */
        @java.lang.Override
        public boolean hasBluetoothSettings() {
            return instance.hasBluetoothSettings();
        }
        /**
         * <code>BTSettings bluetoothSettings = 1;</code>
         */
        @java.lang.Override
        public lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings getBluetoothSettings() {
            return instance.getBluetoothSettings();
        }
        /**
         * <code>BTSettings bluetoothSettings = 1;</code>
         */
        public Builder setBluetoothSettings(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings value) {
            copyOnWrite();
            instance.setBluetoothSettings(value);
            return this;
        }
        /**
         * <code>BTSettings bluetoothSettings = 1;</code>
         */
        public Builder setBluetoothSettings(
                lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings.Builder builderForValue) {
            copyOnWrite();
            instance.setBluetoothSettings(builderForValue.build());
            return this;
        }
        /**
         * <code>BTSettings bluetoothSettings = 1;</code>
         */
        public Builder mergeBluetoothSettings(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.BTSettings value) {
            copyOnWrite();
            instance.mergeBluetoothSettings(value);
            return this;
        }
        /**
         * <code>BTSettings bluetoothSettings = 1;</code>
         */
        public Builder clearBluetoothSettings() {  copyOnWrite();
            instance.clearBluetoothSettings();
            return this;
        }

        /**
         * <code>USBSettings usbSettings = 2;</code>
         */
        @java.lang.Override
        public boolean hasUsbSettings() {
            return instance.hasUsbSettings();
        }
        /**
         * <code>USBSettings usbSettings = 2;</code>
         */
        @java.lang.Override
        public lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings getUsbSettings() {
            return instance.getUsbSettings();
        }
        /**
         * <code>USBSettings usbSettings = 2;</code>
         */
        public Builder setUsbSettings(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings value) {
            copyOnWrite();
            instance.setUsbSettings(value);
            return this;
        }
        /**
         * <code>USBSettings usbSettings = 2;</code>
         */
        public Builder setUsbSettings(
                lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings.Builder builderForValue) {
            copyOnWrite();
            instance.setUsbSettings(builderForValue.build());
            return this;
        }
        /**
         * <code>USBSettings usbSettings = 2;</code>
         */
        public Builder mergeUsbSettings(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.USBSettings value) {
            copyOnWrite();
            instance.mergeUsbSettings(value);
            return this;
        }
        /**
         * <code>USBSettings usbSettings = 2;</code>
         */
        public Builder clearUsbSettings() {  copyOnWrite();
            instance.clearUsbSettings();
            return this;
        }

        /**
         * <code>GeneralGPSSettings generalSettings = 3;</code>
         */
        @java.lang.Override
        public boolean hasGeneralSettings() {
            return instance.hasGeneralSettings();
        }
        /**
         * <code>GeneralGPSSettings generalSettings = 3;</code>
         */
        @java.lang.Override
        public lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings getGeneralSettings() {
            return instance.getGeneralSettings();
        }
        /**
         * <code>GeneralGPSSettings generalSettings = 3;</code>
         */
        public Builder setGeneralSettings(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings value) {
            copyOnWrite();
            instance.setGeneralSettings(value);
            return this;
        }
        /**
         * <code>GeneralGPSSettings generalSettings = 3;</code>
         */
        public Builder setGeneralSettings(
                lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings.Builder builderForValue) {
            copyOnWrite();
            instance.setGeneralSettings(builderForValue.build());
            return this;
        }
        /**
         * <code>GeneralGPSSettings generalSettings = 3;</code>
         */
        public Builder mergeGeneralSettings(lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.GeneralGPSSettings value) {
            copyOnWrite();
            instance.mergeGeneralSettings(value);
            return this;
        }
        /**
         * <code>GeneralGPSSettings generalSettings = 3;</code>
         */
        public Builder clearGeneralSettings() {  copyOnWrite();
            instance.clearGeneralSettings();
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
                return new lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "bluetoothSettings_",
                        "usbSettings_",
                        "generalSettings_",
                };
                java.lang.String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\t\u0003" +
                                "\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings>(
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

    private static final lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new GPSSettings();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                GPSSettings.class, DEFAULT_INSTANCE);
    }

    public static lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings> PARSER;

    public static com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
