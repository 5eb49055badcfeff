// Stand-in for the ad SDK's conversion-send watchdog: it only marks itself running or stopped.
package net.talterel.sdk;

import android.util.Log;

public class AdcConversionSendWatchdog {
	public static boolean running;

	public static void start()
	{
		running = true;
		Log.d("AdcConversionSendWatchdog", "start");
	}

	public static void stop()
	{
		running = false;
		Log.d("AdcConversionSendWatchdog", "stop");
	}
}
