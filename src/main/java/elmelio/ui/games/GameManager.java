package elmelio.ui.games;

import android.content.Context;

import elmelio.ui.OnRefreshMenuListener;
import elmelio.ui.Sounds;

/**
 * State shared by the game managers.
 */
public class GameManager {
	protected Sounds sounds = null;
	protected Context context = null;
	public boolean IsSinglePlayer = true;
	protected OnRefreshMenuListener onRefreshListener = null;
	protected boolean IWinLastTime = false;

	/**
	 * Lets the listener, if any, re-evaluate the toolbar.
	 */
	protected void refreshMenu()
	{
		if(onRefreshListener != null)
			onRefreshListener.onRefreshMenu();
	}

	public Sounds getSounds()
	{
		return sounds;
	}
}
