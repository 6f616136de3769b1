/*
 * Wraps byte payloads in a small binary envelope. encode compresses, encrypts with a fixed key and
 * prefixes a 4-byte header; decode checks that header, then decrypts and decompresses the rest.
 * Encrypt and decrypt ciphers are built lazily once under the class lock and reused. Each doFinal
 * call locks its cipher, because Cipher instances are not thread-safe. Internal failures raise
 * CryptoException, which the public methods wrap in CodecException.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.util.Base64;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

	/**
	 * First two header bytes; decode rejects input whose first two bytes differ.
	 */
	private final static byte[] magic = { 0x5b, (byte) 0xc2 };
	private static Cipher encryptCipher, decryptCipher;
	public final static String transformation = String.format(
			StringDecoder2.decode(new byte[]{}, 26),
			StringDecoder2.decode(new byte[]{}, 126));
	/**
	 * Key bytes are Base64-decoded once when the class loads and shared by both ciphers through
	 * getKey.
	 */
	public final static byte[] key = Base64.decode(StringDecoder2.decode(new byte[]{}, 70), Base64.DEFAULT);

	public static class CryptoException extends Exception {
		public CryptoException(String string, Throwable e) {
			super(string, e);
		}
	}

	public static class CodecException extends Exception {
		public CodecException(String string, Throwable e) {
			super(string, e);
		}
	}

	@SuppressLint("TrulyRandom")
	private static Cipher getEncryptCipher() throws CryptoException {
		synchronized (CryptoUtil.class) {
			// Checked under the class lock so concurrent first calls build one cipher; if init
			// fails the field stays null and the next call retries.
			if (encryptCipher == null) {
				try {
					Cipher ciph = Cipher.getInstance(transformation);
					ciph.init(Cipher.ENCRYPT_MODE,
							new SecretKeySpec(getKey(), StringDecoder2.decode(new byte[]{}, 124)));
					encryptCipher = ciph;
				} catch (Exception e) {
					throw new CryptoException(StringDecoder.decode(new byte[]{}, 106), e);
				}
			}
		}
		return encryptCipher;
	}

	private static byte[] encryptBytes(byte[] rawBytes) throws CryptoException {
		Cipher ciph = getEncryptCipher();
		try {
			// doFinal changes the shared cipher's state, so calls are serialized on it; doFinal
			// also resets the cipher for the next call.
			synchronized (ciph) {
				return ciph.doFinal(rawBytes);
			}
		} catch (Exception e) {
			throw new CryptoException(StringDecoder.decode(new byte[]{}, 148), e);
		}
	}

	private static Cipher getDecryptCipher() throws CryptoException {
		synchronized (CryptoUtil.class) {
			if (decryptCipher == null) {
				try {
					Cipher ciph = Cipher.getInstance(transformation);
					ciph.init(Cipher.DECRYPT_MODE,
							new SecretKeySpec(getKey(), StringDecoder.decode(new byte[]{}, 107)));
					decryptCipher = ciph;
				} catch (Exception e) {
					throw new CryptoException(StringDecoder2.decode(new byte[]{}, 5), e);
				}
			}
		}
		return decryptCipher;
	}

	private static byte[] decryptBytes(byte[] rawBytes) throws CryptoException {
		Cipher ciph = getDecryptCipher();
		try {
			synchronized (ciph) {
				return ciph.doFinal(rawBytes);
			}
		} catch (Exception e) {
			throw new CryptoException(StringDecoder.decode(new byte[]{}, 89), e);
		}
	}

	/**
	 * 密钥
	 */
	private static byte[] getKey() {
		return key;
	}

	/**
	 * 编码
	 */
	public static byte[] encode(byte[] rawBytes) throws CodecException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			/*
			 * write data format:
			 * magic|type|encoding|encrypted and compressed data
			 *     2    1        1                               N
			 * */
			dos.write(magic); // magic
			dos.writeByte(1); // type = 1
			// Header example: 0x5b, 0xc2, 1, 2, then ciphertext; decode accepts only this type and
			// encoding pair.
			dos.writeByte(2); // encoding = 2, encrypted and compressed
			//3. compressed data
			byte[] finalBuffer = encryptBytes(compress(rawBytes));
			dos.write(finalBuffer);
			//4. close buffer
			dos.close();
		} catch (Exception e) {
			throw new CodecException(StringDecoder2.decode(new byte[]{}, 55), e);
		}
		// dos writes straight into bos, so after close bos holds the header plus ciphertext.
		return bos.toByteArray();
	}

	/**
	 * 解码
	 */
	@TargetApi(9)
	public static byte[] decode(byte[] rawBytes) throws CodecException {
		// Input shorter than the 4-byte header is rejected before any reading.
		if (rawBytes == null || rawBytes.length < 4)
			throw new CodecException(StringDecoder2.decode(new byte[]{}, 36), null);
		try {
			// read data format:
			DataInputStream dis = new DataInputStream(
					new ByteArrayInputStream(rawBytes));
			// 1. read magic
			byte[] header = new byte[4];
			// A short read counts as a bad header, just like a magic mismatch.
			if (dis.read(header) < 4 || magic[0] != header[0]
					|| magic[1] != header[1]) {
				// magic number error.
				throw new CodecException(StringDecoder2.decode(new byte[]{}, 122), null);
			}
			if (1 == header[2] && 2 == header[3]) {
				// 3. uncompress data
				return decompress(decryptBytes(Arrays.copyOfRange(rawBytes, 4,
						rawBytes.length)));
			}
			throw new CodecException(StringDecoder2.decode(new byte[]{}, 122), null);
		} catch (Exception e) {
			// This also catches the CodecExceptions thrown above, so every failure reaches the
			// caller wrapped in this outer exception with its cause attached.
			throw new CodecException(StringDecoder2.decode(new byte[]{}, 188), e);
		}
	}

	private static byte[] decompress(byte[] rawBytes) {
		return CompressUtil.decompress(rawBytes);
	}

	private static byte[] compress(byte[] orginal) {
		return CompressUtil.compress(orginal);
	}

}
