/*
 * Declares string storage addressed by key: writing, reading with or without a fallback, removing
 * one key, writing within a named group, and clearing everything.
 */
package app.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface KeyValueStore {

    void putString(@NonNull String key, @NonNull String value);

    @Nullable
    String getString(@NonNull String key, @NonNull String defaultValue);

    @Nullable
    String getString(@NonNull String key);

    void removeKey(@NonNull String key);

    void putGroupString(@NonNull String group, @NonNull String key, @NonNull String value);

    void clear();

}
