// Stand-in for Realm Java's Sort (object database): the order of a sorted query.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
