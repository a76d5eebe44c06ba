/*
 * Deprecated holder of one static instance and a stack of CallUnit objects.
 */
package com.lornenex.baselib.action.libaction.action;

import java.util.Stack;

@Deprecated
public class ActionManager {

    static ActionManager instance = new ActionManager();

    Stack<CallUnit> callUnits = new Stack<>();
}
