/*
 * Keeps states keyed by id and runs at most one at a time. changeState exits the running state
 * before entering the next one, and update passes frame time only to the running state.
 */
package cn.bravelin.engine.stateMachine;

import java.util.HashMap;

import cn.bravelin.engine.utils.Logger;

public class BasicStateMachine implements StateMachine {

	protected State	currentState;
	
	private HashMap<Integer, State> states = new HashMap<Integer, State>();
	
	@Override
	public void registerState(State state){
		
		// The first state registered under an id is kept; a later state with the same id is only
		// logged.
		if(false == states.containsKey(state.getId()))
			states.put(state.getId(), state);
		else {
			Logger.log("StateMachine::registerState>>"+state.getId());
		}
	}
	
	@Override
	public void changeState(int stateID){
		if(null != currentState){
			currentState.onExit();
			currentState = null;
		}
		// An unregistered id leaves no state running, so update does nothing until a known id is
		// chosen.
		if(true == states.containsKey(stateID)){
			currentState = states.get(stateID);
			currentState.onEnter();
		}
		
	}

	@Override
	public void update(float FrameElapsedTime){
		if(null != currentState)
			currentState.update(FrameElapsedTime);
	}	
	
}
