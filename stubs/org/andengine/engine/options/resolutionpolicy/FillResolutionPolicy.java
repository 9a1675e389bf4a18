package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine's FillResolutionPolicy: the view fills the surface; nothing to keep. */
public class FillResolutionPolicy {
}
