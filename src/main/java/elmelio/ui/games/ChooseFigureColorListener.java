package elmelio.ui.games;

import elmelio.games.board.FigureColor;

/**
 * Told which figure colour the player chose.
 */
public interface ChooseFigureColorListener {
	void OnSelected(FigureColor color);
}
