package com.belnonex.pfu.mobile.device;

/**
 * <p> Description			: The error code definitions.
 **/
public enum ErrorCode {
	/**
	 * <p> Description			: No Error */
	errNone,

    /**
    * <p> Description			: Param Check Failed. */
    errParamCheckFailed,

	/**
	 * <p> Description			: Device is not connected. */
	errNotConnected,
	
	/**
	 * <p> Description			: The Length field of the packet is incorrect. */
	errLenFieldIncorrect,
	
	/**
	 * <p> Description			: The Key field of the packet is incorrect. */
	errKeyFieldIncorrect,
	
	/**
	 * <p> Description			: Cannot connect with the unknown target. */
	errConUnknownTarget,
	
	/**
	 * <p> Description			: Cannot connect with the unknown target address. */
	errConUnknownTargetAddr,
	
	/**
	 * <p> Description			: Cannot get local information. */
	errLocalInfoUnknown,
	
	/**
	 * <p> Description			: Cannot create socket. */
	errAIConCreateSocket,
	
	/**
	 * <p> Description			: Cannot set a socket option. */
	errAIConSetSocketOption,
	
	/**
	 * <p> Description			: Cannot get an input stream. */
	errAIConGetInputStream,
	
	/**
	 * <p> Description			: Cannot get an output stream. */
	errAIConGetOutputStream,
	
	/**
	 * <p> Description			: Cannot write data to the device. */
	errAIConWritePacket,
	
	/**
	 * <p> Description			: Cannot receive data. */
	errAIConReadPacket,
	
	/**
	 * <p> Description			: Cannot close socket. */
	errAISockClose,
	
	/**
	 * <p> Description			: Timeout error. */
	errAISockTimeOut,
	
	/**
	 * <p> Description			: I/O exception. */
	errAISockIOException,
	
	/**
	 * <p> Description			: The answer length is incorrect. */
	errAIIllegalAnswerLength,
	
	/**
	 * <p> Description			: Cannot create socket. */
	errTriggerCreateSocket,
	
	/**
	 * <p> Description			: Failed to get a trigger event. */
	errTriggerAccept,
	
	/**
	 * <p> Description			: Cannot get an input stream. */
	errTriggerGetInputStream,
	
	/**
	 * <p> Description			: Cannot get an output stream. */
	errTriggerGetOutputStream,
	
	/**
	 * <p> Description			: Failed to write packet. */
	errTriggerWritePacket,
	
	/**
	 * <p> Description			: Failed to read packet. */
	errTriggerReadPacket,
	
	/**
	 * <p> Description			: Socket close error. */
	errTriggerSockClose,
	
	/**
	 * <p> Description			: Timeout error. */
	errTriggerSockTimeOut,
	
	/**
	 * <p> Description			: I/O exception. */
	errTriggerSockIOException,
	
	/**
	 * <p> Description			: Cannot create socket. */
	errSIConCreateSocket,
	
	/**
	 * <p> Description			: Cannot set socket option. */
	errSIConSetSocketOption,
	
	/**
	 * <p> Description			: Cannot get a input stream. */
	errSIConGetInputStream,
	
	/**
	 * <p> Description			: Cannot get an output stream. */
	errSIConGetOutputStream,
	
	/**
	 * <p> Description			: Cannot write packet. */
	errSIConWritePacket,
	
	/**
	 * <p> Description			: Cannot read packet. */
	errSIConReadPacket,
	
	/**
	 * <p> Description			: Cannot close socket. */
	errSISockClose,
	
	/**
	 * <p> Description			: Timeout error. */
	errSISockTimeOut,
	
	/**
	 * <p> Description			: I/O exception. */
	errSISockIOException,
	
	/**
	 * <p> Description			: The answer length is incorrect. */
	errSIIllegalAnswerLength,
	
	/**
	 * <p> Description			: Request sense failed. */
	errSIRequestSenseFailed,
	
	/**
	 * <p> Description			: The interface version of the scanner does not match. */
	errReserveScannerIFVer,

	/**
	 * <p> Description			: The password is incorrect. */
	errReserveScannerPSWIncorrect,

	/**
	 * <p> Description			: The password is invalid. */
	errReserveScannerPSWInvalid,

	/**
	 * <p> Description			: Operation cancelled. */
	errReserveScannerCancelled,

	/**
	 * <p> Description			: Failed to stop the trigger event thread.  */
	errJoinTriggerThread,

	/**
	 * <p> Description			: Failed to stop the thread.  */
	errJoinAISIThread,

	/**
	 * <p> Description			: Failed to stop the thread.  */
	errJoinScanningThread,

	/**
	 * <p> Description			: Failed to receive the scanned file.  */
	errScanningFileDataReceiving,

	/**
	 * <p> Description			: There are too many files to be scanned.  */
	errScanningTooManyFiles,

