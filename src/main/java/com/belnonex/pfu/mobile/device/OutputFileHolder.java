package com.belnonex.pfu.mobile.device;

import java.io.File;
import java.io.FileOutputStream;

class OutputFileHolder
{
    public File file;

    public FileOutputStream stream;

    /**
     * Only drops the references. The stream is not closed here.
     */
    public void reset()
    {
        this.file = null;
        this.stream = null;
    }	
}
