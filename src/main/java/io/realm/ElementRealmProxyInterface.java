// Stand-in for the interface Realm's annotation processor generates for the model Element: the field
// accessors a managed proxy overrides. The in-memory Realm stand-in keeps the model object itself,
// so the model's own accessors are the ones that run.
package io.realm;

/**
 * One getter and one setter per field, of the same type; all fields are plain values, with no link
 * to another model and no RealmList.
 */
public interface ElementRealmProxyInterface {
    String realmGet$bucket();
    void realmSet$bucket(String bucket);
    String realmGet$fileName();
    void realmSet$fileName(String fileName);
    String realmGet$key();
    void realmSet$key(String key);
    String realmGet$localFilePath();
    void realmSet$localFilePath(String localFilePath);
    /**
     * Booleans are read through realmGet$, not an is-prefixed name, as in every interface here.
     */
    boolean realmGet$overwrite();
    void realmSet$overwrite(boolean overwrite);
    int realmGet$retryCount();
    void realmSet$retryCount(int retryCount);
    long realmGet$timestamp();
    void realmSet$timestamp(long timestamp);
}
