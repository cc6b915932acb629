// Stand-in for a Play Games real-time message (com.google.android.gms.games.multiplayer.realtime.RealTimeMessage).
package com.google.android.gms.games.multiplayer.realtime;

/**
 * The bytes one participant sent.
 */
public class RealTimeMessage
{
	private final byte[] messageData;
	
	public RealTimeMessage(byte[] messageData)
	{
		this.messageData = messageData;
	}
	
	public byte[] getMessageData()
	{
		return messageData;
	}
}
