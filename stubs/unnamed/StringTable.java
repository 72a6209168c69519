/*
 * Stand-in of the CAD host's string table: the texts of the running language by key.
 */
package unnamed;

import java.util.HashMap;

public class StringTable
{
	private final HashMap<Integer, String> strings = new HashMap<>();

	public void putString(int key, String text)
	{
		strings.put(key, text);
	}

	public String getString(int key)
	{
		return strings.get(key);
	}
}
