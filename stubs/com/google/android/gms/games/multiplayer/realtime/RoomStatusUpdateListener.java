// Stand-in for the Play Games room status listener (com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener).
package com.google.android.gms.games.multiplayer.realtime;

public interface RoomStatusUpdateListener
{
	void onConnectedToRoom(Room room);
	void onDisconnectedFromRoom(Room room);
}
