// Stand-in for the EGL context that EGL10's constants make.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;

public class EGLContextImpl extends EGLContext {
	public EGLContextImpl (long handle) {
	}
}
