// Stand-in for the ad SDK's listener for the ad list request.
package net.talterel.sdk.listener;

public interface AdcXMLRequestListener {
	void onAdcXMLRequestSucceful();
	void onAdcXMLRequestError(Exception e);
	void onAdcXMLRequestTimeout(Exception e);
}
