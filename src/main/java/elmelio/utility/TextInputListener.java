package elmelio.utility;

/**
 * Receives the text typed in an input dialog.
 */
public interface TextInputListener {
	void onInput(String value);
}
