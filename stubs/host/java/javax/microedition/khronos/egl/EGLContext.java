// Host stand-in for the device's EGL, first on the test class path: the platform class needs
// native code that no JVM has. Its EGL reports one matching config and answers defaults otherwise.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                // Only the num_config count is set, to 1; unlike the platform EGL10, the configs
                // array stays unfilled.
                if (method.getName().equals("eglChooseConfig")) {
                    ((int[]) args[4])[0] = 1;
                }
                return host.Device.defaultValue(method.getReturnType());
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
