/*
 * Maps the two S3 bucket names to enum constants and back.
 */
package com.ixmero.android.application.aws.s3;

public enum Bucket {

    IMAGE("ixmero-images"),
    LOCAL_DB("ixmero-android-local-dbs");

    private String name;

    Bucket(String name) {
        this.name = name;
    }

    /**
     * Any unrecognised name falls back to IMAGE; a null name throws NullPointerException from the
     * string switch.
     */
    public static Bucket parse(String name){
        switch (name){
            case "ixmero-android-local-dbs":
                return LOCAL_DB;
            case "ixmero-images":
            default:
                return IMAGE;
        }
    }

    public String getName() {
        return name;
    }
}
