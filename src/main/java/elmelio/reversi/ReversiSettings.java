/*
 * Configures Reversi settings: difficulty 1 to 8 with a default of 1, timed stats, the new-game
 * dialog, disc images, and online play enabled.
 */
package elmelio.reversi;

import android.app.Activity;

import elmelio.ui.games.BoardGameSettings;

public class ReversiSettings extends BoardGameSettings {

	public ReversiSettings(Activity context)
	{
		super(context);
		
		MinDifficultyValue = 1;
		DefaultDifficultyValue = 1; 
        MaxDifficultyValue = 8;
        
        UseStatsTime = true;
        
        IsNewGameDialogEnabled = true;
        
        BlackFigureID = R.drawable.black_disc_shade;
		WhiteFigureID = R.drawable.white_disc_shade;
		
		this.UseOnline = true;
	}

}
