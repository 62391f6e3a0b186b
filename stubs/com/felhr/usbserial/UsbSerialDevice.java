// Stand-in for com.github.felHR85:UsbSerial (not on Maven Central): a plain serial port over a
// device's bulk endpoints. CDC-ACM devices also get their line coding set (USB CDC PSTN
// SET_LINE_CODING / SET_CONTROL_LINE_STATE); other chips are read as they come.
package com.felhr.usbserial;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class UsbSerialDevice implements UsbSerialInterface {
    private static final String TAG = "UsbSerialDevice";

    private static final int CDC_REQUEST_TYPE = 0x21; // host to device, class, interface
    private static final int CDC_SET_LINE_CODING = 0x20;
    private static final int CDC_SET_CONTROL_LINE_STATE = 0x22;
    private static final int CDC_DTR_RTS = 0x03;

    private final UsbDevice device;
    private final UsbDeviceConnection connection;
    private final UsbInterface dataInterface;
    private final UsbEndpoint inEndpoint;
    /** The CDC communication interface number, or -1 when the device is not CDC-ACM. */
    private final int controlInterfaceNumber;

    private int baudRate = 9600;
    private int dataBits = DATA_BITS_8;
    private int stopBits = STOP_BITS_1;
    private int parity = PARITY_NONE;
    private int flowControl = FLOW_CONTROL_OFF;

    private volatile boolean open;
    private volatile boolean lineBroken;
    private UsbBreakCallback breakCallback;
    private Thread readThread;
    private UsbRequest request;

    private UsbSerialDevice(UsbDevice device, UsbDeviceConnection connection, UsbInterface dataInterface,
                            UsbEndpoint inEndpoint, int controlInterfaceNumber) {
        this.device = device;
        this.connection = connection;
        this.dataInterface = dataInterface;
        this.inEndpoint = inEndpoint;
        this.controlInterfaceNumber = controlInterfaceNumber;
    }

    /**
     * Returns a port for the first interface with a bulk IN endpoint, or null when the device has
     * none (nothing serial to read).
     */
    public static UsbSerialDevice createUsbSerialDevice(UsbDevice device, UsbDeviceConnection connection) {
        if (device == null || connection == null) return null;
        int controlInterface = -1;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && controlInterface < 0) {
                controlInterface = usbInterface.getId();
            }
        }
        // This stub gives any device with a bulk IN endpoint this one generic port; the library
        // picks a chip driver (CDC-ACM, FTDI, CP210x, CH34x, PL2303 and others) by vendor and
        // product id or interface class and returns null for other devices.
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            for (int e = 0; e < usbInterface.getEndpointCount(); e++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(e);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                        && endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    return new UsbSerialDevice(device, connection, usbInterface, endpoint, controlInterface);
                }
            }
        }
        return null;
    }

    @Override
    public boolean open() {
        if (open) return true;
        if (!connection.claimInterface(dataInterface, true)) {
            Log.w(TAG, "could not claim interface " + dataInterface.getId() + " of " + device.getDeviceName());
            return false;
        }
        request = new UsbRequest();
        if (!request.initialize(connection, inEndpoint)) {
            request = null;
            return false;
        }
        open = true;
        lineBroken = false;
        applyLineCoding();
        if (controlInterfaceNumber >= 0) {
            connection.controlTransfer(CDC_REQUEST_TYPE, CDC_SET_CONTROL_LINE_STATE, CDC_DTR_RTS,
                    controlInterfaceNumber, null, 0, 1000);
        }
        return true;
    }

    @Override
    public void close() {
        open = false;
        if (request != null) {
            request.cancel();
            request.close();
            request = null;
        }
        if (readThread != null) {
            readThread.interrupt();
            readThread = null;
        }
        connection.releaseInterface(dataInterface);
        connection.close();
    }

    @Override
    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
        applyLineCoding();
    }

    @Override
    public void setDataBits(int dataBits) {
        this.dataBits = dataBits;
        applyLineCoding();
    }

    @Override
    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
        applyLineCoding();
    }

    @Override
    public void setParity(int parity) {
        this.parity = parity;
        applyLineCoding();
    }

    /** Kept only: CDC-ACM has no flow-control request, and DTR/RTS are raised on open. */
    @Override
    public void setFlowControl(int flowControl) {
        this.flowControl = flowControl;
    }

    /**
     * Starts a thread that queues reads on the bulk IN endpoint and hands each non-empty chunk to
     * the callback. Returns 0 when reading started, -1 when the port is not open.
     */
    @Override
    public int read(final UsbReadCallback callback) {
        if (!open || callback == null) return -1;
        final UsbRequest readRequest = request;
        final int size = Math.max(1, inEndpoint.getMaxPacketSize());
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ByteBuffer buffer = ByteBuffer.allocate(size);
                while (open) {
                    buffer.clear();
                    if (!readRequest.queue(buffer)) break;
                    UsbRequest done = connection.requestWait();
                    if (done == null) break;
                    if (done != readRequest) continue;
                    int length = buffer.position();
                    if (length > 0) {
                        callback.onReceivedData(Arrays.copyOf(buffer.array(), length));
                    }
                }
                // This stub calls the break callback when reading ends while the port is still
                // open; the library calls it when the chip reports a break condition on the line.
                if (open) {
                    onLineBroken();
                }
            }
        }, "UsbSerialRead");
        readThread.start();
        return 0;
    }

    @Override
    public void getBreak(UsbBreakCallback callback) {
        boolean alreadyBroken;
        synchronized (this) {
            breakCallback = callback;
            alreadyBroken = lineBroken;
        }
        if (alreadyBroken && callback != null) callback.onBreakInterrupt();
    }

    private void onLineBroken() {
        UsbBreakCallback callback;
        synchronized (this) {
            lineBroken = true;
            callback = breakCallback;
        }
        if (callback != null) callback.onBreakInterrupt();
    }

    /** SET_LINE_CODING: dwDTERate, bCharFormat (0 = 1, 1 = 1.5, 2 = 2 stop bits), bParityType, bDataBits. */
    private void applyLineCoding() {
        // On a device that is not CDC-ACM, this stub only stores the line settings; the library's
        // chip drivers send them to the chip.
        if (!open || controlInterfaceNumber < 0) return;
        int charFormat;
        switch (stopBits) {
            case 2: charFormat = 2; break;
            case 3: charFormat = 1; break; // 1.5 stop bits
            default: charFormat = 0;
        }
        byte[] coding = {
                (byte) (baudRate & 0xff), (byte) ((baudRate >> 8) & 0xff),
                (byte) ((baudRate >> 16) & 0xff), (byte) ((baudRate >> 24) & 0xff),
                (byte) charFormat, (byte) parity, (byte) dataBits
        };
        connection.controlTransfer(CDC_REQUEST_TYPE, CDC_SET_LINE_CODING, 0, controlInterfaceNumber,
                coding, coding.length, 1000);
    }
}
