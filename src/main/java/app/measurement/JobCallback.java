/*
 * Callbacks for a job host: handle an intent, report a job finished with a reschedule flag, and
 * answer a stop request.
 */
package app.measurement;

import android.app.job.JobParameters;
import android.content.Intent;

public abstract interface JobCallback
{
	public abstract void handleIntent(Intent intent);
	public abstract void jobFinished(JobParameters params, boolean wantsReschedule);
	public abstract boolean onStopJob(int i);
}
