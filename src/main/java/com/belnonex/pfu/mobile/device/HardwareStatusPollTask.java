package com.belnonex.pfu.mobile.device;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.TimerTask;

class HardwareStatusPollTask extends TimerTask
{
    /**
     * Shared ScanRequestState that receives senseCode and error from the device calls; this task
     * also sets its error on several failure paths.
     */
    private final ScanRequestState status;
    final DeviceConnection device;

    HardwareStatusPollTask(DeviceConnection deviceConnection, ScanRequestState status)
    {
    	this.device = deviceConnection;
        this.status = status;
    }

    public void run()
    {
        // Only state 1 is polled; any other state skips the tick without touching the device.
        if(this.device.pollState != 1)
        {
            DeviceConnection.log.addLog(DeviceConnection.logTag, " status is not wait , not to send get hardware status telegraph" , 2);
            return;
        }
        if(!(this.device.getHardwareStatus( false, this.status)))
        {
            DeviceConnection.log.addLog(DeviceConnection.logTag, "After doGetHardwareStatus : status is err!" , 2);

            // pollState is read again after the blocking call because it can change while the call
            // runs; if it did, this tick leaves it alone.
            if(this.device.pollState != 1)
            {
                DeviceConnection.log.addLog(DeviceConnection.logTag, "Status already have been changed!" , 2);
            }
            else
            {
                DeviceConnection.log.addLog(DeviceConnection.logTag, "Failed to doGetHardwareStatus!" , 2);

                // Sense code 2 starts a request-sense exchange with a fresh PacketFlags stored on
                // the device, and handleSense then works from those flags and the status. Sense
                // code 8 maps to errBusy, and any other code leaves status.error as it is.
                if(this.status.senseCode == 2)
                {
                    this.device.packetFlags = new PacketFlags();
                    if(!(this.device.requestSense( false, this.device.packetFlags, this.status)))
                    {
                        this.status.error = ErrorCode.errSIRequestSenseFailed;
                    }
                    else
                    {
                        this.device.handleSense(this.device.packetFlags, this.status);
                    }    
                }
                else if(this.status.senseCode == 8)
                {
                    this.status.error = ErrorCode.errBusy;
                }
                // Each failure here ends in state 4, except errBatteryChangingStop, which keeps
                // state 1 so polling goes on.
                if(this.status.error != ErrorCode.errBatteryChangingStop)
                {
                    this.device.pollState = 4;
                }
            }
        }
        else
        {
            DeviceConnection.log.addLog(DeviceConnection.logTag, "After Get Hardware Status status is no err!" , 3);

            if(this.device.pollState != 1)
            {
                DeviceConnection.log.addLog(DeviceConnection.logTag, "Status already have been changed!" , 2);
            }
            else
            {
                // Hardware flags are checked in priority order: a temp stop first (state 5), then
                // the scan button, then paper errors or no paper; otherwise paper is present and
                // the state becomes 2.
                if(this.device.hardwareStatus.tempStopped)
                {
                    DeviceConnection.log.addLog(DeviceConnection.logTag, "After Get Hardware Status Checked Scanner bBTR_CHG_TMP_STOP! End" , 3);
                    this.device.pollState = 5;
                }
                else if(this.device.hardwareStatus.scanButtonPressed)
                {
                    DeviceConnection.log.addLog(DeviceConnection.logTag, "After Get Hardware Status Checked Scanner scan button was pressed! End" , 3);

                    // 40964 is the scan status this task sets when the finish notice goes out. If
                    // it is already set, the read is cancelled at once: success sets status 4099
                    // and state 3, and failure sets state 4. Otherwise the press is deferred
                    // through finishPending until the finish notice is sent.
                    if(this.device.session.getScanStatus().getStatus() == 40964)
                    {
                        boolean cancelStatus = this.device.cancelRead( this.status, false);

                        if(!cancelStatus)
                        {
                            DeviceConnection.log.addLog(DeviceConnection.logTag, "Current Thread id :" + Thread.currentThread().getId() + ";" +  " DoCancelRead false." + DeviceConnection.readerBusy , 2);
                            this.device.pollState = 4;
                        }
                        else
                        {
                            this.device.session.setScanStatus(4099);
                            this.device.pollState = 3;
                        }
                    }
                    else
                    {
                        this.device.finishPending = true;
                    }
                }
                else if(this.device.hardwareStatus.paperSetError || !(this.device.hardwareStatus.paperSet))
                {
                    // paperSet together with paperSetError means the paper check itself failed,
                    // giving state 4; with no paper the task keeps state 1 and may finish the
                    // scan.
                    if(this.device.hardwareStatus.paperSet)
                    {
                        DeviceConnection.log.addLog(DeviceConnection.logTag, "After Get Hardware Status Checked err when to get the paper set status!" , 2);
                        this.device.pollState = 4;
                    }
                    else
                    {
                        DeviceConnection.log.addLog(DeviceConnection.logTag, "After Get Hardware Status Checked no paper! Wait" , 2);

                        this.device.pollState = 1;
                        // finishSent makes the finish sequence run once; later empty-paper ticks
                        // only keep polling.
                        if (!(this.device.finishSent))
                        {
                            if(this.device.scanSettings.getScanFileType() == 2)
                            {
                            	// For file type 2, finishing waits while pdfCreator still has
                            	// queued pages and is adding them; such ticks stay in state 1 and
                            	// retry.
                            	if(!((this.device.pdfCreator != null) && (this.device.pdfCreator.getQueueSize() > 0)&& (this.device.pdfCreator.isAddingPages())))
                                {
                                    // checkError values other than 0 and 1 count as PDF failures
                                    // and end in errScanningPDF with state 4.
                                    if((this.device.pdfCreator != null) &&(this.device.pdfCreator.checkError() != 0) && (this.device.pdfCreator.checkError() != 1))
                                    {
                                        this.status.error = ErrorCode.errScanningPDF;
                                        DeviceConnection.log.addLog(DeviceConnection.logTag, "After Get Hardware Status PDF process err is happened!" , 2);
                                        this.device.pollState = 4;
                                    }
                                    else if(this.device.allBlankStatus == 1)
                                    {
                                        DeviceConnection.log.addLog(DeviceConnection.logTag, "iX100 ScanEnd all blank paper" , 2);

                                        this.status.error = ErrorCode.errAllBlankPaper;                                                     
                                        DeviceConnection.log.addLog(DeviceConnection.logTag, "Current Thread id :" + Thread.currentThread().getId() + ";" + "Method End  iX100 ScanEnd all blank paper" ,3);
                                        this.device.pollState = 4;
                                    }
                                    else
                                    {

                                        // The status is set before the broadcast, so a button
                                        // press handled on a later tick sees 40964 and cancels
                                        // directly.
                                        this.device.session.setScanStatus(40964);
                                    	LocalBroadcastManager.getInstance(DeviceConnection.appContext).sendBroadcast(new Intent("com.belnonex.pfu.mobile.device.notify.SSDeviceDidFinishScan.msg"));
                                        this.device.finishSent = true;
                                        // A button press seen earlier, while pages were still
                                        // being scanned, is served here right after the finish
                                        // notice.
                                        if (this.device.finishPending)
                                        {
                                            boolean cancelStatus = this.device.cancelRead( this.status, false);
                                            if(!(cancelStatus))
                                            {
                                                DeviceConnection.log.addLog(DeviceConnection.logTag, "Current Thread id :" + Thread.currentThread().getId() + ";" + " DoCancelRead false." + DeviceConnection.readerBusy , 2);
                                                this.device.pollState = 4;
                                            }
                                            else
                                            {
                                                this.device.session.setScanStatus(4099);
                                                this.device.finishPending = false;
                                                this.device.pollState = 3;
                                            }
                                            
                                        }
                                    }
                                }
                            }
                            else if(this.device.allBlankStatus == 1)
                            {
                                    DeviceConnection.log.addLog(DeviceConnection.logTag, "iX100 ScanEnd all blank paper" , 2);

                                    this.status.error = ErrorCode.errAllBlankPaper;                                                      
                                    DeviceConnection.log.addLog(DeviceConnection.logTag, "Current Thread id :" + Thread.currentThread().getId() + ";" + "Method End  iX100 ScanEnd all blank paper" ,3);
                                    this.device.pollState = 4;
                            }
                            else
                            {
                                // Same finish sequence as in the PDF branch, without the queue and
                                // PDF error checks.
                                this.device.session.setScanStatus(40964);
                            	LocalBroadcastManager.getInstance(DeviceConnection.appContext).sendBroadcast(new Intent("com.belnonex.pfu.mobile.device.notify.SSDeviceDidFinishScan.msg"));
                                this.device.finishSent = true;
                                if (this.device.finishPending)
                                {
                                    boolean cancelStatus = this.device.cancelRead( this.status, false);
                                    if(!(cancelStatus))
                                    {
                                        DeviceConnection.log.addLog(DeviceConnection.logTag, "Current Thread id :" + Thread.currentThread().getId() + ";" + " DoCancelRead false." + DeviceConnection.readerBusy , 2);
                                        this.device.pollState = 4;
                                    }
                                    else
                                    {
                                        this.device.session.setScanStatus(4099);
                                        this.device.finishPending = false;
                                        this.device.pollState = 3;
                                    }
                                }
                            }
                        }

                    }
                }
                else
                {
                    DeviceConnection.log.addLog(DeviceConnection.logTag, "After Get Hardware Status Checked paper was set! Continue scan" , 2);
                    // Paper is present and no error was reported, so state 2 lets scanning
                    // continue.
                    this.device.pollState = 2;
                }
            }
        }
    }
}
