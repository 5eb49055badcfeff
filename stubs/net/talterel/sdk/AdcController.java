// Stand-in for the ad SDK's controller. Its server is a local feed file named by the system
// property adc.feed: one ad a line, link URL, icon URL and description separated by tabs.
package net.talterel.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import net.talterel.sdk.data.AdcAdData;
import net.talterel.sdk.exception.AdcInitNotReachableNextworkExcepsion;
import net.talterel.sdk.exception.AdcSecurityException;
import net.talterel.sdk.listener.AdcXMLRequestListener;

public class AdcController {
	private Activity activity;
	private ArrayList<AdcAdData> adDataList = new ArrayList<AdcAdData>();
	public int impressions;

	private static Path feed()
	{
		return Paths.get(String.valueOf(System.getProperty("adc.feed")));
	}

	public static void setup(Activity activity) throws AdcSecurityException
	{
	}

	public void setActivity(Activity activity) throws AdcInitNotReachableNextworkExcepsion
	{
		this.activity = activity;
		if(!canDisplayed())throw new AdcInitNotReachableNextworkExcepsion();
	}

	public boolean canDisplayed()
	{
		return Files.isReadable(feed());
	}

	public void requestDataList(AdcXMLRequestListener listener)
	{
		ArrayList<AdcAdData> list = new ArrayList<AdcAdData>();
		try {
			for (String line : Files.readAllLines(feed())) {
				String[] f = line.split("\t");
				list.add(new AdcAdData(f[0], f[1], f[2]));
			}
		}catch (IOException e)
		{
			listener.onAdcXMLRequestError(e);
			return;
		}
		adDataList = list;
		listener.onAdcXMLRequestSucceful();
	}

	public ArrayList<AdcAdData> getAdDataList()
	{
		return adDataList;
	}

	public void sendWallImpression()
	{
		impressions++;
		Log.d("AdcController", "sendWallImpression " + impressions);
	}

	public void onClick(String url)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void setAppIcon(ImageView view, String url)
	{
		view.setImageBitmap(BitmapFactory.decodeFile(Uri.parse(url).getPath()));
	}
}
