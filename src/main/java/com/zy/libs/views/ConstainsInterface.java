package com.zy.libs.views;

/**
 * Result of a drop in DragViewAndCheckContainsTargetViewConstraintLayout: whether the dragged view
 * ended over the target view.
 */
public interface ConstainsInterface {
    void onContainsResult(boolean isContains);
}
