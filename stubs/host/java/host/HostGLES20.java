// Host stand-in for the device's GPU: GLES20 calls do nothing under Robolectric; shaders and
// programs report success so that libGDX's SpriteBatch and textures can be built.
package host;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class HostGLES20 extends ShadowGLES20 {
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        // Every pname reads as 1 here, where the device's GLES20 writes the driver's value for the
        // parameter asked.
        params.put(0, 1);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(0, 1);
    }

    @Implementation
    protected static String glGetString(int name) {
        return "";
    }
}
