package com.belnonex.pfu.mobile.device;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;

class ScanStartTask implements Runnable
{
    /**
     * Settings and directory for this scan; they are copied onto the device only after the
     * scanning flag is claimed.
     */
    private final ScanSnapSettings settings;
    private final String saveDirectory;
    final DeviceConnection device;
    
    ScanStartTask(DeviceConnection device, ScanSnapSettings settings, String saveDirectory)
    {
    	this.device = device;
        this.settings = settings;
        this.saveDirectory = saveDirectory;
    }

    public void run()
    {
        try
        {
            // A device that is not ready gets status 40963 and error 10, and endScan is not
            // called.
            if (!this.device.isDeviceReady())
            {
                this.device.session.setScanStatus(40963);
                LocalBroadcastManager
                    .getInstance(DeviceConnection.appContext)
                    .sendBroadcast(new Intent("com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.msg")
                             .putExtra("com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.data", new SSDeviceScanningError(10)));
            }
           else
            {
                // endScan(false) runs before the new scan. If it fails, error 256 is broadcast,
                // with status 4099 when checkErrorFlag(256) holds and 40963 otherwise.
                boolean ret = this.device.endScan(false);
                if (!ret)
                {
                    if (this.device.checkErrorFlag(256))
                    {
                        this.device.session.setScanStatus(4099);
                    }
                    else
                    {
                        this.device.session.setScanStatus(40963);
                    }
                    LocalBroadcastManager
                        .getInstance(DeviceConnection.appContext)
                        .sendBroadcast(new Intent("com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.msg")
                                 .putExtra("com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.data", new SSDeviceScanningError(256)));
                }
                else
                {
                	DeviceConnection.log.addLog(DeviceConnection.logTag, "after endScan jod : set to ",3);
                	// This checks the scanSettings already on the device, before this task's
                	// settings are assigned below.
                	if(this.device.scanSettings == null )
                	{
                		DeviceConnection.log.addLog(DeviceConnection.logTag, "Current Thread id :" + Thread.currentThread().getId() + ";" + "Method End  Err : setting is null" ,3);
                        if (this.device.checkErrorFlag(256))
                        {
                            this.device.session.setScanStatus(4099);
                        }
                        else
                        {
                            this.device.session.setScanStatus(40963);
                        }
                        LocalBroadcastManager
                            .getInstance(DeviceConnection.appContext)
                            .sendBroadcast(new Intent("com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.msg")
                                     .putExtra("com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.data", new SSDeviceScanningError(256)));
                	}
                	else
                	{
                    	//   for PDF scanned files.if err, stop the scan
                        if(this.device.scanSettings.getScanFileType()== 2)
                        {                        	
                        	// pdfCreator is taken from PdfCreator.getInstance(). checkError values
                        	// 0 and 1 pass, -18 maps to error 7 and any other value to error 10,
                        	// after which the task returns without scanning.
                        	this.device.pdfCreator = PdfCreator.getInstance();
                            if((this.device.pdfCreator.checkError() != 0) && (this.device.pdfCreator.checkError() != 1))
                            {
                            	DeviceConnection.log.addLog(DeviceConnection.logTag, "close PDF and AddDB Over : Err before close" ,3);
                                SSDeviceScanningError le = null;
                                if( this.device.pdfCreator.checkError() == -18)
                                {
                                	le = new SSDeviceScanningError(7);
                                }
                                else
                                {
                                	le = new SSDeviceScanningError(10);
                                }
                                
                                // The status depends on whether the flag for the chosen error code
                                // is set on the device.
                                if(this.device.checkErrorFlag(le.getErrorCode()))
                                {
                                    this.device.session.setScanStatus(4099);
                                }
                                else
                                {
                                    this.device.session.setScanStatus(40963);
                                }
                                LocalBroadcastManager
                                    .getInstance(DeviceConnection.appContext)
                                    .sendBroadcast(new Intent("com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.msg")
                                             .putExtra("com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.data", le));
                                return;
                            }

                        }
                            
                        // The check and set of scanning happen under the device lock, so only one
                        // task can claim the scan; a second caller logs and returns with no
                        // broadcast.
                        synchronized(this.device)
                        {
                            if(this.device.scanning) 
                            {
                                DeviceConnection.log.addLog(DeviceConnection.logTag, "Current Thread id :" + Thread.currentThread().getId() + ";" + "Method End  Err : now is scanning" ,3);
                                return;
                            }
                            this.device.scanning = true;
                            // stopRequested is static and is cleared when the scan is claimed, so
                            // a stop from an earlier scan does not carry into this one.
                            DeviceConnection.stopRequested = false;
                        }
                        
                        this.device.scanSettings = settings;
                        this.device.saveDirectory = this.saveDirectory;
                        //   file type 0 writes straight into the folder, the others into a ".temp" subfolder.
                        if(this.device.scanSettings.getScanFileType() == 0)
                        {
                        	// For example, a saveDirectory of dir becomes dir/ here, or dir/.temp/
                        	// in the branch below.
                        	this.device.saveDirectory += File.separator ;
                        }
                        else
                        {
                        	this.device.saveDirectory += File.separator + ".temp" + File.separator;
                        }
                        
                        if(!(new File(this.device.saveDirectory).exists()))
                        {
                        	// mkdirs also creates any missing parents, such as both dir and .temp.
                        	new File(this.device.saveDirectory).mkdirs();
                        }
                        
                        // runScan(true) blocks this thread for the whole scan; the flags are
                        // cleared under the lock only after it returns.
                        this.device.runScan(true);
                        synchronized(this.device)
                        {
                            this.device.scanning = false;
                            DeviceConnection.stopRequested = false;
                            DeviceConnection.readerBusy = false;
                        }
                        
                	}
                }
            }
        }
        catch (Throwable e)
        {
            // These flags are reset under the lock. An unexpected Throwable is reported as error 10.
            synchronized(this.device)
            {
                this.device.scanning = false;
                DeviceConnection.stopRequested = false;
                DeviceConnection.readerBusy = false;
            }
            DeviceConnection.log.addLog(DeviceConnection.logTag, " Unknown error in scanning thread." , 2);
            DeviceConnection.log.printExceptionLog(e, 3);
            DeviceConnection.log.addLog(DeviceConnection.logTag, "Current Thread id :" + Thread.currentThread().getId() + ";" + "  Err : Unknown error in scanning thread." , 3);
            this.device.reportScanError(SSDeviceScanningError.ERR_SAVE_IMAGE);
        }
    }
}
