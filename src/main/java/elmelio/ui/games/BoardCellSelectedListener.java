package elmelio.ui.games;

/**
 * Told which cell was tapped. The position may lie outside the board.
 */
public interface BoardCellSelectedListener {
	void OnCellSelected(int horPos, int verPos);
}
