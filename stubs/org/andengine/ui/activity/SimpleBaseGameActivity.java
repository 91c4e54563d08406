// Plain stand-in for the engine's SimpleBaseGameActivity (no rendering), written for this project.
package org.andengine.ui.activity;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
}
