// Stand-in for the WiEngine engine: the mouse joint type (the game never makes one).
package com.wiyun.engine.box2d.dynamics.joints;

public class MouseJoint {
}
