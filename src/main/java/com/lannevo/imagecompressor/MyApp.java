/*
 * Application subclass that stores itself in static fields in onCreate, so getInstance returns it
 * from then on.
 */
package com.lannevo.imagecompressor;

import android.app.Application;
import android.content.Context;

public class MyApp extends Application {
	
	private static MyApp mInstance;
	private static Context context;

	public void onCreate() 
	{
		super.onCreate();
		mInstance=this;
		MyApp.context = this;
		
	}
	public static synchronized MyApp getInstance()
	{
		return mInstance;
	}

}
