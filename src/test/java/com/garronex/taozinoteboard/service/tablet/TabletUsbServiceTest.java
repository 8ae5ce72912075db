/*
 * Checks that TabletUsbService, when created, opens an attached tablet with permission and starts
 * one ReadTabletUsbThread per IN endpoint. It also checks that those readers stop once the service
 * is destroyed. attach registers a fake device with the shadow UsbManager, and readers reads the
 * service's readTabletUsbThreadList field. That field stays null when no device with the accepted
 * ids and permission is found.
 */
package com.garronex.taozinoteboard.service.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.IUsbSerialReader;

import com.garronex.taozinoteboard.service.tablet.thread.ReadTabletUsbThread;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TabletUsbServiceTest {

    /** Attaches a device with one interface: two IN endpoints and one OUT endpoint. */
    private static void attach(int vendorId, int productId, boolean permission) {
        // Endpoints 0x81 and 0x82 have the direction bit set and so are IN endpoints; 0x02 is OUT,
        // which the service must not read.
        UsbInterface intf = new UsbInterface(0, 0, "pen", UsbConstants.USB_CLASS_HID, 0, 0);
        intf.setEndpoints(new UsbEndpoint[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 16, 1),
                new UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_INT, 16, 1),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_INT, 16, 1)});
        UsbConfiguration config = new UsbConfiguration(1, "c", 0, 50);
        config.setInterfaces(new UsbInterface[]{intf});
        // The device name includes the vendor id, so attaching with different ids adds separate
        // devices rather than replacing one.
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/" + vendorId, vendorId, productId, 0, 0, 0,
                "m", "tablet", "1.0", new UsbConfiguration[]{config}, "s", false, false, false, false, false).build(new IUsbSerialReader.Default());
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        // The permission flag decides whether the shadow reports the app as allowed to open the
        // device.
        shadowOf(usb).addOrUpdateUsbDevice(device, permission);
    }

    /**
     * Creates a new service each call, so every check sees a service started against the devices
     * attached so far.
     */
    private static List<ReadTabletUsbThread> readers() {
        return readers(Robolectric.buildService(TabletUsbService.class).create());
    }

    private static List<ReadTabletUsbThread> readers(ServiceController<TabletUsbService> service) {
        return ReflectionHelpers.getField(service.get(), "readTabletUsbThreadList");
    }

    @Test
    public void tabletIsOpenedWithOneReaderPerInEndpointUntilTheServiceEnds() throws Exception {
        attach(0xED1, 0x7991, true);
        ServiceController<TabletUsbService> service = Robolectric.buildService(TabletUsbService.class).create();
        List<ReadTabletUsbThread> readers = readers(service);
        // Two readers for the two IN endpoints; the OUT endpoint gets none.
        assertEquals(2, readers.size());
        for (ReadTabletUsbThread reader : readers) assertTrue(reader.isAlive());
        // Destroying the service ends the readers, after the interrupt below releases the shadow's
        // blocking read.
        service.destroy();
        for (ReadTabletUsbThread reader : readers) {
            reader.interrupt(); // ends the shadow's blocking read
            reader.join(1000);
            assertFalse(reader.isAlive());
        }
    }

    @Test
    public void noReaderWithoutTabletOrPermission() {
        // With no device attached no list is made.
        assertNull(readers());
        attach(0x1234, 0x7991, true);
        // A device with another vendor id is ignored even with permission.
        assertNull(readers());
        attach(0xED1, 0x7991, false);
        // The matching ids without permission are ignored too, while the earlier device stays
        // attached.
        assertNull(readers());
    }
}
