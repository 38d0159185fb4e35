/*
 * Same name as java.util.HashMap, so callers using both must fully qualify one of them.
 */
package valdetor.util;

import java.util.Arrays;

/**
 * Sorted keys of a java.util.HashMap.
 */
public class HashMap
{
	public static String[] getAndSortKeys(java.util.HashMap<String, String> hm)
	{
		String[] astrKeys = hm.keySet().toArray(new String[0]);
		// Natural String order, so case matters: "B" sorts before "a".
		Arrays.sort(astrKeys);
		return astrKeys;
	}
}
