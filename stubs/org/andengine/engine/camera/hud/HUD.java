package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** Stand-in for AndEngine's HUD: a scene the camera holds, updated after the main scene. */
public class HUD extends Scene {
}
