package elmelio.games.services;

import java.nio.ByteBuffer;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

/**
 * A message between the two players: its type and a text. On the wire it is the type's char
 * followed by the text, two bytes per char, so any text arrives unchanged.
 */
public class OnlineGameMessage
{
	public OnlineGameMessageType type;
	public String text;
	
	public OnlineGameMessage(OnlineGameMessageType type, String text)
	{
		this.type = type;
		this.text = text;
	}
	
	/**
	 * Reads back what toData wrote.
	 */
	public OnlineGameMessage(RealTimeMessage message)
	{
		String data = ByteBuffer.wrap(message.getMessageData()).asCharBuffer().toString();
		type = OnlineGameMessageType.fromChar(data.charAt(0));
		text = data.substring(1);
	}
	
	public byte[] toData()
	{
		String data = type.toChar() + text;
		ByteBuffer buffer = ByteBuffer.allocate(data.length() * 2);
		buffer.asCharBuffer().put(data);
		return buffer.array();
	}
}
