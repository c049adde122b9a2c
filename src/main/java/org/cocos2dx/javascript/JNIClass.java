/*
 * Logs each static call, then passes it to the registered handler, or answers "no" when none is
 * set.
 */
package org.cocos2dx.javascript;

import android.util.Log;

public class JNIClass {

    public interface JNICallInterface{
        String callJni(String type, String data);
    }
    public static JNICallInterface mJNICallInterface = null;

    public static String callJni(String layername, String data) {
        Log.i("jniClass", "layername:" + layername + ",data:" + data);
        // Callers get "no" whenever mJNICallInterface is null.
        String ret = "no";
        if(mJNICallInterface != null){
            ret = mJNICallInterface.callJni(layername, data);
        }
        return ret;
    }
}
