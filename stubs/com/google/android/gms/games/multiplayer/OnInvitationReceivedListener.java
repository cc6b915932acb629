// Stand-in for the Play Games invitation listener (com.google.android.gms.games.multiplayer.OnInvitationReceivedListener).
package com.google.android.gms.games.multiplayer;

public interface OnInvitationReceivedListener
{
	void onInvitationReceived(Invitation invitation);
}
