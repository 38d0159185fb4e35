/*
 * Same name as java.util.HashSet; it only sorts.
 */
package valdetor.util;

import java.util.Arrays;

/**
 * Sorted entries of a java.util.HashSet.
 */
public class HashSet
{
	public static String[] getAndSortKeys(java.util.HashSet<String> hs)
	{
		// Sorted in natural String order.
		String[] astrKeys = hs.toArray(new String[0]);
		Arrays.sort(astrKeys);
		return astrKeys;
	}
}
