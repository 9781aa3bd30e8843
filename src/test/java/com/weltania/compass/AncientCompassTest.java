/*
 * Drives the launcher under Robolectric with shadowed sensors and a stub GL thread, checking
 * rendering, heading, fallback and cleanup. Each test calls start, which may register sensors,
 * creates the activity, feeds a flat gravity reading and a magnetic field, presets the angle and
 * starts drawing on a 1080-pixel square. Tests sleep so frames render, then halt the thread before
 * asserting.
 */
package com.weltania.compass;

import static java.lang.Thread.sleep;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.*;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.weltania.oldcompass.AndroidLauncher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AncientCompassTest {
	ShadowSensorManager sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
	Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
	ActivityController<AndroidLauncher> launcher;
	AncientCompass compass;
	GLThread thread;

	// given a field, on a phone with a compass lying flat
	void start (float angle, float... field) {
		// Sensors are added before setup so the activity finds them when it starts; with no field
		// given, the phone has none.
		if (field.length > 0) {
			sensors.addSensor(accelerometer);
			sensors.addSensor(magnetic);
		}
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup();
		// Events go out after setup, since only listeners registered by then receive them.
		if (field.length > 0) {
			sense(accelerometer, 0, 0, 9.8f);
			sense(magnetic, field);
		}
		compass = (AncientCompass)launcher.get().getApplicationListener();
		compass.angle = angle;
		thread = new GLThread((AndroidGraphics)launcher.get().getGraphics(), 1080);
	}

	void sense (Sensor sensor, float... values) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
	}

	@Test
	public void start () throws Exception {
		start(0, 0, 30, -40);
		sleep(200);
		thread.halt();
		assertEquals(3, compass.batch.renderCalls);
		assertEquals(2 / 1080f, compass.batch.getProjectionMatrix().val[0], 1e-6f);
	}

	@Test
	public void followNorth () throws Exception {
		start(350, -5, 30, -40);	// heading 9.5
		// Waits for the render thread to move the angle off its preset value.
		while (compass.angle == 350)
			sleep(1);
		assertTrue(compass.angle > 350);
		sense(magnetic, 30, 0, -40);	// west: -90
		sleep(2000);
		thread.halt();
		// The -90 heading is expected as its equivalent, 270.
		assertEquals(270, compass.angle, 1);
	}

	@Test
	public void noCompass () throws Exception {
		start(0);
		sleep(200);
		thread.halt();
		assertTrue(compass.angle > 0);
		assertEquals(4, compass.batch.renderCalls);
	}

	@Test
	public void close () throws Exception {
		start(0);
		sleep(100);
		launcher.get().finish();
		launcher.pause();
		thread.halt();
		// The stub's glGen calls give each texture handle 1, so a sum of 0 means both were
		// released.
		assertEquals(0, compass.bcgImg.getTextureObjectHandle() + compass.sorry.getTextureObjectHandle());
	}
}
