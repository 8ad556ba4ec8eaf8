/*
 * A Callable that, on each call, builds an x3_2 from the stored service and app id and wraps it in
 * a ye labelled "internal.appMetadata".
 */
package app.measurement;

import com.google.android.gms.internal.measurement.ye;
import com.google.android.gms.measurement.internal.d4_2;
import com.google.android.gms.measurement.internal.x3_2;

import java.util.concurrent.Callable;

public final class AppMetadataCallable implements Callable
{
	public final d4_2 measurementService;
	public final String appId;
	
	public AppMetadataCallable(d4_2 service, String id)
	{
		measurementService = service;
		appId = id;
	}
	
	/**
	 * Every call builds new objects; nothing is cached between calls.
	 */
	@Override
	public final Object call()
	{
		x3_2 evaluator = new x3_2(measurementService,appId);
		return new ye("internal.appMetadata", evaluator);
	}
}
