// Stand-in for the ad SDK's key check failure; the stand-in has no keys and never throws it.
package net.talterel.sdk.exception;

public class AdcSecurityException extends Exception {
}
