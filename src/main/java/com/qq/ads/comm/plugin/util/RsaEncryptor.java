/*
 * Encrypts a string with a public key decoded from Base64 X.509 form. The input is split into
 * 245-byte pieces, each piece is encrypted with its own doFinal, and the ciphertexts are
 * concatenated in order and returned as unwrapped Base64. Errors are logged and yield an empty
 * string.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Base64;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {

  public static String encrypt(String raw) {
    // getBytes uses the platform default charset, so the byte count and the chunking follow it. A
    // null raw throws NullPointerException before the try block.
    byte[] rawN = raw.getBytes();
    byte[] encryptN = new byte[0];
    try {
      // 使用公钥加密数据
      encryptN = encryptWithPublicKey(rawN, StringDecoder.decode(new byte[]{}, 87));
    } catch (Exception e) {
      Logger.log(StringDecoder.decode(new byte[]{}, 38) + e.getMessage());
    }
    // If encryption failed, encryptN is still the empty array, so this returns an empty string
    // rather than null.
    return Base64.encodeToString(encryptN, Base64.NO_WRAP);
  }


  /**
   * 使用公钥加密
   *
   * @param data     待加密数据
   * @param publicKey 公钥
   * @return byte[] 加密数据
   */
  private static byte[] encryptWithPublicKey(byte[] data, String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IOException {
    byte[] bytes = Base64.decode(publicKey, Base64.DEFAULT);
    X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(bytes);
    KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder2.decode(new byte[]{}, 11));
    PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
    // 加密数据
    Cipher cp = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 146));
    cp.init(Cipher.ENCRYPT_MODE, pubKey);
    byte[] cache;
    int i = 0;
    int inputLen = data.length;
    byte[] bytes1;
    // 支持加密超过245字节的数据
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    int offSet = 0;
    // 对数据分段加密
    while (inputLen - offSet > 0) {
      if (inputLen - offSet > 245) {
        cache = cp.doFinal(data, offSet, 245);
      } else {
        cache = cp.doFinal(data, offSet, inputLen - offSet);
      }
      bos.write(cache, 0, cache.length);
      i++;
      offSet = i * 245;
    }
    // 最终加密的数据
    bytes1 = bos.toByteArray();
    bos.close();
    return bytes1;
  }

}
