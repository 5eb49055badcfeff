/*
 * Shows the review-wall screen. onCreate binds the controller created by ReviewWallActivity to
 * this activity, asks it for the ad list, and styles the title and close button. When that request
 * succeeds, AdDataLoadTask copies the ad list in the background. Its onPostExecute records a wall
 * impression, fills three fixed slots, and adds any remaining ads as a horizontal row of icons in
 * the scroll layout. Views and dimens are looked up by name in the Unity activity's package.
 * Request errors are only logged, and the timeout and unreachable-network callbacks do nothing.
 */
package net.talterel.reviewwall;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.adcropsreviewwall.ReviewWallActivity;
import com.google.android.gms.R;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import net.talterel.sdk.AdcController;
import net.talterel.sdk.data.AdcAdData;
import net.talterel.sdk.exception.AdcInitNotReachableNextworkExcepsion;
import net.talterel.sdk.listener.AdcNetworkNotifyListener;
import net.talterel.sdk.listener.AdcXMLRequestListener;

public class TalterelReviewWallActivity extends Activity implements AdcNetworkNotifyListener, AdcXMLRequestListener {

	
	/**
	 * Reassigned from ReviewWallActivity on each onCreate, and read later by the background task
	 * and the click handlers.
	 */
	private static AdcController ctrl = null;
	private ArrayList<AdcAdData> adcDataList;
	Resources res;
	/**
	 * Package name passed to every getIdentifier lookup, so resource names resolve under the Unity
	 * activity's package.
	 */
	String unity;
	
