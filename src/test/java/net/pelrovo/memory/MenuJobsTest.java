/*
 * Robolectric tests of the launch sequence and of the main menu's buttons: high scores, options,
 * rating, sharing, the daily reminder alarm, the banner, analytics logging and the config
 * fallback. Each test seeds preferences where needed, launches through Device or Screens.menu(),
 * taps buttons, then inspects preferences, started intents, the shadowed system services or log
 * tags.
 */
package net.pelrovo.memory;

import static app.ui.Screens.imageButton;
import static app.ui.Screens.menu;
import static app.ui.Screens.prefs;
import static app.ui.Screens.showsText;
import static app.ui.Screens.textButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;


import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import app.game.ConfigLoader;
import app.game2.GameAssets;
import app.game3.MainMenuScreen;
import app.game3.SplashScreen;
import host.Device;
import net.pelrovo.memory.animals.R;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
    /**
     * One day in milliseconds, used for the rating waits and for the alarm window.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void launchGoesFromSplashThroughLoadingToTheMenu() {
        Device device = Device.launch();
        assertTrue(device.screen() instanceof SplashScreen);
        // The mask requires both bits to be set, whatever other UI flags are present.
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(hidden, device.activity.getWindow().getDecorView().getSystemUiVisibility() & hidden);

        device.framesUntil(() -> device.screen() instanceof MainMenuScreen);
        assertTrue(GameAssets.assetManager.isLoaded("ui/ui.json"));
        // Index 23 is the 24th card face, which must be loaded once the menu is up.
        assertNotNull(GameAssets.cardFaces[23]);
        assertTrue(GameAssets.getMusic("sounds/menu.mp3").isPlaying());
        assertEquals(Arrays.asList("Adventure", "Classic"), device.texts());
    }

    @Test
    public void backKeyOnTheMenuQuits() {
        Device device = menu();
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.activity.isFinishing());
    }

    @Test
    public void highScoresShowThreeTabsOfTenRows() {
        // Small (table 0) gets only a name at rank 0, and table 1 gets Ann with 120. The tab open
        // first shows table 1, whose score is padded to "  120". After switching to Small, Bo sits
        // at the same label position.
        prefs("score").edit().putString("hs_username_0_0", "Bo").putString("hs_username_1_0", "Ann").putInt("hs_score_1_0", 120).commit();
        Device device = menu();
        device.tap(imageButton(device, "hs_button"));

        // The three tabs are the TextButtons whose style has a checked drawable.
        assertEquals(3, device.find(TextButton.class, b -> b.getStyle().checked != null).size());
        List<String> texts = device.texts();
        assertEquals("Ann", texts.get(texts.indexOf("1. ") + 1));
        assertEquals("  120", texts.get(texts.indexOf("1. ") + 2));
        assertTrue(texts.contains("10. "));
        device.tap(textButton(device, "Small"));
        assertEquals("Bo", device.texts().get(texts.indexOf("1. ") + 1));
    }

    @Test
    public void optionsSaveAndApplyMusicAndSoundAtOnceAndAtTheNextStart() {
        Device device = menu();
        device.tap(imageButton(device, "options_button"));
        device.tap(device.first(CheckBox.class, c -> c.getText().toString().equals("Music")));
        device.tap(device.first(CheckBox.class, c -> c.getText().toString().equals("Sound")));

        assertFalse(prefs("happy_cards_options").getBoolean("music.enabled", true));
        assertFalse(prefs("happy_cards_options").getBoolean("sound.enabled", true));
        assertFalse(GameAssets.getMusic("sounds/menu.mp3").isPlaying());

        // A second launch reads the saved options, so the menu music stays off there too.
        menu();
        assertFalse(GameAssets.getMusic("sounds/menu.mp3").isPlaying());
    }

    @Test
    public void rateNowOpensTheStorePageAndStopsThePrompts() {
        Device device = menu();
        device.tap(imageButton(device, "rate_button"));
        assertTrue(showsText(device, "rate_text"));
        device.tap(textButton(device, "Rate now"));

        Intent intent = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        assertTrue(prefs("happy_cards_options").getBoolean("rate.already_rated", false));
    }

    @Test
    public void thePromptComesThreeDaysAfterTheLastLaterAndLaterRestartsTheWait() {
        long now = System.currentTimeMillis();
        // A "later" from two days ago is too recent, so no prompt appears. At four days ago the
        // prompt appears, and "Later" stores a time no earlier than the start of the test.
        prefs("happy_cards_options").edit().putLong("rate.rate_later_time", now - 2 * DAY).commit();
        assertFalse(showsText(menu(), "rate_text"));

        prefs("happy_cards_options").edit().putLong("rate.rate_later_time", now - 4 * DAY).commit();
        Device device = menu();
        assertTrue(showsText(device, "rate_text"));
        device.tap(textButton(device, "Later"));
        assertTrue(prefs("happy_cards_options").getLong("rate.rate_later_time", 0) >= now);
        assertFalse(prefs("happy_cards_options").getBoolean("rate.already_rated", false));
    }

    @Test
    public void shareOpensTheChooserWithTheShareText() {
        Device device = menu();
        device.tap(imageButton(device, "share_button"));

        Intent chooser = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose text is the share_app string.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(device.activity.getString(R.string.share_app), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theDailyReminderIsSetForTheNextHalfPastSixAndPostsAReminderText() throws Exception {
        // A zone where it is now 21:00, past the reminder's time of day.
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        // The offset is picked so that local time is now 21:00. (21 h − now) is taken modulo a
        // day, shifted up by a day to clear a negative remainder, then wrapped into −12 h to +12
        // h. For example, with now at 15:00 UTC the offset is +6 h. SimpleTimeZone has no daylight
        // saving, so the offset holds.
        TimeZone.setDefault(new SimpleTimeZone((int) (((21 * 3600_000L - now) % DAY + DAY + DAY / 2) % DAY - DAY / 2), "evening"));
        Device device = Device.launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) device.activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The trigger must be the next 18:30, which falls within one day from now.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        TimeZone.setDefault(zone);

        // Sending the alarm's PendingIntent and idling the main looper delivers the broadcast,
        // which must post a notification. Its text comes from the eight reminder_texts, and
        // tapping it opens AndroidLauncher.
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) device.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        List<String> texts = Arrays.asList(device.activity.getResources().getStringArray(R.array.reminder_texts));
        assertEquals(8, texts.size());
        assertTrue(texts.contains(shadowOf(notification).getContentText().toString()));
        assertEquals(AndroidLauncher.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theBannerIsLoadedAtStartAndShownWithTheMenu() {
        Device device = Device.launch();
        x0.i_2 bannerView = findBanner(device.activity.findViewById(android.R.id.content));
        assertEquals(View.GONE, bannerView.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.startsWith("banner loaded")));

        device.framesUntil(() -> device.screen() instanceof MainMenuScreen);
        assertEquals(View.VISIBLE, bannerView.getVisibility());
    }

    /**
     * Depth-first search for the first x0.i_2 view under the group. It returns null when there is
     * none.
     */
    private static x0.i_2 findBanner(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof x0.i_2) {
                return (x0.i_2) child;
            }
            if (child instanceof android.view.ViewGroup) {
                x0.i_2 found = findBanner((android.view.ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void splashAndMenuScreenViewsReachAnalytics() {
        menu();
        List<String> events = new java.util.ArrayList<>();
        ShadowLog.getLogsForTag("FirebaseAnalytics").forEach(l -> events.add(l.msg));
        // Each screen is expected to log a screen_view event with its name.
        assertTrue(events.contains("screen_view screen_name=Splash"));
        assertTrue(events.contains("screen_view screen_name=Main Menu"));
    }

    @Test
    public void aMissingConfigFileFallsBackToTheDefaults() {
        menu();
        com.badlogic.gdx.Files files = com.badlogic.gdx.Gdx.files;
        // A dynamic proxy routes every internal() lookup under /missing/, so no internal file
        // exists, while all other calls go to the real Files. ConfigLoader then has to use its
        // defaults of 600, 200 and 100.
        com.badlogic.gdx.Gdx.files = (com.badlogic.gdx.Files) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {com.badlogic.gdx.Files.class},
                (proxy, method, args) -> method.getName().equals("internal")
                        ? files.absolute("/missing/" + args[0]) : method.invoke(files, args));
        GameConfig config = new ConfigLoader().loadConfig();
        assertEquals(600, config.menu_margin_top, 0);
        assertEquals(200, config.menu_button_height, 0);
        assertEquals(100, config.options_button_size, 0);
    }
}
