package elmelio.utility;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC) with a 128-bit key taken from the SHA-256 of the key text. The cipher text is the
 * random IV followed by the encrypted bytes, as Base64 text.
 */
public class Encryption
{
	public String encrypt(String key, String plainText)
	{
		try
		{
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			byte[] data = getCipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
			byte[] result = Arrays.copyOf(iv, iv.length + data.length);
			System.arraycopy(data, 0, result, iv.length, data.length);
			return Base64.encodeToString(result, Base64.NO_WRAP);
		}
		catch(GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * Text that cannot be decrypted with this key gives "".
	 */
	public String decrypt(String key, String cipherText)
	{
		try
		{
			byte[] data = Base64.decode(cipherText, Base64.DEFAULT);
			byte[] plain = getCipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, 16)).doFinal(data, 16, data.length - 16);
			return new String(plain, StandardCharsets.UTF_8);
		}
		catch(GeneralSecurityException | IllegalArgumentException e)
		{
			return "";
		}
	}
	
	private Cipher getCipher(int mode, String key, byte[] iv) throws GeneralSecurityException
	{
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"), new IvParameterSpec(iv));
		return cipher;
	}
}
