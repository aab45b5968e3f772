package com.bumptech.glide.load;

import java.security.MessageDigest;

public final class Options implements Key {
  private final b.e.a_2<Option<?>, Object> values = new com.bumptech.glide.u.b_2<>();

  @SuppressWarnings("unchecked")
  private static <T> void updateValue(
      Option<T> option, Object value, MessageDigest md) {
    option.update((T) value, md);
  }

  public <T> Options set(Option<T> option, T value) {
    values.put(option, value);
    return this;
  }

  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> option) {
    // Uses containsKey rather than a null check, so an explicitly set null wins over the option's
    // default.
    return values.containsKey(option) ? (T) values.get(option) : option.getValue();
  }

  public void putAll(Options other) {
    values.a(other.values);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Each stored option writes its own key bytes and value into the digest; defaults that were
    // never set here add nothing.
    for (int i = 0; i < values.size(); i++) {
      Option<?> option = values.b(i);
      updateValue(option, values.d(i), messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
