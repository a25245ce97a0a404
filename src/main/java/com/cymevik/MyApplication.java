/*
 * Application class that adds nothing to BaseApplication.
 */
package com.cymevik;

public class MyApplication extends BaseApplication {

}
