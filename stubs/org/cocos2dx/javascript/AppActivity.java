// Stand-in for the Cocos project's AppActivity (engine template, not served): the engine's
// activity, nothing more.
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
}
