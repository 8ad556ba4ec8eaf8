/*
 * On every activity create, calls the superclass first, then builds a GameHost around this
 * activity and hands it a MemoryGame that also holds the host. It then schedules the daily
 * reminder again through ReminderScheduler.
 */
package net.pelrovo.memory;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;

import app.game.GameHost;
import app.game.MemoryGame;
import app.game2.ReminderScheduler;

/**
 * The launcher activity: it puts the game into the Android host and sets the daily reminder.
 */
public class AndroidLauncher extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameHost host = new GameHost(this);
        host.attachGame(new MemoryGame(host));
        new ReminderScheduler(this).scheduleDailyReminder();
    }
}
