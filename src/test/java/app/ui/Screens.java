/*
 * Static helpers shared by the job tests. They launch the app to its menu, find buttons by skin
 * style or text, and play cards with fixed frame waits. They also read and seed the application's
 * SharedPreferences and set the emulated network state. Every wait is counted in Device frames of
 * 1/60 s.
 */
package app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.game.MemoryGame;
import app.game2.GameAssets;
import app.game3.MainMenuScreen;
import host.Device;

/** Steps through the app that the job tests share. */
public final class Screens {
    /**
     * This is the running application's SharedPreferences file of that name. Tests can seed it
     * before launching and read what the game wrote.
     */
    public static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Frames are rendered, loading assets along the way, until the main menu is current.
     * framesUntil fails after 30 s.
     */
    public static Device menu() {
        Device device = Device.launch();
        device.framesUntil(() -> device.screen() instanceof MainMenuScreen);
        return device;
    }

    public static MemoryGame game(Device device) {
        return (MemoryGame) device.activity.getApplicationListener();
    }

    public static ImageButton imageButton(Device device, String style) {
        // The style comes from the ui/ui.json skin by name and is compared by identity, so only
        // buttons built with that very skin object match.
        ImageButton.ImageButtonStyle wanted = GameAssets.getSkin("ui/ui.json").get(style, ImageButton.ImageButtonStyle.class);
        List<ImageButton> found = device.find(ImageButton.class, b -> b.getStyle() == wanted);
        // The last one is drawn on top, so a dialog's button comes before the screen's.
        return found.get(found.size() - 1);
    }

    public static TextButton textButton(Device device, String text) {
        // Text is trimmed, so labels padded with spaces still match.
        return device.first(TextButton.class, b -> b.getText().toString().trim().equals(text));
    }

    public static boolean showsText(Device device, String key) {
        // The key is translated through GameAssets.bundle, so the check does not depend on the
        // wording of the current language.
        return device.texts().contains(GameAssets.bundle.get(key));
    }

    /** The cards of the board, once their entry animation is over. */
    public static List<MemoryCardActor> cards(Device device) {
        // 200 frames are about 3.3 s, which is enough for the deal before the cards are read.
        device.frames(200);
        return device.find(MemoryCardActor.class, c -> true);
    }

    public static void open(Device device, MemoryCardActor card) {
        device.tap(card);
        // 20 frames, or a third of a second, pass after each tap before the caller checks states.
        device.frames(20);
    }

    /** Opens every pair in turn, with no mismatch. */
    public static void clearBoard(Device device, List<MemoryCardActor> cards) {
        // A partner opened earlier has left state 0 by the time the loop reaches it, so each pair
        // is opened once. The 120 frames at the end give the end-of-board sequence 2 s.
        for (MemoryCardActor card : cards) {
            if (card.state == 0) {
                open(device, card);
                open(device, partner(cards, card));
            }
        }
        device.frames(120);
    }

    public static MemoryCardActor partner(List<MemoryCardActor> cards, MemoryCardActor card) {
        for (MemoryCardActor other : cards) {
            // The identity check skips the card itself, since it shares its own cardValue.
            if (other != card && other.state == 0 && other.cardValue == card.cardValue) {
                return other;
            }
        }
        throw new AssertionError("no partner");
    }

    public static void network(Device device, boolean internet) {
        ConnectivityManager manager = (ConnectivityManager) device.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A new capabilities object starts empty, so passing false leaves the active network with
        // no internet capability.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }
}
