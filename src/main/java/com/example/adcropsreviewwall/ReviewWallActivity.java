/*
 * Gives Unity-side code static entry points for an ad review wall. The first call to
 * showTalterelReviewWall sets up one shared AdcController on the current Unity activity, and each
 * call then launches TalterelReviewWallActivity on the UI thread. adcOnPause, adcOnResume and
 * canDisplayed act only once that static controller exists.
 */
package com.example.adcropsreviewwall;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import net.talterel.reviewwall.TalterelReviewWallActivity;
import net.talterel.sdk.AdcController;
import net.talterel.sdk.AdcConversionSendWatchdog;
import net.talterel.sdk.exception.AdcInitNotReachableNextworkExcepsion;
import net.talterel.sdk.exception.AdcSecurityException;

public class ReviewWallActivity extends UnityPlayerActivity {

	public static AdcController ctrl = null;
	
	public static AdcController getCtrl()
	{
		return ctrl;
	}
	
    @Override
    protected void onCreate(Bundle extra)
    {
    	super.onCreate(extra);
    	
    	Log.d("","==onCreate");
    }
    
    public static void showTalterelReviewWall()
    {
    	// Setup runs only on the first call, and later calls reuse the controller. Exceptions from
    	// setup and setActivity are printed and not rethrown, so the controller is still assigned
    	// and the wall still launches.
    	if(ctrl==null)
    	{
    		try {
    			AdcController.setup(UnityPlayer.currentActivity);
    		}catch (AdcSecurityException e)
    		{
    			e.printStackTrace();
    		}
    		ctrl = new AdcController();
    		try {
    			ctrl.setActivity(UnityPlayer.currentActivity);
    		}catch (AdcInitNotReachableNextworkExcepsion e)
    		{
    			e.printStackTrace();
    		}
    	}
    	
    	// Posting to the UI thread lets the activity be started whichever thread calls this
    	// method.
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable()
    	{
    		public void run()
    		{
    			Log.d("","==showTalterelReviewWall");
    			
    			Intent intent = new Intent(UnityPlayer.currentActivity,TalterelReviewWallActivity.class);
    	    	UnityPlayer.currentActivity.startActivity(intent);
    		}
    	});
    }
    
    public static void adcOnPause()
    {
    	if(ctrl!=null)
    	{
    		Log.d("","==adcOnPause");
    		AdcConversionSendWatchdog.start();
    	}
    }
    
    public static void adcOnResume()
    {
    	if(ctrl!=null)
    	{
    		Log.d("","==adcOnResume");
    		AdcConversionSendWatchdog.stop();
    	}
    }
    
    /**
     * Stays false until showTalterelReviewWall has created the controller.
     */
    public static boolean canDisplayed()
    {
    	if(ctrl!=null&&ctrl.canDisplayed())return true;
    	return false;
    }
    
}
