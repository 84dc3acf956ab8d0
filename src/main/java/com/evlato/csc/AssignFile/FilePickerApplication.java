/*
 * Application class whose onCreate only calls the superclass and adds no setup of its own.
 */
package com.evlato.csc.AssignFile;

import android.app.Application;

public class FilePickerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }



}
