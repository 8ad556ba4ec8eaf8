// Host stand-in for the device's launcher: starts the app in the Robolectric host, renders until
// the main menu shows, and prints the current screen and the texts on it.
package host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

public final class Start {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(App.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class App {
        @Test
        public void start() {
            Device device = Device.launch();
            device.framesUntil(() -> device.screen().getClass().getSimpleName().equals("MainMenuScreen"));
            device.frames(30);
            System.out.println("Screen: " + device.screen().getClass().getName());
            for (String text : device.texts()) {
                System.out.println("  " + text);
            }
        }
    }
}
