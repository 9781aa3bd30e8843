// Stand-in for the phone's GL thread: creates a square surface, then draws a frame every 16 ms until halted.
package com.weltania.compass;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class GLThread extends Thread {
	public GLThread (AndroidGraphics graphics, int size) {
		super(() -> {
			GL10 gl = (GL10)Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL10.class, GL20.class}, EGLContext.driver);
			graphics.setGL20((GL20)gl);
			graphics.onSurfaceCreated(gl, null);
			graphics.onSurfaceChanged(gl, size, size);
			try {
				while (true) {
					graphics.onDrawFrame(gl);
					sleep(16);
				}
			} catch (InterruptedException e) {
			}
		});
		start();
	}

	public void halt () throws InterruptedException {
		interrupt();
		join();
	}
}
