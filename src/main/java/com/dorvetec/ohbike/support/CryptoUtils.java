/*
 * Converts a JSON object into request parameters, and decrypts a Base64 string that holds a
 * 16-byte IV followed by DESede cipher text.
 */
package com.dorvetec.ohbike.support;

import android.util.Base64;
import android.util.Log;

import java.security.GeneralSecurityException;
import java.util.Iterator;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**Crypto utilities.**/

public class CryptoUtils {

  /**
   * Copies only top-level keys. Nested objects and arrays are passed to put as they are, and a key
   * that fails to read is skipped.
   */
  public static com.loopj.android.http.RequestParams jsonObjectToMap(JSONObject json) {
    com.loopj.android.http.RequestParams map = new com.loopj.android.http.RequestParams();
    String key;
    Iterator keys = json.keys();

    while (keys.hasNext()) {
      key = keys.next().toString();
      try {
        map.put(key, json.get(key));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return map;
  }

  // The first 16 bytes of the decoded input are the IV, the rest is the cipher text
  public static String decryptDesede(String encrypted, String symmetricKey) {
    // An input that decodes to fewer than 16 bytes throws from arraycopy or the array allocation.
    // That exception is not caught.
    byte[] result = Base64.decode(encrypted, Base64.DEFAULT);

    byte[] iv = new byte[16];
    System.arraycopy(result, 0, iv, 0, iv.length);
    byte[] cipherText = new byte[result.length - 16];
    System.arraycopy(result, 16, cipherText, 0, cipherText.length);

    // The key bytes use the platform default charset, and so does the String built from the plain
    // text.
    SecretKeySpec keySpec = new SecretKeySpec(symmetricKey.getBytes(), "DESede");
    byte[] plainText;
    String outString = "";
    // On a GeneralSecurityException the result stays "", so callers cannot tell a failure from
    // empty plain text.
    try {
      plainText = com.d.a.CbcDecryptor.decrypt(keySpec, iv, cipherText);
      outString = new String(plainText);
      Log.d("", "");
    } catch (GeneralSecurityException e) {
      e.printStackTrace();
    }

    return outString;
  }
}
