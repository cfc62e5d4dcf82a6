package com.gardario;

import android.app.Application;

/**
 * The app's Application class.
 */
public class InfaApplication extends Application {

    private static InfaApplication instance;

    public static InfaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
