/*
 * A serializable base record for a saved board game: text fields, per-player durations, player and
 * turn flags, and the board state and history as strings. Subclasses supply the board view and may
 * fill fields in InitData, which does nothing here.
 */
package elmelio.ui.games;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

import elmelio.utility.DateTime;

public abstract class SavedBoardGame implements Serializable {

	public String Title = "";
	public String Description = "";
	/**
	 * The creation time is taken in ticks from DateTime.Now when the object is constructed.
	 */
	public long Created = DateTime.Now().getTicks();
	public long WhitePlayerDuration = 0l;
	public long BlackPlayerDuration = 0l;
	public boolean IsSinglePlayer = true;
	public boolean MyColorIsWhite = true;
	public boolean BeginWhites = true;
	public String BoardData = "";
	public String History = "";
	public String CustomData = "";
	
	public SavedBoardGame()
	{
		
	}
	
	public abstract View GetBoardView(Context context);
	
	public void InitData() {}
}
