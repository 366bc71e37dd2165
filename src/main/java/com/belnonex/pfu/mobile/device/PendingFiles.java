package com.belnonex.pfu.mobile.device;

import java.io.File;
import java.util.LinkedList;

/**
 * <p> Description			: 
 * This class is used to manage files which queued for add to PDF file 
 *  and unneeded files need to delete
 **/
class PendingFiles
{
	public boolean active;
	public boolean cancelled;
	public LinkedList pendingPaths;
	public LinkedList savedPaths;
	
	public PendingFiles()
	{
		active = false;
		cancelled = false;
		pendingPaths = new LinkedList();
		savedPaths = new LinkedList();
	}
	
	public void deleteFiles(LinkedList paths){
		File file = null;
		while (paths.size() != 0)	
		{
			file = new File((String) paths.removeFirst());
			if (file.exists())
			{
				file.delete();
			}
		}
	}
}
