package com.belnonex.pfu.mobile.device;

class ScanTask implements Runnable
{
    final DeviceConnection device;

    ScanTask(DeviceConnection device)
    {
        this.device = device;
    }

    public void run()
    {
        try
        {
            this.device.runScan(false);
            synchronized (this.device)
            {
                this.device.scanning = false;
                DeviceConnection.stopRequested = false;
                DeviceConnection.readerBusy = false;
            }
        }
        catch (Throwable e)
        {
        	// Any Throwable is only logged here; unlike ScanStartTask, no error is broadcast.
        	synchronized (this.device)
            {
                this.device.scanning = false;
                DeviceConnection.stopRequested = false;
                DeviceConnection.readerBusy = false;
            }
            DeviceConnection.log.addLog(DeviceConnection.logTag, "Current Thread id :" + Thread.currentThread().getId() + "; Err : Unknown error in scanning thread." , 3);
        }
    }

}
