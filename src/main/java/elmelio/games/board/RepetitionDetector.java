/*
 * Counts how many times each position hash has been seen, so callers can compare the count with a
 * repetition limit.
 */
package elmelio.games.board;

import java.util.Hashtable;
import java.util.Map;

public class RepetitionDetector {
	Map<String, Integer> data = new Hashtable<String, Integer>();

	public RepetitionDetector(String positionHash)
	{
		// The start position counts as seen once, as in Reset.
		data.put(positionHash, 1);
	}
	
	public RepetitionDetector()
	{ }
	
	public void Reset(String positionHash)
	{
		data.clear();
	    
	    data.put(positionHash, 1);
	}
	
	/**
	 * Returns the count including this sighting, so a hash seen once before returns 2.
	 */
	public int detectRepetition(String positionHash)
	{
		if (data.containsKey(positionHash))
			data.put(positionHash, data.get(positionHash) + 1);
		else
			data.put(positionHash, 1);

	    return data.get(positionHash);
	}
}
