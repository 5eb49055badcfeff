// Stand-in for the Unity engine's main activity: it makes itself the current activity, as the player does.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle extra)
	{
		super.onCreate(extra);
		// Only sets the field; Unity's activity also creates its player view here.
		UnityPlayer.currentActivity = this;
	}
}
