/*
 * Application subclass that adds no behaviour of its own.
 */
package com.orange.baseui;

import android.app.Application;

public class OrangeApplication extends Application {
}
