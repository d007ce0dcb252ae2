/*
 * Prepares TTSDKV2 from Application.onCreate, after the framework's own onCreate, with the
 * application as context.
 */
package com.galsavik.gamesdk;

import android.app.Application;

import com.alnovio.cooperation.container.TTSDKV2;

public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		TTSDKV2.getInstance().prepare(this);
	}
}
