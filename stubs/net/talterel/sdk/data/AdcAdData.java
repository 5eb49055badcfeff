// Stand-in for the ad SDK's ad: one line of the feed.
package net.talterel.sdk.data;

public class AdcAdData {
	private final String linkUrl, imageIcon, description;

	public AdcAdData(String linkUrl, String imageIcon, String description)
	{
		this.linkUrl = linkUrl;
		this.imageIcon = imageIcon;
		this.description = description;
	}

	public String getLinkUrl() { return linkUrl; }
	public String getImageIcon() { return imageIcon; }
	public String getDescription() { return description; }
}
