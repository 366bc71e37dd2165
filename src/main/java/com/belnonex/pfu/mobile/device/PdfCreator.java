/*
 * Drives PDF creation from scanned images through a native writer and a single worker thread
 * running AddPageThread. Callers use createPdf to open the native file and start the worker, then
 * addImage for each image path. They finish with close, which lets the worker drain the queue, or
 * cancel, which stops it early. Both wait for the worker and delete leftover files. checkError
 * reports errorCode, which is set to 1 at construction and at the start of each createPdf.
 */
package com.belnonex.pfu.mobile.device;

import java.io.File;

/**
 * <p> Description			: This is a helper class to access to the native code layer for creating
 *  Pdf file out of scanned files
 **/
class PdfCreator {

	private static PdfCreator instance = null;
	PdfNative nativeWriter;
	boolean created;
	int flushInterval;
	public String filePath;
	public volatile int pageCount;
	PendingFiles fileQueue;
	String outputPath;
	boolean addingPages;
	public volatile int lastResult;
	volatile boolean closeRequested;
	int errorCode;
	String currentImage;
	private final int reserved;
	private Thread worker;
	String logTag;
	PFULog log;

	/**
	 * A Java thread can be started only once, so clear nulls this field and the next getInstance
	 * builds a fresh creator for the next PDF.
	 */
	public static PdfCreator getInstance() {
		if (instance == null)
			instance = new PdfCreator();
		return instance;
	}

	PdfCreator() {
		nativeWriter = new PdfNative();
		log = PFULog.getInstance();
		logTag = "";
		created = false;
		reserved = 0;
		pageCount = reserved;
		fileQueue = new PendingFiles();
		outputPath = null;
		addingPages = false;
		lastResult = 1;
		closeRequested = false;
		errorCode = 1;
		currentImage = null;
		// The worker is created here but started only by a successful createPdf.
		worker = new Thread(new AddPageThread(this));
	}

	boolean isAddingPages() {
		return addingPages;
	}

	public boolean createPdf(String filePath, int flushInterval,
			String savePath, String fileName) {
		log.addLog(logTag, "Create PDF file start", 3);
		boolean result = true;
		errorCode = 1;
		// Only a creator with no pages added may create a file; otherwise the result is error 3.
		if (pageCount == 0) {
			log.addLog(logTag, "create PDF", 3);
			this.filePath = filePath;
			this.flushInterval = flushInterval;
			// savePath is joined directly to fileName, so it must end with a separator:
			// "/sdcard/scan/" and "a.pdf" give "/sdcard/scan/a.pdf". This path is passed to the
			// native close.
			outputPath = (new StringBuilder(String.valueOf(savePath)))
					.append(fileName).toString();
			// Only negative values are replaced by 2; zero is kept.
			if (this.flushInterval < 0)
				this.flushInterval = 2;
			try {
				created = nativeWriter.create(this.filePath);
			}catch (OutOfMemoryError e) {
				e.printStackTrace();
				log.printExceptionLog(e, 3);
				created = false;
				errorCode = -15;
				log.addLog(logTag,
						"Create PDF file false; Err code is " + errorCode,
						2);
				return false;
			}
			
			
			
			// cancelled becomes true once the worker has started, so a second createPdf on the
			// same instance fails with 3.
			if (created && !fileQueue.cancelled) 
				worker.start();
			else {
				errorCode = 3;
				log.addLog(logTag,
						"Create PDF file false; Err code is " + errorCode,
						2);
				return false;
			}
		} else {
			errorCode = 3;
			log.addLog(logTag,
					"Create PDF file false; Err code is " + errorCode,
					2);
			return false;
		}
		log.addLog(logTag, "Create PDF file end", 3);

		return result;
	}

	public void addImage(String filePath) {
		log.addLog(logTag, "Add image to list start", 3);
		// Wait until the worker thread has started
		do {
			if (fileQueue.cancelled)
				break;
			try {
				Thread.sleep(300L);
			} catch (InterruptedException ex) {
				errorCode = 2;
				log.addLog(logTag,
						"Add image sleep failed; Err code is " + errorCode,
						2);
				ex.printStackTrace();
			}
		} while (true);

		synchronized (fileQueue.pendingPaths) {
			fileQueue.pendingPaths.add(filePath);
		}
		log.addLog(logTag, "Add iamge to imageList end", 3);
	}

	/**
	 * close
	 * <p> Description			: When the scanning is finished and no more file
	 *					will be added, the close function should be called
	 *					in order to finish the creation process of the pdf
	 *					file.
	 * 
	 */
	public void close() {
		log.addLog(logTag, "PDF close start", 3);
		// The worker leaves its loop only when the queue is empty and this flag is set, so the
		// join waits until every queued image is handled.
		closeRequested = true;
		joinWorker();
		// filePath is the path given to the native create; if it is missing after the worker ends,
		// the result is error -11.
		if (!new File(filePath).exists()) {
			errorCode = -11;
		}
		clear();
		log.addLog(logTag, "PDF clsoe end", 3);
	}

	public void cancel() {
		log.addLog(logTag, "PDF cancel start", 3);
		// The worker checks active at the top of each pass; images still queued are deleted by
		// clear.
		fileQueue.active = true;
		joinWorker();
		clear();
		log.addLog(logTag, "PDF cancel end", 3);
	}

	public int checkError() {
		if (errorCode != 1) {
			log.addLog(logTag, "checkError start; err code is " + errorCode,
					2);
		}
		return errorCode;
	}

	public void clear() {
		log.addLog(logTag, "clear start", 3);
		instance = null;
		fileQueue.deleteFiles(fileQueue.pendingPaths);
		fileQueue.deleteFiles(fileQueue.savedPaths);
		log.addLog(logTag, "clear end", 3);
	}

	private void joinWorker() {
		// The isAlive check lets close and cancel run when the worker never started or has already
		// ended; an interrupted join records error 2.
		if (worker.isAlive()) {
			try {
				log.addLog(logTag, "Thread join", 3);
				worker.join();
				log.addLog(logTag, "Thread join end", 3);
			} catch (InterruptedException ex) {
				log.addLog(logTag, "Thread join faile", 2);
				errorCode = 2;
				ex.printStackTrace();
			}
		}
	}

	int getQueueSize() {
		int i;
		synchronized (fileQueue.pendingPaths) {
			i = fileQueue.pendingPaths.size();
		}
		return i;
	}

}
