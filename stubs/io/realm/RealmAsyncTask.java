// Stand-in for Realm Java's RealmAsyncTask (object database): the handle executeTransactionAsync
// returns. The in-memory store runs the transaction before returning, so there is nothing left to
// control; the app only holds the handle.
package io.realm;

public final class RealmAsyncTask {
    RealmAsyncTask() {
    }
}
