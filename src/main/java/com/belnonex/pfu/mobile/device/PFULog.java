/*
 * Keeps one process-wide logger whose level filters messages and delivers each accepted message as
 * a local broadcast instead of writing it anywhere itself. getInstance creates the shared instance
 * on first use. setContext should be called before anything is logged, because both output paths
 * pass that stored context to LocalBroadcastManager. addLog goes through printLogToFile, which
 * adds the time and the calling class, method and source line; printExceptionLog sends a message
 * and stack trace.
 */
package com.belnonex.pfu.mobile.device;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings({"javadoc", "checkstyle:javadocmethod"})
class PFULog {

    private static PFULog m_mylog = null;
    private static Context m_appContext = null;

    // The default is ERROR, so only levels 0 and 1 pass until the level is changed.
    private int m_logLevel = PFULog.LOG_LEVEL_ERROR;

    public static final int  LOG_LEVEL_NOLOG    = 0;
    public static final int  LOG_LEVEL_ERROR    = 1;
    public static final int  LOG_LEVEL_INFO     = 2;
    public static final int  LOG_LEVEL_DEBUG    = 3;

    public static PFULog getInstance(){

        if(m_mylog == null){

            m_mylog = new PFULog();
            return m_mylog;
        }else{

            return m_mylog;
        }
    }

    public static void setContext(Context context){

        m_appContext = context;
    }

    public void setLogLevel(int level){

        // Out-of-range values such as -1 or 5 are ignored, and the current level stays.
        if(level < PFULog.LOG_LEVEL_NOLOG || level > PFULog.LOG_LEVEL_DEBUG){
            return;
        }
        m_logLevel = level;
    }

    public int getLogLevel(){

        return m_logLevel;
    }

    public void addLog(String tag, String log, int level) {

        // Lower numbers are more severe: with the level at INFO (2), ERROR (1) and INFO (2)
        // messages pass but DEBUG (3) does not.
        if(level <= m_logLevel){
            printLogToFile(tag, log);
        }
    }

    public void printExceptionLog(Throwable te, int level){

        // Uses the same filter as addLog; a null throwable sends nothing.
        if(level > m_logLevel || te == null){
            return;
        }


        String logString = "Throw an Exception : ";
        if(te.getMessage() != null){
            logString += "Message " + te.getMessage();
        }
        StackTraceElement[] stes = te.getStackTrace();
        // Each stack frame goes on its own "at ..." line after the optional message.
        for(int loop = 0; loop < stes.length; loop++){

            logString += "\n" + "at " + stes[loop].toString();
        }

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(m_appContext);
        // Both paths share this action and extra key, so one receiver gets both plain log lines
        // and exception traces.
        Intent intent = new Intent("com.belnonex.pfu.mobile.device.notify.PfuLogOutput.msg");
        intent.putExtra("com.belnonex.pfu.mobile.device.notify.PfuLogOutput.data", logString);
        localBroadcastManager.sendBroadcast(intent);
    }

    private void printLogToFile(String tag, String log){

        String resTime = null;

        Date curDate = new Date();
        // If formatting fails, resTime stays null and the text shows "null" where the time would
        // be.
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            resTime = sdf.format(curDate);
        }catch(Throwable te){
        }

        // Find the first caller inside this package that is not the logger itself
        StackTraceElement[] stes = Thread.currentThread().getStackTrace();
        // Line -1 and an empty class and method remain when no frame qualifies.
        int stepNum = -1;
        String fullClass = "";
        String method = "";
        for(int loop = 0; loop < stes.length; loop++){
            if(stes[loop].getClassName().contains("com.belnonex.pfu.mobile.device")
                    && !stes[loop].getClassName().contains("PFULog")){

                stepNum = stes[loop].getLineNumber();
                method = stes[loop].getMethodName();
                fullClass = stes[loop].getClassName();
                break;
            }
        }

        // Example: "at com.belnonex.pfu.mobile.device.Foo.bar (<time> message)(Line:42)". A
        // non-empty tag goes between the time and the message.
        String logText  = "at " + fullClass + "." + method + " (" + resTime + " " + log + ")" + "(Line:" + stepNum + ")";

        if(tag != null && !"".equals(tag)){

            logText  = "at " + fullClass + "." + method + " (" + resTime + " " + tag + " " + log + ")" + "(Line:" + stepNum + ")";
        }

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(m_appContext);
        Intent intent = new Intent("com.belnonex.pfu.mobile.device.notify.PfuLogOutput.msg");
        intent.putExtra("com.belnonex.pfu.mobile.device.notify.PfuLogOutput.data", logText);
        localBroadcastManager.sendBroadcast(intent);
    }
}
