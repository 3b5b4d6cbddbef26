/*
 * Names the top-level S3 directory that prefixes object keys, with production as the default.
 */
package com.ixmero.android.application.aws.s3;

public enum Key {

    DEVELOPMENT("development"),
    PRODUCTION("production");

    private String directory;

    Key(String directory) {
        this.directory = directory;
    }

    public static Key getDefaultKey() {
        return PRODUCTION;
    }

    /**
     * Unknown names map to PRODUCTION; a null name throws NullPointerException.
     */
    public static Key parse(String name){
        switch (name){
            case "development":
                return DEVELOPMENT;
            case "production":
            default:
                return PRODUCTION;
        }
    }

    public String getName() {
        return directory;
    }

    /**
     * For example, PRODUCTION.makeKey("a.jpg") gives "production/a.jpg"; the file name is inserted
     * unchanged.
     */
    public String makeKey(String fileName) {
        return String.format("%s/%s", directory, fileName);
    }
}
