/*
 * Creates the game state when the process starts and exposes the single Application object through
 * static accessors, so code without a Context can still reach it. It also reports whether a
 * connected network is active.
 */
package com.attsolution.twopicturesoneword;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.GameManager;

public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance and getContext return null until this line has run.
        instance = this;
        // The game state belongs to this Application, so a new start reads it anew from storage.
        GameManager.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When no network is active, getActiveNetworkInfo gives null, which counts as not
        // available.
        return info != null && info.isConnected();
    }
}
