package com.bumptech.glide.load;

import java.security.MessageDigest;

/** A key/value pair that can be added to an {@link Options} object. */
public final class Option<T> {
  /**
   * One shared instance serves every T because it never reads value, so the unchecked cast in
   * emptyUpdater cannot misuse it.
   */
  private static final CacheKeyUpdater<Object> NO_OP_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  private final T value;
  private final String key;
  private final CacheKeyUpdater<T> updater;
  /**
   * Filled lazily. Two threads may both encode, but they write equal bytes, and volatile makes the
   * array visible once assigned.
   */
  private volatile byte[] encodedKey;

  /** Writes an option's key bytes and value into a cache key digest. */
  public interface CacheKeyUpdater<T> {

    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }

  public static <T> Option<T> of(String key) {
    return new Option<>(key, null /*value*/, Option.<T>emptyUpdater());
  }

  public static <T> Option<T> of(String key, T value) {
    return new Option<>(key, value, Option.<T>emptyUpdater());
  }

  public static <T> Option<T> of(String key, T value, CacheKeyUpdater<T> updater) {
    return new Option<>(key, value, updater);
  }

  @SuppressWarnings("unchecked")
  private static <T> CacheKeyUpdater<T> emptyUpdater() {
    return (CacheKeyUpdater<T>) NO_OP_UPDATER;
  }

  private Option(String key, T value, CacheKeyUpdater<T> updater) {
    com.bumptech.glide.u.j.a(key);
    this.key = key;
    this.value = value;
    com.bumptech.glide.u.j.a(updater);
    this.updater = updater;
  }

  private byte[] getKeyBytes() {
    if (encodedKey == null) {
      encodedKey = key.getBytes(Key.CHARSET);
    }
    return encodedKey;
  }

  public T getValue() {
    return value;
  }

  /**
   * Passes the cached key bytes with the given value, not the default held here.
   */
  public void update(T value, MessageDigest messageDigest) {
    updater.update(getKeyBytes(), value, messageDigest);
  }

  /**
   * Only the key counts, so options with one key but different defaults or updaters are equal;
   * hashCode follows the same rule.
   */
  @Override
  @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }
}
