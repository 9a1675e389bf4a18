package org.andengine.engine.handler;

/** Stand-in for AndEngine's IUpdateHandler: called by the engine once per update. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
