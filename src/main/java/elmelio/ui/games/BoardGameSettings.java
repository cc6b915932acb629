package elmelio.ui.games;

import android.app.Activity;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Game settings plus the list of saved games, kept in the preferences as a Java-serialized,
 * Base64-encoded list.
 */
public class BoardGameSettings extends GameSettings {
	private static final String SavedGamesKey = "SavedGamesKey";

	private List<SavedBoardGame> savedGames = null;

	public BoardGameSettings(Activity activity)
	{
		super(activity);
	}

	public String translate(int resId)
	{
		return getTranslation(resId);
	}

	/**
	 * The live list, read from the preferences on first use. Changes are kept by saveGames().
	 * Data that can no longer be read gives an empty list.
	 */
	@SuppressWarnings("unchecked")
	public List<SavedBoardGame> getSavedGames()
	{
		if(savedGames == null)
		{
			savedGames = new ArrayList<SavedBoardGame>();
			String data = Preferences.getString(SavedGamesKey, "");
			if(data.length() > 0)
			{
				try
				{
					ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
					savedGames = (List<SavedBoardGame>) in.readObject();
					in.close();
				}
				catch(Exception e)
				{
				}
			}
		}
		return savedGames;
	}

	/**
	 * Writes the list returned by getSavedGames() to the preferences.
	 */
	public void saveGames()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(getSavedGames());
			out.close();
			Preferences.edit().putString(SavedGamesKey, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
		}
		catch(IOException e)
		{
		}
	}
}
