// Stand-in for the ad SDK's network listener.
package net.talterel.sdk.listener;

public interface AdcNetworkNotifyListener {
	void onAdcRequestNotReachableStatusError();
}
