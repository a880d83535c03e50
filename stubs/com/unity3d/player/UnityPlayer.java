/*
 * Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer). The engine is not
 * rebuilt here: this view takes the calls the activity and UnityPlayer$10 make, and writes each one
 * to the Android log with what it received, which is how a run shows what reached Unity.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	static final String LOG_TAG = "UnityPlayer";

	private boolean running = false;
	private String inputString = "";

	public UnityPlayer(Context context)
	{
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		Log.i(LOG_TAG, "created for " + context.getClass().getName());
	}

	/**
	 * Only logged here; Unity delivers the message to that object's method.
	 */
	public static void UnitySendMessage(String gameObject, String methodName, String message)
	{
		Log.i(LOG_TAG, "UnitySendMessage(" + gameObject + ", " + methodName + ", " + message + ")");
	}

	public void pause() { running = false; Log.i(LOG_TAG, "pause"); }
	public void resume() { running = true; Log.i(LOG_TAG, "resume"); }
	public void quit() { running = false; Log.i(LOG_TAG, "quit"); }

	public void configurationChanged(Configuration newConfig)
	{
		Log.i(LOG_TAG, "configurationChanged " + newConfig);
	}

	public void windowFocusChanged(boolean hasFocus)
	{
		Log.i(LOG_TAG, "windowFocusChanged " + hasFocus);
	}

	/** A running player takes the event; a paused or quit one does not. */
	public boolean injectEvent(InputEvent event)
	{
		Log.i(LOG_TAG, "injectEvent " + event + (running ? "" : " (not running)"));
		return running;
	}

	/** The soft keyboard reports its text, its close state and whether the input was cleared. */
	public void reportSoftInputStr(String text, int closeState, boolean clear)
	{
		Log.i(LOG_TAG, "reportSoftInputStr(" + text + ", " + closeState + ", " + clear + ")");
		new UnityPlayer$10(this, clear, text, closeState).a();
	}

	static void m(UnityPlayer player)
	{
		player.inputString = "";
		Log.i(LOG_TAG, "input string cleared");
	}

	void nativeSetInputString(String text)
	{
		inputString = text;
		Log.i(LOG_TAG, "input string: " + inputString);
	}

	void nativeSoftInputClosed()
	{
		Log.i(LOG_TAG, "soft input closed with input string: " + inputString);
	}

	/** A task of the engine's that runs on its input. */
	abstract class c
	{
		c(byte kind) {}

		public abstract void a();
	}
}
