package elmelio.ui;

/**
 * Told when the toolbar buttons must be re-evaluated.
 */
public interface OnRefreshMenuListener {
	void onRefreshMenu();
}
