package elmelio.ui;

/**
 * How a board cell is highlighted.
 */
public enum CellActivationStyle {
	None,
	Possible,
	Selected
}
