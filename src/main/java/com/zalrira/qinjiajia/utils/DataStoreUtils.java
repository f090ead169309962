/*
 * Wraps one private SharedPreferences file and the app's private file storage behind static
 * methods that all use the Context stored by init. init must run first, because until then the
 * stored context is null and every other method throws a NullPointerException. Writes go through
 * commit, so each put blocks until the value is stored on disk.
 */
package com.zalrira.qinjiajia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class DataStoreUtils {

    private static Context context;

    public static void init(Context context1){
        context=context1;
    }

    public static SharedPreferences getSharedPreference(){
        return context.getSharedPreferences("XXXXX_sp", Context.MODE_PRIVATE);
    }

    public static void put(String key,String value){
        getSharedPreference().edit().putString(key,value).commit();
    }
    public static void put(String key,int value){
        getSharedPreference().edit().putInt(key,value).commit();
    }
    public static void put(String key,boolean value){
        getSharedPreference().edit().putBoolean(key,value).commit();
    }
    public static void put(String key,float value){
        getSharedPreference().edit().putFloat(key,value).commit();
    }
    public static void put(String key,long value){
        getSharedPreference().edit().putLong(key,value).commit();
    }

    public static String getString(String key){
        // A missing key gives an empty string; the other getters take their fallback from the
        // caller.
        return getSharedPreference().getString(key,"");
    }

    public static int getInt(String key,int value){
        return getSharedPreference().getInt(key,value);
    }
    public static boolean getBoolean(String key,boolean value){
        return getSharedPreference().getBoolean(key,value);
    }

    public static float getFloat(String key,float value){
        return getSharedPreference().getFloat(key,value);
    }

    public static long getLong(String key,long value){
        return getSharedPreference().getLong(key,value);
    }

    /**
     * Writes data to a file of that name in the app's private directory, replacing any earlier
     * content. Failures are only printed.
     */
    public static  void saveString(String data,String FILE_NAME) {
        String DOWN_STRING = data;
        FileOutputStream out = null;
        BufferedWriter writer = null;
        try {
            out = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            // No charset is given, so the platform default encoding is used.
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write(DOWN_STRING);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if (writer != null) {
                    // Closing the writer flushes the buffer and also closes the stream beneath it.
                    // If opening the file failed, writer is null and nothing needs closing.
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
