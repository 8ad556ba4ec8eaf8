/*
 * Static helpers for reading app identifiers: a lookup over two parallel arrays, and a reader of
 * the google_app_id string resource through ResourceUtils.
 */
package app.measurement;

import android.content.Context;
import android.text.TextUtils;

import common.Checks;

public final class AppIds
{
	/**
	 * Walks keys and values in step up to the shorter length and returns the value of the first
	 * key equal to field. A null field matches a null key, and null is returned when nothing
	 * matches.
	 */
	public static String lookupPairedValue(String field, String[] keys, String[] values)
	{
		Checks.checkNotNull(keys);
		Checks.checkNotNull(values);
		int k = Math.min(keys.length, values.length);
		for(int i = 0;i < k; i++)
		{
			String key = keys[i];
			if(field == null && key == null) return values[i];
			else if(field != null && field.equals(key)) return values[i];
		}
		return null;
	}
	
	/**
	 * A null or empty pkgname falls back to ResourceUtils.getResourcePackageName. The result is
	 * null when that package has no google_app_id string.
	 */
	public static String getGoogleAppId(Context context, String s, String pkgname)
	{
	     Checks.checkNotNull(context);
	     String rPkgName = TextUtils.isEmpty(pkgname) ? ResourceUtils.getResourcePackageName(context) : pkgname;
         return ResourceUtils.getStringResource("google_app_id", context.getResources(), rPkgName);
	}
}
