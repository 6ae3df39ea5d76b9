/*
 * Converts between binary image data and Base64 text. A file is read fully into memory and passed
 * through the base64 helper's encode. A Bitmap is compressed to JPEG and encoded with Android's
 * Base64, and Base64 text is decoded back into a Bitmap. Every method is static and keeps no
 * state, so calls can come in any order.
 */
package com.test.mvp.asyp.mvp.v7.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** 
 * 类BmFiToBase64功能说明: 转码：BitMap，File->Base64 
 *  
 */  
public class BmFiToBase64 {  
  
    /** 
     * 方法描述: 读取指定的文件并且以Base64模式进行编码，最终返回编码后的字符串<br/> 
     * @param fi 要编码的文件
     * @return 编码后的字符串
     */  
    public static String ReadFile(File fi) {  
        // A null file skips the whole block and returns this initial value; an IOException
        // replaces it with null.
        String data = "";  
        byte[] buffer = null;  
        FileInputStream fin = null;  
        if (fi != null) {  
            try {  
                fin = new FileInputStream(fi);  
                if (fin != null) {  
                    // The buffer is sized from available() and filled by a single read call, so
                    // the whole file sits in memory at once.
                    int length = fin.available();  
                    buffer = new byte[length];  
                    fin.read(buffer);  
                }  
                base64 b = new base64();  
                byte[] bb = b.encode(buffer);  
                // The encoded bytes are turned into a String as UTF-8.
                data = new String(bb, "UTF-8");  
            } catch (IOException e) {  
                e.printStackTrace();  
                data = null;  
            } finally {  
                // Closing runs on both the success and the failure path; a failed close is only
                // printed and does not change the returned value.
                if (fin != null) {  
                    try {  
                        fin.close();  
                    } catch (IOException e) {  
                        e.printStackTrace();  
                    }  
                }  
            }  
  
        }  
        return data;  
    }  
    
    
    
    
    	/**
    	 * Compresses the bitmap to JPEG at quality 100 in memory, then encodes it with NO_WRAP so
    	 * the text has no line breaks; a null bitmap returns null.
    	 */
    	public static String bitmapToBase64(Bitmap bitmap) {    
        String result = null;    
        ByteArrayOutputStream baos = null;    
        try {    
            if (bitmap != null) {    
                baos = new ByteArrayOutputStream();    
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);    
          
                // Flushing and closing before toByteArray is harmless, because closing a
                // ByteArrayOutputStream has no effect and its bytes stay readable.
                baos.flush();    
                baos.close();    
          
                byte[] bitmapBytes = baos.toByteArray();    
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);    
            }    
        } catch (IOException e) {    
            e.printStackTrace();    
        } finally {    
            try {    
                if (baos != null) {    
                    baos.flush();    
                    baos.close();    
                }    
            } catch (IOException e) {    
                e.printStackTrace();    
            }    
        }    
        return result;    
    }    
    
    /**
     * Uses the same NO_WRAP flag as bitmapToBase64; if the decoded bytes are not an image,
     * BitmapFactory returns null.
     */
    public  static Bitmap base64ToBitmap(String base64Data) {    
        byte[] bytes = Base64.decode(base64Data, Base64.NO_WRAP);    
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);    
    }    
  
}
