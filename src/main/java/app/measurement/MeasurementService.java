/*
 * Contract for a measurement backend: logging events under an origin, default event parameters,
 * plain and conditional user properties, ad unit exposure start and end, and reporting the app
 * instance id, GMP app id, current screen and new event ids. The raw List and Map types leave
 * element types to implementers.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public abstract interface MeasurementService
{
	public abstract List getConditionalUserProperties(String packageName, String origin);
	public abstract void setDefaultEventParameters(Bundle params);
	public abstract void logEvent(String origin, String name, Bundle params);
	public abstract void endAdUnitExposure(String adUnitId);
	public abstract String getAppInstanceId();
	public abstract void beginAdUnitExposure(String adUnitId);
	public abstract long generateEventId();
	public abstract String getGmpAppId();
	public abstract Map getUserProperties(String origin, String name, boolean includeInternal);
	public abstract int getMaxUserProperties(String origin);
	public abstract String getCurrentScreenClass();
	public abstract void setConditionalUserProperty(String origin, String name, Bundle params);
	public abstract String getCurrentScreenName();
}
