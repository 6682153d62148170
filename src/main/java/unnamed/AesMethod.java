package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.compress.PasswordRequiredException;

/**
 * 7z AES-256 decoder. The key is SHA-256 over salt, password and an 8-byte counter, repeated
 * 2^numCyclesPower times; the data is AES/CBC without padding.
 */
public final class AesMethod extends ArchiveCoder {
    /**
     * Largest key-stretching power 7-Zip writes; larger values would take too long.
     */
    private static final int MAX_CYCLES_POWER = 24;

    public AesMethod() {
        super();
    }

    @Override
    public final InputStream decode(String archiveName, InputStream in, long uncompressedLength, CoderOptions coder, byte[] password, int maxMemoryLimitInKb) throws IOException {
        byte[] props = coder.props;
        if (props == null || props.length < 1) {
            throw new IOException("Missing AES256 properties in " + archiveName);
        }
        if (password == null) {
            throw new PasswordRequiredException(archiveName);
        }
        int first = props[0] & 0xFF;
        int numCyclesPower = first & 0x3F;
        byte[] salt = new byte[0];
        byte[] iv = new byte[16];
        if ((first & 0xC0) != 0) {
            if (props.length < 2) {
                throw new IOException("Salt size + IV size too long in " + archiveName);
            }
            int second = props[1] & 0xFF;
            int saltSize = ((first >> 7) & 1) + (second >> 4);
            int ivSize = ((first >> 6) & 1) + (second & 0x0F);
            if (2 + saltSize + ivSize > props.length) {
                throw new IOException("Salt size + IV size too long in " + archiveName);
            }
            salt = new byte[saltSize];
            System.arraycopy(props, 2, salt, 0, saltSize);
            System.arraycopy(props, 2 + saltSize, iv, 0, ivSize);
        }

        byte[] key;
        if (numCyclesPower == 0x3F) {
            // No stretching: salt then password, cut or zero-padded to 32 bytes.
            key = new byte[32];
            System.arraycopy(salt, 0, key, 0, Math.min(salt.length, 32));
            System.arraycopy(password, 0, key, Math.min(salt.length, 32), Math.min(password.length, 32 - Math.min(salt.length, 32)));
        } else {
            if (numCyclesPower > MAX_CYCLES_POWER) {
                throw new IOException("Unsupported AES256 key stretching 2^" + numCyclesPower + " in " + archiveName);
            }
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                throw new IOException("SHA-256 is unsupported by your Java implementation", e);
            }
            byte[] counter = new byte[8];
            for (long round = 0; round < (1L << numCyclesPower); round++) {
                digest.update(salt);
                digest.update(password);
                digest.update(counter);
                // Little-endian increment of the 8-byte counter.
                for (int k = 0; k < counter.length; k++) {
                    counter[k]++;
                    if (counter[k] != 0) {
                        break;
                    }
                }
            }
            key = digest.digest();
        }

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new CipherInputStream(in, cipher);
        } catch (GeneralSecurityException e) {
            throw new IOException("Decryption error (do you have the JCE Unlimited Strength Jurisdiction Policy Files installed?)", e);
        }
    }
}
