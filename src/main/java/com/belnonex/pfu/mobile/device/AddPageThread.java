/*
 * Background worker for PdfCreator that feeds queued image paths one by one to the native writer's
 * addPage and deletes image files once they fall outside a window of recently added pages. All
 * state is shared through the owner: fileQueue.pendingPaths is locked on itself because addImage
 * fills it from another thread, fileQueue.active is the cancel signal, closeRequested is the close
 * signal, and lastResult, errorCode and pageCount carry results back. When the loop ends, the
 * native file is closed if createPdf created it, and on success every file still listed in either
 * queue is deleted.
 */
package com.belnonex.pfu.mobile.device;

import java.io.File;
import java.util.LinkedList;

/**
 * <p> Description			: This thread is used to manage list of image files. It also calls
 * corresponding native functions to write PDF file from scanned files
 **/
class AddPageThread implements Runnable {
	
	final PdfCreator owner;

	AddPageThread(PdfCreator pdfObject) {
		owner = pdfObject;
	}

	@Override
	public void run() {
		owner.log.addLog(owner.logTag, "m_addPageThread start" ,3);
		// Setting cancelled here releases addImage, which polls until this flag is true; it also
		// makes a later createPdf on the same instance fail.
		owner.fileQueue.cancelled = true;
		owner.addingPages = true;
		do {
			// active is set by PdfCreator.cancel, so cancelling takes effect before the next image
			// is added.
			if (owner.fileQueue.active) {
				owner.log.addLog(owner.logTag, "Break add page thread1",
						3);
				break;
			}
			int size;
			boolean target = false;
			synchronized (owner.fileQueue.pendingPaths) {
				if (owner.fileQueue.pendingPaths.size() == 0
						&& owner.closeRequested) {
					owner.log.addLog(owner.logTag,
							"b_closePDF = true break", 3);
					break;
				} else if (owner.fileQueue.pendingPaths.size() > 0) {
					// peek rather than remove keeps the path queued while addPage runs; target
					// records that this pass took an entry from the queue.
					owner.currentImage = (String) ((LinkedList) owner.fileQueue.pendingPaths)
							.peek();
					target = true;
				}
			} 
			// Null means the queue was empty or held a null entry; a null entry is dropped, then
			// the thread polls again after 300 ms.
			if (owner.currentImage == null) {
				if (target)
					synchronized (owner.fileQueue.pendingPaths) {
						owner.fileQueue.pendingPaths.removeFirst();
					}
				try {
					Thread.sleep(300L);
				} catch (InterruptedException ex) {
					owner.log.addLog(owner.logTag, "sleep faile", 2);
					owner.errorCode = 2;

					ex.printStackTrace();
				}
				continue;
			}
			owner.log.addLog(owner.logTag, "add page to PDF:" + owner.currentImage, 3);

			// Zero means success; the file bookkeeping below runs before the result is checked.
			owner.lastResult = owner.nativeWriter.addPage(owner.currentImage);
			if (target)
				synchronized (owner.fileQueue.pendingPaths) {
					owner.fileQueue.pendingPaths.removeFirst();
				}
			synchronized (owner.fileQueue.pendingPaths) {
				size = owner.fileQueue.pendingPaths.size();
			}
			// size counts the images still queued, so size + 1 includes the current one. With
			// flushInterval 3: 2 left queued gives 3, so older saved files are deleted and the
			// current image is saved; 5 left gives 6, so the current image is deleted at once; 0
			// left gives 1 and takes the branch below.
			if ((size + 1) >= owner.flushInterval) {
				while (owner.fileQueue.savedPaths.size() != 0) {
					File file = new File((String) owner.fileQueue.savedPaths
							.removeFirst());
					if (file.exists()) {
						owner.log.addLog(owner.logTag,
								"delete save list list(step 1): "
										+ file.getName(), 3);
						file.delete();
					}
				}

				if (size + 1 == owner.flushInterval) {
					owner.fileQueue.savedPaths.add(owner.currentImage);
					owner.log.addLog(owner.logTag, "add save list(step 1):"
							+ owner.currentImage, 3);
				} else {
					File file1 = new File(owner.currentImage);
					if (file1.exists()) {
						file1.delete();
						owner.log.addLog(owner.logTag,
								"delete wait list list: " + owner.currentImage,
								3);
					}
				}
			} else if (size + 1 < owner.flushInterval && size >= 0) {
				// Deletes the oldest saved files until this image fits in the window. With
				// flushInterval 2, size 0 and two saved files: 1 + 2 = 3 > 2 deletes one, 1 + 1 =
				// 2 stops, and the current image makes two again.
				while ((size + 1 + owner.fileQueue.savedPaths.size()) > owner.flushInterval) {
					File file2 = new File((String) owner.fileQueue.savedPaths
							.removeFirst());
					if (file2.exists()) {
						file2.delete();
						owner.log.addLog(owner.logTag,
								"delete save list(step 2): "
										+ file2.getName(), 3);
					}
				}

				owner.fileQueue.savedPaths.add(owner.currentImage);
				owner.log.addLog(owner.logTag, "add save list(step 2):"
						+ owner.currentImage, 3);
			}
			// errorCode takes the native result; by now the failing image has already been saved
			// or deleted.
			if (owner.lastResult != 0) {
				owner.log.addLog(owner.logTag,
						"Add page faile"
						+ "Err = "
						+ (owner.lastResult), 2);
				owner.errorCode = owner.lastResult;
				break;
			}
			owner.pageCount++;
			owner.log.addLog(owner.logTag, "add page = " + owner.pageCount,
					3);
			owner.currentImage = null;
		} while (true);
		owner.addingPages = false;
		if (owner.created) {
			// 1 is the starting value of lastResult, so only a real addPage failure waits here,
			// polling every 100 ms until close or cancel is called; the native close result then
			// replaces the addPage code in errorCode.
			if (owner.lastResult != 0 && owner.lastResult != 1) {
				// Wait for close or cancel before closing the file
				do {
					if (owner.closeRequested
							|| owner.fileQueue.active)
						break;
					try {
						Thread.sleep(100L);
					} catch (InterruptedException ex) {
						owner.log.addLog(owner.logTag, "sleep failed",
								2);
						owner.errorCode = 2;
						ex.printStackTrace();
					}
				} while (true);
				owner.errorCode = owner.nativeWriter.close(owner.outputPath);
				owner.log.addLog(owner.logTag, "Native close PDF faile", 2);
			} else {
				owner.errorCode = owner.nativeWriter.close(owner.outputPath);
			}
		}
		if (owner.lastResult == 0) {
			owner.log.addLog(owner.logTag, "close PDF(addPageThread)", 3);
			owner.fileQueue.deleteFiles(owner.fileQueue.savedPaths);
			synchronized (owner.fileQueue.pendingPaths) {
				owner.fileQueue
						.deleteFiles(owner.fileQueue.pendingPaths);
			}
		}

		owner.log.addLog(owner.logTag, "m_addPageThread end", 3);
	}
}
