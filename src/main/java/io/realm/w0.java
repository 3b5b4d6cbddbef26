/*
 * Get and set pairs for seven fields: the strings key, localFilePath, bucket and fileName, an int
 * retryCount, a boolean overwrite and a long timestamp. Of these, only the strings can be null.
 */
package io.realm;

public interface w0 {
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$localFilePath();
    public void realmSet$localFilePath(String value);
    public String realmGet$bucket();
    public void realmSet$bucket(String value);
    public int realmGet$retryCount();
    public void realmSet$retryCount(int value);
    public boolean realmGet$overwrite();
    public void realmSet$overwrite(boolean value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
}
