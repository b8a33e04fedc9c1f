/*
 * Wraps android.util.Log in two independent ways. The static methods log under one shared tag and
 * print only when the static level mDebuggable passes each method's threshold; elapsed and
 * msgStartTime share one timestamp to time steps. Instances, made through the constructors or
 * getNewInstance, carry their own tag with a "WM" prefix and split long messages into chunks of at
 * most LOG_MAXLENGTH characters. Those chunked methods are gated only by the static showLog flag,
 * so turning showLog off does not silence the static methods, and lowering mDebuggable does not
 * silence the instances.
 */
package com.dorrodor.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class LogUtils {

	//默认tag
	public static final String TAG = "Tag";

	// 日志等级
	public static final int LEVEL_NONE = 0;
	/**
	 * Higher values let more through: each static method prints when mDebuggable is at or above
	 * its own level, so these act as thresholds rather than severities.
	 */
	public static final int LEVEL_VERBOSE = 1;
	public static final int LEVEL_DEBUG = 2;
	public static final int LEVEL_INFO = 3;
	public static final int LEVEL_WARN = 4;
	public static final int LEVEL_ERROR = 5;

	private static String mTag = "wangmin";//默认tag
	/**
	 * At LEVEL_ERROR (5) every static check passes, e.g. d tests 5 >= 2; a value of LEVEL_NONE (0)
	 * silences all of them.
	 */
	private static int mDebuggable = LEVEL_ERROR;//默认打印等级
	/**
	 * Shared by msgStartTime and elapsed; while it is still 0, the first elapsed call reports the
	 * whole currentTimeMillis value.
	 */
	private static long mTimestamp = 0;

	private static final Object mLogLock = new Object();


	/**
	 * 打印 debug log
	 */
	public static void d(String msg) {
		if (mDebuggable >= LEVEL_DEBUG) {
			Log.d(mTag, msg);
		}
	}

	/**
	 * 打印 error log
	 */
	public static void e(String msg) {
		if (mDebuggable >= LEVEL_ERROR) {
			Log.e(mTag, msg);
		}
	}
	/**
	 * 打印 error log
	 */
	public static void e(String msg, Throwable tr) {
		// A null message skips the log even when the level allows it, so the throwable is dropped
		// as well.
		if (mDebuggable >= LEVEL_ERROR && msg != null) {
			Log.e(mTag, msg, tr);
		}
	}
	/**
	 * 打印 error log
	 */
	public static void e(Throwable tr) {
		if (mDebuggable >= LEVEL_ERROR) {
			// Logs with an empty message, so only the throwable's stack trace carries content.
			Log.e(mTag, "", tr);
		}
	}

	/**
	 * 打印时间间隔
	 *
	 */
	public static void elapsed(String desc) {
		// The timestamp is reset after measuring, so consecutive calls report the gap since the
		// previous call: start at 1000 ms, call at 1250 ms, and e logs "[Elapsed：250]desc".
		long now = System.currentTimeMillis();
		long elapsed = now - mTimestamp;
		mTimestamp = now;
		e("[Elapsed：" + elapsed + "]" + desc);
	}

	/**
	 * 获取log实例
	 */
	public static LogUtils getNewInstance(){
		return new LogUtils();
	}
	/**
	 * 获取log实例
	 */
	public static LogUtils getNewInstance(Class<?> sourceClass){
		return new LogUtils(sourceClass);
	}
	/**
	 * 获取log实例
	 */
	public static LogUtils getNewInstance(Object classObject){
		return new LogUtils(classObject);
	}
	/**
	 * 获取log实例
	 */
	public static LogUtils getNewInstance(String tag){
		return new LogUtils(tag);
	}
	/**
	 * 获取log实例
	 */
	public static LogUtils getNewInstance(String tag, Class<?> sourceClass){
		return new LogUtils(tag, sourceClass);
	}

	/**
	 * 打印 info log
	 */
	public static void i(String msg) {
		if (mDebuggable >= LEVEL_INFO) {
			Log.i(mTag, msg);
		}
	}

	/**
	 * 标记msg，开始起事件
	 */
	public static void msgStartTime(String msg) {
		// The timestamp is reset even for an empty or null msg; only the log line is skipped.
		mTimestamp = System.currentTimeMillis();
        if (!TextUtils.isEmpty(msg)){
        	e("[Started：" + mTimestamp + "]" + msg);
        }
    }

	/**
	 * Logs each element as "index:toString()" at info level between begin and end markers; a null
	 * or empty array logs nothing, and a null element throws NullPointerException from toString.
	 */
	public static <T> void printArray(T[] array){
		if (array != null && array.length > 0){
			int length = array.length;
			i("---begin---");
			for(int i = 0; i < length; i ++){
				i(i + ":" + array[i].toString());
			}
			i("---end---");
		}
	}

	/**
	 * Same format as printArray, reading elements by index through get.
	 */
	public static <T> void printList(List<T> list){
		if (list != null && list.size() > 0){
			int size = list.size();
			i("---begin---");
			for(int i = 0; i < size; i ++){
				i(i + ":" + list.get(i).toString());
			}
			i("---end---");
		}
	}

	/**
	 * 打印 verbose log
	 *
	 */
	public static void v(String msg) {
		// Uses a strict comparison with LEVEL_NONE, so any positive level enables verbose output.
		if (mDebuggable > LEVEL_NONE) {
			Log.v(mTag, msg);
		}
	}

	/**
	 * 打印 warning log
	 */
	public static void w(String msg) {
		if (mDebuggable >= LEVEL_WARN) {
			Log.w(mTag, msg);
		}
	}
	/**
	 * 打印 warning log
	 */
	public static void w(String msg, Throwable tr) {
		if (mDebuggable >= LEVEL_WARN && msg != null) {
			Log.w(mTag, msg, tr);
		}
	}
	/**
	 * 打印 warning log
	 */
	public static void w(Throwable tr) {
		if (mDebuggable >= LEVEL_WARN) {
			Log.w(mTag, "", tr);
		}
	}











    /**
     * Chunk size for the instance methods; static, so all instances split at the same length.
     */
    static private int LOG_MAXLENGTH=2000;     //打印非常长的日志方法需要用到的字符串长度参数;
    private String tag = TAG;                  //tag,可作为Log.v("tag","message")中的"tag";
    /**
     * 显示调试日志,默认为true
     */
    public static boolean showLog = true;



    public  LogUtils()
    {
        this(TAG);
    }
    public  LogUtils(String UID)
    {
        this(UID,null);
    }
    /**
     * A null UID falls back to TAG; e.g. "ListTest" gives the tag "WMListTest".
     */
    public  LogUtils(String UID,Class<?> sourceClass)
    {
        tag = UID==null?TAG:UID;
        tag = "WM"+tag;
    }
    public  LogUtils(Object obj)
    {
        // A null obj uses this instance, giving "WMLogUtils"; otherwise the simple name of obj's
        // runtime class is used.
        tag = (obj==null?this:obj).getClass().getSimpleName();
        tag = "WM"+tag;
    }    
    public  LogUtils(Class<?> sourceClass)
    {
        // A null class falls back to LogUtils.class, which also gives "WMLogUtils".
        tag = (sourceClass==null?LogUtils.class:sourceClass).getSimpleName();
        tag = "WM"+tag;
    }



    //以下：分块显示详细信息
    public void v( String msg, boolean lineBreak)
    {
        // showLog is static, so setting it false stops chunked output for every instance at once.
        if(!showLog)return;
        try{
            // Full chunks are logged under the tag plus the chunk index, and the last chunk under
            // the plain tag. For 4500 characters: 0-2000 under tag+"0", 2000-4000 under tag+"1",
            // then 4000-4500 under tag, and the method returns. After 100 full chunks (200000
            // characters) the loop ends and the rest is not logged. A null msg throws inside the
            // try, so nothing is logged.
            int stringLength=msg.length(); 
            for (int i=0,index=0 ; i<100;i++)// 最多显示100个分块
            {
                if (stringLength <= index + LOG_MAXLENGTH)// 剩余字符串小于[LOG_MAXLENGTH]个;
                {
                    Log.v(tag,msg.substring(index, stringLength)); // 小于就直接显示完,并返回
                    return;
                }
                Log.v(tag+i,msg.substring(index, index + LOG_MAXLENGTH));// 否则只显示[LOG_MAXLENGTH]个,本次循环内操作的字符串到此,继续后一次循环
                index += LOG_MAXLENGTH; //增加index
            } 
        }  catch (Exception ex)
        {
        }
    }
    public void vob(String msg)
    {
        if(!showLog)return;
        // Delegates to the chunked v, which checks showLog again.
        v(msg,false);
    }
    //以下：分块显示调试信息
    public void d( String msg, boolean lineBreak)
    {
        if(!showLog)return;
        // Same chunking as v(String, boolean), written through Log.d.
        try{
            int stringLength=msg.length(); 
            for (int i=0,index=0 ; i<100;i++)// 最多显示100个分块
            {
                if (stringLength <= index + LOG_MAXLENGTH)// 剩余字符串小于[LOG_MAXLENGTH]个;
                {
                    Log.d(tag,msg.substring(index, stringLength)); // 小于就直接显示完,并返回
                    return;
                }
                Log.d(tag+i,msg.substring(index, index + LOG_MAXLENGTH));// 否则只显示[LOG_MAXLENGTH]个,本次循环内操作的字符串到此,继续后一次循环
                index += LOG_MAXLENGTH; //增加index
            } 
        }  catch (Exception ex)
        {
        }
    }
    public void dob(String msg)
    {
        if(!showLog)return;
        d(msg,false);
    }
    //以下：分块显示一般信息
    public void i( String msg, boolean lineBreak)
    {
        if(!showLog)return;
        // Same chunking as v(String, boolean), written through Log.i.
        try{
            int stringLength=msg.length(); 
            for (int i=0,index=0 ; i<100;i++)// 最多显示100个分块
            {
                if (stringLength <= index + LOG_MAXLENGTH)// 剩余字符串小于[LOG_MAXLENGTH]个;
                {
                    Log.i(tag,msg.substring(index, stringLength)); // 小于就直接显示完,并返回
                    return;
                }
                Log.i(tag+i,msg.substring(index, index + LOG_MAXLENGTH));// 否则只显示[LOG_MAXLENGTH]个,本次循环内操作的字符串到此,继续后一次循环
                index += LOG_MAXLENGTH; //增加index
            } 
        }  catch (Exception ex)
        {
        }
    }
    public void iob( String msg)
    {
        if(!showLog)return;
        i(msg,false);
    }
    //显示警告信息
    public void w( String msg, boolean lineBreak)
    {
        if(!showLog)return;
        // Same chunking as v(String, boolean), written through Log.w.
        try{
            int stringLength=msg.length(); 
            for (int i=0,index=0 ; i<100;i++)// 最多显示100个分块
            {
                if (stringLength <= index + LOG_MAXLENGTH)// 剩余字符串小于[LOG_MAXLENGTH]个;
                {
                    Log.w(tag,msg.substring(index, stringLength)); // 小于就直接显示完,并返回
                    return;
                }
                Log.w(tag+i,msg.substring(index, index + LOG_MAXLENGTH));// 否则只显示[LOG_MAXLENGTH]个,本次循环内操作的字符串到此,继续后一次循环
                index += LOG_MAXLENGTH; //增加index
            } 
        }  catch (Exception ex)
        {
        }
    }
    public void wob( String msg)
    {
        if(!showLog)return;
        w(msg,false);
    }
    
    //显示错误信息
    public void e( String msg, boolean lineBreak)
    {
        if(!showLog)return;
        // Same chunking as v(String, boolean), written through Log.e.
        try{       
            int stringLength=msg.length(); 
            for (int i=0,index=0 ; i<100;i++)//最多显示100个分块
            {
                if (stringLength <= index + LOG_MAXLENGTH)//剩余字符串小于[LOG_MAXLENGTH]个;
                {
                    Log.e(tag,msg.substring(index, stringLength));//小于就直接显示完,并返回
                    return;
                }
                Log.e(tag+i,msg.substring(index, index + LOG_MAXLENGTH));//否则只显示[LOG_MAXLENGTH]个,本次循环内操作的字符串到此,继续后一次循环
                index += LOG_MAXLENGTH; //增加index
            }   
        }  catch (Exception ex)
        {
        }
    }
    public void eob( String msg)
    {
        if(!showLog)return;
        e(msg,false);
    }   
}
