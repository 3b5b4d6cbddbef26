/*
 * A persisted queue entry that pairs a local file path and file name with a bucket name and a key
 * name, plus an overwrite flag, a retry counter and a creation time in milliseconds. The image
 * factory builds an unmanaged entry aimed at the image bucket and the default key. toRealmObject
 * turns an unmanaged entry into a managed copy inside a Realm. Public getters and setters never
 * touch the fields directly; they go through the realmGet$/realmSet$ accessors that the Realm
 * proxy interface declares.
 */
package com.ixmero.android.application.database.realm.entity.filequeue;

import com.ixmero.android.application.aws.s3.Bucket;
import com.ixmero.android.application.aws.s3.Key;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.ElementRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Element extends RealmObject implements ElementRealmProxyInterface {

    /**
     * Each constant equals the name of one persisted field, for Realm APIs that take a field name
     * as text, such as queries and sorts.
     */
    public static final String BUCKET = "bucket";
    public static final String KEY = "key";
    public static final String FILE_NAME = "fileName";
    public static final String LOCAL_FILE_PATH = "localFilePath";
    public static final String OVERWRITE = "overwrite";
    public static final String RETRY_COUNT = "retryCount";
    public static final String TIMESTAMP = "timestamp";

    private String bucket;

    private String key;

    private String fileName;

    private String localFilePath;

    private boolean overwrite;

    private int retryCount;

    private long timestamp;

    public Element(){
        // Only a Realm proxy subclass passes this check, and its object context is injected before
        // the setter calls below run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // String fields start as empty strings rather than null, so a fresh entry returns non-null
        // values until a caller sets null.
        realmSet$bucket("");
        realmSet$key("");
        realmSet$fileName("");
        realmSet$localFilePath("");
        realmSet$overwrite(false);
        // The timestamp is taken once, at construction; copying the entry into a Realm later keeps
        // this value rather than the copy time.
        realmSet$timestamp(DateUtil.getTimestampInMillis());
        realmSet$retryCount(0);
    }

    /**
     * The result is unmanaged, with overwrite false, retryCount 0 and the constructor's timestamp;
     * pass it to toRealmObject to store it.
     */
    public static Element image(String fileName, String localFilePath){
        Element element = new Element();
        element.realmSet$bucket(Bucket.IMAGE.getName());
        element.realmSet$key(Key.getDefaultKey().getName());
        element.realmSet$fileName(fileName);
        element.realmSet$localFilePath(localFilePath);
        return element;
    }

    /**
     * With beginTransaction false the caller must already hold a write transaction, since
     * copyToRealm only works inside one. The returned object is the managed copy, so later edits
     * to original do not reach the database.
     */
    public static Element toRealmObject(Realm realm, Element original, boolean beginTransaction) {
        if (beginTransaction) realm.beginTransaction();
        Element realmObject = realm.copyToRealm(original);
        if (beginTransaction) realm.commitTransaction();
        return realmObject;
    }

    /**
     * Every public accessor delegates to its realmGet$ or realmSet$ counterpart, so an override of
     * those methods in a proxy subclass takes effect for all callers.
     */
    public String getBucket() {
        return realmGet$bucket();
    }

    public void setBucket(String bucket) {
        realmSet$bucket(bucket);
    }

    public String getFileName() {
        return realmGet$fileName();
    }

    public void setFileName(String fileName) {
        realmSet$fileName(fileName);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getLocalFilePath() {
        return realmGet$localFilePath();
    }

    public void setLocalFilePath(String localFilePath) {
        realmSet$localFilePath(localFilePath);
    }

    public int getRetryCount() {
        return realmGet$retryCount();
    }

    public void setRetryCount(int retryCount) {
        realmSet$retryCount(retryCount);
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public boolean isOverwrite() {
        return realmGet$overwrite();
    }

    public void setOverwrite(boolean overwrite) {
        realmSet$overwrite(overwrite);
    }

    /**
     * On an unmanaged instance these interface methods simply read and write the Java fields.
     */
    @Override
    public String realmGet$bucket() {
        return bucket;
    }

    @Override
    public void realmSet$bucket(String bucket) {
        this.bucket = bucket;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public String realmGet$localFilePath() {
        return localFilePath;
    }

    @Override
    public void realmSet$localFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    @Override
    public boolean realmGet$overwrite() {
        return overwrite;
    }

    @Override
    public void realmSet$overwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    @Override
    public int realmGet$retryCount() {
        return retryCount;
    }

    @Override
    public void realmSet$retryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
