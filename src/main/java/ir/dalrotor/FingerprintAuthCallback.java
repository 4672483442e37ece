/*
 * Handles fingerprint confirmation for a FingerprintFragment. createKey makes an AES key in the
 * Android Keystore under the alias dalrotor that requires user authentication, and initCipher
 * prepares an encrypting cipher with it. authenticate then starts a FingerprintManager scan with
 * the caller's CryptoObject and this object as listener. The callbacks show failure, help and
 * error messages as toasts. On success they either flip the stored fingerprint setting and dismiss
 * the fragment, or open the main screen. createKey must run before initCipher, because only
 * createKey assigns keyStore.
 */
package ir.dalrotor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import ir.dalrotor.fragments.FingerprintFragment;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import market.nobitex.testnet.R;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    private Cipher cipher;
    /**
     * Stays null until createKey runs. initCipher calls load on it, so calling initCipher first
     * throws NullPointerException.
     */
    private KeyStore keyStore;
    private Context context;
    private boolean enabling;
    /**
     * Chooses only which toast a successful scan shows. The stored setting is flipped regardless
     * of this value.
     */
    private boolean enabled;
    private FingerprintFragment fragment;
    /**
     * Replaced by each authenticate call, so cancel stops only the most recent scan.
     */
    private CancellationSignal cancellationSignal;

    public FingerprintAuthCallback(Context context, FingerprintFragment fragment, boolean enabled) {
        this.context = context;
        this.fragment = fragment;
        this.enabling = true;
        this.enabled = enabled;
    }

    public boolean initCipher() {
        try {
            // The transformation must match the CBC mode and PKCS7 padding that createKey sets on
            // the key; otherwise cipher.init fails and is rethrown as RuntimeException.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey("dalrotor",
                    null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    public void createKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            e.printStackTrace();
        }

        KeyGenerator keyGenerator;
        try {
            keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException |
                NoSuchProviderException e) {
            throw new RuntimeException("Failed to get KeyGenerator instance", e);
        }

        try {
            // Generating under the same alias replaces any key already stored as dalrotor.
            keyStore.load(null);
            // Requiring user authentication means the key can only be used by a cipher that a
            // successful authentication has unlocked, which is why the cipher travels in the
            // CryptoObject.
            keyGenerator.init(new
                    KeyGenParameterSpec.Builder("dalrotor",
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            throw new RuntimeException(exc);
        }

    }

    public Cipher getCipher() {
        return cipher;
    }

    public void authenticate(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject){
        // The signal is created before the permission check, so without USE_FINGERPRINT the method
        // returns silently and no callback ever fires.
        cancellationSignal = new CancellationSignal();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    /**
     * Stops the authentication that authenticate started, if any.
     */
    public void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Canceled errors, such as those that follow cancel, show no toast. Every other error
        // shows the system's message.
        if (errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            Toast.makeText(context, errString, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        Toast.makeText(context, R.string.authentication_failed,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Toast.makeText(context, helpString, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationSucceeded(
            FingerprintManager.AuthenticationResult result) {
        if(this.enabling) {
            if (this.enabled) {
                Toast.makeText(context, R.string.fingerprint_enabled,
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, R.string.fingerprint_disabled,
                        Toast.LENGTH_LONG).show();
            }
            // Worked case: with enabled true and the session flag false, the fingerprint_enabled
            // toast appears and true is stored. The stored value is always the negation of the
            // previous one, whatever enabled holds.
            App.getInstance().getUserSession().setFingerprintEnabled(
                    !App.getInstance().getUserSession().isFingerprintEnabled());
            fragment.dismiss();
        } else {
            App.getInstance().openMainScreen(false);
        }

    }
}
