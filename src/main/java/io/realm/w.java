package io.realm;

/**
 * Listener called with an observed value and its change set.
 *
 * @param <T> the observed class this listener reacts to.
 */
public interface w<T> {
    /**
     * Called when a change of the observed value is detected.
     *
     * @param object the observed value.
     * @param changeset the changes of this value.
     */
    void onChange(T object, v changeset);
}
