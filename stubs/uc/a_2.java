// Stands for Remote Config's rollouts publish task (minified): gives a subscriber the new state.
package uc;

public final class a_2 implements Runnable {
    public final Object subscriber;
    public final Object state;
    public final int kind;

    public a_2(Object subscriber, Object state, int kind) {
        this.subscriber = subscriber;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
