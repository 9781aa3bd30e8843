/*
 * Starts the compass app on Android: when the activity is created, it runs AncientCompass with
 * libGDX's default Android configuration.
 */
package com.weltania.oldcompass;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.weltania.compass.AncientCompass;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize(new AncientCompass(), new AndroidApplicationConfiguration());
	}
}
