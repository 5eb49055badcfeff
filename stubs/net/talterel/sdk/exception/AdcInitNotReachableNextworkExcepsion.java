// Stand-in for the ad SDK's error when its server (here the feed file) can't be reached.
package net.talterel.sdk.exception;

public class AdcInitNotReachableNextworkExcepsion extends Exception {
}
