/*
 * Switches between registered states by their ids and passes each frame update to the current
 * state.
 */
package cn.bravelin.engine.stateMachine;

public interface StateMachine {
	void registerState(State state);

	void changeState(int stateID);

	void update(float frameElapsedTime);
}
