/*
 * Main Android entry activity, relying entirely on Capacitor's BridgeActivity.
 */
package gg.selretro.live;

import com.getcapacitor.BridgeActivity;

/**
 * Empty body: all startup behavior is inherited unchanged.
 */
public class MainActivity extends BridgeActivity {}