	public static AdcController getCtrl()
	{
		return ctrl;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		unity=UnityPlayer.currentActivity.getPackageName();
		res = getResources();
	 	setContentView(R.layout.com_facebook_friendpickerfragment);
		/* set up */
		ctrl = ReviewWallActivity.getCtrl();
		try {
			// An unreachable-network exception is printed and setup continues, so requestDataList
			// is still called.
			ctrl.setActivity(this);
		}catch (AdcInitNotReachableNextworkExcepsion e)
		{
			e.printStackTrace();
		}
		// Results arrive in onAdcXMLRequestSucceful, which then starts AdDataLoadTask.
		ctrl.requestDataList(this);
		
		
		// フォントとクローズボタン
		int titleID = res.getIdentifier("title_text","id",unity);
		TextView titleText = findViewById(titleID);
		titleText.setTypeface(Typeface.createFromAsset(getAssets(), "PixelMplus10-Regular.ttf"));  // アセットからフォントを生成
		int scrTextID = res.getIdentifier("scroll_text","id",unity);
		TextView scrollText = findViewById(scrTextID);
		scrollText.setTypeface(Typeface.createFromAsset(getAssets(), "PixelMplus10-Regular.ttf"));

		int closeID = res.getIdentifier("close_btn","id",unity);
		ImageButton closeButton = findViewById(closeID);
		closeButton.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
			  finish();   
			 }
			});
		
	
		
	}

	@Override
	public void onAdcXMLRequestError(Exception e) {
		Log.d("","==onAdcXMLRequestError");
	}

	@Override
	public void onAdcXMLRequestSucceful() {
		Log.d("","==onAdcXMLRequestSucceful");
		// Copying the list runs off the UI thread. AsyncTask then applies the result to views in
		// onPostExecute on the UI thread.
		new AdDataLoadTask().execute();
	}

	@Override
	public void onAdcXMLRequestTimeout(Exception e) {
		
	}

	@Override
	public void onAdcRequestNotReachableStatusError() {
		
	}


	class AdDataLoadTask extends AsyncTask<Void, Void, ArrayList<AdcAdData> > {

	@Override
	protected ArrayList<AdcAdData>  doInBackground(Void... params) {
 Log.d("","==doInBackground");
	 // Each run builds a fresh list, replaces the field with it and returns it, so onPostExecute
	 // receives that same list.
	 adcDataList = new ArrayList<AdcAdData>();
        	//アイコンに当てはめてもらうIDが入ってる配列
        	  final ArrayList<AdcAdData> adcArr = ctrl.getAdDataList();
        	  for (AdcAdData adcData : adcArr){
        		  adcDataList.add(adcData);
        	  }
                return adcDataList;
    }
    protected void onPostExecute(final ArrayList<AdcAdData> arr){
    	 // Sends the impression once per task run, before any views are filled.
    	 ctrl.sendWallImpression();

    	  // Suffixes 01 to 03 name the three fixed slots. The loop stops at the shorter of this
    	  // list and the ads, so with two ads only slots 01 and 02 are filled.
    	  final ArrayList<String> array = new ArrayList<String>();
    	 //IDを配列に格納
        	 array.add("01");
        	 array.add("02");
        	 array.add("03");
            for (int i = 0; i < array.size() && i < arr.size(); ++i) {
            	Log.d("","==for");
            	final AdcAdData adcData = arr.get(i);
            	 // With i = 0, these lookups resolve appIcon01, RelativeLayout01 and
            	 // app_description01.
            	 int mAppIconID = res.getIdentifier("appIcon"+array.get(i),"id",unity);
            	 int mLayoutID = res.getIdentifier("RelativeLayout"+array.get(i),"id",unity);
            	 int mTxtID = res.getIdentifier("app_description"+array.get(i),"id",unity);

            	 RelativeLayout mRelativeLayout = findViewById(mLayoutID);
            	 mRelativeLayout.setClickable(true);
                	// adcData is a fresh final per iteration, so each slot's click passes its own
                	// ad's link URL to the controller.
                	mRelativeLayout.setOnClickListener(new View.OnClickListener() {
   	             @Override
   	             public void onClick(View v) {
   	            	 ctrl.onClick(adcData.getLinkUrl());
   	            }
   	        });
                	ImageView mAppIcon = findViewById(mAppIconID);
        		ctrl.setAppIcon(mAppIcon, adcData.getImageIcon());
        		TextView mTxt = findViewById(mTxtID);
        		mTxt.setText(adcData.getDescription());
        		mTxt.setTypeface(Typeface.createFromAsset(getAssets(), "PixelMplus10-Regular.ttf"));  // アセットからフォントを生成

        	}
            
       	 Log.d("","==iconSizeId");
            int iconSizeID = res.getIdentifier("slide_appicon_size","dimen",unity);
            // Converts the named dimen into whole pixels for sizing the added icons.
            int iconSize = res.getDimensionPixelSize(iconSizeID);
            Log.d("","==iconSizeId2");
           
   		int iconMarginTopID = res.getIdentifier("slide_appicon_margin_top","dimen",unity);
   		int iconMarginTop = res.getDimensionPixelSize(iconMarginTopID);
   		
	   int chkChangingViewID = res.getIdentifier("chkObservableScrollView1","id",unity);
   		
	   View chkObservableScrollView = findViewById(chkChangingViewID);
	   int chkChangingViewChildID =res.getIdentifier("scrollView_relativeLayout","id",unity);
       
	   RelativeLayout scrollLayout = chkObservableScrollView.findViewById(chkChangingViewChildID);
	   int i =0;
	   	   // Ads past the fixed slots start at index 3. With five ads, j runs 3 and 4 while i
	   	   // counts 0 and 1 for placement.
	   	   for (int j=array.size();j<arr.size();j++) {
		 	   final AdcAdData adcData = arr.get(j);

		 	   ImageView appIcon = new ImageView(getApplicationContext());

   		 	   RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

   		    	 ctrl.setAppIcon(appIcon, adcData.getImageIcon());
   		    	 appIcon.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                 	 ctrl.onClick(adcData.getLinkUrl());
                 }
             });
   		params.width = iconSize;
   		params.height = iconSize;
   		// The left margin puts icon i at i*(iconSize+iconMarginTop). For example, a size of 100
   		// and a margin of 10 place the second icon (i = 1) at 110 px, so the top margin also acts
   		// as the gap between icons.
   		params.setMargins(iconSize*i + iconMarginTop*i, iconMarginTop, 0, 0);
   		 	   	    	 
               scrollLayout.addView(appIcon,params);
               i++;
	   	   }
    }

 }

}
