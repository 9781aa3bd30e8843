// Stand-in for the phone's EGL driver and OpenGL ES 2.0 renderer: one config, no drawing, shaders that compile.
package javax.microedition.khronos.egl;

import static com.badlogic.gdx.graphics.GL20.*;

import java.lang.reflect.*;
import java.nio.IntBuffer;

public abstract class EGLContext {
	public static final InvocationHandler driver = (proxy, method, args) -> {
		String name = method.getName();
		Class<?> type = method.getReturnType();
		if (name.equals("eglChooseConfig")) ((int[])args[4])[0] = 1;
		if (name.equals("glGetString")) return "OpenGL ES 2.0";
		if (name.matches("glCreate.*|glGen.*")) return 1;
		if (name.matches("glGet(Shader|Program)iv") && ((int)args[1] == GL_COMPILE_STATUS || (int)args[1] == GL_LINK_STATUS))
			((IntBuffer)args[2]).put(0, 1);
		return type == void.class ? null : Array.get(Array.newInstance(type, 1), 0);
	};

	/**
	 * Android returns the device's EGL; this proxy returns zero, false or null from every call.
	 */
	public static EGL getEGL () {
		return (EGL)Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class[] {EGL10.class}, driver);
	}
}
