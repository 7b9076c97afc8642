/*
 * Eagerly created singleton that holds the application and the most recent wrapper activity
 * through weak references, so holding them here does not keep them alive. Either getter returns
 * null before its setter runs or once the object has been collected.
 */
package com.garlara.sdkwrapper;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

public class WrapperApplicationManager {
    private static WrapperApplicationManager sInstance = new WrapperApplicationManager();

    private WeakReference<Activity> sCurrentActivityWeakRef;
    private WeakReference<Application> sAppWeakRef;

    private WrapperApplicationManager() {

    }

    public static WrapperApplicationManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity(){
        Activity currentActivity =null;
        if(sCurrentActivityWeakRef !=null){
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    /**
     * Each call replaces the previous reference, so the last activity to call it wins.
     */
    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<>(activity);
    }

    public void setApplication(Application app) {
        sAppWeakRef = new WeakReference<>(app);
    }

    public Application getApplication() {
        Application app =null;
        if(sAppWeakRef !=null){
            app = sAppWeakRef.get();
        }
        return app;
    }
}
