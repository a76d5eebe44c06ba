// Stand-in for MobTools (com.mob.tools.MobUIShell): the activity that hosts the share panel.
// The stand-in share panel never opens, so nothing starts it.
package com.mob.tools;

import android.app.Activity;

public class MobUIShell extends Activity {
}
