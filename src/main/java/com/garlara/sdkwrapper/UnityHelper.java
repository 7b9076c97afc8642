/*
 * Reaches the game engine by reflection, looking classes and fields up by name at run time.
 * unitySendMessage packs three strings into JSON and passes them to the static
 * UnityPlayer.UnitySendMessage, aimed at the game object and method named in SDKWrapperConfig.
 * getUnityPlayer and getContainer read a field from the activity last registered with
 * WrapperApplicationManager.
 */
package com.garlara.sdkwrapper;

import android.app.Activity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class UnityHelper {

    /**
     * Any failure, such as the UnityPlayer class being absent, is logged and swallowed, so the
     * call then does nothing. For example, message "ok" arrives in the engine as the "message"
     * value of the JSON string, next to "function" and "position".
     */
    public static void unitySendMessage(String function, String message, String position) {
        try {
            String unityObj = SDKWrapperConfig.getInstance().getUnityGameObject();
            String unityFunc = SDKWrapperConfig.getInstance().getUnityCallbackFunction();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", function);
            jsonObject.put("message", message);
            jsonObject.put("position", position);

            Class<?> clazz = Class.forName("com.unity3d.player.UnityPlayer");
            String jsonMessage = jsonObject.toString();
            LogUtils.i("game object:" + unityObj + " function:" + unityFunc + "  message:" + jsonMessage + " params:" + position);
            Method invokeMethod = clazz.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);
            invokeMethod.invoke(clazz, unityObj, unityFunc, jsonMessage);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public static Object getUnityPlayer() {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return null;
        }
        Class<?> clazz = activity.getClass();
        // Starts at the runtime class and moves up. The loop ends once a class's superclass is
        // Object, so that last class is never searched. Each class without the field logs an
        // exception before the walk continues.
        while (!"java.lang.Object".equals(clazz.getSuperclass().getName())) {
            try {
                Field field = clazz.getDeclaredField("mUnityPlayer");
                field.setAccessible(true);
                return field.get(activity);
            } catch (Exception e) {
                LogUtils.e(e);
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * Same walk as getUnityPlayer, but for mContainer. Returns null when no activity is
     * registered.
     */
    public static Object getContainer() {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return null;
        }
        Class<?> clazz = activity.getClass();
        while (!"java.lang.Object".equals(clazz.getSuperclass().getName())) {
            try {
                Field field = clazz.getDeclaredField("mContainer");
                field.setAccessible(true);
                return field.get(activity);
            } catch (Exception e) {
                LogUtils.e(e);
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }
}
