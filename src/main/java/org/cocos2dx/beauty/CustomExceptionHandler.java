/*
 * Saves each uncaught exception's stack trace to its own .stack file under
 * xiayi.externalReportPath. It then hands the exception to the handler that was the default when
 * this instance was constructed.
 */
package org.cocos2dx.beauty;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.UUID;

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler

{

    private static final String TAG = "CustomExceptionHandler";
    private Thread.UncaughtExceptionHandler mDefaultUEH;


    public CustomExceptionHandler() {
        Log.d(TAG, "------------ CustomExceptionHandler ------------");
        mDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }



    @Override
    public void uncaughtException(Thread t, Throwable e) {

        Log.e(TAG, "------------ uncaughtException ------------ ", e);


        // A random UUID file name keeps separate crash reports from overwriting each other.
        final File path = new File(xiayi.externalReportPath.getAbsolutePath()+"/"+UUID.randomUUID().toString()+".stack");


        // 先把堆栈写入文件，再交给默认处理器
        PrintStream ps = null;

        try {
            ps = new PrintStream(new FileOutputStream(path));
            e.printStackTrace(ps);
        } catch (Throwable ps_exception){
            // A failure while writing is only logged, so the crash still reaches the previous
            // handler below.
            Log.e(TAG, "------------ printStackTrace error ------------ ", ps_exception);
        } finally {
            if(ps != null){
                ps.close();
            }
        }

        mDefaultUEH.uncaughtException(t, e);
    }
}
