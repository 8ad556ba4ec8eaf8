/*
 * Forwards text typed in a platform text input prompt to a caller-supplied callback; cancelling
 * only writes a log line.
 */
package app.game3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

public class UsernameInputListener implements Input.TextInputListener {
	
	public interface Callback {
		void onInput(String text);
	}
	
	private Callback callback;
	
	public void setCallback(Callback callback)
	{
		this.callback = callback;
	}
	
	@Override
	public void canceled() {
		Gdx.app.log("UsernameTextInputListener", "cancel");
	}

	@Override
	public void input(String text) {
		// setCallback must have been called before input arrives.
		callback.onInput(text);
	}

}
