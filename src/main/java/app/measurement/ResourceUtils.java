/*
 * Static helpers that find the package holding the resources and read a named string resource from
 * it.
 */
package app.measurement;

import android.content.Context;
import android.content.res.Resources;

import values.LibraryStrings;

public final class ResourceUtils
{
	/**
	 * Asks for the package that owns LibraryStrings.reference. If that id is not found, it falls
	 * back to the app's own package name.
	 */
	public static String getResourcePackageName(Context context)
	{
		try
		{
			return context.getResources().getResourcePackageName(LibraryStrings.reference);
		}
		catch(Resources.NotFoundException e) { }
		return context.getPackageName();
	}
	
	/**
	 * getIdentifier returns 0 for an unknown name, so the result is null in that case and also
	 * when getString throws NotFoundException.
	 */
	public static final String getStringResource(String resourceName, Resources resources, String packageName)
	{
		int id = resources.getIdentifier(resourceName, "string", packageName);
		String value = null;
		if (id != 0) {
			try
			{
				value = resources.getString(id);
			}
			catch(Resources.NotFoundException e) { }
		}
		return value;
	}
}
