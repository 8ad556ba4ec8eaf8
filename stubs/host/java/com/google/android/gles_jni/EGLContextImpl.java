// Host stand-in for the device's EGL context, first on the test class path: EGL10's constants
// build one, and the platform class starts native GL code that no JVM has.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    /**
     * The handle is ignored, and getGL returns null, unlike Android's class.
     */
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
