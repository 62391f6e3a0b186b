// Stand-in for com.github.felHR85:UsbSerial (not on Maven Central): the line settings and
// callbacks the external-GPS USB code uses.
package com.felhr.usbserial;

public interface UsbSerialInterface {

    // Values as the app's own settings lists store them (ExternalGPS.get*List).
    int DATA_BITS_8 = 8;
    int STOP_BITS_1 = 1;
    int PARITY_NONE = 0;
    int FLOW_CONTROL_OFF = 0;

    /** Receives each chunk of bytes read from the device. */
    interface UsbReadCallback {
        void onReceivedData(byte[] data);
    }

    /** Told once when the line breaks (the device stops answering while the port is open). */
    interface UsbBreakCallback {
        void onBreakInterrupt();
    }

    boolean open();

    void close();

    void setBaudRate(int baudRate);

    void setDataBits(int dataBits);

    void setStopBits(int stopBits);

    void setParity(int parity);

    void setFlowControl(int flowControl);

    int read(UsbReadCallback callback);

    void getBreak(UsbBreakCallback callback);
}
