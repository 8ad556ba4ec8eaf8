// Host stand-in for the device under Robolectric: it starts the launcher activity, renders its
// frames through AndroidGraphics' renderer callbacks, and delivers taps and keys to the game view.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.microedition.khronos.opengles.GL10;

import net.pelrovo.memory.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public final class Device {
    public static final float FRAME = 1 / 60f;
    /**
     * Unlike a real GL10, every call here does nothing and returns false, zero or null. Only
     * glGetString answers, always with "OpenGL ES 2.0", so nothing is drawn and no GL state can be
     * read back.
     */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(Device.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) ->
                    method.getName().equals("glGetString") ? "OpenGL ES 2.0" : defaultValue(method.getReturnType()));

    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;

    private Device(AndroidLauncher activity) {
        this.activity = activity;
        this.graphics = (AndroidGraphics) activity.getGraphics();
    }

    /** Starts AndroidLauncher on a 720x1280 screen; its surface appears and create() runs. */
    public static Device launch() {
        // Every sound file plays for 300 ms and is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Device device = new Device(Robolectric.buildActivity(AndroidLauncher.class).setup().get());
        device.graphics.onSurfaceCreated(GL, null);
        device.graphics.onSurfaceChanged(GL, 720, 1280);
        return device;
    }

    public static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        return type.isPrimitive() && type != void.class ? (Object) 0 : null;
    }

    /** Renders one frame that lasts the given seconds, then runs what the UI thread was handed. */
    public void frame(float seconds) {
        try {
            // Unlike on a device, the frame's delta comes from backdating AndroidGraphics' private
            // lastFrameTime. It therefore equals the given seconds, whatever real time has passed.
            Field lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            lastFrameTime.setAccessible(true);
            lastFrameTime.setLong(graphics, System.nanoTime() - (long) (seconds * 1e9));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        graphics.onDrawFrame(GL);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame(FRAME);
        }
    }

    /** Renders frames until the condition holds, for at most 30 seconds; assets load meanwhile. */
    public void framesUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 30_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not reached");
            }
            frame(FRAME);
        }
    }

    public Screen screen() {
        return ((Game) activity.getApplicationListener()).getScreen();
    }

    public Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    /** Touches the middle of the actor and lifts the finger, then renders a frame. */
    public void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, point.x, point.y, 0);
            graphics.getView().dispatchTouchEvent(event);
            event.recycle();
        }
        frame(FRAME);
    }

    /** Presses and releases a key on the game view, then renders a frame. */
    public void key(int keyCode) {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame(FRAME);
    }

    /** The visible actors of the current stage that match, dialogs included, in drawing order. */
    public <T extends Actor> List<T> find(Class<T> type, Predicate<T> filter) {
        List<T> found = new ArrayList<>();
        collect(stage().getRoot(), type, filter, found);
        return found;
    }

    public <T extends Actor> T first(Class<T> type, Predicate<T> filter) {
        List<T> found = find(type, filter);
        if (found.isEmpty()) {
            throw new AssertionError("no such " + type.getSimpleName());
        }
        return found.get(0);
    }

    /** The texts of the labels on the current stage. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Label label : find(Label.class, l -> true)) {
            texts.add(label.getText().toString());
        }
        return texts;
    }

    private static <T extends Actor> void collect(Actor actor, Class<T> type, Predicate<T> filter, List<T> found) {
        if (!actor.isVisible()) {
            return;
        }
        if (type.isInstance(actor) && filter.test(type.cast(actor))) {
            found.add(type.cast(actor));
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, type, filter, found);
            }
        }
    }
}
