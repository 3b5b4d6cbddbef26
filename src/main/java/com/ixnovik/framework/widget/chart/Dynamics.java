/*
 * Simulates a damped spring with explicit Euler steps: setPosition and setTargetPosition set the
 * state and reset the clock, update advances velocity and position by the time since the last
 * call, and isAtRest tells when to stop animating. Times are milliseconds as passed by the caller,
 * and velocity starts at zero.
 */
package com.ixnovik.framework.widget.chart;

/**
 * One animated value that springs from its position toward its target position, stepped by
 * update with the current time.
 */
public class Dynamics {
    private static final float TOLERANCE = 0.01f;
    private static final long MAX_STEP_MILLIS = 50;

    private final float springiness;
    private final float damping;
    private float position;
    private float velocity;
    private float targetPosition;
    private long lastTime;

    public Dynamics(float springiness, float dampingRatio) {
        this.springiness = springiness;
        // Turns the damping ratio into a coefficient of 2·ratio·√springiness, where a ratio of 1
        // is critical damping: springiness 100 and ratio 1 give 20.
        this.damping = dampingRatio * 2 * (float) Math.sqrt(springiness);
    }

    public void setPosition(float position, long now) {
        this.position = position;
        this.lastTime = now;
    }

    public void setTargetPosition(float targetPosition, long now) {
        this.targetPosition = targetPosition;
        this.lastTime = now;
    }

    public float getPosition() {
        return position;
    }

    public void update(long now) {
        // Caps one step at 50 ms so a long pause between frames does not make a single large,
        // unstable step: a 200 ms gap advances only 0.05 s.
        float dt = Math.min(now - lastTime, MAX_STEP_MILLIS) / 1000f;
        float force = springiness * (targetPosition - position) - damping * velocity;
        velocity += force * dt;
        position += velocity * dt;
        lastTime = now;
    }

    public boolean isAtRest() {
        // Both speed and distance must be under 0.01, so a value crossing its target at speed is
        // not at rest.
        boolean standingStill = Math.abs(velocity) < TOLERANCE;
        boolean isAtTarget = Math.abs(targetPosition - position) < TOLERANCE;
        return standingStill && isAtTarget;
    }
}
