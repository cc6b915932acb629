package elmelio.ui.games;

/**
 * Told which saved game the player picked.
 */
public interface SavedBoardGameSelectedListener {
	void OnGameSelected(SavedBoardGame game);
}
