package elmelio.games.services;

/**
 * Callbacks of TimeoutManager: the turn time ran out, or a second passed.
 */
public interface OnTimeoutListener
{
	void onTimeout();
	void onTimeoutTick(int leftTimeInSeconds);
}
