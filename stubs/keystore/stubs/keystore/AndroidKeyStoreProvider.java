package stubs.keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the phone's hardware-backed "AndroidKeyStore" JCA provider, which Robolectric does not have.
 * The platform installs that provider in every app process; the start launcher and the tests install this
 * one instead. Keys live in memory for the life of the process: a KeyStore of secret keys, and key
 * generators (AES, HMAC) that create a key under the alias of the KeyGenParameterSpec they are given.
 * The spec is read through its getters by reflection, so that one provider serves every class loader
 * (install() runs before Robolectric creates the application).
 */
public final class AndroidKeyStoreProvider extends Provider {
  static final String NAME = "AndroidKeyStore";
  static final ConcurrentMap<String, SecretKey> KEYS = new ConcurrentHashMap<>();

  public AndroidKeyStoreProvider() {
    super(NAME, "1.0", "in-memory stand-in for the Android key store");
    put("KeyStore." + NAME, Store.class.getName());
    put("KeyGenerator.AES", AesGenerator.class.getName());
    put("KeyGenerator.HmacSHA256", HmacGenerator.class.getName());
  }

  /** Installs the provider once, as the platform does at process start. */
  public static synchronized void install() {
    if (Security.getProvider(NAME) == null) {
      Security.addProvider(new AndroidKeyStoreProvider());
    }
  }

  /** The key store: aliases of the secret keys the generators made. */
  public static final class Store extends KeyStoreSpi {
    @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
    @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
    @Override public Certificate engineGetCertificate(String alias) { return null; }
    @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
      if (!(key instanceof SecretKey)) {
        throw new KeyStoreException("only secret keys are kept");
      }
      KEYS.put(alias, (SecretKey) key);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
      throw new KeyStoreException("encoded keys are not kept");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
      throw new KeyStoreException("certificates are not kept");
    }

    @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
    @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
    @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
    @Override public int engineSize() { return KEYS.size(); }
    @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
    @Override public boolean engineIsCertificateEntry(String alias) { return false; }
    @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
    @Override public void engineStore(OutputStream stream, char[] password) {}
    @Override public void engineLoad(InputStream stream, char[] password) {}
  }

  /** Makes a random secret key of the spec's size and keeps it under the spec's alias. */
  abstract static class Generator extends KeyGeneratorSpi {
    private final String algorithm;
    private final int defaultBits;
    private String alias;
    private int bits;
    private SecureRandom random = new SecureRandom();

    Generator(String algorithm, int defaultBits) {
      this.algorithm = algorithm;
      this.defaultBits = defaultBits;
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
      if (params == null || !params.getClass().getName().equals("android.security.keystore.KeyGenParameterSpec")) {
        throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is required");
      }
      try {
        alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
        int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
        bits = size > 0 ? size : defaultBits;
      } catch (ReflectiveOperationException e) {
        throw new InvalidAlgorithmParameterException(e);
      }
      if (random != null) {
        this.random = random;
      }
    }

    @Override
    protected void engineInit(SecureRandom random) {
      throw new IllegalStateException("a KeyGenParameterSpec is required");
    }

    @Override
    protected void engineInit(int keySize, SecureRandom random) {
      throw new IllegalStateException("a KeyGenParameterSpec is required");
    }

    @Override
    protected SecretKey engineGenerateKey() {
      if (alias == null) {
        throw new IllegalStateException("not initialised");
      }
      byte[] material = new byte[bits / 8];
      random.nextBytes(material);
      SecretKey key = new SecretKeySpec(material, algorithm);
      KEYS.put(alias, key);
      return key;
    }
  }

  public static final class AesGenerator extends Generator {
    public AesGenerator() { super("AES", 256); }
  }

  public static final class HmacGenerator extends Generator {
    public HmacGenerator() { super("HmacSHA256", 256); }
  }
}
