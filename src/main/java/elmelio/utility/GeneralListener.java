package elmelio.utility;

/**
 * Generic callback. The sender is whatever fired the event.
 */
public interface GeneralListener {
	void OnEvent(Object sender);
}
