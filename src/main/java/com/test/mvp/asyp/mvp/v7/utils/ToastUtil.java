/*
 * Shows short, vertically centred toasts and drops repeats. Within 3000 ms of a message being
 * shown, the same text is ignored. Any earlier toast is cancelled before a new one appears. The
 * public overloads take their Context from ContextHolder.
 */
package com.test.mvp.asyp.mvp.v7.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 类ToastUtil功能说明: Toast
 *  
 */  
public class ToastUtil {
	
    private static final SoftHashMap<String, Long> map = new SoftHashMap<String, Long>();
    /**
     * Window in milliseconds during which an identical message is suppressed.
     */
    private static final long Interval = 3000;
    private static Toast toast;
    
    /**
     * 
     * 方法描述: 调用ContextHolder的getContext()方法<br/>
     * param msg
     */
    public static void toast(String msg){
    	toast(ContextHolder.getContext(), msg);
    }
	
	/**
	 * 
	 * 方法描述: 调用ContextHolder.getContext().getString(id)<br/>
	 * param id
	 */
	public static void toast(int id){
		toast(ContextHolder.getContext(), ContextHolder.getContext().getString(id));
		
	}
	
	/**
	 * 
	 * 方法描述: 提示信息<br/>
	 * param context
	 * param msg
	 */
	private static void toast(final Context context, final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        long preTime = 0;
        // An unseen message keeps preTime 0, so it always shows. Example: if a message is shown at
        // t, the same text at t+2000 is dropped and at t+3000 it shows again.
        if (map.containsKey(msg)) {
            preTime = map.get(msg);
        }

        long now = System.currentTimeMillis();
        if (now >= preTime + Interval) {
            // The previous toast is cancelled even when its text differs, so only one toast is
            // visible at a time.
            if (toast != null) {
                toast.cancel();
            }

            if (context != null) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();

                // The time is recorded only when a toast is actually shown, so a null context does
                // not start the suppression window.
                map.put(msg, now);
            }
        }
    }
}
