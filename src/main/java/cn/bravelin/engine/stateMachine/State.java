/*
 * These are the hooks a StateMachine calls when it switches to or away from a state, and on each
 * frame while the state is current.
 */
package cn.bravelin.engine.stateMachine;

/**
 * A state of a StateMachine, registered under its id.
 */
public interface State {
	int getId();

	void onEnter();

	void onExit();

	void update(float frameElapsedTime);
}
