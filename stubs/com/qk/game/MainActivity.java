/*
 * Stand-in for the game SDK's main screen, whose content is the Unity engine's game view; neither
 * is served by a registry, and the engine is not rebuilt. A plain Activity.
 */
package com.qk.game;

import android.app.Activity;

public class MainActivity extends Activity {
}
