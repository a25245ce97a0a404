package com.cymevik;

import android.app.Application;

/**
 * The application class that MyApplication names; it adds nothing to Application.
 */
public class BaseApplication extends Application {

}
