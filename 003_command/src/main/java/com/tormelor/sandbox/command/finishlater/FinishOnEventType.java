/*
 * Selects which edit the interact listener applies to the next entity its sender right-clicks.
 */
package com.tormelor.sandbox.command.finishlater;

public enum FinishOnEventType {
	
	ENTITY_RENAME,
	ENTITY_AGE_CHANGE, 
	ENTITY_SITTING_TOGGLE,
	WOLF_ANGRY_TOGGLE,
	WOLF_COLLAR_COLOR,
	CAT_TYPE_CHANGE;
	
}
