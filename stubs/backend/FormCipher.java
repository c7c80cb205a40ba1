/*
 * Decrypts a sealed form field: the Base64 text's first 16 bytes are the CBC IV, the rest is AES
 * ciphertext keyed by the SHA-256 of keys entry index, read once from arrays.xml; failures answer
 * invalid_request.
 */
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in for the app's backend (see BackendServer): the backend's side of the app's
 * form-field cipher (ir.tapsell.plus.FieldCipher.j). It opens a sealed field with key entry `index` of
 * R.array.keys, read from the app's src/main/res/values/arrays.xml.
 */
public final class FormCipher {
    private static List<String> keys;

    public static String open(String sealed, int index) throws BackendServer.Fail {
        try {
            byte[] in = Base64.getDecoder().decode(sealed);
            byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(keys().get(index).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(Arrays.copyOfRange(in, 16, in.length)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            throw new BackendServer.Fail("invalid_request");
        }
    }

    private static synchronized List<String> keys() {
        if (keys == null) {
            try {
                String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/arrays.xml")), StandardCharsets.UTF_8);
                Matcher array = Pattern.compile("name=\"keys\">(.*?)</string-array>", Pattern.DOTALL).matcher(xml);
                if (!array.find()) throw new IllegalStateException("no keys array");
                Matcher item = Pattern.compile("<item>(.*?)</item>").matcher(array.group(1));
                List<String> found = new ArrayList<>();
                while (item.find()) found.add(item.group(1));
                keys = found;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return keys;
    }
}