	/**
	 * <p> Description			: Cannot get the path name in which the scanned file will be stored.  */
	errScanningGetPathNameFailed,

	/**
	 * <p> Description			: Reading was cancelled.  */
	errCancelRead,

	/**
	 * <p> Description			: Failed to open the file to save. */
	errScanningFailedToOpenFileToSave,

	/**
	 * <p> Description			: Failed to close the file.  */
	errScanningFailedToCloseFileToSave,

	/**
	 * <p> Description			: Failed to get the free space of the storage. */
	errScanningFailedToGetFreeSpace,

	/**
	 * <p> Description			: No free space to save the file.  */
	errScanningFailedFreeSpaceNotEnough,

	/**
	 * <p> Description			: No free space to save the file.  */
	errFreeSpaceNotEnough,

	/**
	 * <p> Description			: The save path does not exist.  */
	errSavePathNotExist,	

	/**
	 * <p> Description			: The save path is not a folder. */
	errSavePathNotFolder,
	
	/**
	 * <p> Description			: No free space to save the file.  */
	errSavePathSpaceNotEnough,
	
	/**
	 * <p> Description			: Error occurred while getting the disk space information.  */
	errGetDiskSpace,

	/**
	 * <p> Description			: Failed to write data which will be saved as a scanned file.  */
	errScanningFileDataWriting,

	/**
	 * <p> Description			: Failed to create a PDF file.  */
	errScanningPDF,

	/**
	 * <p> Description			: The length of the scanned data is incorrect.  */
	errScanningDataLenIncorrect,

	/**
	 * <p> Description			: Scanning paused.  */
	errScanningPaused,

	/**
	 * <p> Description			: The document is jammed.  */
	errScanningJam,

	/**
	 * <p> Description			: A blank file was deleted.  */
	errScanningDeleteBlankFile,

	/**
	 * <p> Description			: A cancelled file was deleted.  */
	errScanningDeleteCancelFile,
	
	/**
	 * <p> Description			: A carrier sheet is detected.  */
	errCarrierSheetDectected,
	
	/**
	 * <p> Description			: A multi-feed is detected.  */
	errMultiFeedDectected,
	
	/**
	 * <p> Description			: The ADF cover is opened.  */
	errAdfCoverOpen,

	/**
	 * <p> Description			: Optical sensor error.  */
	errOptical,

	/**
	 * <p> Description			: Failed to send data from the scanner.  */
	errTransferData,

	/**
	 * <p> Description			: Hardware error.  */
	errHardware,

	/**
	 * <p> Description			: Scanner error.  */
	errScanSnap,

	/**
	 * <p> Description			: No more original documents are loaded.  */
	errHopperEmpty,

	/**
	 * <p> Description			: The device is not ready.  */
	errNotReady,

	/**
	 *<p> Description			: The scanned data is lacking.  */
	errLackData,
	
	/**
	 *<p> Description			: No paper.  */
	errNoPaper,
	
	/**
	 *<p> Description			: All pages are blank.  */
	errAllBlankPaper,

	/**
	 *<p> Description			: Too many pages.  */
	errTooManyPages,

	/**
	 *<p> Description			: The device is occupied by a tool.  */
	errOccupiedByTool,

	/**
	 *<p> Description			: The device is occupied.  */
	errOccupied,
	
	/**
	 * <p> Description			: Device is busy. */
	errBusy,
	
	/**
	 * <p> Description			: The tool is occupied by another program.  */
	errToolOccupy,
	
	errEmergencyStopDec,

	/**
	 * <p> Description			: Battery changing stopped. */
	errBatteryChangingStop,
	/**
	 * <p> Description			: Firm version is newest. */
	firmVersionNewest,
	/**
	 * <p> Description			: Check Firm version failed. */
	errCheckFirmVersion,
	/**
	 * <p> Description			: Target Not Found. */
	errTargetNotFound,
	/**
	 * <p> Description			: Battery Level Get failed. */
	errBatteryLevelGet,
	/**
	 * <p> Description			: Battery Level Low. */
	errBatteryLevelLow,
	/**
	 * <p> Description			: Update failed. */
	errUpdateFailed,
	/**
	 * <p> Description			: Failed to get the time. */
	errGetTime,
	/**
	 * <p> Description			: Update time same with scanner time. */
	errUpdateTimeSame,
	/**
	 * <p> Description			: Back button pressed. */
	errBackPress,
	/**
	 * <p> Description			: Length not match.  */
	errReadLen,

	/**
	 * <p> Description			: Paper Length error.  */
	errPaperLen,

	/**
	 * <p> Description			: Battery low when paper jam.  */
	errJamBatteryLow,
	/**
	 * <p> Description			: Memory is not enough.  */
	errNoEnoughMemory,
}
