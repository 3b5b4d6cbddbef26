// Stand-in for Play services' OnSuccessListener (result of a task).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
